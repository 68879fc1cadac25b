/*
 * Binding for the drawer header layout, which holds a root LinearLayout and a CircleImageView. It
 * binds no variables and sets nothing on either view. It still runs the dirty-flag cycle: the
 * constructor calls invalidateAll, which sets bit 0x1 and requests a rebind, and executeBindings
 * clears the flags. After that first pass, hasPendingBindings returns false.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the nav_drawer_header layout (root tag "layout/nav_drawer_header_0").
 */
public class NavDrawerHeaderBindingImpl extends NavDrawerHeaderBinding {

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
    private final com.mivavik.skysitewidgets.customview.CircleImageView mboundView1;

    public NavDrawerHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array by binding tag: 0 is the root LinearLayout and 1 the
        // CircleImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavDrawerHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.mivavik.skysitewidgets.customview.CircleImageView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
            // The flags are reset under the lock even though no view is updated, so
            // hasPendingBindings reports false after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
