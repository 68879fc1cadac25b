/*
 * Binds one photo/video list item: a thumbnail image, a progress spinner and a selection toggle
 * inside a clickable root layout. Each setter stores its value, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and pushes
 * only the affected values into the views. Clicks and long clicks on the root come back through
 * two callback objects into this class. These read the listener, PhotoVideo, listing mode and
 * position at event time and hand them to the PhotoVideoClickListner.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class ReportLinkedPhotoItemBindingImpl extends ReportLinkedPhotoItemBinding implements com.mivavik.pdfreports.generated.callback.OnLongClickListener.Listener, com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.ToggleButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;

    public ReportLinkedPhotoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots; the constructor casts slot 0 to a RelativeLayout, 1 to
        // an ImageView, 2 to a ProgressBar and 3 to a ToggleButton, so the layout's bound views
        // must have those types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportLinkedPhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which setPhotoVideo uses to observe the PhotoVideo.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ToggleButton) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback126 = new com.mivavik.pdfreports.generated.callback.OnLongClickListener(this, 2);
        mCallback125 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting value of mDirtyFlags with just the full-rebind bit before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit: each mask tested in executeBindings (0x24, 0x21,
                // 0x20) includes it, so one pass refreshes all views and attaches the listeners.
                mDirtyFlags = 0x20L;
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
        if (BR.listingMode == variableId) {
            setListingMode((Integer) variable);
        }
        else if (BR.progressVisible == variableId) {
            setProgressVisible((Boolean) variable);
        }
        else if (BR.clickListner == variableId) {
            setClickListner((com.mivavik.pdfreports.interfaces.PhotoVideoClickListner) variable);
        }
        else if (BR.photoVideo == variableId) {
            setPhotoVideo((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListingMode(@Nullable Integer ListingMode) {
        this.mListingMode = ListingMode;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2; the listing mode matters only when a
            // click callback reads it, so this schedules a pass that changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listingMode);
        super.requestRebind();
    }
    public void setProgressVisible(@Nullable Boolean ProgressVisible) {
        this.mProgressVisible = ProgressVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.progressVisible);
        super.requestRebind();
    }
    public void setClickListner(@Nullable com.mivavik.pdfreports.interfaces.PhotoVideoClickListner ClickListner) {
        this.mClickListner = ClickListner;
        synchronized(this) {
            // Like the listing mode, bits 0x8 and 0x10 feed no view; the listener and the position
            // are read only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListner);
        super.requestRebind();
    }
    public void setPhotoVideo(@Nullable com.mivavik.photodraw.model.PhotoVideo PhotoVideo) {
        // Moves the change listener in slot 0 from the previous PhotoVideo to this one, so its
        // notifications reach onFieldChange; passing null just removes the registration.
        updateRegistration(0, PhotoVideo);
        this.mPhotoVideo = PhotoVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoVideo);
        super.requestRebind();
    }
    public void setCurrentPosition(@Nullable Integer CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotoVideo((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotoVideo(com.mivavik.photodraw.model.PhotoVideo PhotoVideo, int fieldId) {
        // Only a whole-object notification (BR._all) marks the PhotoVideo dirty and returns true
        // to request a rebind; a change reported for a single property id returns false and leaves
        // the views as they are.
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
            // Bits are taken and cleared under the lock, so a setter running during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean progressVisible = mProgressVisible;
        java.lang.String photoVideoGetThumbnailUrl = null;
        int progressVisibleViewVISIBLEViewGONE = 0;
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        int isSelectedViewVISIBLEViewGONE = 0;
        java.lang.String photoVideoGetThumbnailPath = null;
        boolean isSelected = false;
        java.lang.String photoVideoGetOriginalFileName = null;
        boolean safeUnboxProgressVisible = false;

        // 0x24 means progressVisible changed or a full rebind; a null Boolean unboxes to false, so
        // null or false hides the ProgressBar with GONE and only true shows it.
        if ((dirtyFlags & 0x24L) != 0) {
            // read progressVisible, treating null as false
            safeUnboxProgressVisible = ViewDataBinding.safeUnbox(progressVisible);
            if (safeUnboxProgressVisible) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            progressVisibleViewVISIBLEViewGONE = ((safeUnboxProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // With a null PhotoVideo the strings stay null and isSelected stays false, so the
            // toggle ends up unchecked and GONE while the image loader receives a null URL, path
            // and name.
            if (photoVideo != null) {
                photoVideoGetThumbnailUrl = photoVideo.getThumbnailUrl();
                isSelected = photoVideo.isSelected();
                photoVideoGetThumbnailPath = photoVideo.getThumbnailPath();
                photoVideoGetOriginalFileName = photoVideo.getOriginalFileName();
            }
            if (isSelected) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            // Example: a selected item gives VISIBLE and a checked toggle, while an unselected one
            // gives GONE, so the toggle is visible only when it is checked.
            isSelectedViewVISIBLEViewGONE = ((isSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // Hands the loader the URL together with the broken-image and placeholder drawables,
            // the local thumbnail path and the original file name.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.mboundView1, photoVideoGetThumbnailUrl, getDrawableFromResource(this.mboundView1, R.drawable.ic_broken_image), getDrawableFromResource(this.mboundView1, R.drawable.ic_placeholder), photoVideoGetThumbnailPath, photoVideoGetOriginalFileName, 0, null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, isSelected);
            this.mboundView3.setVisibility(isSelectedViewVISIBLEViewGONE);
        }
        // Both callback fields are final and never change, so they are attached only on a full
        // rebind (0x20), not on every pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback125);
            this.mboundView0.setOnLongClickListener(mCallback126);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView2.setVisibility(progressVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listingMode
        java.lang.Integer listingMode = mListingMode;
        // photoVideo
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        // clickListner != null
        boolean clickListnerJavaLangObjectNull = false;
        // clickListner
        com.mivavik.pdfreports.interfaces.PhotoVideoClickListner clickListner = mClickListner;
        // currentPosition
        java.lang.Integer currentPosition = mCurrentPosition;



        // With no listener the long press returns false, reporting it as not handled; otherwise
        // the listener's own result is returned.
        clickListnerJavaLangObjectNull = (clickListner) != (null);
        if (clickListnerJavaLangObjectNull) {



            // The PhotoVideo, listing mode and position are passed as they were at event time, and
            // each may be null.
            return clickListner.onLongClickListner(photoVideo, listingMode, currentPosition);
        }
        return false;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listingMode
        java.lang.Integer listingMode = mListingMode;
        // photoVideo
        com.mivavik.photodraw.model.PhotoVideo photoVideo = mPhotoVideo;
        // clickListner != null
        boolean clickListnerJavaLangObjectNull = false;
        // clickListner
        com.mivavik.pdfreports.interfaces.PhotoVideoClickListner clickListner = mClickListner;
        // currentPosition
        java.lang.Integer currentPosition = mCurrentPosition;



        // Uses the same null check as the long-click path; a click with no listener set does
        // nothing.
        clickListnerJavaLangObjectNull = (clickListner) != (null);
        if (clickListnerJavaLangObjectNull) {



            clickListner.onPhotoVideoClicked(photoVideo, listingMode, currentPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoVideo
        flag 1 (0x2L): listingMode
        flag 2 (0x4L): progressVisible
        flag 3 (0x8L): clickListner
        flag 4 (0x10L): currentPosition
        flag 5 (0x20L): null
        flag 6 (0x40L): photoVideo.selected ? View.VISIBLE : View.GONE
        flag 7 (0x80L): photoVideo.selected ? View.VISIBLE : View.GONE
        flag 8 (0x100L): progressVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): progressVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
