/*
 * Binds an equipment screen's layout to an EquipmentDataViewModel. Ten included key/value rows
 * show the asset's fields, the buttons and edit mode follow the view model's configuration, and
 * text typed into a row is written back into the asset. Setters and observed changes only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock, then updates only the view groups whose mask the bits touch. Four click listeners
 * forward through _internalCallbackOnClick to the current EquipmentDataListeners, and the included
 * row bindings are invalidated, queried and executed together with this parent.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;

/**
 * Implements the click Listener interface so each of the four OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick with its own numeric id.
 */
public class EquipmentDataBindingImpl extends EquipmentDataBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 18 view slots that mapBindings fills. Slot 5 holds ten included row layouts
     * placed at slots 7 to 16, and each is paired with its layout resource at the same array
     * position.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen is the length of the bindings array the constructor reads, so every index cast
        // below must stay in the range 0 to 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The three arrays line up by position. The third and fourth names select the date layout
        // and land in slots 9 and 10, which is why those two slots are cast to
        // KeyValueViewDateBinding and the other eight rows to KeyValueViewBinding.
        sIncludes.setIncludes(5,
            new String[] {"key_value_view", "key_value_view", "key_value_view_date", "key_value_view_date", "key_value_view", "key_value_view", "key_value_view", "key_value_view", "key_value_view", "key_value_view"},
            new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
            new int[] {com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view_date, com.mivavik.skysitewidgets.R.layout.key_value_view_date, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view, com.mivavik.skysitewidgets.R.layout.key_value_view});
        // Views with no binding expression that are still looked up by id go here; only the title
        // text view is registered, and it lands in slot 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.tv_equipment_title, 17);
    }
    // views
    @NonNull
    private final KeyValueViewBinding mboundView5;
    /**
     * mboundView5 (slot 15) and mboundView51 (slot 16) are rows with no field in the parent type.
     * They are held here so they can be invalidated, executed and wired exactly like the named
     * rows, and both of them display and edit the asset type.
     */
    @NonNull
    private final KeyValueViewBinding mboundView51;
    /**
     * The Space in slot 6, whose height is set from the view model's bottomSpaceHeight during
     * binding.
     */
    @NonNull
    private final android.widget.Space mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventValue546833569 = null;
    /**
     * Each of these ten fields remembers the inverse listener last attached to one row.
     * setBindingInverseListener can then detach that exact object before attaching the current
     * one. They start null, meaning nothing has been attached yet.
     */
    private androidx.databinding.InverseBindingListener mOldEventValue223838602 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue794590392 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue1248352711 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue640545267 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue72516266 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue167891993 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue1472982438 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue1212474343 = null;
    private androidx.databinding.InverseBindingListener mOldEventValue1230415448 = null;
    // View callback
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built once in the constructor with ids 1 to 4. The id, not the field, is what
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view and fills the 18-slot array using sIncludes and
     * sViewsWithIds; the private constructor then pulls each typed view out of that array.
     */
    public EquipmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views out of the mapped array by fixed slot index, so the indices here must match the
     * slot numbers declared in the static block.
     */
    private EquipmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observed local field ids, 0 to 11, which is the same range
        // onFieldChange switches over. Adding an observed field means raising this count and
        // adding a case there.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (KeyValueViewBinding) bindings[8]
            , (KeyValueViewDateBinding) bindings[9]
            , (KeyValueViewBinding) bindings[11]
            , (KeyValueViewBinding) bindings[12]
            , (KeyValueViewBinding) bindings[7]
            , (KeyValueViewBinding) bindings[13]
            , (KeyValueViewBinding) bindings[14]
            , (KeyValueViewDateBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            );
        // mapBindings located these views by tag, so the tags are cleared once mapping is done;
        // setRootTag below then ties the root view to this binding.
        this.btnCancel.setTag(null);
        this.btnDone.setTag(null);
        this.btnEdit.setTag(null);
        this.imgBack.setTag(null);
        this.llChild.setTag(null);
        this.llParent.setTag(null);
        // Links each untyped row to this binding as its container, so a rebind requested by the
        // row is routed through this parent rather than run on its own.
        this.mboundView5 = (KeyValueViewBinding) bindings[15];
        setContainedBinding(this.mboundView5);
        this.mboundView51 = (KeyValueViewBinding) bindings[16];
        setContainedBinding(this.mboundView51);
        // The Space has no binding of its own, so only its mapping tag is cleared.
        this.mboundView6 = (android.widget.Space) bindings[6];
        this.mboundView6.setTag(null);
        // Marks the root so the view can later be resolved back to this binding instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Id 2 is attached to btnDone, 1 to btnEdit, 4 to imgBack and 3 to btnCancel in
        // executeBindings; the same ids select the listener method called on click.
        mCallback1 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with only 0x8000. Every mask tested
        // in executeBindings contains 0x8000, so the first pass runs the one-time setup and every
        // value group.
        invalidateAll();
    }

    /**
     * Forces a full rebind. Flag 0x8000 alone is enough because every mask checked in
     * executeBindings includes it; each included row is invalidated too, and one rebind is then
     * requested for the whole tree.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock everywhere, so a setter on
        // another thread cannot lose bits while a bind pass is clearing them.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Rows keep their own dirty state, so they are invalidated outside this lock, each under
        // its own.
        layoutName.invalidateAll();
        layoutDesc.invalidateAll();
        layoutInstalledDate.invalidateAll();
        layoutWarrantyDate.invalidateAll();
        layoutManufacturer.invalidateAll();
        layoutModel.invalidateAll();
        layoutSerialNo.invalidateAll();
        layoutType.invalidateAll();
        mboundView5.invalidateAll();
        mboundView51.invalidateAll();
        // One rebind request covers the parent and the rows, because the rows are executed at the
        // end of executeBindings.
        requestRebind();
    }

    /**
     * Returns true at the first source of pending work it finds, checking this binding's own bits
     * first and then each row in turn; it returns false only when all eleven are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including row bits that no update group in executeBindings reads, so
            // a row notification keeps this true until the next pass clears mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutName.hasPendingBindings()) {
            return true;
        }
        if (layoutDesc.hasPendingBindings()) {
            return true;
        }
        if (layoutInstalledDate.hasPendingBindings()) {
            return true;
        }
        if (layoutWarrantyDate.hasPendingBindings()) {
            return true;
        }
        if (layoutManufacturer.hasPendingBindings()) {
            return true;
        }
        if (layoutModel.hasPendingBindings()) {
            return true;
        }
        if (layoutSerialNo.hasPendingBindings()) {
            return true;
        }
        if (layoutType.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and reports whether the id belongs to this layout.
     * An unknown id returns false without error, while a known id given an object of the wrong
     * type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners) variable);
        }
        else if (BR.dateItemListener == variableId) {
            setDateItemListener((com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel) variable);
        }
        else {
            // Unknown ids are left for the caller to handle, since this binding does not declare
            // them.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click target, sets bit 0x1000 and requests a rebind. No update group in
     * executeBindings tests 0x1000, because the click handlers read mListener when a click
     * happens, so a new listener applies to the next click even before the rebind runs.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets anything observing this binding hear that the listener variable was replaced.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears only in mask 0xa000, so the rebind reapplies the listener on the two date
     * rows and leaves every other view alone.
     */
    public void setDateItemListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener DateItemListener) {
        this.mDateItemListener = DateItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.dateItemListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is in masks 0xc314, 0xc000, 0xc204 and 0xc110 but not in 0x8000 or 0xa000. A new
     * view model therefore causes lengths, space height, configuration and asset to be re-read and
     * their observers re-registered, while click listeners, key and hint texts and inverse
     * listeners stay as first set.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an object registered under a local id reports a change. The id picks the
     * handler, and each handler's bit matches the flag mapping table at the end of the class. Ids
     * outside 0 to 11 return false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutModel((KeyValueViewBinding) object, fieldId);
            case 1 :
                return onChangeLayoutManufacturer((KeyValueViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelConfiguration((androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration>) object, fieldId);
            case 3 :
                return onChangeLayoutDesc((KeyValueViewBinding) object, fieldId);
            case 4 :
                return onChangeViewModelAsset((androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset>) object, fieldId);
            case 5 :
                return onChangeLayoutInstalledDate((KeyValueViewDateBinding) object, fieldId);
            case 6 :
                return onChangeLayoutSerialNo((KeyValueViewBinding) object, fieldId);
            case 7 :
                return onChangeLayoutType((KeyValueViewBinding) object, fieldId);
            case 8 :
                return onChangeViewModelAssetGetValue((com.mivavik.skysitebusinessobject.entities.asset.Asset) object, fieldId);
            case 9 :
                return onChangeViewModelConfigurationGetValue((com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration) object, fieldId);
            case 10 :
                return onChangeLayoutWarrantyDate((KeyValueViewDateBinding) object, fieldId);
            case 11 :
                return onChangeLayoutName((KeyValueViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, meaning the whole row changed, sets bit 0x1 and returns true so
     * a rebind follows. A single-property id returns false and leaves the flags untouched.
     */
    private boolean onChangeLayoutModel(KeyValueViewBinding LayoutModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for layoutManufacturer with bit 0x2. No update group in executeBindings reads the
     * bit; it only keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeLayoutManufacturer(KeyValueViewBinding LayoutManufacturer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the configuration LiveData under id 2 emits. Bit 0x4 lies in 0xc314 and 0xc204,
     * so configuration is re-read and button visibility and edit mode are reapplied.
     */
    private boolean onChangeViewModelConfiguration(androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration> ViewModelConfiguration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for layoutDesc, set only on a whole-row BR._all notification; a property-specific id
     * returns false.
     */
    private boolean onChangeLayoutDesc(KeyValueViewBinding LayoutDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the asset LiveData under id 4 emits. For example, bit 0x10 ANDed with 0xc110
     * gives 0x10, so every row value is re-read and pushed, while 0x10 ANDed with 0xc204 is 0, so
     * the buttons are not touched.
     */
    private boolean onChangeViewModelAsset(androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> ViewModelAsset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for the install-date row, under the same whole-row BR._all rule as the other row
     * handlers.
     */
    private boolean onChangeLayoutInstalledDate(KeyValueViewDateBinding LayoutInstalledDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for layoutSerialNo, under the same BR._all rule.
     */
    private boolean onChangeLayoutSerialNo(KeyValueViewBinding LayoutSerialNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 for layoutType, under the same BR._all rule.
     */
    private boolean onChangeLayoutType(KeyValueViewBinding LayoutType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The held Asset is registered as an observable under id 8. A whole-object notification sets
     * 0x100, which lies in 0xc110 and re-reads every asset field, while a notification naming one
     * property returns false and rebinds nothing.
     */
    private boolean onChangeViewModelAssetGetValue(com.mivavik.skysitebusinessobject.entities.asset.Asset ViewModelAssetGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The held configuration is registered under id 9. A whole-object notification sets 0x200,
     * which lies in 0xc204 and refreshes button visibility and edit mode.
     */
    private boolean onChangeViewModelConfigurationGetValue(com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration ViewModelConfigurationGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 for the warranty-date row, under the same BR._all rule.
     */
    private boolean onChangeLayoutWarrantyDate(KeyValueViewDateBinding LayoutWarrantyDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 for layoutName, under the same BR._all rule.
     */
    private boolean onChangeLayoutName(KeyValueViewBinding LayoutName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in fixed groups, each guarded by a mask of dirty bits. Values are
     * first read from the view model, each under the same mask that later applies it, so a local
     * default is pushed to a view only when its source is null. Included rows are executed last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when the view model, a LiveData or its held value is
        // null. In that case visibility 0 (View.VISIBLE), isEdit false, null text and length 0 are
        // what get applied.
        java.lang.String viewModelAssetGetValueAssetName = null;
        int viewModelConfigurationAddItemsVisibility = 0;
        java.lang.String viewModelAssetGetValueAssetType = null;
        java.lang.String viewModelAssetGetValueAssetDescription = null;
        int viewModelConfigurationEditItemsVisibility = 0;
        java.lang.String viewModelAssetGetValueManufracturer = null;
        boolean viewModelConfigurationIsEdit = false;
        java.lang.String viewModelAssetGetValueSerialNumber = null;
        int length_50 = 0;
        int viewModelConfigurationDetailItemsVisibility = 0;
        java.lang.String viewModelAssetGetValueWarrantyExpDate = null;
        // Each field is read once into a local so the whole pass works with one consistent
        // reference, even if a setter runs on another thread meanwhile.
        com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener dateItemListener = mDateItemListener;
        int length_0 = 0;
        java.lang.String viewModelAssetGetValueInstallationDate = null;
        com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
        int viewModelConfigurationBackButtonVisibility = 0;
        int bottomSpaceHeight = 0;
        java.lang.String viewModelAssetGetValueModel = null;

        // 0xc314 is the union of the three read masks inside it (0xc000, 0xc204 and 0xc110), so
        // this outer check skips all view-model reads when none of them is dirty.
        if (((dirtyFlags & 0xc314L) != 0)) {


            // Only setup (0x8000) or a new view model (0x4000) re-reads these plain getters. They
            // are not observed, so a later change to them inside the same view model is not picked
            // up until one of those two bits is set.
            if (((dirtyFlags & 0xc000L) != 0)) {

                    // With no view model, both lengths and the space height stay 0.
                    if (viewModel != null) {
                        // read viewModel.length_50
                        length_50 = viewModel.getLength_50();
                        // read viewModel.bottomSpaceHeight
                        bottomSpaceHeight = viewModel.getBottomSpaceHeight();
                        // read viewModel.length_0
                        length_0 = viewModel.getLength_0();
                    }
            }


                // read viewModel.configuration
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration> viewModelConfiguration = null;
                com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration viewModelConfigurationGetValue = null;
                // 0xc204 combines setup, new view model, a replaced configuration value (0x200)
                // and an emitted configuration LiveData (0x4).
                if ((dirtyFlags & 0xc204L) != 0) {


                    // A null view model leaves viewModelConfiguration null, which the next call
                    // uses to drop any old observer.
                    if (viewModel != null) {
                        // read viewModel.configuration
                        viewModelConfiguration = viewModel.getConfiguration();
                    }
                    // Points the observer at local id 2 at the current LiveData and drops any
                    // earlier one, so replacing the view model does not leave the old LiveData
                    // wired in; a null argument only drops. LiveData emissions reach onFieldChange
                    // only while the binding has a lifecycle owner.
                    updateLiveDataRegistration(2, viewModelConfiguration);


                    // A LiveData that has not been given a value yet yields null here, and the
                    // configuration defaults then apply.
                    if (viewModelConfiguration != null) {
                        // read viewModel.configuration.getValue()
                        viewModelConfigurationGetValue = viewModelConfiguration.getValue();
                    }
                    // Registers the value just read as an observable under id 9, replacing the
                    // previous one. It has to follow getValue so that notifications come from the
                    // object actually shown.
                    updateRegistration(9, viewModelConfigurationGetValue);


                    // If no configuration value exists, all five configuration locals keep their
                    // defaults.
                    if (viewModelConfigurationGetValue != null) {
                        // read viewModel.configuration.getValue().backButtonVisibility
                        viewModelConfigurationBackButtonVisibility = viewModelConfigurationGetValue.getBackButtonVisibility();
                        // read viewModel.configuration.getValue().addItemsVisibility
                        viewModelConfigurationAddItemsVisibility = viewModelConfigurationGetValue.getAddItemsVisibility();
                        // read viewModel.configuration.getValue().editItemsVisibility
                        viewModelConfigurationEditItemsVisibility = viewModelConfigurationGetValue.getEditItemsVisibility();
                        // read viewModel.configuration.getValue().isEdit
                        viewModelConfigurationIsEdit = viewModelConfigurationGetValue.isEdit();
                        // read viewModel.configuration.getValue().detailItemsVisibility
                        viewModelConfigurationDetailItemsVisibility = viewModelConfigurationGetValue.getDetailItemsVisibility();
                    }
                }


                // read viewModel.asset
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = null;
                com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = null;
                // 0xc110 combines setup, new view model, a replaced Asset value (0x100) and an
                // emitted asset LiveData (0x10).
                if ((dirtyFlags & 0xc110L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.asset
                        viewModelAsset = viewModel.getAsset();
                    }
                    // Moves the observer at local id 4 to the current asset LiveData, or drops it
                    // when there is none.
                    updateLiveDataRegistration(4, viewModelAsset);


                    if (viewModelAsset != null) {
                        // read viewModel.asset.getValue()
                        viewModelAssetGetValue = viewModelAsset.getValue();
                    }
                    // Registers the held Asset under id 8, so an Asset notifying a whole-object
                    // change sets 0x100 and re-runs this block.
                    updateRegistration(8, viewModelAssetGetValue);


                    // A null Asset leaves all eight strings null, and null is then pushed into
                    // every row value.
                    if (viewModelAssetGetValue != null) {
                        // read viewModel.asset.getValue().assetName
                        viewModelAssetGetValueAssetName = viewModelAssetGetValue.getAssetName();
                        // read viewModel.asset.getValue().warrantyExpDate
                        viewModelAssetGetValueWarrantyExpDate = viewModelAssetGetValue.getWarrantyExpDate();
                        // read viewModel.asset.getValue().serialNumber
                        viewModelAssetGetValueSerialNumber = viewModelAssetGetValue.getSerialNumber();
                        // read viewModel.asset.getValue().assetDescription
                        viewModelAssetGetValueAssetDescription = viewModelAssetGetValue.getAssetDescription();
                        // read viewModel.asset.getValue().model
                        viewModelAssetGetValueModel = viewModelAssetGetValue.getModel();
                        // read viewModel.asset.getValue().manufracturer
                        viewModelAssetGetValueManufracturer = viewModelAssetGetValue.getManufracturer();
                        // read viewModel.asset.getValue().installationDate
                        viewModelAssetGetValueInstallationDate = viewModelAssetGetValue.getInstallationDate();
                        // read viewModel.asset.getValue().assetType
                        viewModelAssetGetValueAssetType = viewModelAssetGetValue.getAssetType();
                    }
                }
        }
        // One-time setup, run only after invalidateAll. It attaches the click listeners, fills
        // keys and hints from string resources and attaches inverse listeners; none of these
        // depend on the view model, so later passes skip it.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Each button gets the callback whose id matches the listener method described in
            // _internalCallbackOnClick.
            this.btnCancel.setOnClickListener(mCallback3);
            this.btnDone.setOnClickListener(mCallback2);
            this.btnEdit.setOnClickListener(mCallback1);
            this.imgBack.setOnClickListener(mCallback4);
            // Resource lookups run only in this branch, so strings are resolved again only after
            // another invalidateAll.
            this.layoutDesc.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutDesc.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.description));
            this.layoutInstalledDate.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutInstalledDate.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.install_date));
            this.layoutManufacturer.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutManufacturer.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.manufacturer));
            this.layoutModel.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutModel.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.model));
            // The name row alone receives the required hint string; every other row receives the
            // optional one.
            this.layoutName.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.required));
            this.layoutName.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.name));
            this.layoutSerialNo.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutSerialNo.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.serial_number));
            this.layoutType.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutType.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.type));
            this.layoutWarrantyDate.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.layoutWarrantyDate.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.warranty_expiry));
            // The two untyped rows receive the same key string as layoutType, matching the asset
            // type value they show.
            this.mboundView5.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.mboundView5.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.type));
            this.mboundView51.setHint(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.optional));
            this.mboundView51.setKey(getRoot().getResources().getString(com.mivavik.skysitewidgets.R.string.type));
            // Detaches the listener recorded in the old field and attaches the current one to the
            // row's value property. On a second invalidateAll both arguments are the same object,
            // so one listener stays attached per row.
            setBindingInverseListener(this.layoutDesc, mOldEventValue546833569, layoutDescvalue);
            setBindingInverseListener(this.layoutInstalledDate, mOldEventValue223838602, layoutInstalledDatevalue);
            setBindingInverseListener(this.layoutManufacturer, mOldEventValue794590392, layoutManufacturervalue);
            setBindingInverseListener(this.layoutModel, mOldEventValue1248352711, layoutModelvalue);
            setBindingInverseListener(this.layoutName, mOldEventValue640545267, layoutNamevalue);
            setBindingInverseListener(this.layoutSerialNo, mOldEventValue72516266, layoutSerialNovalue);
            setBindingInverseListener(this.layoutType, mOldEventValue167891993, layoutTypevalue);
            setBindingInverseListener(this.layoutWarrantyDate, mOldEventValue1472982438, layoutWarrantyDatevalue);
            setBindingInverseListener(this.mboundView5, mOldEventValue1212474343, mboundView5value);
            setBindingInverseListener(this.mboundView51, mOldEventValue1230415448, mboundView51value);
        }
        // Applies the configuration: edit-items visibility goes to btnCancel, add-items to
        // btnDone, detail-items to btnEdit and back-button visibility to imgBack, and the single
        // isEdit flag goes to all ten rows.
        if ((dirtyFlags & 0xc204L) != 0) {

            this.btnCancel.setVisibility(viewModelConfigurationEditItemsVisibility);
            this.btnDone.setVisibility(viewModelConfigurationAddItemsVisibility);
            this.btnEdit.setVisibility(viewModelConfigurationDetailItemsVisibility);
            this.imgBack.setVisibility(viewModelConfigurationBackButtonVisibility);
            this.layoutDesc.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutInstalledDate.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutManufacturer.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutModel.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutName.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutSerialNo.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutType.setIsEdit(viewModelConfigurationIsEdit);
            this.layoutWarrantyDate.setIsEdit(viewModelConfigurationIsEdit);
            this.mboundView5.setIsEdit(viewModelConfigurationIsEdit);
            this.mboundView51.setIsEdit(viewModelConfigurationIsEdit);
        }
        // layoutDesc receives length_0 and the other text rows receive length_50; the two date
        // rows get no length.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.layoutDesc.setLength(length_0);
            this.layoutManufacturer.setLength(length_50);
            this.layoutModel.setLength(length_50);
            this.layoutName.setLength(length_50);
            this.layoutSerialNo.setLength(length_50);
            this.layoutType.setLength(length_50);
            this.mboundView5.setLength(length_50);
            this.mboundView51.setLength(length_50);
            // The Space height goes through WidgetBindingAdapters.setHeight rather than a setter
            // on the view.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setHeight(this.mboundView6, bottomSpaceHeight);
        }
        // Pushes asset fields into the rows. The asset type goes to three rows (layoutType,
        // mboundView5 and mboundView51), so all three show the same string.
        if ((dirtyFlags & 0xc110L) != 0) {

            this.layoutDesc.setValue(viewModelAssetGetValueAssetDescription);
            this.layoutInstalledDate.setValue(viewModelAssetGetValueInstallationDate);
            this.layoutManufacturer.setValue(viewModelAssetGetValueManufracturer);
            this.layoutModel.setValue(viewModelAssetGetValueModel);
            this.layoutName.setValue(viewModelAssetGetValueAssetName);
            this.layoutSerialNo.setValue(viewModelAssetGetValueSerialNumber);
            this.layoutType.setValue(viewModelAssetGetValueAssetType);
            this.layoutWarrantyDate.setValue(viewModelAssetGetValueWarrantyExpDate);
            // These two rows echo layoutType's value, and their inverse listeners write back to
            // the same asset field.
            this.mboundView5.setValue(viewModelAssetGetValueAssetType);
            this.mboundView51.setValue(viewModelAssetGetValueAssetType);
        }

        // 0xa000 is setup or a new date item listener; only the install-date and warranty-date
        // rows take it, and a null listener is passed through as is.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.layoutInstalledDate.setListener(dateItemListener);
            this.layoutWarrantyDate.setListener(dateItemListener);
        }
        // The listeners just attached are recorded after attaching, so the next setup pass
        // detaches exactly these objects.
        if ((dirtyFlags & 0x8000L) != 0) {
            mOldEventValue546833569 = layoutDescvalue;
            mOldEventValue223838602 = layoutInstalledDatevalue;
            mOldEventValue794590392 = layoutManufacturervalue;
            mOldEventValue1248352711 = layoutModelvalue;
            mOldEventValue640545267 = layoutNamevalue;
            mOldEventValue72516266 = layoutSerialNovalue;
            mOldEventValue167891993 = layoutTypevalue;
            mOldEventValue1472982438 = layoutWarrantyDatevalue;
            mOldEventValue1212474343 = mboundView5value;
            mOldEventValue1230415448 = mboundView51value;
        }
            // Rows are executed after every input was set above, so values pushed in this pass
            // reach the row views right away instead of waiting for each row's own scheduled
            // rebind.
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutName);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutDesc);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutInstalledDate);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutWarrantyDate);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutManufacturer);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutModel);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutSerialNo);
            androidx.databinding.ViewDataBinding.executeBindingsOn(layoutType);
            androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView5);
            androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView51);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. For example, a tap
        // on btnCancel reaches mCallback3 with id 3 and calls onGeneralFieldCancelClicked. Ids
        // outside 1 to 4 do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // Listener != null
                boolean viewModelListenerJavaLangObjectNull = false;
                // mListener is read at click time, which is why setListener needs no dirty bit
                // check in executeBindings.
                com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners viewModelListener = mListener;


                // With no listener set, the click is silently ignored.
                viewModelListenerJavaLangObjectNull = (viewModelListener) != (null);
                if (viewModelListenerJavaLangObjectNull) {

                        // Id 2 comes from btnDone.
                        viewModelListener.onGeneralFieldSaveClicked();
                }
                break;
            }
            // Id 1 comes from btnEdit and calls the edit handler.
            case 1: {
                // localize variables for thread safety
                // Listener != null
                boolean viewModelListenerJavaLangObjectNull = false;
                com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners viewModelListener = mListener;


                viewModelListenerJavaLangObjectNull = (viewModelListener) != (null);
                if (viewModelListenerJavaLangObjectNull) {

                        viewModelListener.onGeneralFieldEditClicked();
                }
                break;
            }
            // Id 4 comes from imgBack and calls the back handler.
            case 4: {
                // localize variables for thread safety
                // Listener != null
                boolean viewModelListenerJavaLangObjectNull = false;
                com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners viewModelListener = mListener;


                viewModelListenerJavaLangObjectNull = (viewModelListener) != (null);
                if (viewModelListenerJavaLangObjectNull) {

                        viewModelListener.onBackPressedClick();
                }
                break;
            }
            // Id 3 comes from btnCancel.
            case 3: {
                // localize variables for thread safety
                // Listener != null
                boolean viewModelListenerJavaLangObjectNull = false;
                com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners viewModelListener = mListener;


                viewModelListenerJavaLangObjectNull = (viewModelListener) != (null);
                if (viewModelListenerJavaLangObjectNull) {

                        viewModelListener.onGeneralFieldCancelClicked();
                }
                break;
            }
        }
    }
    /**
     * Listens for the value property of the description row. When it changes, the listener copies
     * the row's string into the current Asset's description, and it stops silently if the view
     * model, its asset LiveData or the held Asset is null.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutDescvalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutDesc.value.get()
            java.lang.String layoutDescValueGet = layoutDesc.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // The view model is read at change time, so edits always go to whichever view model is
            // currently set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // The setter is called on the Asset object in place; the LiveData itself is not
                // given a new value here.
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    // An edit made before any Asset is loaded is dropped.
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setAssetDescription(((java.lang.String) (layoutDescValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the install-date row's string into the Asset's installation date unchanged; no
     * parsing or date conversion happens here.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutInstalledDatevalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutInstalledDate.value.get()
            java.lang.String layoutInstalledDateValueGet = layoutInstalledDate.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setInstallationDate(((java.lang.String) (layoutInstalledDateValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the manufacturer row's string into the Asset through its setManufracturer setter,
     * under the same null checks as the other rows.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutManufacturervalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutManufacturer.value.get()
            java.lang.String layoutManufacturerValueGet = layoutManufacturer.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setManufracturer(((java.lang.String) (layoutManufacturerValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the model row's string into the Asset's model, under the same null checks.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutModelvalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutModel.value.get()
            java.lang.String layoutModelValueGet = layoutModel.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setModel(((java.lang.String) (layoutModelValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the name row's string into the Asset name. This is the row whose hint is the required
     * string, yet the text is written back as is, including an empty one.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutNamevalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutName.value.get()
            java.lang.String layoutNameValueGet = layoutName.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setAssetName(((java.lang.String) (layoutNameValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the serial-number row's string into the Asset, under the same null checks.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutSerialNovalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutSerialNo.value.get()
            java.lang.String layoutSerialNoValueGet = layoutSerialNo.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setSerialNumber(((java.lang.String) (layoutSerialNoValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the type row's string into the Asset type. mboundView5 and mboundView51 write to the
     * same setter, so whichever of the three rows changes last decides the stored value.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutTypevalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutType.value.get()
            java.lang.String layoutTypeValueGet = layoutType.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setAssetType(((java.lang.String) (layoutTypeValueGet)));
                    }
                }
            }
        }
    };
    /**
     * Copies the warranty-date row's string into the Asset's warranty expiry date unchanged.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener layoutWarrantyDatevalue
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of LayoutWarrantyDate.value.get()
            java.lang.String layoutWarrantyDateValueGet = layoutWarrantyDate.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setWarrantyExpDate(((java.lang.String) (layoutWarrantyDateValueGet)));
                    }
                }
            }
        }
    };
    /**
     * mboundView5 also writes the asset type, so an edit here overwrites what layoutType or
     * mboundView51 stored earlier.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView5value
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of ViewModel.asset.getValue().assetType
            java.lang.String viewModelAssetGetValueAssetType = mboundView5.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setAssetType(((java.lang.String) (viewModelAssetGetValueAssetType)));
                    }
                }
            }
        }
    };
    /**
     * mboundView51 writes the same asset type field as mboundView5 and layoutType, under identical
     * null checks.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView51value
        = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of ViewModel.asset.getValue().assetType
            java.lang.String viewModelAssetGetValueAssetType = mboundView51.getValue();
            // Inverse of viewModel
            com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.Asset> viewModelAsset = viewModel.getAsset();
                if (viewModelAsset != null) {
                    com.mivavik.skysitebusinessobject.entities.asset.Asset viewModelAssetGetValue = viewModelAsset.getValue();
                    if (viewModelAssetGetValue != null) {
                        viewModelAssetGetValue.setAssetType(((java.lang.String) (viewModelAssetGetValueAssetType)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutModel
        flag 1 (0x2L): layoutManufacturer
        flag 2 (0x4L): viewModel.configuration
        flag 3 (0x8L): layoutDesc
        flag 4 (0x10L): viewModel.asset
        flag 5 (0x20L): layoutInstalledDate
        flag 6 (0x40L): layoutSerialNo
        flag 7 (0x80L): layoutType
        flag 8 (0x100L): viewModel.asset.getValue()
        flag 9 (0x200L): viewModel.configuration.getValue()
        flag 10 (0x400L): layoutWarrantyDate
        flag 11 (0x800L): layoutName
        flag 12 (0x1000L): listener
        flag 13 (0x2000L): dateItemListener
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
