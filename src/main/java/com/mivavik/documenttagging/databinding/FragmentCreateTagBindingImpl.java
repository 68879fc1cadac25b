/*
 * Binds the create/detail screen for a document tag. It holds the inflated view tree and pushes
 * tag, row and photo data from its variables into views and included sub-bindings. It also routes
 * eight clicks to a CreateTagListener. Each setter and each observed-object change ORs one bit
 * into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits and
 * recomputes only the views whose mask overlaps them. The tag's public flag decides the title text
 * and whether the comments row and the pin arrow are shown. Included layouts are invalidated,
 * checked and executed together with this binding, so callers only drive this object.
 */
package com.mivavik.documenttagging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.R;

/**
 * Implements the click-callback interface so that one method, _internalCallbackOnClick, serves all
 * eight click listeners, which are told apart by the integer id each listener was built with.
 */
public class FragmentCreateTagBindingImpl extends FragmentCreateTagBinding implements com.mivavik.documenttagging.generated.callback.OnClickListener.Listener {

    /**
     * Table of which binding slots hold included layouts; shared by every instance and filled once
     * in the static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Table of views located by resource id instead of by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes 24 binding slots. Each setIncludes call names the parent slot whose view
        // contains an included layout and the slot that will receive that layout's binding; for
        // example slot 8 holds photosFrame and its included photos binding goes to slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The root view in slot 0 includes the photo bottom sheet, whose binding lands in slot 22.
        sIncludes.setIncludes(0, 
            new String[] {"photo_item_bottom_sheet"},
            new int[] {22},
            new int[] {com.mivavik.skysitewidgets.R.layout.photo_item_bottom_sheet});
        sIncludes.setIncludes(8, 
            new String[] {"photos"},
            new int[] {15},
            new int[] {com.mivavik.skysitewidgets.R.layout.photos});
        // Slots 9 to 14 each wrap one widget_row include, landing in slots 16 to 21. The
        // constructor pairs them as description 9→16, equipment 10→17, reports 11→18, linked files
        // 12→19, notes 13→20 and comments 14→21.
        sIncludes.setIncludes(9, 
            new String[] {"widget_row"},
            new int[] {16},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(10, 
            new String[] {"widget_row"},
            new int[] {17},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(11, 
            new String[] {"widget_row"},
            new int[] {18},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(12, 
            new String[] {"widget_row"},
            new int[] {19},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(13, 
            new String[] {"widget_row"},
            new int[] {20},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(14, 
            new String[] {"widget_row"},
            new int[] {21},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar takes the last slot, 23, which is why the slot count above is 24.
        sViewsWithIds.put(R.id.title_bar, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Binding of the bottom sheet included at the root; its listener, photo/video and view model
     * come from the three *BottomSheet variables.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding photoItemBottomSheetBinding;
    @NonNull
    private final android.widget.Button closeButton;
    /**
     * Container of the equipment row held in equipmentz; its click handling is set through
     * equipmentClickHandling rather than a fixed click listener.
     */
    @NonNull
    private final android.widget.FrameLayout associatedEquipmentFrame;
    /**
     * Shown only when the tag is public and gone otherwise; clicking it calls onCommentsClicked.
     */
    @NonNull
    private final android.widget.FrameLayout commentsFrame;
    @NonNull
    private final android.widget.FrameLayout linkedFilesFrame;
    @NonNull
    private final android.widget.FrameLayout notesFrame;
    @NonNull
    private final android.widget.FrameLayout reportsFrame;
    /**
     * Each row binding gets its WidgetRow from the matching TagViewModel getter during
     * executeBindings.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.WidgetRowBinding reportsRowBinding;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.WidgetRowBinding linkedFilesRowBinding;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.WidgetRowBinding notesRowBinding;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.WidgetRowBinding commentsRowBinding;
    /**
     * Shows the tag_details string for a public tag and create_tag otherwise.
     */
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout tagIconLayout;
    /**
     * Shows the tag value's icon title, or an empty value when there is no tag.
     */
    @NonNull
    private final android.widget.TextView tagNameText;
    @NonNull
    private final android.widget.FrameLayout photosFrame;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.PhotosBinding photosBinding;
    /**
     * Holds the description row and carries the description click listener with id 4.
     */
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.WidgetRowBinding descriptionRowBinding;
    // listeners
    private final android.view.View.OnClickListener commentsClickListener;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own id, so the CreateTagListener
     * is read at click time and a later setTagListener takes effect without re-attaching these.
     */
    private final android.view.View.OnClickListener reportsClickListener;
    private final android.view.View.OnClickListener rightButtonClickListener;
    private final android.view.View.OnClickListener linkedFilesClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener notesClickListener;
    private final android.view.View.OnClickListener descriptionClickListener;
    private final android.view.View.OnClickListener tagIconClickListener;
    /**
     * Pending work as bits. Bits 0x1 to 0x400 are the observed objects for slots 0 to 10 (bit = 1
     * << slot), 0x800 to 0x40000 are the variables set through setters, and 0x80000 means
     * everything must be rebound; 0x80 is shared by the photo/video setter and its slot-7
     * notifications. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentCreateTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 24-element array using the include and
        // id tables above; the private constructor then reads views out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCreateTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots handled by onFieldChange (ids 0 to 10). The
        // remaining arguments are the included equipment binding and the views the parent type
        // exposes, taken from slots 17, 7, 3, 5 and 23.
        super(bindingComponent, root, 11
            , (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (com.mivavik.skysitewidgets.customview.CircleImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Links each included binding to this one as its container before any rebind is scheduled.
        setContainedBinding(this.equipmentz);
        // Clearing the tags removes the markers mapBindings used to find each view, leaving the
        // view tags free.
        this.ivPinIconArrow.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.photoItemBottomSheetBinding = (com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding) bindings[22];
        setContainedBinding(this.photoItemBottomSheetBinding);
        this.closeButton = (android.widget.Button) bindings[1];
        this.closeButton.setTag(null);
        this.associatedEquipmentFrame = (android.widget.FrameLayout) bindings[10];
        this.associatedEquipmentFrame.setTag(null);
        this.commentsFrame = (android.widget.FrameLayout) bindings[14];
        this.commentsFrame.setTag(null);
        this.linkedFilesFrame = (android.widget.FrameLayout) bindings[12];
        this.linkedFilesFrame.setTag(null);
        this.notesFrame = (android.widget.FrameLayout) bindings[13];
        this.notesFrame.setTag(null);
        this.reportsFrame = (android.widget.FrameLayout) bindings[11];
        this.reportsFrame.setTag(null);
        this.reportsRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[18];
        setContainedBinding(this.reportsRowBinding);
        this.linkedFilesRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[19];
        setContainedBinding(this.linkedFilesRowBinding);
        this.notesRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[20];
        setContainedBinding(this.notesRowBinding);
        this.commentsRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[21];
        setContainedBinding(this.commentsRowBinding);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.tagIconLayout = (android.widget.LinearLayout) bindings[4];
        this.tagIconLayout.setTag(null);
        this.tagNameText = (android.widget.TextView) bindings[6];
        this.tagNameText.setTag(null);
        this.photosFrame = (android.widget.FrameLayout) bindings[8];
        this.photosFrame.setTag(null);
        this.photosBinding = (com.mivavik.skysitewidgets.databinding.PhotosBinding) bindings[15];
        setContainedBinding(this.photosBinding);
        this.frameLayout = (android.widget.FrameLayout) bindings[9];
        this.frameLayout.setTag(null);
        this.descriptionRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[16];
        setContainedBinding(this.descriptionRowBinding);
        this.saveDltBtn.setTag(null);
        this.tagIconImageView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        commentsClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 8);
        // Ids 1 to 8 map to close, right button, tag icon, description, reports, linked files,
        // notes and comments in _internalCallbackOnClick; the id passed here must match the case
        // there.
        reportsClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 5);
        rightButtonClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 2);
        linkedFilesClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 6);
        closeClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 1);
        notesClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 7);
        descriptionClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 4);
        tagIconClickListener = new com.mivavik.documenttagging.generated.callback.OnClickListener(this, 3);
        // Runs last so every final field is assigned before the first full rebind is requested.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80000 rather than ORing, and every mask in executeBindings
     * contains that bit, so the next pass rebinds every view and reattaches the click listeners.
     * Each included binding is invalidated too, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        photosBinding.invalidateAll();
        descriptionRowBinding.invalidateAll();
        equipmentz.invalidateAll();
        reportsRowBinding.invalidateAll();
        linkedFilesRowBinding.invalidateAll();
        notesRowBinding.invalidateAll();
        commentsRowBinding.invalidateAll();
        photoItemBottomSheetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the read of mDirtyFlags; the included bindings are asked
            // outside it, and the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photosBinding.hasPendingBindings()) {
            return true;
        }
        if (descriptionRowBinding.hasPendingBindings()) {
            return true;
        }
        if (equipmentz.hasPendingBindings()) {
            return true;
        }
        if (reportsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (linkedFilesRowBinding.hasPendingBindings()) {
            return true;
        }
        if (notesRowBinding.hasPendingBindings()) {
            return true;
        }
        if (commentsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (photoItemBottomSheetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter and returns true. An id this layout does
     * not declare returns false; a value of the wrong type for a known id fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.associatedEquipmentName == variableId) {
            setAssociatedEquipmentName((String) variable);
        }
        else if (BR.viewModelBottomSheet == variableId) {
            setViewModelBottomSheet((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photosAdapter == variableId) {
            setPhotosAdapter((com.mivavik.skysitewidgets.photos.PhotosAdapter) variable);
        }
        else if (BR.listenerBottomSheet == variableId) {
            setListenerBottomSheet((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else if (BR.photoViewModel == variableId) {
            setPhotoViewModel((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photoVideoBottomSheet == variableId) {
            setPhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.tagListener == variableId) {
            setTagListener((com.mivavik.skysitewidgets.interfaces.CreateTagListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.documenttagging.viewmodel.TagViewModel) variable);
        }
        else if (BR.photosListener == variableId) {
            setPhotosListener((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, OR its bit under the lock, notify
     * observers of this binding, then request a rebind, so views only change when executeBindings
     * runs. Bit 0x800 reruns equipment click handling (mask 0x90800) and the right-button mode
     * (0xa0803); because 0xa0823 also contains it, the tag value they use is re-read.
     */
    @Override
    public void setAssociatedEquipmentName(@Nullable String associatedEquipmentName) {
        this.mAssociatedEquipmentName = associatedEquipmentName;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.associatedEquipmentName);
        super.requestRebind();
    }
    @Override
    public void setViewModelBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel viewModelBottomSheet) {
        this.mViewModelBottomSheet = viewModelBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModelBottomSheet);
        super.requestRebind();
    }
    @Override
    public void setPhotosAdapter(@Nullable com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter) {
        this.mPhotosAdapter = photosAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.photosAdapter);
        super.requestRebind();
    }
    @Override
    public void setListenerBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener listenerBottomSheet) {
        this.mListenerBottomSheet = listenerBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.listenerBottomSheet);
        super.requestRebind();
    }
    @Override
    public void setPhotoViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel) {
        this.mPhotoViewModel = photoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.photoViewModel);
        super.requestRebind();
    }
    /**
     * Unlike the other setters, this one also observes the object as slot 7, so later change
     * notifications from the PhotoVideo set the same 0x80 bit and re-send it to the bottom sheet
     * binding.
     */
    @Override
    public void setPhotoVideoBottomSheet(@Nullable com.mivavik.photodraw.model.PhotoVideo photoVideoBottomSheet) {
        updateRegistration(7, photoVideoBottomSheet);
        this.mPhotoVideoBottomSheet = photoVideoBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.photoVideoBottomSheet);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 only affects equipmentClickHandling; the fixed click listeners read mTagListener
     * when clicked and need no rebind.
     */
    @Override
    public void setTagListener(@Nullable com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener) {
        this.mTagListener = tagListener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.tagListener);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 is part of every mask that reads from the view model, so a new view model
     * re-reads the tag LiveData and all six rows and re-targets their observers.
     */
    @Override
    public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.TagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener) {
        this.mPhotosListener = photosListener;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.photosListener);
        super.requestRebind();
    }

    /**
     * Called when an object observed under a slot id reports a change. The id selects a handler
     * and a cast matching what was registered in that slot; true means a rebind is needed, and
     * unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTagGetValue((com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag) object, fieldId);
            case 1 :
                return onChangeViewModelTag((androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag>) object, fieldId);
            case 2 :
                return onChangeEquipmentz((com.mivavik.skysitewidgets.databinding.WidgetRowBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCommentsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 4 :
                return onChangeViewModelLinkedFilesRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 5 :
                return onChangeViewModelTagTagIcon((com.mivavik.skysitebusinessobject.entities.tagging.TagIcon) object, fieldId);
            case 6 :
                return onChangeViewModelDescriptionRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 7 :
                return onChangePhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
            case 8 :
                return onChangeViewModelNotesRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 9 :
                return onChangeViewModelEquipmentsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 10 :
                return onChangeViewModelReportsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to whole-object notifications (BR._all) by setting its slot's bit;
     * a notification for a single property returns false and changes nothing. For example, a
     * whole-object change on slot 1 sets 0x2, which matches the title, visibility, icon and
     * right-button masks but none of the row masks.
     */
    private boolean onChangeViewModelTagGetValue(com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag ViewModelTagGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTag(androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag> ViewModelTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the included equipment row binding itself; its bit is 0x4.
     */
    private boolean onChangeEquipmentz(com.mivavik.skysitewidgets.databinding.WidgetRowBinding Equipmentz, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelCommentsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkedFilesRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelLinkedFilesRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagTagIcon(com.mivavik.skysitebusinessobject.entities.tagging.TagIcon ViewModelTagTagIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelDescriptionRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoVideoBottomSheet(com.mivavik.photodraw.model.PhotoVideo PhotoVideoBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotesRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelNotesRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEquipmentsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelEquipmentsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReportsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelReportsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so setter calls made while this runs set fresh
     * bits for the next pass instead of being lost. Each block below runs only if the snapshot
     * overlaps its mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals take the variable values once, so the whole pass works from one set of values.
        // Values read from the view model start null and stay null when their block is skipped.
        // This is harmless because each view update below uses the same mask as the block that
        // reads its value, or a narrower one.
        java.lang.String associatedEquipmentName = mAssociatedEquipmentName;
        int viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag> viewModelTag = null;
        com.mivavik.skysitebusinessobject.entities.tagging.TagIcon viewModelTagTagIcon = null;
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModelBottomSheet = mViewModelBottomSheet;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelEquipmentsRow = null;
        String viewModelTagIconTitle = null;
        java.lang.Boolean viewModelTagIsPublic = null;
        com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag viewModelTagGetValue = null;
        java.lang.String tagIconImageViewGetTagIconTagIconLocalPath = null;
        java.lang.String titleTextResourcesGetStringTagDetailsTitleTextResourcesGetStringCreateTag = null;
        com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter = mPhotosAdapter;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelCommentsRow = null;
        com.mivavik.skysitewidgets.photos.PhotosListener listenerBottomSheet = mListenerBottomSheet;
        boolean viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic = false;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelLinkedFilesRow = null;
        com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel = mPhotoViewModel;
        com.mivavik.photodraw.model.PhotoVideo photoVideoBottomSheet = mPhotoVideoBottomSheet;
        com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelDescriptionRow = null;
        com.mivavik.documenttagging.viewmodel.TagViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelNotesRow = null;
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        int viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewVISIBLEViewGONE = 0;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelReportsRow = null;

        // Entered when the view model, the tag LiveData, the tag value, the tag icon, the
        // equipment name or a full invalidate is dirty. For example, setAssociatedEquipmentName
        // alone (0x800) enters here and re-reads the tag value for the right button, but skips the
        // icon and public-flag blocks, whose masks lack 0x800.
        if ((dirtyFlags & 0xa0823L) != 0) {

                // A null view model leaves the tag, its value and everything derived from them
                // null.
                if (viewModel != null) {
                    // read viewModel.tag
                    viewModelTag = viewModel.getTag();
                }
                // Points observer slot 1 at the current LiveData; its changes reach onFieldChange
                // only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(1, viewModelTag);


                if (viewModelTag != null) {
                    // read viewModel.tag.getValue()
                    viewModelTagGetValue = viewModelTag.getValue();
                }
            // Re-targets slot 0 to the tag currently held, so change notifications from that
            // DocumentTag set bit 0x1.
            updateRegistration(0, viewModelTagGetValue);


            // The icon path needs the tag chain plus the icon slot (0x20); a null view model, tag
            // or icon leaves the path null.
            if ((dirtyFlags & 0xa0023L) != 0) {

                    if (viewModelTagGetValue != null) {
                        // read viewModel.tag.getValue().getTagIcon()
                        viewModelTagTagIcon = viewModelTagGetValue.getTagIcon();
                    }
                // Observes the icon under slot 5, so a change on the icon alone (0x20) reloads the
                // image without touching the title or visibility.
                updateRegistration(5, viewModelTagTagIcon);


                    if (viewModelTagTagIcon != null) {
                        // read viewModel.tag.getValue().getTagIcon().getIconLocalPath()
                        tagIconImageViewGetTagIconTagIconLocalPath = viewModelTagTagIcon.getIconLocalPath();
                    }
            }

            // The public flag drives three outputs. safeUnbox turns a null Boolean, including one
            // from a missing tag, into false, so an absent tag shows the create layout.
            if ((dirtyFlags & 0xa0003L) != 0) {

                if (viewModelTagGetValue != null) {
                    // read viewModel.tag.getValue().getIconTitle()
                    viewModelTagIconTitle = viewModelTagGetValue.getIconTitle();
                    // read viewModel.tag.getValue().getIsPublic()
                    viewModelTagIsPublic = viewModelTagGetValue.getIsPublic();
                }


                // read ViewDataBinding.safeUnbox(viewModel.tag.getValue.isPublic)
                viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTagIsPublic);
            if((dirtyFlags & 0xa0003L) != 0) {
                if(viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xa0003L) != 0) {
                if(viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.tag.getValue.isPublic) ? View.VISIBLE : View.GONE
                viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewVISIBLEViewGONE = ((viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewDataBinding.safeUnbox(viewModel.tag.getValue.isPublic) ? View.INVISIBLE : View.VISIBLE
                viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewINVISIBLEViewVISIBLE = ((viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read ViewDataBinding.safeUnbox(viewModel.tag.getValue.isPublic) ? titleText.resources.getString(R.string.tag_details) : titleText.resources.getString(R.string.create_tag)
                titleTextResourcesGetStringTagDetailsTitleTextResourcesGetStringCreateTag = ((viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublic) ? (titleText.getResources().getString(R.string.tag_details)) : (titleText.getResources().getString(R.string.create_tag)));
            }
        }
        // Each row block reads one WidgetRow from the view model and observes it under its own
        // slot (3, 4, 6, 8, 9, 10). A change on one row sets only that row's bit, so only that row
        // binding gets setRow again.
        if ((dirtyFlags & 0xa0008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentsRow
                    viewModelCommentsRow = viewModel.getCommentsRow();
                }
            updateRegistration(3, viewModelCommentsRow);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkedFilesRow
                    viewModelLinkedFilesRow = viewModel.getLinkedFilesRow();
                }
            updateRegistration(4, viewModelLinkedFilesRow);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.descriptionRow
                    viewModelDescriptionRow = viewModel.getDescriptionRow();
                }
            updateRegistration(6, viewModelDescriptionRow);
        }
        if ((dirtyFlags & 0xa0100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notesRow
                    viewModelNotesRow = viewModel.getNotesRow();
                }
            updateRegistration(8, viewModelNotesRow);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.equipmentsRow
                    viewModelEquipmentsRow = viewModel.getEquipmentsRow();
                }
            updateRegistration(9, viewModelEquipmentsRow);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reportsRow
                    viewModelReportsRow = viewModel.getReportsRow();
                }
            updateRegistration(10, viewModelReportsRow);
        }
        // batch finished
        if ((dirtyFlags & 0xa0200L) != 0) {
            // The equipment row goes into the included equipmentz binding, which sits inside
            // associatedEquipmentFrame.
            this.equipmentz.setRow(viewModelEquipmentsRow);
        }
        // Trace: isPublic true gives pin arrow INVISIBLE, comments frame VISIBLE and title
        // tag_details. False or null gives arrow VISIBLE, comments GONE and title create_tag; the
        // tag name shows the icon title either way.
        if ((dirtyFlags & 0xa0003L) != 0) {
            this.ivPinIconArrow.setVisibility(viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewINVISIBLEViewVISIBLE);
            this.commentsFrame.setVisibility(viewModelTagIsPublicViewDataBindingSafeUnboxViewModelTagIsPublicViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextResourcesGetStringTagDetailsTitleTextResourcesGetStringCreateTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameText, viewModelTagIconTitle);
        }
        // Bottom-sheet variables are passed straight through; each is re-sent only when its own
        // bit or a full invalidate is set.
        if ((dirtyFlags & 0x84000L) != 0) {
            this.photoItemBottomSheetBinding.setListener(listenerBottomSheet);
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            this.photoItemBottomSheetBinding.setPhotoVideo(photoVideoBottomSheet);
        }
        if ((dirtyFlags & 0x81000L) != 0) {
            this.photoItemBottomSheetBinding.setViewModel(viewModelBottomSheet);
        }
        // Click listeners are attached only on a full invalidate because the listener objects
        // never change; they look up the tag listener at click time.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
            this.reportsFrame.setOnClickListener(reportsClickListener);
            this.linkedFilesFrame.setOnClickListener(linkedFilesClickListener);
            this.notesFrame.setOnClickListener(notesClickListener);
            this.commentsFrame.setOnClickListener(commentsClickListener);
            this.tagIconLayout.setOnClickListener(tagIconClickListener);
            this.frameLayout.setOnClickListener(descriptionClickListener);
            this.saveDltBtn.setOnClickListener(rightButtonClickListener);
        }
        if ((dirtyFlags & 0x90800L) != 0) {
            // The click behaviour of associatedEquipmentFrame depends on both the equipment name
            // and the tag listener, so it reruns when either one changes.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.equipmentClickHandling(this.associatedEquipmentFrame, associatedEquipmentName, tagListener);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            this.reportsRowBinding.setRow(viewModelReportsRow);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            this.linkedFilesRowBinding.setRow(viewModelLinkedFilesRow);
        }
        if ((dirtyFlags & 0xa0100L) != 0) {
            this.notesRowBinding.setRow(viewModelNotesRow);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            this.commentsRowBinding.setRow(viewModelCommentsRow);
        }
        // The three photo-list variables are forwarded to the included photos binding, each gated
        // by its own bit.
        if ((dirtyFlags & 0x88000L) != 0) {
            this.photosBinding.setPhotoViewModel(photoViewModel);
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            this.photosBinding.setPhotosAdapter(photosAdapter);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.photosBinding.setPhotosListener(photosListener);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            this.descriptionRowBinding.setRow(viewModelDescriptionRow);
        }
        if ((dirtyFlags & 0xa0803L) != 0) {
            // The mode of the right button (saveDltBtn) depends on the equipment name and the
            // current tag value; a null tag value is passed as is.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.rightButtonMode(this.saveDltBtn, associatedEquipmentName, viewModelTagGetValue);
        }
        if ((dirtyFlags & 0xa0023L) != 0) {
            com.mivavik.skysitewidgets.customview.CircleImageView view = this.tagIconImageView;
            // Passes the icon's local path together with the ic_tag_red drawable; the remaining
            // arguments are null or 0. When there is no tag or icon, the path argument is null.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(view, null, null, getDrawableFromResource(view, R.drawable.ic_tag_red), tagIconImageViewGetTagIconTagIconLocalPath, null, 0, null);
        }
        // Included bindings run after their variables were set above, so the new values reach
        // their views in this same pass rather than in a later one.
        executeBindingsOn(photosBinding);
        executeBindingsOn(descriptionRowBinding);
        executeBindingsOn(equipmentz);
        executeBindingsOn(reportsRowBinding);
        executeBindingsOn(linkedFilesRowBinding);
        executeBindingsOn(notesRowBinding);
        executeBindingsOn(commentsRowBinding);
        executeBindingsOn(photoItemBottomSheetBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id given to each listener in the constructor. Each case reads
        // mTagListener at click time and ignores the click when it is null; an id outside 1 to 8
        // does nothing.
        switch(sourceId) {
            case 1: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onCloseClicked();
                }
                break;
            }
            // Id 2 comes from the listener on saveDltBtn.
            case 2: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onNavigationBarRightButtonClicked();
                }
                break;
            }
            case 3: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onTagIconClicked();
                }
                break;
            }
            // Id 4 comes from the listener on frameLayout, the description container.
            case 4: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onDescriptionClicked();
                }
                break;
            }
            case 5: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onReportsClicked();
                }
                break;
            }
            case 6: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onLinkedFilesClicked();
                }
                break;
            }
            case 7: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onNotesClicked();
                }
                break;
            }
            // Id 8 comes from commentsFrame, which can only be clicked while it is visible, that
            // is, for a public tag.
            case 8: {
                boolean javaLangObjectNull = false;
                com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener = mTagListener;
                javaLangObjectNull = (tagListener) != (null);

                if (javaLangObjectNull) {
                    // listener callback
                    tagListener.onCommentsClicked();
                }
                break;
            }
        }
    }

}
