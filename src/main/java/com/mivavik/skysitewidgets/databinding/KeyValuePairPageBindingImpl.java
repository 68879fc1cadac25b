/*
 * Shows an Asset's building, floor and area names in three text views of the key_value_pair_page
 * layout. setAsset stores the asset, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2;
 * executeBindings clears both under the lock and rewrites all three texts when either is set.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the key_value_pair_page layout (root tag "layout/key_value_pair_page_0").
 */
public class KeyValuePairPageBindingImpl extends KeyValuePairPageBinding {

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

    public KeyValuePairPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KeyValuePairPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // 0x2 is the bit above the asset bit and marks a full pass.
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
        // Any id other than BR.asset is refused with false.
        if (BR.asset == variableId) {
            setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset asset) {
        this.mAsset = asset;
        synchronized(this) {
            // The flag is changed under the lock that executeBindings uses to read and clear it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.asset);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        // Mask 0x3 covers the asset bit and full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null asset clears all three views; each name goes to its own view, building to
            // view 1, floor to 2 and area to 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, asset != null ? asset.getBuildingName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, asset != null ? asset.getFloorName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, asset != null ? asset.getAreaName() : null);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
