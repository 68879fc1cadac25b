/*
 * Binds the photo/video details screen: back and details image buttons, a file-type icon, name and
 * details text, a tappable overlay, and an included bottom-sheet binding that gets its own item,
 * listener and view model. Setters set bits in mDirtyFlags. executeBindings takes those bits,
 * reads viewModel.photoVideo and viewModel.istransparentVisible and watches them as fields 0 and
 * 1. It then pushes the bottom-sheet variables into the child binding and ends by running the
 * child's pending bindings. Three click wrappers, told apart by sourceId, forward back, details
 * and dismiss taps to the PhotoVideoDetailsListener current at event time.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

public class PhotovideoDetailsFragmentBindingImpl extends PhotovideoDetailsFragmentBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Indices 0 to 7 are tagged views, slot 8 holds the
        // bottom-sheet layout included inside the view at index 1, and slot 9 is the header, found
        // by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"photo_item_bottom_sheet"},
            new int[] {8},
            new int[] {R.layout.photo_item_bottom_sheet});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_header carries no bound expression, so it is located by its id into slot 9.
        sViewsWithIds.put(R.id.tv_header, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback37;
    @NonNull
    private final android.view.View.OnClickListener mCallback38;
    @NonNull
    private final android.view.View.OnClickListener mCallback36;

    public PhotovideoDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhotovideoDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 is viewModel.photoVideo, 1 is
        // viewModel.istransparentVisible and 2 is photoVideoBottomSheet. bindings[1] is the
        // CoordinatorLayout exposed as bgLayout, which also hosts the include.
        super(bindingComponent, root, 3
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.bgLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 8 holds a child binding instead of a view; setContainedBinding links it to this
        // binding as its container.
        this.mboundView1 = (com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding) bindings[8];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone forces a full pass: every mask tested in executeBindings includes
                // 0x80.
                mDirtyFlags = 0x80L;
        }
        // The child is invalidated as well, so a full refresh also rebinds the included bottom
        // sheet.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, since executeBindings ends by running it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id not listed, so the caller learns that this layout does not
        // declare that variable.
        if (BR.listenerBottomSheet == variableId) {
            setListenerBottomSheet((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener) variable);
        }
        else if (BR.viewModelBottomSheet == variableId) {
            setViewModelBottomSheet((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photoVideoBottomSheet == variableId) {
            setPhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListenerBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener ListenerBottomSheet) {
        // Sets bit 0x8, which only feeds mboundView1.setListener on the next pass.
        this.mListenerBottomSheet = ListenerBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listenerBottomSheet);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener Listener) {
        // Bit 0x10 is never tested in executeBindings; the listener is read only inside the click
        // handler, so this setter changes no view.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModelBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel ViewModelBottomSheet) {
        // Sets bit 0x20, which only feeds mboundView1.setViewModel on the next pass.
        this.mViewModelBottomSheet = ViewModelBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModelBottomSheet);
        super.requestRebind();
    }
    public void setPhotoVideoBottomSheet(@Nullable com.mivavik.photodraw.model.PhotoVideo PhotoVideoBottomSheet) {
        // Watches the bottom-sheet item as slot 2, so a whole-object change to it re-pushes it
        // into the child through bit 0x4.
        updateRegistration(2, PhotoVideoBottomSheet);
        this.mPhotoVideoBottomSheet = PhotoVideoBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.photoVideoBottomSheet);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel ViewModel) {
        // The view model itself is not watched. Bit 0x40 makes the next pass re-read both its
        // photoVideo and its istransparentVisible and re-register them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotoVideo((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
            case 1 :
                return onChangeViewModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notification from the watched item sets 0x1, which re-reads the item from the
     * view model and refreshes the icon and both text views.
     */
    private boolean onChangeViewModelPhotoVideo(com.mivavik.photodraw.model.PhotoVideo ViewModelPhotoVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the ObservableField sets 0x2, which recomputes only the
     * overlay visibility.
     */
    private boolean onChangeViewModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIstransparentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 so the next pass pushes the same item object into the child again.
     */
    private boolean onChangePhotoVideoBottomSheet(com.mivavik.photodraw.model.PhotoVideo PhotoVideoBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.mivavik.skysitewidgets.photos.PhotosListener listenerBottomSheet = mListenerBottomSheet;
        java.lang.String viewModelPhotoVideoCreationDate = null;
        java.lang.String viewModelPhotoVideoFileExtention = null;
        int viewModelIstransparentVisibleBooleanTrueVISIBLEGONE = 0;
        java.lang.String viewModelPhotoVideoCreateByName = null;
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModelBottomSheet = mViewModelBottomSheet;
        java.lang.String viewModelPhotoVideoPhotoName = null;
        java.lang.Boolean viewModelIstransparentVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIstransparentVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet = false;
        java.lang.Long viewModelPhotoVideoFileSize = null;
        com.mivavik.photodraw.model.PhotoVideo photoVideoBottomSheet = mPhotoVideoBottomSheet;
        long androidxDatabindingViewDataBindingSafeUnboxViewModelPhotoVideoFileSize = 0;
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModel = mViewModel;
        com.mivavik.photodraw.model.PhotoVideo viewModelPhotoVideo = null;

        // The mask 0xc3 combines 0x80, 0x40, 0x2 and 0x1: a full refresh, a new view model, or a
        // change to either watched field.
        if ((dirtyFlags & 0xc3L) != 0) {


            // 0xc1 covers the item path only: a full refresh, a new view model, or a notification
            // from the item itself.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.photoVideo
                    viewModelPhotoVideo = viewModel.getPhotoVideo();
                }
                // Re-registers slot 0 on each pass so watching follows whichever item the view
                // model returns now; a null item leaves slot 0 with nothing to watch.
                updateRegistration(0, viewModelPhotoVideo);


                // With no view model or no item, every string stays null and safeUnbox turns the
                // null size into 0, so the adapters receive 0 and nulls.
                if (viewModelPhotoVideo != null) {
                    // read viewModel.photoVideo.fileSize
                    viewModelPhotoVideoFileSize = viewModelPhotoVideo.getFileSize();
                    // read viewModel.photoVideo.fileExtention
                    viewModelPhotoVideoFileExtention = viewModelPhotoVideo.getFileExtention();
                    // read viewModel.photoVideo.photoName
                    viewModelPhotoVideoPhotoName = viewModelPhotoVideo.getPhotoName();
                    // read viewModel.photoVideo.createByName
                    viewModelPhotoVideoCreateByName = viewModelPhotoVideo.getCreateByName();
                    // read viewModel.photoVideo.creationDate
                    viewModelPhotoVideoCreationDate = viewModelPhotoVideo.getCreationDate();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.photoVideo.fileSize)
                androidxDatabindingViewDataBindingSafeUnboxViewModelPhotoVideoFileSize = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhotoVideoFileSize);
            }
            // 0xc2 covers the overlay path: a full refresh, a new view model, or a notification
            // from the istransparentVisible field.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.istransparentVisible
                    viewModelIstransparentVisible = viewModel.getIstransparentVisible();
                }
                // Re-registers slot 1 for the same reason as slot 0, following the field object
                // the view model returns now.
                updateRegistration(1, viewModelIstransparentVisible);


                if (viewModelIstransparentVisible != null) {
                    // read viewModel.istransparentVisible.get()
                    viewModelIstransparentVisibleGet = viewModelIstransparentVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIstransparentVisibleGet);
                // Sets a branch bit in the local copy: 0x200 for true and 0x100 for false or null.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get()) ? View.VISIBLE : View.GONE
                viewModelIstransparentVisibleBooleanTrueVISIBLEGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Runs on 0x8 or a full refresh, forwarding the bottom-sheet listener to the child.
            this.mboundView1.setListener(listenerBottomSheet);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Runs on 0x4 or a full refresh, forwarding the bottom-sheet item to the child.
            this.mboundView1.setPhotoVideo(photoVideoBottomSheet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Runs on 0x20 or a full refresh, forwarding the bottom-sheet view model to the child.
            this.mboundView1.setViewModel(viewModelBottomSheet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The click wrappers are attached only on a full refresh; they read mListener on each
            // tap, so a later setListener needs no reattach.
            this.mboundView2.setOnClickListener(mCallback36);
            this.mboundView3.setOnClickListener(mCallback37);
            this.mboundView7.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageResource(this.mboundView4, viewModelPhotoVideoFileExtention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPhotoVideoPhotoName);
            // Receives the unboxed size with the creation date and creator name. For example, a
            // null fileSize with both strings set passes 0L and the two strings.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelPhotoVideoFileSize, viewModelPhotoVideoCreationDate, viewModelPhotoVideoCreateByName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A field holding true shows the overlay with VISIBLE; false, a null value or a
            // missing field all give GONE.
            this.mboundView7.setVisibility(viewModelIstransparentVisibleBooleanTrueVISIBLEGONE);
        }
        // Runs the child's pending bindings last, after the bottom-sheet variables above have been
        // pushed, so it renders the values set in this same pass.
        executeBindingsOn(mboundView1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mListener once and does nothing when it is null. Ids with no case, which
        // none of the three wrappers use, fall through silently.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener listener = mListener;
                // listener != null
                boolean listenerNotNull = false;



                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {


                    // This is the details button, mboundView3.
                    listener.onDetailsClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener listener = mListener;
                // listener != null
                boolean listenerNotNull = false;



                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {


                    // This is the overlay, mboundView7, which is only tappable while it is
                    // visible.
                    listener.onBottomSheetDismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener listener = mListener;
                // listener != null
                boolean listenerNotNull = false;



                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {


                    // This is the back arrow, mboundView2.
                    listener.onBackArrowClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.photoVideo
        flag 1 (0x2L): viewModel.istransparentVisible
        flag 2 (0x4L): photoVideoBottomSheet
        flag 3 (0x8L): listenerBottomSheet
        flag 4 (0x10L): listener
        flag 5 (0x20L): viewModelBottomSheet
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.istransparentVisible.get() ? View.VISIBLE : View.GONE (false)
        flag 9 (0x200L): viewModel.istransparentVisible.get() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
