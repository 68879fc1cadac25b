/*
 * Binds a maintenance_pending_item row to its variables by recording changes in a bit mask and
 * applying them on the next binding pass. Each setter stores its value, sets its bit (item 0x1,
 * listener 0x2, name 0x4, reportName 0x8, displayReportDateString 0x10), notifies observers and
 * asks for a rebind, while invalidateAll sets 0x20. executeBindings takes and zeroes the mask
 * under the lock. It attaches the root's click handler when 0x20 is set and refreshes all four
 * texts when any bit is set. A click on the root is routed to _internalCallbackOnClick, which
 * calls the listener's onPendingItemClick with the current item.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the maintenance_pending_item layout (root tag "layout/maintenance_pending_item_0").
 */
public class MaintenancePendingItemBindingImpl extends MaintenancePendingItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings collects only the five bound views and nothing from
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The row's single click handler. It is made in the constructor with source id 0, matching the
     * only case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public MaintenancePendingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the bound views at indices 0 to 4 in the inflated tree; the private constructor
        // then casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MaintenancePendingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable local fields, so onFieldChange is never given anything to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears each view's tag once the view is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback0 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 0);
        // Queues the first binding pass, so the click handler and texts are set even when no
        // variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than OR-ing into it, discarding pending variable bits.
                // Nothing is lost, because executeBindings rewrites every text when any bit is
                // set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id not declared by this layout. A non-null value of the wrong type
        // throws ClassCastException at the cast, and null is accepted for every variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.reportName == variableId) {
            setReportName((java.lang.String) variable);
        }
        else if (BR.displayReportDateString == variableId) {
            setDisplayReportDateString((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace item) {
        this.mItem = item;
        synchronized(this) {
            // The lock stops this update from interleaving with executeBindings, which reads and
            // clears the same mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setName(@Nullable java.lang.String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    public void setReportName(@Nullable java.lang.String reportName) {
        this.mReportName = reportName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reportName);
        super.requestRebind();
    }
    public void setDisplayReportDateString(@Nullable java.lang.String displayReportDateString) {
        this.mDisplayReportDateString = displayReportDateString;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.displayReportDateString);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here; included layouts bind in their own pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setter call made during the pass sets a new bit and
            // leads to another pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace item = mItem;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener = mListener;
        java.lang.String name = mName;
        java.lang.String reportName = mReportName;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        // Only invalidateAll contributes 0x20, so the handler is set after an invalidation and not
        // on each variable change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback0);
        }
        // 0x3f includes every bit, so any single change refreshes all four texts. For example,
        // setDisplayReportDateString alone gives 0x10, and 0x10 & 0x3f is nonzero.
        if ((dirtyFlags & 0x3fL) != 0) {
            // With a null item the first text is cleared rather than throwing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getTemplateName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reportName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, displayReportDateString);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields when the click happens, so it sees values set after the last binding
        // pass.
        com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace item = mItem;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener = mListener;
        java.lang.String name = mName;
        java.lang.String reportName = mReportName;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        switch(sourceId) {
            case 0: {
                // The click is ignored while either the listener or the item is null.
                if (listener != null && item != null) listener.onPendingItemClick(item);
                break;
            }
        }
    }
    /**
     * Begins with all bits set; the constructor's invalidateAll replaces this with 0x20 before
     * binding starts.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
