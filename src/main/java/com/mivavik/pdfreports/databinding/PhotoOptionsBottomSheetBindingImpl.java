/*
 * Connects the three option views of the photo options bottom sheet to a PhotosListener and passes
 * the current PhotoVideo with each click. No view content depends on the variables:
 * executeBindings only attaches the three click callbacks on a full refresh, and each callback
 * reads mPhotoVideo and mListener when it fires. The PhotoVideo is registered as observable field
 * 0, so its whole-object change notifications set a dirty bit and schedule a rebind, just as the
 * setters do under the object lock.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

public class PhotoOptionsBottomSheetBindingImpl extends PhotoOptionsBottomSheetBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views found only by id, mapBindings fills only the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;

    public PhotoOptionsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root NestedScrollView (0), mboundView1 (1), deleteTV (2) and
        // arcFacilityTV (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhotoOptionsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setPhotoVideo
        // registers as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.arcFacilityTV.setTag(null);
        this.bottomSheetPhotoVideo.setTag(null);
        this.deleteTV.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        // Id 1 on mboundView1 leads to onDetailsPhotoVideoClick, id 2 on deleteTV to
        // onDeletePhotoVideoClick, and id 3 on arcFacilityTV to onAddToSkysiteClick.
        mCallback13 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings tests, so setting it schedules the one
                // pass that attaches the listeners.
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
        // Returns false for any other BR id, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.photoVideo == variableId) {
            setPhotoVideo((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoVideo(@Nullable com.mivavik.photodraw.model.PhotoVideo PhotoVideo) {
        // Moves the observation of local field 0 to the new object, so that change notifications
        // from it reach onFieldChange.
        updateRegistration(0, PhotoVideo);
        this.mPhotoVideo = PhotoVideo;
        synchronized(this) {
            // Bits 0x1 and 0x2 are not tested in executeBindings, so the requested pass changes no
            // view; clicks still see the new value because the callbacks read the fields directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoVideo);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePhotoVideo((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotoVideo(com.mivavik.photodraw.model.PhotoVideo PhotoVideo, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit, while a single-property change
        // returns false. A true result lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Runs only after invalidateAll, which the constructor calls, so the listeners are
        // attached once per full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.arcFacilityTV.setOnClickListener(mCallback15);
            this.deleteTV.setOnClickListener(mCallback14);
            this.mboundView1.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads both fields at click time. While the listener is null, a click does
        // nothing, and a null photoVideo is passed on unchanged.
        switch(sourceId) {
            case 2: {
                // photoVideo
                com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
                // listener
                com.mivavik.skysitewidgets.photos.PhotosListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onDeletePhotoVideoClick(photoVideo);
                }
                break;
            }
            case 1: {
                // photoVideo
                com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
                // listener
                com.mivavik.skysitewidgets.photos.PhotosListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onDetailsPhotoVideoClick(photoVideo);
                }
                break;
            }
            case 3: {
                // photoVideo
                com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
                // listener
                com.mivavik.skysitewidgets.photos.PhotosListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onAddToSkysiteClick(photoVideo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoVideo
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
