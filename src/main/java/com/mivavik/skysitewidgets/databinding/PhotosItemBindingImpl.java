/*
 * Binds one photo or video item to a list-item card and forwards taps and long presses on the card
 * to a PhotosListener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The item is watched as observable field 0, so a whole-object notification from
 * it marks it dirty again through onFieldChange. The click handlers read the current item and
 * listener when the event fires, so swapping the listener needs no view update.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

/**
 * Implements both callback Listener interfaces so the two wrapper listeners built in the
 * constructor route card events back into _internalCallbackOnClick and
 * _internalCallbackOnLongClick.
 */
public class PhotosItemBindingImpl extends PhotosItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener, com.mivavik.skysitewidgets.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views located only by id, so both tables stay null
        // and mapBindings collects only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    @NonNull
    private final android.view.View.OnLongClickListener mCallback28;

    public PhotosItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 4 slots, one for each bound
        // view index from 0 to 3, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhotosItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, and slot 0 is the one
        // setPhotoVideo uses. bindings[2] is the ImageView the base class exposes as ivPhotos.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag mapBindings used to locate each view, so the views can hold ordinary tags
        // afterwards.
        this.ivPhotos.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Associates the root with this binding so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 come back as sourceId, but neither handler branches on them because each
        // interface has only one source here.
        mCallback28 = new com.mivavik.skysitewidgets.generated.callback.OnLongClickListener(this, 2);
        // Leaves only bit 0x4 set, so the first executeBindings fills every view and attaches the
        // card listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops any pending bits; 0x4 alone still passes
                // every test in executeBindings, because each mask there includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, and after any setter, until executeBindings copies and
            // zeroes mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller learns that this layout does not declare
        // that variable; a non-null value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.photoVideo == variableId) {
            setPhotoVideo((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.photosListener == variableId) {
            setPhotosListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoVideo(@Nullable com.mivavik.photodraw.model.PhotoVideo PhotoVideo) {
        // Watches the new item as observable field 0 so its change notifications reach
        // onFieldChange.
        updateRegistration(0, PhotoVideo);
        this.mPhotoVideo = PhotoVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoVideo);
        // requestRebind schedules executeBindings instead of updating views right away, so several
        // setters in a row cost one pass.
        super.requestRebind();
    }
    public void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener PhotosListener) {
        // The listener is not observed; it is only read when a click fires. Bit 0x2 is never
        // tested in executeBindings, so this setter changes no view.
        this.mPhotosListener = PhotosListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.photosListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is ever registered; notifications for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePhotoVideo((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotoVideo(com.mivavik.photodraw.model.PhotoVideo PhotoVideo, int fieldId) {
        // Only a whole-object notification (BR._all) marks the item dirty; a single-property
        // notification returns false and triggers no rebind.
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
            // Copying and zeroing under the lock means a setter running at the same time sets its
            // bit in the fresh word and is applied by the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        int mboundView3VISIBLEVISIBLEGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO2VISIBLEGONE = 0;
        java.lang.String photoVideoThumbnailUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhotoVideoDisplayPicture = false;
        java.lang.String photoVideoThumbnailPath = null;
        java.lang.String photoVideoOriginalFileName = null;
        com.mivavik.photodraw.model.PhotoVideoType photoVideoGetType = null;
        java.lang.Boolean photoVideoDisplayPicture = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO = false;
        android.graphics.drawable.Drawable ivPhotosAndroidDrawableIcBrokenImage = null;
        android.graphics.drawable.Drawable ivPhotosAndroidDrawableIcPlaceholder = null;

        // Bit 0x1 (new item or whole-item change) or 0x4 (full refresh) recomputes everything
        // derived from the item.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every read stays null: a null type is not PHOTO, and safeUnbox
                // turns the null displayPicture into false.
                if (photoVideo != null) {
                    // read photoVideo.thumbnailUrl
                    photoVideoThumbnailUrl = photoVideo.getThumbnailUrl();
                    // read photoVideo.thumbnailPath
                    photoVideoThumbnailPath = photoVideo.getThumbnailPath();
                    // read photoVideo.type
                    photoVideoGetType = photoVideo.getType();
                    // read photoVideo.displayPicture
                    photoVideoDisplayPicture = photoVideo.isDisplayPicture();
                    // read photoVideo.originalFileName
                    photoVideoOriginalFileName = photoVideo.getOriginalFileName();
                }


                // read photoVideo.type == PhotoVideoType.PHOTO
                androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO = photoVideoGetType == com.mivavik.photodraw.model.PhotoVideoType.PHOTO;
                // read androidx.databinding.ViewDataBinding.safeUnbox(photoVideo.displayPicture)
                androidxDatabindingViewDataBindingSafeUnboxPhotoVideoDisplayPicture = androidx.databinding.ViewDataBinding.safeUnbox(photoVideoDisplayPicture);
                // Sets a branch bit for the type test in the local copy: 0x10 when PHOTO, 0x8
                // otherwise.
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // The same applies to displayPicture: 0x40 when true, 0x20 when false or null.
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPhotoVideoDisplayPicture) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read @drawable/ic_broken_image
                ivPhotosAndroidDrawableIcBrokenImage = androidx.databinding.ViewDataBinding.getDrawableFromResource(ivPhotos, R.drawable.ic_broken_image);
                // read @drawable/ic_placeholder
                ivPhotosAndroidDrawableIcPlaceholder = androidx.databinding.ViewDataBinding.getDrawableFromResource(ivPhotos, R.drawable.ic_placeholder);
                // read photoVideo.type == PhotoVideoType.PHOTO ? 2 : 3
                androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO2VISIBLEGONE = androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO ? 2 : 3;
                // read androidx.databinding.ViewDataBinding.safeUnbox(photoVideo.displayPicture) ? View.VISIBLE : View.GONE
                mboundView3VISIBLEVISIBLEGONE = androidxDatabindingViewDataBindingSafeUnboxPhotoVideoDisplayPicture ? View.VISIBLE : View.GONE;

        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives the URL, the broken-image and placeholder drawables, the local path and the
            // file name. For example, a PHOTO item with displayPicture true passes 2 and shows the
            // text view; a non-PHOTO item with displayPicture null passes 3 and hides the text
            // with GONE.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.ivPhotos, photoVideoThumbnailUrl, ivPhotosAndroidDrawableIcBrokenImage, ivPhotosAndroidDrawableIcPlaceholder, photoVideoThumbnailPath, photoVideoOriginalFileName, 0, androidxDatabindingViewDataBindingSafeUnboxPhotoVideoGetType3PHOTO2VISIBLEGONE);
            this.mboundView3.setVisibility(mboundView3VISIBLEVISIBLEGONE);
        }
        // The card listeners are attached only on a full refresh; they read the current item and
        // listener on each event, so later setters never need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback27);
            this.mboundView1.setOnLongClickListener(mCallback28);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // photoVideo
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        // photosListener
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        // photosListener != null
        boolean photosListenerNotNull = false;



        // Returns the listener's own result, so the listener decides whether the long press is
        // consumed; with no listener the method returns false. The item passed on may be null if
        // none was set.
        photosListenerNotNull = (photosListener) != (null);
        if (photosListenerNotNull) {



            return photosListener.onLongPhotoClick(photoVideo);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // photosListener
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        // photoVideo
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        // photosListener != null
        boolean photosListenerNotNull = false;



        // Unlike the long-press path there is no result to return; a tap with no listener does
        // nothing, and the item passed on may be null.
        photosListenerNotNull = (photosListener) != (null);
        if (photosListenerNotNull) {


            photosListener.onPhotoClicked(photoVideo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoVideo
        flag 1 (0x2L): photosListener
        flag 2 (0x4L): null
        flag 3 (0x8L): photoVideo.type == PhotoVideoType.PHOTO ? 2 : 3 (false)
        flag 4 (0x10L): photoVideo.type == PhotoVideoType.PHOTO ? 2 : 3 (true)
        flag 5 (0x20L): photoVideo.displayPicture ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): photoVideo.displayPicture ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
