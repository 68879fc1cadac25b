/*
 * Binds an equipment location screen to an EquipmentLocationViewModel and an
 * EquipmentLocationListeners. It reads location names, configuration visibilities and document tag
 * data from the view model into buttons, an image, two text views and three included key-value
 * rows. Edited area, building and floor text is written back into the asset's Location. Setters
 * and observed-object changes only set bits in a shared dirty mask and request a rebind;
 * executeBindings later consumes that mask and refreshes only the view groups whose bits are set.
 * Clicks reach _internalCallbackOnClick by source id and go to whichever listener is current at
 * click time.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

/**
 * Dirty bits in mDirtyFlags: 0x1 documentTag, 0x2 configuration, 0x4 the asset LiveData, 0x8
 * assetValue, 0x10 the Asset held by that LiveData, 0x20 listener, 0x40 viewModel, 0x80 full
 * invalidation. Every mask tested in executeBindings includes 0x80, and every mask except the
 * listener mask 0xa0 includes 0x40.
 */
public class EquipmentLocationBindingImpl extends EquipmentLocationBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots are mapped from the layout; slot 5 is the LinearLayout that
        // includes three key_value_view layouts, whose bindings land in slots 10, 11 and 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(5, 
            new String[] {"key_value_view", "key_value_view", "key_value_view"},
            new int[] {10, 11, 12},
            new int[] {com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view});
        // Views that have ids but no expressions still get slots, 13 for the title and 14 for the
        // map image, so they can be handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.tv_location_title, 13);
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.location_map_image, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Area row; its value comes from Location.getAreaName and edits return through
     * mboundView10value.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.KeyValueViewBinding mboundView10;
    /**
     * Building row; value from getBuildingName, edits return through mboundView11value.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.KeyValueViewBinding mboundView11;
    /**
     * Floor row; value from getFloorName, edits return through mboundView12value.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.databinding.KeyValueViewBinding mboundView12;
    /**
     * Receives the location thumbnail through WidgetBindingAdapters.loadImageFromUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Shows the tag icon title of assetValue's location.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows the document name of assetValue's location and is also passed to setColorAndBG with
     * documentTag's PDF first-page thumbnail.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // inverse listeners last bound to the included views
    private InverseBindingListener mOldEventValueArea;
    /**
     * These three stay null until the first full pass, so the first setBindingInverseListener call
     * has no earlier listener to detach.
     */
    private InverseBindingListener mOldEventValueBuilding;
    private InverseBindingListener mOldEventValueFloor;
    // click callbacks
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Created once in the constructor and attached only on a 0x80 pass; the click handler reads
     * mListener at click time, so replacing the listener needs no new callbacks.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private ViewDataBinding.PropertyChangedInverseListener mboundView10value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Fires when the area row's value property changes; a null anywhere from viewModel through
        // the LiveData, its Asset and its Location drops the edit without error.
        @Override
        public void onChange() {
            // writes the entered area back to viewModel.asset.getValue().getLocation()
            java.lang.String value = mboundView10.getValue();
            com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The asset is looked up again at edit time rather than taken from the last pass,
                // so the edit goes to whatever asset the view model holds now.
                androidx.lifecycle.LiveData viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    // getAsset returns a raw LiveData, hence the cast; a null value means no asset
                    // is loaded yet.
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = (com.mivavik.skysitebusinessobject.entities.asset.Asset) viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        com.mivavik.skysitebusinessobject.entities.asset.Asset.Location location = viewModelAssetGetValue.getLocation();
                        if (location != null) {
                            location.setAreaName(value);
                        }
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView11value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same null-guarded path as the area row, ending in setBuildingName.
        @Override
        public void onChange() {
            // writes the entered building back to viewModel.asset.getValue().getLocation()
            java.lang.String value = mboundView11.getValue();
            com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.LiveData viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = (com.mivavik.skysitebusinessobject.entities.asset.Asset) viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        com.mivavik.skysitebusinessobject.entities.asset.Asset.Location location = viewModelAssetGetValue.getLocation();
                        if (location != null) {
                            location.setBuildingName(value);
                        }
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView12value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same null-guarded path as the area row, ending in setFloorName.
        @Override
        public void onChange() {
            // writes the entered floor back to viewModel.asset.getValue().getLocation()
            java.lang.String value = mboundView12.getValue();
            com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.LiveData viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = (com.mivavik.skysitebusinessobject.entities.asset.Asset) viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        com.mivavik.skysitebusinessobject.entities.asset.Asset.Location location = viewModelAssetGetValue.getLocation();
                        if (location != null) {
                            location.setFloorName(value);
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root into a 15-slot array, placing included bindings and id-only views
     * by sIncludes and sViewsWithIds, before the private constructor casts each slot.
     */
    public EquipmentLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EquipmentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags mapBindings matched to locate these views; the root instead receives its
        // binding tag from setRootTag below.
        this.btnCancel.setTag(null);
        this.btnEdit.setTag(null);
        this.btnSave.setTag(null);
        this.imgBack.setTag(null);
        this.llEquipmentLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView10 = (com.mivavik.skysitewidgets.databinding.KeyValueViewBinding) bindings[10];
        // Attaches the included area binding to this one; all three included bindings are also
        // invalidated, checked and executed explicitly by the methods below.
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.mivavik.skysitewidgets.databinding.KeyValueViewBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.mivavik.skysitewidgets.databinding.KeyValueViewBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 edit, 2
        // save, 3 cancel, 4 back image, 5 the location row, by the views they are attached to.
        mCallback1 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 5);
        // Leaves only the 0x80 bit set, which every mask in executeBindings includes, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced by 0x80, which alone passes
                // all masks, so no group is skipped.
                mDirtyFlags = 0x80L;
        }
        // The included rows keep their own dirty state, so each is invalidated separately.
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's mask is non-zero or any of the three rows has its
     * own; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes variable ids to the typed setters; unknown ids return false, and a value of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setListener alone leaves 0x20; 0x20 & 0xdf is 0, so no view-model reads happen, and
     * only the 0xa0 block runs, passing the listener to the three rows.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Sets 0x40, so the next pass rereads every view-model property and re-registers observers on
     * the new view model's objects, but does not reattach click callbacks, keys, hints or inverse
     * listeners.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps the local id given to updateRegistration to a dirty bit: 0 documentTag to 0x1, 1
     * configuration to 0x2, 2 asset LiveData to 0x4, 3 assetValue to 0x8, 4 the LiveData's Asset
     * to 0x10. Returning true makes the base class schedule a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDocumentTag((com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguration((com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationConfiguration) object, fieldId);
            case 2 :
                return onChangeViewModelAsset((androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset>) object, fieldId);
            case 3 :
                return onChangeViewModelGetAssetValue((com.mivavik.skysitebusinessobject.entities.asset.Asset) object, fieldId);
            case 4 :
                return onChangeViewModelAssetGetValue((com.mivavik.skysitebusinessobject.entities.asset.Asset) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the tag dirty; a notification for a single
     * property id is ignored, so views refresh only on _all or when the view model is rebound.
     */
    private boolean onChangeViewModelDocumentTag(com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag ViewModelDocumentTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same _all-only rule; 0x2 drives button visibilities and the rows' edit flag.
     */
    private boolean onChangeViewModelConfiguration(com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationConfiguration ViewModelConfiguration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the LiveData emits; 0x4 rereads the asset, its row values and the thumbnail.
     */
    private boolean onChangeViewModelAsset(androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> ViewModelAsset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tracks the object from getAssetValue as its own source; 0x8 refreshes only the tag icon
     * title and document name.
     */
    private boolean onChangeViewModelGetAssetValue(com.mivavik.skysitebusinessobject.entities.asset.Asset ViewModelGetAssetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tracks the Asset currently inside the LiveData; 0x10 refreshes the row values and thumbnail
     * without touching configuration.
     */
    private boolean onChangeViewModelAssetGetValue(com.mivavik.skysitebusinessobject.entities.asset.Asset ViewModelAssetGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are read from the view model only for groups whose bits are set, then each view group
     * is written under its own mask. Any null on the way leaves the defaults declared below: null
     * text, false edit flag, and 0 for lengths and visibilities, which for visibility is
     * View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a bit set by another thread after this point
            // stays in mDirtyFlags and drives the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
        com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter viewModelAreaAdapter = null;
        com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag viewModelDocumentTag = null;
        int viewModelDetailItemsVisibility = 0;
        android.graphics.drawable.Drawable viewModelDocumentTagPdfFirstPageThumbnail = null;
        int viewModelEditItemsVisibility = 0;
        java.lang.String viewModelAssetGetLocationThumbNailURL = null;
        boolean viewModelIsEdit = false;
        com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationConfiguration viewModelConfiguration = null;
        java.lang.String viewModelAssetValueGetLocationTagIconTitle = null;
        java.lang.String viewModelDocumentTagDocThumbnailPath = null;
        java.lang.String viewModelDocumentTagDocumentOriginalFileName = null;
        java.lang.String viewModelAssetGetLocationFloorName = null;
        java.lang.String viewModelAssetGetLocationAreaName = null;
        int viewModelBackButtonVisibility = 0;
        androidx.lifecycle.LiveData viewModelAsset = null;
        java.lang.String viewModelAssetGetLocationBuildingName = null;
        java.lang.String viewModelAssetValueGetLocationDocumentName = null;
        com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter viewModelFloorAdapter = null;
        int viewModelAddItemsVisibility = 0;
        com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter viewModelBuildingAdapter = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetValue = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAsset_getValue = null;
        int viewModelLength50 = 0;
        int viewModelLength100 = 0;
        com.mivavik.skysitebusinessobject.entities.asset.Asset.Location viewModelAssetValueGetLocation = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset.Location viewModelAsset_getValueGetLocation = null;

        // 0xdf is every bit except 0x20, since a listener change alone needs no view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Adapters and length limits depend only on the view model reference, so only 0x40 or
            // 0x80 rereads them.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaAdapter
                        viewModelAreaAdapter = viewModel.getAreaAdapter();
                        // read viewModel.buildingAdapter
                        viewModelBuildingAdapter = viewModel.getBuildingAdapter();
                        // read viewModel.length_50
                        viewModelLength50 = viewModel.getLength_50();
                        // read viewModel.length_100
                        viewModelLength100 = viewModel.getLength_100();
                        // read viewModel.floorAdapter
                        viewModelFloorAdapter = viewModel.getFloorAdapter();
                    }
            }
            if ((dirtyFlags & 0xd5L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.documentTag
                            viewModelDocumentTag = viewModel.getDocumentTag();
                            // read viewModel.asset
                            viewModelAsset = viewModel.getAsset();
                        }
                        // Registration is redone each pass so observation follows the current
                        // objects; a null argument drops the old registration for that id.
                        updateRegistration(0, viewModelDocumentTag);
                        updateLiveDataRegistration(2, viewModelAsset);


                        if (viewModelDocumentTag != null) {
                            // read viewModel.documentTag.docThumbnailPath
                            viewModelDocumentTagDocThumbnailPath = viewModelDocumentTag.getDocThumbnailPath();
                            // read viewModel.documentTag.documentOriginalFileName
                            viewModelDocumentTagDocumentOriginalFileName = viewModelDocumentTag.getDocumentOriginalFileName();
                        }
                        if (viewModelAsset != null) {
                            // read viewModel.asset.getValue()
                            viewModelAsset_getValue = (com.mivavik.skysitebusinessobject.entities.asset.Asset) viewModelAsset.getValue();
                        }


                        // Observes the Asset inside the LiveData as id 4, so a change reported by
                        // the Asset itself, not only a new LiveData value, triggers a refresh.
                        updateRegistration(4, viewModelAsset_getValue);


                        if (viewModelAsset_getValue != null) {
                            // read viewModel.asset.getValue().getLocation()
                            viewModelAsset_getValueGetLocation = viewModelAsset_getValue.getLocation();
                        }

                    // Example: a documentTag-only change, 0x1, passes 0xd5 but 0x1 & 0xd4 is 0, so
                    // the rows' current text is not overwritten.
                    if ((dirtyFlags & 0xd4L) != 0) {
                        if (viewModelAsset_getValueGetLocation != null) {
                            // read viewModel.asset.getValue().getLocation().getFloorName()
                            viewModelAssetGetLocationFloorName = viewModelAsset_getValueGetLocation.getFloorName();
                            // read viewModel.asset.getValue().getLocation().getAreaName()
                            viewModelAssetGetLocationAreaName = viewModelAsset_getValueGetLocation.getAreaName();
                            // read viewModel.asset.getValue().getLocation().getBuildingName()
                            viewModelAssetGetLocationBuildingName = viewModelAsset_getValueGetLocation.getBuildingName();
                        }
                    }
                    // The thumbnail URL is read for every bit in 0xd5, since the image call below
                    // combines it with documentTag's path and file name.
                    if (viewModelAsset_getValueGetLocation != null) {
                        // read viewModel.asset.getValue().getLocation().getThumbNailURL()
                        viewModelAssetGetLocationThumbNailURL = viewModelAsset_getValueGetLocation.getThumbNailURL();
                    }

                    // The PDF thumbnail comes from documentTag alone, so only 0x1, 0x40 or 0x80
                    // reread it.
                    if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModelDocumentTag != null) {
                            // read viewModel.documentTag.pdfFirstPageThumbnail
                            viewModelDocumentTagPdfFirstPageThumbnail = viewModelDocumentTag.getPdfFirstPageThumbnail();
                        }
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.configuration
                            viewModelConfiguration = viewModel.getConfiguration();
                        }
                        // Configuration is observed as id 1; its visibilities and isEdit feed the
                        // buttons and the rows.
                        updateRegistration(1, viewModelConfiguration);


                        if (viewModelConfiguration != null) {
                            // read viewModel.configuration.backButtonVisibility
                            viewModelBackButtonVisibility = viewModelConfiguration.getBackButtonVisibility();
                            // read viewModel.configuration.addItemsVisibility
                            viewModelAddItemsVisibility = viewModelConfiguration.getAddItemsVisibility();
                            // read viewModel.configuration.editItemsVisibility
                            viewModelEditItemsVisibility = viewModelConfiguration.getEditItemsVisibility();
                            // read viewModel.configuration.isEdit()
                            viewModelIsEdit = viewModelConfiguration.isEdit();
                            // read viewModel.configuration.detailItemsVisibility
                            viewModelDetailItemsVisibility = viewModelConfiguration.getDetailItemsVisibility();
                        }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.assetValue
                            viewModelAssetValue = viewModel.getAssetValue();
                        }
                        // assetValue is observed as id 3 and feeds only the two text views below.
                        updateRegistration(3, viewModelAssetValue);


                        if (viewModelAssetValue != null) {
                            // read viewModel.assetValue.location
                            viewModelAssetValueGetLocation = viewModelAssetValue.getLocation();
                        }

                    if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModelAssetValueGetLocation != null) {
                            // read viewModel.assetValue.location.documentName
                            viewModelAssetValueGetLocationDocumentName = viewModelAssetValueGetLocation.getDocumentName();
                            // read viewModel.assetValue.location.tagIconTitle
                            viewModelAssetValueGetLocationTagIconTitle = viewModelAssetValueGetLocation.getTagIconTitle();
                        }
                    }
            }
        }
        // Full-pass wiring: click callbacks, string-resource keys and hints for the rows, and the
        // inverse listeners that carry row edits back into the Location.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnCancel.setOnClickListener(mCallback3);
            this.btnEdit.setOnClickListener(mCallback1);
            this.btnSave.setOnClickListener(mCallback2);
            this.imgBack.setOnClickListener(mCallback4);
            this.llEquipmentLocation.setOnClickListener(mCallback5);
            this.mboundView10.setHint(getRoot().getResources().getString(R.string.optional));
            this.mboundView10.setKey(getRoot().getResources().getString(R.string.area));
            // Detaches mOldEventValueArea from the row and attaches mboundView10value; the old
            // reference is updated only at the end of this pass.
            setBindingInverseListener(this.mboundView10, mOldEventValueArea, mboundView10value);
            this.mboundView11.setHint(getRoot().getResources().getString(R.string.optional));
            this.mboundView11.setKey(getRoot().getResources().getString(R.string.building));
            setBindingInverseListener(this.mboundView11, mOldEventValueBuilding, mboundView11value);
            this.mboundView12.setHint(getRoot().getResources().getString(R.string.optional));
            this.mboundView12.setKey(getRoot().getResources().getString(R.string.floor));
            setBindingInverseListener(this.mboundView12, mOldEventValueFloor, mboundView12value);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Cancel follows editItemsVisibility, edit follows detailItemsVisibility, save follows
            // addItemsVisibility; with a null configuration each stays 0, View.VISIBLE.
            this.btnCancel.setVisibility(viewModelEditItemsVisibility);
            this.btnEdit.setVisibility(viewModelDetailItemsVisibility);
            this.btnSave.setVisibility(viewModelAddItemsVisibility);
            this.imgBack.setVisibility(viewModelBackButtonVisibility);
            // All three rows receive the same isEdit flag from configuration.
            this.mboundView10.setIsEdit(viewModelIsEdit);
            this.mboundView11.setIsEdit(viewModelIsEdit);
            this.mboundView12.setIsEdit(viewModelIsEdit);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView10.setAdapter(viewModelAreaAdapter);
            // Area and building take getLength_100; floor takes getLength_50.
            this.mboundView10.setLength(viewModelLength100);
            this.mboundView11.setAdapter(viewModelBuildingAdapter);
            this.mboundView11.setLength(viewModelLength100);
            this.mboundView12.setAdapter(viewModelFloorAdapter);
            this.mboundView12.setLength(viewModelLength50);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView10.setListener(Listener);
            this.mboundView11.setListener(Listener);
            this.mboundView12.setListener(Listener);
        }
        // Values follow the LiveData's current Asset; a null Asset or Location sets all three rows
        // to null.
        if ((dirtyFlags & 0xd4L) != 0) {

            this.mboundView10.setValue(viewModelAssetGetLocationAreaName);
            this.mboundView11.setValue(viewModelAssetGetLocationBuildingName);
            this.mboundView12.setValue(viewModelAssetGetLocationFloorName);
        }
        if ((dirtyFlags & 0xd5L) != 0) {

            // Passes the location thumbnail URL with documentTag's thumbnail path and original
            // file name; the null and 0 arguments are fixed for this layout.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.mboundView6, viewModelAssetGetLocationThumbNailURL, null, null, viewModelDocumentTagDocThumbnailPath, viewModelDocumentTagDocumentOriginalFileName, 0, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Both texts come from assetValue's location, not from the LiveData's Asset used by
            // the rows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAssetValueGetLocationTagIconTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelAssetValueGetLocationDocumentName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Example: a documentTag-only change, 0x1, passes 0xc1 and 0xd5, so mboundView9's
            // styling and the image refresh while its text, under 0xc8, stays.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setColorAndBG(this.mboundView9, viewModelDocumentTagPdfFirstPageThumbnail);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Remembers the listeners just attached so the next full pass detaches exactly these
            // before attaching again.
            mOldEventValueArea = mboundView10value;
            mOldEventValueBuilding = mboundView11value;
            mOldEventValueFloor = mboundView12value;
        }
        // The rows run their own pending bindings after this pass has pushed keys, values,
        // adapters, lengths and listeners into them, so they show the new state in the same pass.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mListener to a local before the null check, so a concurrent
        // setListener(null) cannot cause a NullPointerException between check and call; with no
        // listener the click is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // Listener
                com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {



                    Listener.onLocationCancelClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Listener
                com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {



                    Listener.onLocationEditClicked();
                }
                break;
            }
            // Source 4 is the back image, imgBack.
            case 4: {
                // localize variables for thread safety
                // Listener
                com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {



                    Listener.onBackPressedClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Listener
                com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {



                    Listener.onLocationSaveClicked();
                }
                break;
            }
            // Source 5 is the whole location row, llEquipmentLocation.
            case 5: {
                // localize variables for thread safety
                // Listener
                com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {



                    Listener.onEquipmentLocationClicked();
                }
                break;
            }
        }
    }
}
