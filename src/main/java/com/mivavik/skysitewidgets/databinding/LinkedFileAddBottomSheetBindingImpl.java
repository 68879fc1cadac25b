/*
 * Binds the default variant of the add-linked-file sheet, a LinearLayout holding two TextViews
 * that each forward a click to the listener. mCallback1 and mCallback2 carry source ids 1 and 2,
 * which _internalCallbackOnClick maps to onAddFromDeviceClick and onAddFromSkysiteClick, reading
 * mListener at click time. Attaching the click listeners depends only on the full-rebind bit 0x2,
 * which the constructor sets through invalidateAll. setListener's bit 0x1 triggers a pass that
 * changes no view.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the linked_file_add_bottom_sheet layout (root tag "layout/linked_file_add_bottom_sheet_0").
 */
public class LinkedFileAddBottomSheetBindingImpl extends LinkedFileAddBottomSheetBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LinkedFileAddBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, indexes 0 to 2; no includes and no id-only views, since both tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LinkedFileAddBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 must match the cases in _internalCallbackOnClick or the clicks are
        // dropped.
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, the only one executeBindings acts on.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns false for any other id so callers know this layout has no such variable.
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 starts a pass that only clears the bit, because the listener is read when a
            // click happens, not copied into a view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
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
            // Taking and clearing the bits under the lock keeps a concurrent setListener from
            // being erased by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        // Only the first pass or a later invalidateAll reattaches the click listeners; both
        // callbacks are final, so reattaching them has no other effect.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        switch(sourceId) {
            case 1: {
                // With no listener set, the click does nothing.
                if (listener != null) listener.onAddFromDeviceClick();
                break;
            }
            case 2: {
                if (listener != null) listener.onAddFromSkysiteClick();
                break;
            }
        }
    }
    /**
     * All ones at first, replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
