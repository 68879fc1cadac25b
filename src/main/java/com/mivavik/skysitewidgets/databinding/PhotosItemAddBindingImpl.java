/*
 * Binds the add tile's layout: the root LinearLayout at index 0 and a TextView at index 1 that
 * forwards clicks to the listener. Dirty bit 0x1 marks a new listener and 0x2 a full rebind. Only
 * 0x2 causes view work, because the click callback reads mPhotosListener when the click happens,
 * not when the binding runs. Clicks go through mCallback1 with source id 1 to
 * _internalCallbackOnClick.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the photos_item_add layout (root tag "layout/photos_item_add_0").
 */
public class PhotosItemAddBindingImpl extends PhotosItemAddBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * There are no includes or id-only views, so only the tagged views are mapped.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PhotosItemAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 covers indices 0 and 1, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotosItemAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags, then tagging the root, lets DataBindingUtil look up this
        // binding from its root view.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 must match case 1 in _internalCallbackOnClick.
        mCallback1 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so assigning it is enough to force
                // the initial click wiring.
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
        // Any other id returns false so the caller knows the variable is absent here.
        if (BR.photosListener == variableId) {
            setPhotosListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener) {
        this.mPhotosListener = photosListener;
        synchronized(this) {
            // This bit makes hasPendingBindings true but changes no view, since 0x1 & 0x2 is 0 in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photosListener);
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
            // Taking and clearing the bits under the lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        // The callback is fixed, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    /**
     * A null listener makes the click a no-op, and other source ids are ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        switch(sourceId) {
            case 1: {
                if (photosListener != null) photosListener.onAddPhotoClicked();
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x2 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
