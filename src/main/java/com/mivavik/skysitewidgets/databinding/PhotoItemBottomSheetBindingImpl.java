/*
 * Drives the bottom sheet of actions for one PhotoVideo: four TextViews that open its details,
 * make it the display picture, add it to the project and delete it. Clicks go through four
 * OnClickListener objects with ids 2 to 5, which call _internalCallbackOnClick. That method
 * forwards the current photoVideo to the matching PhotosListener method. The view model decides
 * visibility: the make-display-picture action follows getAddEditVisibility for the item, and
 * delete follows getDeleteButtonVisibility, while details and add are always shown. Setters mark
 * dirty bits and request a rebind, and executeBindings consumes the bits under the lock.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Actions on one photo: details, make it the display picture, add to the project, delete.
 */
public class PhotoItemBottomSheetBindingImpl extends PhotoItemBottomSheetBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The LinearLayout with id photo_actions has no binding expression, so mapBindings finds
        // it by this id and puts it in slot 1.
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.photo_actions, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public PhotoItemBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the NestedScrollView root, 1 the photo_actions LinearLayout, and 2 to 5
        // the four action TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoItemBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root NestedScrollView is handed to the base constructor rather than stored in this
        // class.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.bottomSheetPhotoVideo.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Ids 2 to 5 match the slots of the TextViews they are attached to and the cases in
        // _internalCallbackOnClick.
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 photoVideo, 0x2 listener, 0x4 viewModel, 0x8 full refresh.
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
        // Returns false for any BR id other than photoVideo, listener and viewModel.
        if (BR.photoVideo == variableId) {
            setPhotoVideo((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoVideo(@Nullable com.mivavik.photodraw.model.PhotoVideo photoVideo) {
        this.mPhotoVideo = photoVideo;
        synchronized(this) {
            // OR-ing keeps other pending bits, so setting all three variables before the next pass
            // costs only one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoVideo);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass is picked up by the next one.
            mDirtyFlags = 0;
        }
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        com.mivavik.skysitewidgets.photos.PhotosListener listener = mListener;
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModel = mViewModel;
        // Listeners are attached only on a full refresh. They read the fields at click time, so
        // later setter calls don't need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Any missing input hides the action. For example, with a view model set but
            // photoVideo still null, editable is false and mboundView3 is GONE. It stays hidden
            // until setPhotoVideo sets bit 0x1 and the pass runs again.
            boolean editable = viewModel != null && photoVideo != null && viewModel.getAddEditVisibility(photoVideo);
            this.mboundView3.setVisibility(editable ? android.view.View.VISIBLE : android.view.View.GONE);
            // Delete depends only on the view model. It shows even for a null photoVideo when
            // getDeleteButtonVisibility returns true, and it hides when the view model is null.
            this.mboundView5.setVisibility(viewModel != null && viewModel.getDeleteButtonVisibility() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        com.mivavik.skysitewidgets.photos.PhotosListener listener = mListener;
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModel = mViewModel;
        // Every case needs a non-null listener and photoVideo, so a click before both are set does
        // nothing. An id outside 2 to 5 matches no case and takes no action.
        switch(sourceId) {
            case 2: {
                if (listener != null && photoVideo != null) listener.onDetailsPhotoVideoClick(photoVideo);
                break;
            }
            case 3: {
                if (listener != null && photoVideo != null) listener.onMakeDisplayPictureClick(photoVideo);
                break;
            }
            case 4: {
                if (listener != null && photoVideo != null) listener.onAddToSkysiteClick(photoVideo);
                break;
            }
            case 5: {
                if (listener != null && photoVideo != null) listener.onDeletePhotoVideoClick(photoVideo);
                break;
            }
        }
    }
    /**
     * All ones until the constructor's invalidateAll assigns 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
