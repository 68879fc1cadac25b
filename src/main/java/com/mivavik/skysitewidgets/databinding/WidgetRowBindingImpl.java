/*
 * Writes a row's title, item count and action into three text views and keeps them current. setRow
 * and setViewmodel mark bits 0x1 and 0x2 and request a rebind. During executeBindings the row is
 * registered as an observable in slot 0, so any later change notice from it sets 0x4 through
 * onFieldChange. Every bit lies in the 0x7 mask, so each pass rewrites all three texts.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the widget_row layout (root tag "layout/widget_row_0").
 */
public class WidgetRowBindingImpl extends WidgetRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public WidgetRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: the RelativeLayout root at 0, and the title, count and
        // action labels at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 serves both as the full-rebind bit and as the observed-row-change bit;
                // either way, the next pass rewrites all texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than row and viewmodel, so the caller can tell the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (BR.row == variableId) {
            setRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRow(@Nullable com.mivavik.skysitewidgets.widgetrow.WidgetRow row) {
        this.mRow = row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.row);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported by a registered observable rebinds the whole layout.
        if (localFieldId < 1) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.widgetrow.WidgetRow row = mRow;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewmodel = mViewmodel;
        // Because registration happens inside the pass, a row given to setRow is only observed
        // once this runs. Replacing the row moves the registration to the new one and stops
        // notices from the old one.
        updateRegistration(0, row);
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, row != null ? row.getTitle() : null);
            // The count shows only when it is zero or more: a count of 3 becomes "3", 0 becomes
            // "0", and a negative count such as -1 clears the text, so a row without a known count
            // leaves the label empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, row != null && row.getCount() >= 0 ? java.lang.String.valueOf(row.getCount()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, row != null ? row.getAction() : null);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this value, because the constructor body runs
     * after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
