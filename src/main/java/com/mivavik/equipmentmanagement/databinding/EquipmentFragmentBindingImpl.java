/*
 * Binds the equipment screen layout to its variables: an equipment view model, two click listener
 * interfaces and several photo objects. Setters and observable-change callbacks set bits in one
 * shared dirty-flag word under a lock and request a rebind. executeBindings then takes and clears
 * that word, reads only the values whose bits are set, and pushes them into views and into ten
 * nested row and photo bindings. It finishes by running those nested bindings. Clicks on fifteen
 * views pass through wrappers that carry a numeric source id, and _internalCallbackOnClick maps
 * each id to one listener method.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding;
import com.mivavik.skysitewidgets.databinding.PhotosBinding;
import com.mivavik.skysitewidgets.databinding.WidgetRowBinding;

/**
 * Implements the click-callback Listener interface so each click wrapper built in the constructor
 * can hand its source id and the clicked view back to _internalCallbackOnClick.
 */
public class EquipmentFragmentBindingImpl extends EquipmentFragmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener {

    /**
     * Describes layouts included inside other layouts; it is shared by every instance and filled
     * once in the static block. Each setIncludes call gives the slot of the parent view, the
     * included layout name, the slot its binding takes in the bindings array, and the layout
     * resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that are only looked up by id to their slots, so mapBindings
     * places them at 29 to 34 and the constructor can pass them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the length of the bindings array. Slots 0 to 18 hold the root and the other views
        // this binding reaches, 19 to 28 the included bindings, and 29 to 34 the views found by
        // id. The same count is passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The bottom sheet layout is included inside slot 1, the CoordinatorLayout handed to the
        // base class as bgLayout. Its binding lands in slot 28, which the constructor reads as
        // photoItemBottomSheetBinding.
        sIncludes.setIncludes(1, 
            new String[] {"photo_item_bottom_sheet"},
            new int[] {28},
            new int[] {com.mivavik.skysitewidgets.R.layout.photo_item_bottom_sheet});
        // The photos layout sits inside slot 9, the LinearLayout kept as photosContainer, and its
        // binding is stored in slot 27.
        sIncludes.setIncludes(9, 
            new String[] {"photos"},
            new int[] {27},
            new int[] {com.mivavik.skysitewidgets.R.layout.photos});
        // Slot 10 is the details frame. Its row uses the widget_row layout, unlike the other seven
        // rows, and it is the one row binding that never receives the view model in
        // executeBindings.
        sIncludes.setIncludes(10, 
            new String[] {"widget_row"},
            new int[] {19},
            new int[] {com.mivavik.skysitewidgets.R.layout.widget_row});
        sIncludes.setIncludes(11, 
            new String[] {"widget_row_location"},
            new int[] {20},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_location});
        // Frame slots and row slots pair up by an offset of 9 (12 to 21, 13 to 22 and so on), but
        // the frame names do not follow slot order: slot 12 is the reports frame and 13 the linked
        // files frame. Check the constructor before renumbering.
        sIncludes.setIncludes(12, 
            new String[] {"widget_row_equipment"},
            new int[] {21},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_equipment});
        sIncludes.setIncludes(13, 
            new String[] {"widget_row_equipment"},
            new int[] {22},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_equipment});
        sIncludes.setIncludes(14, 
            new String[] {"widget_row_equipment"},
            new int[] {23},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_equipment});
        sIncludes.setIncludes(15, 
            new String[] {"widget_row_equipment"},
            new int[] {24},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_equipment});
        // Slot 16 is the notes frame, and it reuses the location row layout, so notesRowBinding
        // has the same binding type as locationRowBinding.
        sIncludes.setIncludes(16, 
            new String[] {"widget_row_location"},
            new int[] {25},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_location});
        sIncludes.setIncludes(17, 
            new String[] {"widget_row_equipment"},
            new int[] {26},
            new int[] {com.mivavik.equipmentmanagement.R.layout.widget_row_equipment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.equipment_detail, 29);
        sViewsWithIds.put(R.id.fragment_layout, 30);
        sViewsWithIds.put(R.id.qr_code_button, 31);
        sViewsWithIds.put(R.id.qrcode_button, 32);
        sViewsWithIds.put(R.id.title_bar, 33);
        // body is slot 34, the last of the 35 slots, and reaches the base class as its ScrollView.
        sViewsWithIds.put(R.id.body, 34);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Slot 2; its visibility comes from the configuration's QR-code visibility value, and its
     * clicks arrive as source id 1.
     */
    @NonNull
    private final android.widget.RelativeLayout qrCodeLayout;
        /**
         * Binding of the bottom sheet in slot 28. executeBindings feeds it viewModelBottomSheet,
         * photoVideoBottomSheet and listenerBottomSheet, each under its own dirty bit.
         */
        @Nullable
    private final PhotoItemBottomSheetBinding photoItemBottomSheetBinding;
    /**
     * Slot 10; clicks arrive as source id 7 and go to onEquipmentDetailsClicked.
     */
    @NonNull
    private final android.widget.FrameLayout detailsFrame;
        /**
         * Slot 19; it receives viewModel.equipmentDetailRow when bit 0x4, 0x100000 or 0x400000 is
         * set.
         */
        @Nullable
    private final WidgetRowBinding detailsRowBinding;
    /**
     * Slot 11; clicks arrive as source id 8.
     */
    @NonNull
    private final android.widget.FrameLayout locationFrame;
        /**
         * Slot 20; it receives both the view model and viewModel.equipmentLocationRow.
         */
        @Nullable
    private final WidgetRowLocationBinding locationRowBinding;
    /**
     * Slot 13; clicks arrive as source id 10, and it pairs with the row binding in slot 22.
     */
    @NonNull
    private final android.widget.FrameLayout linkedFilesFrame;
        @Nullable
    private final WidgetRowEquipmentBinding linkedFilesRowBinding;
    /**
     * Slot 14 with row slot 23; source id 11 reaches onEquipmentPartsClicked.
     */
    @NonNull
    private final android.widget.FrameLayout partsFrame;
        @Nullable
    private final WidgetRowEquipmentBinding partsRowBinding;
    /**
     * Slot 12 with row slot 21; source id 9 reaches onEquipmentReportsClicked, and its row is
     * viewModel.maintenanceReportsRow.
     */
    @NonNull
    private final android.widget.FrameLayout reportsFrame;
        @Nullable
    private final WidgetRowEquipmentBinding reportsRowBinding;
    /**
     * Slot 15 with row slot 24; clicks arrive as source id 12.
     */
    @NonNull
    private final android.widget.FrameLayout usefulLinksFrame;
        @Nullable
    private final WidgetRowEquipmentBinding usefulLinksRowBinding;
    /**
     * Slot 16 with row slot 25; source id 13 reaches onEquipmentNotesClicked.
     */
    @NonNull
    private final android.widget.FrameLayout notesFrame;
        /**
         * Typed as a location row binding because slot 16 includes widget_row_location.
         */
        @Nullable
    private final WidgetRowLocationBinding notesRowBinding;
    /**
     * Slot 17 with row slot 26; clicks arrive as source id 14.
     */
    @NonNull
    private final android.widget.FrameLayout tagsFrame;
        @Nullable
    private final WidgetRowEquipmentBinding tagsRowBinding;
    /**
     * Slot 18; it is shown only while photoViewModel.istransparentVisible holds true, and a click
     * on it reaches onBottomSheetDismiss through source id 15.
     */
    @NonNull
    private final android.view.View dismissView;
    /**
     * Slot 6; its clicks use source id 5, which calls the add-equipment listener rather than
     * mListener.
     */
    @NonNull
    private final android.widget.ImageView backImage;
    /**
     * Slot 8; it shows the add_equipment string when the configuration is in add mode and the
     * asset name otherwise.
     */
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Slot 9; only its tag is touched here, and the photos content inside it is driven through
     * photosBinding.
     */
    @NonNull
    private final android.widget.LinearLayout photosContainer;
        /**
         * Slot 27; it receives photosListener, photosAdapter and photoViewModel, and each is
         * re-sent only when its own bit or invalidate-all is set.
         */
        @Nullable
    private final PhotosBinding photosBinding;
    // OnClickListener
    private final android.view.View.OnClickListener detailsClick;
    /**
     * Each wrapper here stores this binding and a fixed source id. A click calls back
     * _internalCallbackOnClick with that id, so these ids must match the switch cases there.
     */
    private final android.view.View.OnClickListener locationClick;
    private final android.view.View.OnClickListener partsClick;
    private final android.view.View.OnClickListener reportsClick;
    private final android.view.View.OnClickListener linkedFilesClick;
    private final android.view.View.OnClickListener tagsClick;
    /**
     * Source id 4, routed to onUnSelectClick.
     */
    private final android.view.View.OnClickListener unselectClick;
    private final android.view.View.OnClickListener dismissClick;
    private final android.view.View.OnClickListener usefulLinksClick;
    private final android.view.View.OnClickListener qrCodeClick;
    /**
     * Source id 5; ids 5 and 6 are the only ones handled by the add-equipment listener.
     */
    private final android.view.View.OnClickListener backClick;
    private final android.view.View.OnClickListener saveClick;
    /**
     * Source id 6; the only case that forwards the clicked view to its listener.
     */
    private final android.view.View.OnClickListener moreClick;
    private final android.view.View.OnClickListener notesClick;
    private final android.view.View.OnClickListener selectClick;

