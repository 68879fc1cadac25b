/*
 * Binds the photos layout's three views to the bindable variables: the root LinearLayout at index
 * 0, a RecyclerView at index 1 that receives the adapter, and a TextView at index 2 that acts as
 * the add button. Each setter stores its value, ORs a dirty bit (0x1 view model, 0x2 adapter, 0x4
 * listener; 0x8 means rebind everything), notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and reapplies the views. A click
 * on the TextView goes through mCallback2 with source id 2 to _internalCallbackOnClick, which
 * reads the listener only at click time.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the photos layout (root tag "layout/photos_0").
 */
public class PhotosBindingImpl extends PhotosBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills the array from the
     * layout's binding tags alone.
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
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public PhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 sizes the array that mapBindings returns, which is indexed 0 to 2 and
        // matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable registrations, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the binding tags and then tagging the root lets DataBindingUtil find this
        // binding from the root view later.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The id 2 is passed back as sourceId on each click and must match case 2 in
        // _internalCallbackOnClick, or the click is dropped.
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // This sets the full-rebind bit so the first executeBindings installs the click listener
        // and sets the adapter and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone already passes both masks in
                // executeBindings (0x8 & 0xf is nonzero), so any other pending bit is redundant.
                mDirtyFlags = 0x8L;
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
        // An unknown id leaves variableSet false, which tells the caller that this layout has no
        // such variable.
        if (BR.photoViewModel == variableId) {
            setPhotoViewModel((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photosAdapter == variableId) {
            setPhotosAdapter((com.mivavik.skysitewidgets.photos.PhotosAdapter) variable);
        }
        else if (BR.photosListener == variableId) {
            setPhotosListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel) {
        this.mPhotoViewModel = photoViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model, so the add tile's visibility is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoViewModel);
        super.requestRebind();
    }
    public void setPhotosAdapter(@Nullable com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter) {
        this.mPhotosAdapter = photosAdapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter, so RecyclerView.setAdapter runs again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.photosAdapter);
        super.requestRebind();
    }
    public void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener) {
        this.mPhotosListener = photosListener;
        synchronized(this) {
            // Bit 0x4 still passes the 0xf mask and reapplies the adapter and visibility, even
            // though the listener itself is read at click time.
            mDirtyFlags |= 0x4L;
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
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits for a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel = mPhotoViewModel;
        com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter = mPhotosAdapter;
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // Any one bit triggers both updates. For example, after setPhotosAdapter the flags are
        // 0x2, and 0x2 & 0xf = 0x2, so the adapter and the visibility are both applied.
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView1.setAdapter(photosAdapter);
            this.mboundView2.setVisibility(photoViewModel != null ? photoViewModel.getAddPhotoVisibility() : android.view.View.GONE);
        }
    }

    /**
     * Only source id 2 is handled. A null listener makes the click do nothing, and setting a new
     * listener needs no rebind because it is read here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel = mPhotoViewModel;
        com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter = mPhotosAdapter;
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        switch(sourceId) {
            case 2: {
                if (photosListener != null) photosListener.onAddPhotoClicked();
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x8 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
