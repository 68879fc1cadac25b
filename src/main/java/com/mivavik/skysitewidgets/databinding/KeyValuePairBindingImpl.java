/*
 * Binds the key and value strings of the key_value_pair layout to its two text views. Each setter
 * stores its string, sets a dirty bit and requests a rebind; executeBindings clears the bits under
 * the lock and writes both texts when any bit is set. Bits: 0x1 key, 0x2 value, 0x4 full
 * invalidation.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the key_value_pair layout (root tag "layout/key_value_pair_0").
 */
public class KeyValuePairBindingImpl extends KeyValuePairBinding {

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

    public KeyValuePairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout and two text views, found through their layout tags since
        // no view ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeyValuePairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above key and value, marking a full pass.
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
        boolean variableSet = true;
        if (BR.key == variableId) {
            // A non-String object under BR.key throws ClassCastException here.
            setKey((java.lang.String) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKey(@Nullable java.lang.String key) {
        this.mKey = key;
        synchronized(this) {
            // Marks only the key bit; the flags are guarded by this object's lock since setters
            // and the bind pass can race.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }
    public void setValue(@Nullable java.lang.String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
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
            // Copy-and-clear under the lock, so a setter during the pass queues its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String key = mKey;
        java.lang.String value = mValue;
        // Mask 0x7 covers key, value and full invalidation, so any one change rewrites both views:
        // a setKey alone still resets the value text. A null string clears its view.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, key);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