    /**
     * Walks the inflated root once with mapBindings, collecting views and included bindings into a
     * 35-slot array, then hands that array to the private constructor.
     */
    public EquipmentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Takes each slot by fixed index, so the slot numbers here, in sIncludes and in sViewsWithIds
     * must stay in step. A mismatch shows up as a ClassCastException at a cast or as a null view.
     */
    private EquipmentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots this binding uses, matching local field ids 0 to 12
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 13
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ScrollView) bindings[34]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.Button) bindings[5]
            );
        // Clearing the tag after mapping leaves the view's tag free; each view kept below gets the
        // same treatment.
        this.bgLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.photoItemBottomSheetBinding = (com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBinding) bindings[28];
        // setContainedBinding makes the included binding report to this one, so its rebind
        // requests go through this binding's schedule.
        setContainedBinding(this.photoItemBottomSheetBinding);
        this.detailsFrame = (android.widget.FrameLayout) bindings[10];
        this.detailsFrame.setTag(null);
        this.detailsRowBinding = (com.mivavik.skysitewidgets.databinding.WidgetRowBinding) bindings[19];
        setContainedBinding(this.detailsRowBinding);
        this.locationFrame = (android.widget.FrameLayout) bindings[11];
        this.locationFrame.setTag(null);
        this.locationRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowLocationBinding) bindings[20];
        setContainedBinding(this.locationRowBinding);
        this.linkedFilesFrame = (android.widget.FrameLayout) bindings[13];
        this.linkedFilesFrame.setTag(null);
        this.linkedFilesRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBinding) bindings[22];
        setContainedBinding(this.linkedFilesRowBinding);
        this.partsFrame = (android.widget.FrameLayout) bindings[14];
        this.partsFrame.setTag(null);
        this.partsRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBinding) bindings[23];
        setContainedBinding(this.partsRowBinding);
        this.reportsFrame = (android.widget.FrameLayout) bindings[12];
        this.reportsFrame.setTag(null);
        this.reportsRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBinding) bindings[21];
        setContainedBinding(this.reportsRowBinding);
        this.usefulLinksFrame = (android.widget.FrameLayout) bindings[15];
        this.usefulLinksFrame.setTag(null);
        this.usefulLinksRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBinding) bindings[24];
        setContainedBinding(this.usefulLinksRowBinding);
        this.notesFrame = (android.widget.FrameLayout) bindings[16];
        this.notesFrame.setTag(null);
        this.notesRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowLocationBinding) bindings[25];
        setContainedBinding(this.notesRowBinding);
        this.tagsFrame = (android.widget.FrameLayout) bindings[17];
        this.tagsFrame.setTag(null);
        this.tagsRowBinding = (com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBinding) bindings[26];
        setContainedBinding(this.tagsRowBinding);
        this.dismissView = (android.view.View) bindings[18];
        this.dismissView.setTag(null);
        // Slot 2 is the QR-code layout even though it is assigned after the row frames; assignment
        // order here does not matter, only the slot index.
        this.qrCodeLayout = (android.widget.RelativeLayout) bindings[2];
        this.qrCodeLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[6];
        this.backImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[8];
        this.titleText.setTag(null);
        this.photosContainer = (android.widget.LinearLayout) bindings[9];
        this.photosContainer.setTag(null);
        this.photosBinding = (com.mivavik.skysitewidgets.databinding.PhotosBinding) bindings[27];
        setContainedBinding(this.photosBinding);
        this.moreButton.setTag(null);
        this.saveButton.setTag(null);
        this.selectButton.setTag(null);
        this.unselectButton.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        detailsClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 7);
        locationClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 8);
        partsClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 11);
        reportsClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 9);
        linkedFilesClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 10);
        tagsClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 14);
        unselectClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 4);
        dismissClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 15);
        usefulLinksClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 12);
        qrCodeClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        backClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 5);
        saveClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 2);
        moreClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 6);
        notesClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 13);
        selectClick = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 3);
        // Ends construction by setting only the invalidate-all bit. Bit 0x400000 appears in every
        // mask in executeBindings except the derived 0x800000, so the first pass reads and writes
        // everything, including the click listeners, which are set nowhere else.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the dirty word, because bit 0x400000 already covers every other
     * bit. The starting all-ones value of mDirtyFlags is overwritten here by the constructor's
     * call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // Each nested binding is invalidated too, so its own next pass redoes all of its
        // expressions and not just those touched by new variables.
        detailsRowBinding.invalidateAll();
        locationRowBinding.invalidateAll();
        linkedFilesRowBinding.invalidateAll();
        partsRowBinding.invalidateAll();
        reportsRowBinding.invalidateAll();
        usefulLinksRowBinding.invalidateAll();
        notesRowBinding.invalidateAll();
        tagsRowBinding.invalidateAll();
        photosBinding.invalidateAll();
        photoItemBottomSheetBinding.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any nested binding does; the
     * checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (locationRowBinding.hasPendingBindings()) {
            return true;
        }
        if (linkedFilesRowBinding.hasPendingBindings()) {
            return true;
        }
        if (partsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (reportsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (usefulLinksRowBinding.hasPendingBindings()) {
            return true;
        }
        if (notesRowBinding.hasPendingBindings()) {
            return true;
        }
        if (tagsRowBinding.hasPendingBindings()) {
            return true;
        }
        if (photosBinding.hasPendingBindings()) {
            return true;
        }
        if (photoItemBottomSheetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter. The cast throws ClassCastException for an
     * object of the wrong type, while null passes the cast and clears the variable. An unknown id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners) variable);
        }
        else if (BR.isFromDocumentTag == variableId) {
            // Returns true for this id even though the setter stores nothing.
            setIsFromDocumentTag((java.lang.Boolean) variable);
        }
        else if (BR.addEquipmentListener == variableId) {
            setAddEquipmentListener((com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners) variable);
        }
        else if (BR.viewModelBottomSheet == variableId) {
            // viewModelBottomSheet and photoViewModel share a type but feed different targets: the
            // bottom sheet binding and the photos binding.
            setViewModelBottomSheet((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photosAdapter == variableId) {
            setPhotosAdapter((com.mivavik.skysitewidgets.photos.PhotosAdapter) variable);
        }
        else if (BR.listenerBottomSheet == variableId) {
            // listenerBottomSheet goes to the bottom sheet binding and photosListener to the
            // photos binding, although both have the same type.
            setListenerBottomSheet((com.mivavik.skysitewidgets.photos.PhotosListener) variable);
        }
        else if (BR.photoViewModel == variableId) {
            setPhotoViewModel((com.mivavik.skysitewidgets.photos.PhotosViewModel) variable);
        }
        else if (BR.photoVideoBottomSheet == variableId) {
            setPhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel) variable);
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
     * mListener is read only inside _internalCallbackOnClick, at click time, so a new value takes
     * effect on the next click. Bit 0x2000 is not part of any mask in executeBindings.
     */
    public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners Listener) {
        this.mListener = Listener;
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies property-change observers of this binding for this variable's id; requestRebind
        // then schedules the pass that reads the new value.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    // isFromDocumentTag is not used by this layout
    public void setIsFromDocumentTag(@Nullable Boolean IsFromDocumentTag) {
    }
    /**
     * Read only by click ids 5 and 6, so like mListener it needs no view update; bit 0x8000
     * appears in no mask.
     */
    public void setAddEquipmentListener(@Nullable com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners AddEquipmentListener) {
        this.mAddEquipmentListener = AddEquipmentListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.addEquipmentListener);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 drives only the mask 0x410000, which re-sends this view model to the bottom
     * sheet binding.
     */
    public void setViewModelBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel ViewModelBottomSheet) {
        this.mViewModelBottomSheet = ViewModelBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModelBottomSheet);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 drives the mask 0x420000, which passes the adapter to photosBinding.
     */
    public void setPhotosAdapter(@Nullable com.mivavik.skysitewidgets.photos.PhotosAdapter PhotosAdapter) {
        this.mPhotosAdapter = PhotosAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.photosAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 drives the mask 0x440000, which passes this listener to the bottom sheet
     * binding.
     */
    public void setListenerBottomSheet(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener ListenerBottomSheet) {
        this.mListenerBottomSheet = ListenerBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.listenerBottomSheet);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 is in two masks: 0x480200 re-reads the transparency field and dismissView's
     * visibility, and 0x480000 passes the view model to photosBinding.
     */
    public void setPhotoViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel PhotoViewModel) {
        this.mPhotoViewModel = PhotoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.photoViewModel);
        super.requestRebind();
    }
    /**
     * Unlike the other setters, this one first calls updateRegistration with slot 10. That moves
     * the change observer from the old PhotoVideo to the new one, so its later notifications reach
     * onChangePhotoVideoBottomSheet.
     */
    public void setPhotoVideoBottomSheet(@Nullable com.mivavik.photodraw.model.PhotoVideo PhotoVideoBottomSheet) {
        updateRegistration(10, PhotoVideoBottomSheet);
        this.mPhotoVideoBottomSheet = PhotoVideoBottomSheet;
        synchronized(this) {
            // Uses bit 0x400, the same bit the change callback sets, so both paths end at the
            // 0x400400 mask.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.photoVideoBottomSheet);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 appears in every view-model mask. Setting a new view model therefore re-reads
     * all rows, the configuration and the title, and re-sends the view model to seven row
     * bindings.
     */
    public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 drives the mask 0x600000, which passes the listener to photosBinding.
     */
    public void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener PhotosListener) {
        this.mPhotosListener = PhotosListener;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.photosListener);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes; the id is the one given to
     * updateRegistration or updateLiveDataRegistration in executeBindings. A true result marks
     * dirty work and lets the base class request a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPartsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 1 :
                return onChangeViewModelLinkedFilesRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 2 :
                return onChangeViewModelEquipmentDetailRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 3 :
                return onChangeViewModelConfigGetValue((com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration) object, fieldId);
            case 4 :
                return onChangeViewModelTagsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 5 :
                return onChangeViewModelEquipmentLocationRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 6 :
                return onChangeViewModelMaintenanceReportsRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 7 :
                // Slot 7 holds the configuration LiveData, which is registered through
                // updateLiveDataRegistration rather than updateRegistration.
                return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration>) object, fieldId);
            case 8 :
                return onChangeViewModelUsefulLinksRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 9 :
                return onChangePhotoViewModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePhotoVideoBottomSheet((com.mivavik.photodraw.model.PhotoVideo) object, fieldId);
            case 11 :
                return onChangeViewModelNotesRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) object, fieldId);
            case 12 :
                return onChangeViewModelAssetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for the whole object (BR._all) marks bit 0x1. A change to one named
     * property of the row returns false and triggers no rebind. The other handlers below follow
     * the same rule with their own bits.
     */
    private boolean onChangeViewModelPartsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelPartsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkedFilesRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelLinkedFilesRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEquipmentDetailRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelEquipmentDetailRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to the configuration object itself, so a whole-object notification on it
     * re-runs the configuration block and the visibility writes.
     */
    private boolean onChangeViewModelConfigGetValue(com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration ViewModelConfigGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelTagsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEquipmentLocationRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelEquipmentLocationRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaintenanceReportsRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelMaintenanceReportsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is set when the LiveData emits; executeBindings then reads its value again.
     */
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration> ViewModelConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsefulLinksRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelUsefulLinksRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-runs only the transparency block and dismissView's visibility.
     */
    private boolean onChangePhotoViewModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> PhotoViewModelIstransparentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoVideoBottomSheet(com.mivavik.photodraw.model.PhotoVideo PhotoVideoBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotesRow(com.mivavik.skysitewidgets.widgetrow.WidgetRow ViewModelNotesRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads the configuration and, outside add mode, the asset name, then rewrites
     * the title. The row and visibility blocks are skipped because their masks lack this bit.
     */
    private boolean onChangeViewModelAssetName(androidx.databinding.ObservableField<java.lang.String> ViewModelAssetName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass from a snapshot of the dirty bits. Every write to a view or nested
     * binding is gated by the same mask as the read that feeds it, so a local left at its default
     * because its read was skipped is never written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfigTrueAddItemEquipmentAndroidRStringAddEquipmentViewModelAssetName = null;
        int viewModelConfigGetQRCodetemsVisibilityInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> photoViewModelIstransparentVisible = null;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelUsefulLinksRow = null;
        // Variable fields are copied to locals once, so the whole pass uses one consistent set
        // even if a setter runs meanwhile.
        com.mivavik.skysitewidgets.photos.PhotosViewModel viewModelBottomSheet = mViewModelBottomSheet;
        int viewModelConfigAddItemsVisibilityInt0 = 0;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelMaintenanceReportsRow = null;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelNotesRow = null;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelEquipmentDetailRow = null;
        boolean viewModelConfigGetValueIsAdd = false;
        int photoViewModelIstransparentVisibleBooleanViewVISIBLEViewGONE = 0;
        com.mivavik.photodraw.model.PhotoVideo photoVideoBottomSheet = mPhotoVideoBottomSheet;
        com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter = mPhotosAdapter;
        com.mivavik.skysitewidgets.photos.PhotosListener listenerBottomSheet = mListenerBottomSheet;
        com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel = mPhotoViewModel;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelPartsRow = null;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelTagsRow = null;
        com.mivavik.skysitewidgets.photos.PhotosListener photosListener = mPhotosListener;
        com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration viewModelConfigGetValue = null;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelLinkedFilesRow = null;
        com.mivavik.skysitewidgets.widgetrow.WidgetRow viewModelEquipmentLocationRow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssetName = null;
        androidx.lifecycle.LiveData<com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration> viewModelConfig = null;
        java.lang.String stringViewModelAssetName = null;

        // 0x480200 is invalidate-all, photoViewModel and its transparency field; for example, a
        // set() on that field gives 0x200 and enters here.
        if ((dirtyFlags & 0x480200L) != 0) {

                if (photoViewModel != null) {
                    // read photoViewModel.istransparentVisible
                    photoViewModelIstransparentVisible = photoViewModel.getIstransparentVisible();
                }
                // Registering before reading makes later set() calls on the field reach
                // onFieldChange with id 9. Passing null when there is no photo view model drops
                // the earlier observer.
                updateRegistration(9, photoViewModelIstransparentVisible);


                // read photoViewModel.istransparentVisible.get()
                Boolean photoViewModelIstransparentVisibleBoolean = null;
                if (photoViewModelIstransparentVisible != null) {
                    photoViewModelIstransparentVisibleBoolean = photoViewModelIstransparentVisible.get();
                }
                if (androidx.databinding.ViewDataBinding.safeUnbox(photoViewModelIstransparentVisibleBoolean)) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }


                // safeUnbox turns a null Boolean into false, so a missing view model, missing
                // field or null value all give GONE; only a stored true gives VISIBLE.
                photoViewModelIstransparentVisibleBooleanViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(photoViewModelIstransparentVisibleBoolean))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x5019ff is the union of the view-model masks below: invalidate-all, viewModel,
        // assetName, notesRow, usefulLinksRow and bits 0 to 7.
        if ((dirtyFlags & 0x5019ffL) != 0) {


            // Example: setViewModel leaves only 0x100000, which matches this mask and every row
            // mask, so all eight rows are read. A whole-object change on the parts row gives 0x1
            // and re-reads only this row.
            if ((dirtyFlags & 0x500001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partsRow
                        viewModelPartsRow = viewModel.getPartsRow();
                    }
                    // A new row object moves the observer for slot 0 to it; a null view model
                    // registers null, which removes it.
                    updateRegistration(0, viewModelPartsRow);
            }
            if ((dirtyFlags & 0x500002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkedFilesRow
                        viewModelLinkedFilesRow = viewModel.getLinkedFilesRow();
                    }
                    updateRegistration(1, viewModelLinkedFilesRow);
            }
            if ((dirtyFlags & 0x500004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.equipmentDetailRow
                        viewModelEquipmentDetailRow = viewModel.getEquipmentDetailRow();
                    }
                    updateRegistration(2, viewModelEquipmentDetailRow);
            }
            if ((dirtyFlags & 0x500010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagsRow
                        viewModelTagsRow = viewModel.getTagsRow();
                    }
                    updateRegistration(4, viewModelTagsRow);
            }
            if ((dirtyFlags & 0x500020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.equipmentLocationRow
                        viewModelEquipmentLocationRow = viewModel.getEquipmentLocationRow();
                    }
                    updateRegistration(5, viewModelEquipmentLocationRow);
            }
            if ((dirtyFlags & 0x500040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maintenanceReportsRow
                        viewModelMaintenanceReportsRow = viewModel.getMaintenanceReportsRow();
                    }
                    updateRegistration(6, viewModelMaintenanceReportsRow);
            }
            if ((dirtyFlags & 0x500100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usefulLinksRow
                        viewModelUsefulLinksRow = viewModel.getUsefulLinksRow();
                    }
                    updateRegistration(8, viewModelUsefulLinksRow);
            }
            if ((dirtyFlags & 0x500800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notesRow
                        viewModelNotesRow = viewModel.getNotesRow();
                    }
                    updateRegistration(11, viewModelNotesRow);
            }
            // Reached for configuration changes (0x8, 0x80), a new view model, invalidate-all, or
            // an asset-name change (0x1000). The asset-name case needs isAdd so the title can pick
            // between the string resource and the name.
            if ((dirtyFlags & 0x501088L) != 0) {

                if (viewModel != null) {
                    // read viewModel.config
                    viewModelConfig = viewModel.getConfig();
                }
                // LiveData registrations observe through the binding's lifecycle owner, so value
                // changes arrive only after one is set on the binding.
                updateLiveDataRegistration(7, viewModelConfig);


                // getValue returns null before any value is set; then isAdd stays false and both
                // visibilities stay 0.
                if (viewModelConfig != null) {
                    // read viewModel.config.getValue()
                    viewModelConfigGetValue = viewModelConfig.getValue();
                }
                // The configuration object is observed separately under slot 3, so a notification
                // from it re-runs this block without the LiveData emitting.
                updateRegistration(3, viewModelConfigGetValue);


                if (viewModelConfigGetValue != null) {
                    // read viewModel.config.getValue().isAdd()
                    viewModelConfigGetValueIsAdd = viewModelConfigGetValue.isAdd();
                }


                // The branch bits are added only to the local copy. 0x800000 (not add mode) makes
                // the asset name be read below, while 0x1000000 leaves it unread.
                if (viewModelConfigGetValueIsAdd) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            // Skipped when only the asset name changed, since 0x500088 lacks 0x1000.
            if ((dirtyFlags & 0x500088L) != 0) {


                    // Both values are used directly as View visibility constants; 0 is
                    // View.VISIBLE, which is what a null configuration leaves.
                    if (viewModelConfigGetValue != null) {
                        // read viewModel.config.getValue().getQRCodetemsVisibility()
                        viewModelConfigGetQRCodetemsVisibilityInt0 = viewModelConfigGetValue.getQRCodetemsVisibility();
                    }


                    if (viewModelConfigGetValue != null) {
                        // read viewModel.config.getValue().getAddItemsVisibility()
                        viewModelConfigAddItemsVisibilityInt0 = viewModelConfigGetValue.getAddItemsVisibility();
                    }
            }
            }
        }

        // the asset name is only read when the title shows it (not in add mode)
        if ((dirtyFlags & 0x800000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.assetName
                    viewModelAssetName = viewModel.getAssetName();
                }
                // Slot 12 observer; a set() on the name field then sets 0x1000.
                updateRegistration(12, viewModelAssetName);


                if (viewModelAssetName != null) {
                    // read viewModel.assetName.get()
                    stringViewModelAssetName = viewModelAssetName.get();
                }
        }
        // Worked example: isAdd true gives the add_equipment string and the name is not read.
        // isAdd false with a name field holding a value gives that value. With no view model the
        // text is null and the title ends up empty.
        if ((dirtyFlags & 0x501088L) != 0) {

                    // read viewModel.config.getValue().isAdd() ? @string/add_equipment : viewModel.assetName.get()
                    viewModelConfigTrueAddItemEquipmentAndroidRStringAddEquipmentViewModelAssetName = ((viewModelConfigGetValueIsAdd) ? (titleText.getResources().getString(R.string.add_equipment)) : (stringViewModelAssetName));
        }
        // Uses the visibility computed in the first block under the same mask.
        if ((dirtyFlags & 0x480200L) != 0) {

            this.dismissView.setVisibility(photoViewModelIstransparentVisibleBooleanViewVISIBLEViewGONE);
        }
        // Only the invalidate-all bit attaches the fifteen click listeners; their wrappers are
        // final, so attaching them once on the first pass is enough.
        if ((dirtyFlags & 0x400000L) != 0) {

            this.detailsFrame.setOnClickListener(detailsClick);
            this.locationFrame.setOnClickListener(locationClick);
            this.linkedFilesFrame.setOnClickListener(linkedFilesClick);
            this.partsFrame.setOnClickListener(partsClick);
            this.reportsFrame.setOnClickListener(reportsClick);
            this.usefulLinksFrame.setOnClickListener(usefulLinksClick);
            this.notesFrame.setOnClickListener(notesClick);
            this.tagsFrame.setOnClickListener(tagsClick);
            this.dismissView.setOnClickListener(dismissClick);
            this.qrCodeLayout.setOnClickListener(qrCodeClick);
            this.backImage.setOnClickListener(backClick);
            this.moreButton.setOnClickListener(moreClick);
            this.saveButton.setOnClickListener(saveClick);
            this.selectButton.setOnClickListener(selectClick);
            this.unselectButton.setOnClickListener(unselectClick);
        }
        if ((dirtyFlags & 0x501088L) != 0) {

            // TextViewBindingAdapter.setText skips setting the text when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelConfigTrueAddItemEquipmentAndroidRStringAddEquipmentViewModelAssetName);
        }
        if ((dirtyFlags & 0x600000L) != 0) {

            this.photosBinding.setPhotosListener(photosListener);
        }
        // A new view model, or invalidate-all, passes the view model to seven row bindings;
        // detailsRowBinding gets only its row.
        if ((dirtyFlags & 0x500000L) != 0) {

            this.locationRowBinding.setViewmodel(viewModel);
            this.linkedFilesRowBinding.setViewmodel(viewModel);
            this.notesRowBinding.setViewmodel(viewModel);
            this.partsRowBinding.setViewmodel(viewModel);
            this.reportsRowBinding.setViewmodel(viewModel);
            this.tagsRowBinding.setViewmodel(viewModel);
            this.usefulLinksRowBinding.setViewmodel(viewModel);
        }
        // Each row binding gets its row under the same mask that read it, so a row whose read was
        // skipped keeps the row it had.
        if ((dirtyFlags & 0x500004L) != 0) {

            this.detailsRowBinding.setRow(viewModelEquipmentDetailRow);
        }
        if ((dirtyFlags & 0x500020L) != 0) {

            this.locationRowBinding.setRow(viewModelEquipmentLocationRow);
        }
        if ((dirtyFlags & 0x500002L) != 0) {

            this.linkedFilesRowBinding.setRow(viewModelLinkedFilesRow);
        }
        // The three bottom sheet inputs are each sent under their own bit, so changing one leaves
        // the others untouched.
        if ((dirtyFlags & 0x410000L) != 0) {

            this.photoItemBottomSheetBinding.setViewModel(viewModelBottomSheet);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            this.partsRowBinding.setRow(viewModelPartsRow);
        }
        if ((dirtyFlags & 0x400400L) != 0) {

            this.photoItemBottomSheetBinding.setPhotoVideo(photoVideoBottomSheet);
        }
        if ((dirtyFlags & 0x500040L) != 0) {

            this.reportsRowBinding.setRow(viewModelMaintenanceReportsRow);
        }
        if ((dirtyFlags & 0x440000L) != 0) {

            this.photoItemBottomSheetBinding.setListener(listenerBottomSheet);
        }
        if ((dirtyFlags & 0x500100L) != 0) {

            this.usefulLinksRowBinding.setRow(viewModelUsefulLinksRow);
        }
        if ((dirtyFlags & 0x500800L) != 0) {

            this.notesRowBinding.setRow(viewModelNotesRow);
        }
        if ((dirtyFlags & 0x500010L) != 0) {

            this.tagsRowBinding.setRow(viewModelTagsRow);
        }
        // Both visibilities come from the same configuration value and are written together.
        if ((dirtyFlags & 0x500088L) != 0) {

            this.qrCodeLayout.setVisibility(viewModelConfigGetQRCodetemsVisibilityInt0);
            this.saveButton.setVisibility(viewModelConfigAddItemsVisibilityInt0);
        }
        if ((dirtyFlags & 0x420000L) != 0) {

            this.photosBinding.setPhotosAdapter(photosAdapter);
        }
        // photoViewModel also drives dismissView above; here it is handed on to the photos
        // binding.
        if ((dirtyFlags & 0x480000L) != 0) {

            this.photosBinding.setPhotoViewModel(photoViewModel);
        }
        // Runs each nested binding's pending pass now, after the setters above, so values set in
        // this pass are applied within the same pass instead of waiting for the nested binding's
        // own schedule.
        executeBindingsOn(detailsRowBinding);
        executeBindingsOn(locationRowBinding);
        executeBindingsOn(linkedFilesRowBinding);
        executeBindingsOn(partsRowBinding);
        executeBindingsOn(reportsRowBinding);
        executeBindingsOn(usefulLinksRowBinding);
        executeBindingsOn(notesRowBinding);
        executeBindingsOn(tagsRowBinding);
        executeBindingsOn(photosBinding);
        executeBindingsOn(photoItemBottomSheetBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id its wrapper was built with: ids 1 to 4 and 7 to 15 call
        // mListener, and ids 5 and 6 call mAddEquipmentListener. Each case reads the field once
        // into a local, so a concurrent setter cannot null it between the check and the call. An
        // id with no case is ignored.
        switch(sourceId) {
            // Id 1 comes from qrCodeLayout.
            case 1: {
                // localize variables for thread safety
                // listener.onGenerateQrCodeClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                listenerJavaLangObjectNull = (listener) != (null);
                // When the listener was never set or was set to null, the click is dropped without
                // error.
                if (listenerJavaLangObjectNull) {



                    listener.onGenerateQrCodeClicked();
                }
                break;
            }
            // Id 2 comes from saveButton, whose visibility follows the configuration's add-items
            // value.
            case 2: {
                // localize variables for thread safety
                // listener.onEquipmentSaveClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_1 = mListener;
                // listener != null
                boolean listener_1JavaLangObjectNull = false;
                // listener
                listener_1JavaLangObjectNull = (listener_1) != (null);
                if (listener_1JavaLangObjectNull) {



                    listener_1.onEquipmentSaveClicked();
                }
                break;
            }
            // Id 3 comes from selectButton.
            case 3: {
                // localize variables for thread safety
                // listener.onSelectClick()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_2 = mListener;
                // listener != null
                boolean listener_2JavaLangObjectNull = false;
                // listener
                listener_2JavaLangObjectNull = (listener_2) != (null);
                if (listener_2JavaLangObjectNull) {



                    listener_2.onSelectClick();
                }
                break;
            }
            // Id 4 comes from unselectButton.
            case 4: {
                // localize variables for thread safety
                // listener.onUnSelectClick()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_3 = mListener;
                // listener != null
                boolean listener_3JavaLangObjectNull = false;
                // listener
                listener_3JavaLangObjectNull = (listener_3) != (null);
                if (listener_3JavaLangObjectNull) {



                    listener_3.onUnSelectClick();
                }
                break;
            }
            // Id 5 comes from backImage and goes to the add-equipment listener, not mListener.
            case 5: {
                // localize variables for thread safety
                // addEquipmentListener
                com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners addEquipmentListener = mAddEquipmentListener;
                // addEquipmentListener != null
                boolean addEquipmentListenerJavaLangObjectNull = false;
                // addEquipmentListener
                addEquipmentListenerJavaLangObjectNull = (addEquipmentListener) != (null);
                if (addEquipmentListenerJavaLangObjectNull) {



                    addEquipmentListener.onBackPressedClick();
                }
                break;
            }
            // Id 6 comes from moreButton; the clicked view is passed through as callbackArg_0.
            case 6: {
                // localize variables for thread safety
                // addEquipmentListener
                com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners addEquipmentListener_1 = mAddEquipmentListener;
                // addEquipmentListener != null
                boolean addEquipmentListener_1JavaLangObjectNull = false;
                // addEquipmentListener
                addEquipmentListener_1JavaLangObjectNull = (addEquipmentListener_1) != (null);
                if (addEquipmentListener_1JavaLangObjectNull) {



                    addEquipmentListener_1.onSaveClicked(callbackArg_0);
                }
                break;
            }
            // Ids 7 to 14 come from the eight row frames, one id per frame.
            case 7: {
                // localize variables for thread safety
                // listener.onEquipmentDetailsClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_4 = mListener;
                // listener != null
                boolean listener_4JavaLangObjectNull = false;
                // listener
                listener_4JavaLangObjectNull = (listener_4) != (null);
                if (listener_4JavaLangObjectNull) {



                    listener_4.onEquipmentDetailsClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // listener.onEquipmentLocationClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_5 = mListener;
                // listener != null
                boolean listener_5JavaLangObjectNull = false;
                // listener
                listener_5JavaLangObjectNull = (listener_5) != (null);
                if (listener_5JavaLangObjectNull) {



                    listener_5.onEquipmentLocationClicked();
                }
                break;
            }
            // Id 9 is the reports frame (slot 12), not the linked files frame, which uses 10.
            case 9: {
                // localize variables for thread safety
                // listener.onEquipmentReportsClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_6 = mListener;
                // listener != null
                boolean listener_6JavaLangObjectNull = false;
                // listener
                listener_6JavaLangObjectNull = (listener_6) != (null);
                if (listener_6JavaLangObjectNull) {



                    listener_6.onEquipmentReportsClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // listener.onEquipmentLinkedFilesClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_7 = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull_1 = false;
                // listener
                listenerJavaLangObjectNull_1 = (listener_7) != (null);
                if (listenerJavaLangObjectNull_1) {



                    listener_7.onEquipmentLinkedFilesClicked();
                }
                break;
            }
            // Id 11 comes from the parts frame.
            case 11: {
                // localize variables for thread safety
                // listener.onEquipmentPartsClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_8 = mListener;
                // listener != null
                boolean listener_8JavaLangObjectNull = false;
                // listener
                listener_8JavaLangObjectNull = (listener_8) != (null);
                if (listener_8JavaLangObjectNull) {



                    listener_8.onEquipmentPartsClicked();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // listener.onEquipmentUsefulLinksClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_9 = mListener;
                // listener != null
                boolean listener_9JavaLangObjectNull = false;
                // listener
                listener_9JavaLangObjectNull = (listener_9) != (null);
                if (listener_9JavaLangObjectNull) {



                    listener_9.onEquipmentUsefulLinksClicked();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // listener.onEquipmentNotesClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_10 = mListener;
                // listener != null
                boolean listener_10JavaLangObjectNull = false;
                // listener
                listener_10JavaLangObjectNull = (listener_10) != (null);
                if (listener_10JavaLangObjectNull) {



                    listener_10.onEquipmentNotesClicked();
                }
                break;
            }
            // Id 14 comes from the tags frame, the last of the row ids.
            case 14: {
                // localize variables for thread safety
                // listener.onEquipmentTagsClicked()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_11 = mListener;
                // listener != null
                boolean listener_11JavaLangObjectNull = false;
                // listener
                listener_11JavaLangObjectNull = (listener_11) != (null);
                if (listener_11JavaLangObjectNull) {



                    listener_11.onEquipmentTagsClicked();
                }
                break;
            }
            // Id 15 comes from dismissView, which is visible only while the photo view model's
            // transparency flag is true.
            case 15: {
                // localize variables for thread safety
                // listener.onBottomSheetDismiss()
                com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners listener_12 = mListener;
                // listener != null
                boolean listener_12JavaLangObjectNull = false;
                // listener
                listener_12JavaLangObjectNull = (listener_12) != (null);
                if (listener_12JavaLangObjectNull) {



                    listener_12.onBottomSheetDismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.partsRow
        flag 1 (0x2L): viewModel.linkedFilesRow
        flag 2 (0x4L): viewModel.equipmentDetailRow
        flag 3 (0x8L): viewModel.config.getValue()
        flag 4 (0x10L): viewModel.tagsRow
        flag 5 (0x20L): viewModel.equipmentLocationRow
        flag 6 (0x40L): viewModel.maintenanceReportsRow
        flag 7 (0x80L): viewModel.config
        flag 8 (0x100L): viewModel.usefulLinksRow
        flag 9 (0x200L): photoViewModel.istransparentVisible
        flag 10 (0x400L): photoVideoBottomSheet
        flag 11 (0x800L): viewModel.notesRow
        flag 12 (0x1000L): viewModel.assetName
        flag 13 (0x2000L): listener
        flag 15 (0x8000L): addEquipmentListener
        flag 16 (0x10000L): viewModelBottomSheet
        flag 17 (0x20000L): photosAdapter
        flag 18 (0x40000L): listenerBottomSheet
        flag 19 (0x80000L): photoViewModel
        flag 20 (0x100000L): viewModel
        flag 21 (0x200000L): photosListener
        flag 22 (0x400000L): invalidate all
        flag 23 (0x800000L): viewModel.config.getValue().isAdd() is false
        flag 24 (0x1000000L): viewModel.config.getValue().isAdd() is true
        flag 25 (0x2000000L): photoViewModel.istransparentVisible.get() is false
        flag 26 (0x4000000L): photoViewModel.istransparentVisible.get() is true
    flag mapping end*/
}
