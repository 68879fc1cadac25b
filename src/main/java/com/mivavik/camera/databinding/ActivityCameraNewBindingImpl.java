/*
 * Concrete binding for the camera screen. It finds the fourteen views once, hands them to
 * ActivityCameraNewBinding and keeps only a dirty flag. The layout has no expressions or
 * variables, so a binding pass does nothing but clear that flag. The flag lets hasPendingBindings
 * and the scheduled rebind behave as they do for any other binding.
 */
package com.mivavik.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCameraNewBindingImpl extends ActivityCameraNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are views found by id. Slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.camera.R.id.texture, 1);
        sViewsWithIds.put(com.mivavik.camera.R.id.camera_permission_container, 2);
        sViewsWithIds.put(com.mivavik.camera.R.id.chronometer, 3);
        sViewsWithIds.put(com.mivavik.camera.R.id.ivCross, 4);
        sViewsWithIds.put(com.mivavik.camera.R.id.ivFlash, 5);
        sViewsWithIds.put(com.mivavik.camera.R.id.camera_source_panel, 6);
        sViewsWithIds.put(com.mivavik.camera.R.id.image_source_photo, 7);
        sViewsWithIds.put(com.mivavik.camera.R.id.image_source_video, 8);
        sViewsWithIds.put(com.mivavik.camera.R.id.image_source_gallery, 9);
        sViewsWithIds.put(com.mivavik.camera.R.id.image_source_skysite, 10);
        sViewsWithIds.put(com.mivavik.camera.R.id.recent_capture_item, 11);
        sViewsWithIds.put(com.mivavik.camera.R.id.capture_button, 12);
        sViewsWithIds.put(com.mivavik.camera.R.id.capture_swap, 13);
    }

    public ActivityCameraNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13, so mapBindings fills an array that holds every
        // slot in sViewsWithIds plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCameraNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order does not follow the field order. For example, captureButton comes from
        // slot 12 and texture from slot 1, so any change to sViewsWithIds needs the same change to
        // these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Chronometer) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.TextureView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // setRootTag links the root view back to this binding so that DataBindingUtil.getBinding
        // can find it later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single "rebind all" flag. Any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
        // No observable field is registered, so false tells the runtime that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Because the flag is cleared under the lock, an invalidateAll that runs after this
            // point sets it again and is not lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
