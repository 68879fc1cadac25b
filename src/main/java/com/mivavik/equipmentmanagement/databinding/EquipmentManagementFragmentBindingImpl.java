/*
 * Binds the equipment dashboard layout to an EquipmentManagementViewModel, a click listener and
 * two plain values, and sends clicks and pull-to-refresh back to that listener. Setters and
 * observable callbacks never touch views; they only OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock and reads the current
 * values. It then re-registers observers on whatever observables the model now returns, and
 * applies only the view updates whose masks match. Bits 0x1 to 0x80 belong to the eight watched
 * model slots, 0x100 to 0x800 to the variables, and 0x4000 to a full refresh.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

/**
 * Implements both callback listener interfaces so this one object receives every view event and
 * tells them apart by the numeric source id fixed in the constructor.
 */
public class EquipmentManagementFragmentBindingImpl extends EquipmentManagementFragmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener, com.mivavik.equipmentmanagement.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression get the array slots after the bound views,
     * 13 to 16, so mapBindings can place them in the array the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toplinearlayout, 13);
        sViewsWithIds.put(R.id.searchView, 14);
        sViewsWithIds.put(R.id.chipGroup, 15);
        sViewsWithIds.put(R.id.chipHelp, 16);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each callback wraps this binding with its own source id: 1 for the refresh, 2 to 5 for
     * clicks. The same instances are reused on every rebind.
     */
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback56;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;

    /**
     * mapBindings walks the root view and fills an array of 17 slots, 0 to 16, which the private
     * constructor casts into typed view references.
     */
    public EquipmentManagementFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to the superclass is the number of observed local slots, matching cases 0 to 7
     * in onFieldChange. The setTag(null) calls clear the tags mapBindings used to find each view,
     * and setRootTag links the root back to this binding.
     */
    private EquipmentManagementFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.SearchView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.btnAdd.setTag(null);
        this.chipItemSelect.setTag(null);
        this.chipItemSelectLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 4);
        // The listener objects are created once here, but executeBindings attaches them to views
        // only on a full refresh (bit 0x4000).
        mCallback56 = new com.mivavik.equipmentmanagement.generated.callback.OnRefreshListener(this, 1);
        mCallback57 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 2);
        mCallback60 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 5);
        mCallback58 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 3);
        // Runs last so the first executeBindings applies every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits rather than ORing them. Every update mask in executeBindings
     * contains 0x4000, so this one bit forces every block to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains set, for example right after construction or after a setter,
     * until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. An id this layout does not declare returns false, so the caller can
     * tell the variable was not taken. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners) variable);
        }
        else if (BR.isFromDocumentTag == variableId) {
            setIsFromDocumentTag((java.lang.Boolean) variable);
        }
        else if (BR.snapHelper == variableId) {
            setSnapHelper((com.mivavik.skysitewidgets.customview.GridPagerSnapHelper) variable);
        }
        else if (BR.equipmentModel == variableId) {
            setEquipmentModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else if (BR.onSnapPositionChangeListener == variableId) {
            setOnSnapPositionChangeListener((com.mivavik.skysitewidgets.customview.OnSnapPositionChangeListener) variable);
        }
        else if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field first, then marks 0x100 and requests a rebind. Clicks read mListener when
     * they happen, so a new listener takes effect without any view being updated.
     */
    public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x200 makes executeBindings pick the header text of mboundView2 again. A null value
     * counts as false, which selects the recent string.
     */
    public void setIsFromDocumentTag(@Nullable java.lang.Boolean IsFromDocumentTag) {
        this.mIsFromDocumentTag = IsFromDocumentTag;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isFromDocumentTag);
        super.requestRebind();
    }
    /**
     * Bit 0x400 makes executeBindings call addSnapper again on the list mboundView4 with the new
     * helper.
     */
    public void setSnapHelper(@Nullable com.mivavik.skysitewidgets.customview.GridPagerSnapHelper SnapHelper) {
        this.mSnapHelper = SnapHelper;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.snapHelper);
        super.requestRebind();
    }
    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipListener ChipItemListener) {
    }
    /**
     * Bit 0x800 is in every model-derived mask. Swapping the model therefore re-reads all its
     * fields and moves each observer registration to the new model's observables.
     */
    public void setEquipmentModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel EquipmentModel) {
        this.mEquipmentModel = EquipmentModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.equipmentModel);
        super.requestRebind();
    }
    public void setOnSnapPositionChangeListener(@Nullable com.mivavik.skysitewidgets.customview.OnSnapPositionChangeListener OnSnapPositionChangeListener) {
    }

    /**
     * Runs when a registered observable changes. localFieldId is the slot given in
     * updateRegistration or updateLiveDataRegistration. Returning true tells the caller a rebind
     * is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEquipmentModelItemBottomTagCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEquipmentModelRecentlyViewedList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.Asset>>) object, fieldId);
            case 2 :
                return onChangeEquipmentModelFilteredTags((androidx.databinding.ObservableField<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>>) object, fieldId);
            case 3 :
                return onChangeEquipmentModelSelectedChipItemCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeEquipmentModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeEquipmentModelIsSellAll((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeEquipmentModelConfigurationGetValue((com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration) object, fieldId);
            case 7 :
                return onChangeEquipmentModelConfiguration((androidx.lifecycle.MutableLiveData<com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Any other property id is ignored and
     * returns false; the other slot handlers below follow the same rule.
     */
    private boolean onChangeEquipmentModelItemBottomTagCount(androidx.databinding.ObservableField<java.lang.String> EquipmentModelItemBottomTagCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers the recently viewed LiveData, which feeds the visibility check for
     * mboundView5.
     */
    private boolean onChangeEquipmentModelRecentlyViewedList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.Asset>> EquipmentModelRecentlyViewedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers the filtered tags, which drive the shared visibility of mboundView8 and
     * mboundView9.
     */
    private boolean onChangeEquipmentModelFilteredTags(androidx.databinding.ObservableField<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> EquipmentModelFilteredTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes executeBindings re-apply the visibility state of chipItemSelectLayout.
     */
    private boolean onChangeEquipmentModelSelectedChipItemCount(androidx.databinding.ObservableInt EquipmentModelSelectedChipItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes executeBindings update the refreshing state of swipeRefreshLayout.
     */
    private boolean onChangeEquipmentModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes executeBindings show or hide mboundView7.
     */
    private boolean onChangeEquipmentModelIsSellAll(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelIsSellAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the configuration object itself. A change inside it redoes both visibility checks,
     * just as a new value in its LiveData holder (0x80) does.
     */
    private boolean onChangeEquipmentModelConfigurationGetValue(com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration EquipmentModelConfigurationGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 means the LiveData holds a new configuration. executeBindings then moves slot 6's
     * registration to that new value.
     */
    private boolean onChangeEquipmentModelConfiguration(androidx.lifecycle.MutableLiveData<com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration> EquipmentModelConfiguration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives while views are being
     * updated sets fresh bits for another pass and is not lost. Fields are read once into locals.
     * Derived values start at null, false or 0, and views get those values when the model or an
     * observable is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFromDocumentTag = mIsFromDocumentTag;
        com.mivavik.skysitewidgets.customview.GridPagerSnapHelper snapHelper = mSnapHelper;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel equipmentModel = mEquipmentModel;
        java.lang.String equipmentModelItemBottomTagCountGet = null;
        java.lang.String mboundView2AndroidStringAllEquipmentMboundView2AndroidStringRecent = null;
        androidx.databinding.ObservableField<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> equipmentModelFilteredTags = null;
        androidx.databinding.ObservableInt equipmentModelSelectedChipItemCount = null;
        androidx.lifecycle.LiveData equipmentModelConfiguration = null;
        boolean equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValue = false;
        boolean safeUnboxEquipmentModelIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelIsSellAll = null;
        boolean equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGet = false;
        com.mivavik.equipmentmanagement.adapters.EquipmentAdapter equipmentModelAssetAdapter = null;
        com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration equipmentModelConfigurationGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> equipmentModelItemBottomTagCount = null;
        int equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelIsLoading = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.Asset>> equipmentModelRecentlyViewedList = null;
        int equipmentModelIsSellAllGetViewVISIBLEViewGONE = 0;
        int equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGetViewVISIBLEViewGONE = 0;
        boolean safeUnboxIsFromDocumentTag = false;
        int equipmentModelSelectedChipItemCountGet = 0;
        java.lang.Boolean equipmentModelIsLoadingGet = null;
        java.lang.Boolean equipmentModelIsSellAllGet = null;
        boolean equipmentModelIsSellAllGetBoolean = false;

        // Mask 0x4200 runs on a full refresh or when isFromDocumentTag changed.
        if ((dirtyFlags & 0x4200L) != 0) {
            // read isFromDocumentTag
            safeUnboxIsFromDocumentTag = androidx.databinding.ViewDataBinding.safeUnbox(isFromDocumentTag);
            if((dirtyFlags & 0x4200L) != 0) {
                if(safeUnboxIsFromDocumentTag) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // read isFromDocumentTag ? @string/all_equipment : @string/recent
            mboundView2AndroidStringAllEquipmentMboundView2AndroidStringRecent = safeUnboxIsFromDocumentTag ? mboundView2.getResources().getString(R.string.all_equipment) : mboundView2.getResources().getString(R.string.recent);
        }
        // 0x48ff groups every block that needs the model: a full refresh, a model swap (0x800) or
        // a change in any of the eight observed slots.
        if ((dirtyFlags & 0x48ffL) != 0) {


            if ((dirtyFlags & 0x4801L) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.ItemBottomTagCount
                    equipmentModelItemBottomTagCount = equipmentModel.getItemBottomTagCount();
                }
                // Registering a null value also removes the observer from the previously
                // registered observable, so a replaced model's field no longer triggers rebinds.
                updateRegistration(0, equipmentModelItemBottomTagCount);


                // When the model or the field is null, String.valueOf below turns the null into
                // the four-letter text null rather than an empty string.
                if (equipmentModelItemBottomTagCount != null) {
                    // read equipmentModel.ItemBottomTagCount.get()
                    equipmentModelItemBottomTagCountGet = equipmentModelItemBottomTagCount.get();
                }


                // read String.valueOf(equipmentModel.ItemBottomTagCount.get())
                equipmentModelItemBottomTagCountGet = java.lang.String.valueOf(equipmentModelItemBottomTagCountGet);
            }
            // 0x48c2 is a full refresh, a model swap, the configuration holder (0x80), the
            // configuration value (0x40) or the list (0x2). The list is read here because the
            // recycler visibility check below needs it even when only the configuration changed.
            if ((dirtyFlags & 0x48c2L) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.RecentlyViewedList
                    equipmentModelRecentlyViewedList = equipmentModel.getRecentlyViewedList();
                }
                // Slot 1 is watched through LiveData observation rather than an Observable
                // callback, and changes arrive through onFieldChange case 1.
                updateLiveDataRegistration(1, equipmentModelRecentlyViewedList);
            }
            // 0x48c4 is the same grouping for the tags: the field is read when either the tags or
            // the configuration changed.
            if ((dirtyFlags & 0x48c4L) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.FilteredTags
                    equipmentModelFilteredTags = equipmentModel.getFilteredTags();
                }
                updateRegistration(2, equipmentModelFilteredTags);
            }
            // The ObservableInt itself is kept as well as its value, because the visibility
            // adapter later receives the object.
            if ((dirtyFlags & 0x4808L) != 0) {


                if (equipmentModel != null) {
                    // read equipmentModel.selectedChipItemCount
                    equipmentModelSelectedChipItemCount = equipmentModel.getSelectedChipItemCount();
                }
                updateRegistration(3, equipmentModelSelectedChipItemCount);


                if (equipmentModelSelectedChipItemCount != null) {
                    // read equipmentModel.selectedChipItemCount.get()
                    equipmentModelSelectedChipItemCountGet = equipmentModelSelectedChipItemCount.get();
                }
            }
            if ((dirtyFlags & 0x4810L) != 0) {


                if (equipmentModel != null) {
                    // read equipmentModel.isLoading
                    equipmentModelIsLoading = equipmentModel.isLoading();
                }
                updateRegistration(4, equipmentModelIsLoading);


                // safeUnbox below turns a null Boolean into false, so with no model the refresh
                // spinner is stopped.
                if (equipmentModelIsLoading != null) {
                    // read equipmentModel.isLoading.get()
                    equipmentModelIsLoadingGet = equipmentModelIsLoading.get();
                }


                // read safeUnbox(equipmentModel.isLoading.get())
                safeUnboxEquipmentModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelIsLoadingGet);
            }
            // 0x4800 includes no observed slot, so the adapter is read again only on a model swap
            // or a full refresh.
            if ((dirtyFlags & 0x4800L) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.assetAdapter
                    equipmentModelAssetAdapter = equipmentModel.getAssetAdapter();
                }
            }
            // Example: isSellAll().get() returning null unboxes to false and gives View.GONE for
            // mboundView7; true gives View.VISIBLE.
            if ((dirtyFlags & 0x4820L) != 0) {


                if (equipmentModel != null) {
                    // read equipmentModel.isSellAll
                    equipmentModelIsSellAll = equipmentModel.isSellAll();
                }
                updateRegistration(5, equipmentModelIsSellAll);


                if (equipmentModelIsSellAll != null) {
                    // read equipmentModel.isSellAll.get()
                    equipmentModelIsSellAllGet = equipmentModelIsSellAll.get();
                }


                // read safeUnbox(equipmentModel.isSellAll.get())
                equipmentModelIsSellAllGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelIsSellAllGet);
                if((dirtyFlags & 0x4820L) != 0) {
                    if(equipmentModelIsSellAllGetBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read safeUnbox(equipmentModel.isSellAll.get()) ? View.VISIBLE : View.GONE
                equipmentModelIsSellAllGetViewVISIBLEViewGONE = ((equipmentModelIsSellAllGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x48c6 combines the two visibility masks below, so the configuration is read
            // whenever either the list check or the tags check must run again.
            if ((dirtyFlags & 0x48c6L) != 0) {


                if (equipmentModel != null) {
                    // read equipmentModel.Configuration
                    equipmentModelConfiguration = equipmentModel.getConfiguration();
                }
                // Slot 7 watches the LiveData holder and slot 6 the configuration it currently
                // holds. Re-registering slot 6 on each pass keeps it following the holder's value.
                updateLiveDataRegistration(7, equipmentModelConfiguration);


                if (equipmentModelConfiguration != null) {
                    // read equipmentModel.Configuration.getValue()
                    equipmentModelConfigurationGetValue = ((com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration) equipmentModelConfiguration.getValue());
                }
                updateRegistration(6, equipmentModelConfigurationGetValue);

                // With a null configuration the check stays false and mboundView5 is GONE. A true
                // result from getRecyclerViewVisibility gives View.VISIBLE.
                if ((dirtyFlags & 0x48c2L) != 0) {

                    if (equipmentModelConfigurationGetValue != null) {
                        // read equipmentModel.Configuration.getValue().getRecyclerViewVisibility(equipmentModel.RecentlyViewedList)
                        equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValue = equipmentModelConfigurationGetValue.getRecyclerViewVisibility(equipmentModelRecentlyViewedList);
                    }
                    if((dirtyFlags & 0x48c2L) != 0) {
                        if(equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read equipmentModel.Configuration.getValue().getRecyclerViewVisibility(equipmentModel.RecentlyViewedList) ? View.VISIBLE : View.GONE
                    equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValueViewVISIBLEViewGONE = ((equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // One result from getTagsVisibility drives both mboundView8 and mboundView9; a
                // null configuration hides both.
                if ((dirtyFlags & 0x48c4L) != 0) {

                    if (equipmentModelConfigurationGetValue != null) {
                        // read equipmentModel.Configuration.getValue().getTagsVisibility(equipmentModel.FilteredTags)
                        equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGet = equipmentModelConfigurationGetValue.getTagsVisibility(equipmentModelFilteredTags);
                    }
                    if((dirtyFlags & 0x48c4L) != 0) {
                        if(equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read equipmentModel.Configuration.getValue().getTagsVisibility(equipmentModel.FilteredTags) ? View.VISIBLE : View.GONE
                    equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGetViewVISIBLEViewGONE = ((equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Listeners are attached only on a full refresh. They are fixed objects that read
        // mListener at event time, so they never need re-attaching.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnAdd.setOnClickListener(mCallback58);
            this.mboundView12.setOnClickListener(mCallback60);
            this.mboundView3.setOnClickListener(mCallback57);
            this.mboundView7.setOnClickListener(mCallback59);
            this.swipeRefreshLayout.setOnRefreshListener(mCallback56);
        }
        // Sets the text of chipItemSelect from the string computed above, which is null text when
        // the model is missing.
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipItemSelect, equipmentModelItemBottomTagCountGet);
        }
        // Passes the ObservableInt object itself, not its value, to setVisibilityState.
        if ((dirtyFlags & 0x4808L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setVisibilityState(this.chipItemSelectLayout, (equipmentModelSelectedChipItemCount));
        }
        // Header text is All equipment or Recent depending on the unboxed isFromDocumentTag.
        if ((dirtyFlags & 0x4200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringAllEquipmentMboundView2AndroidStringRecent);
        }
        // A null adapter is passed through as is when there is no model.
        if ((dirtyFlags & 0x4800L) != 0) {

            this.mboundView4.setAdapter(equipmentModelAssetAdapter);
        }
        // The snap-position listener argument is always null here.
        if ((dirtyFlags & 0x4400L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.addSnapper(this.mboundView4, snapHelper, (com.mivavik.skysitewidgets.customview.OnSnapPositionChangeListener) null);
        }
        // Shows or hides the container mboundView5 from the configuration's check on the recently
        // viewed list.
        if ((dirtyFlags & 0x48c2L) != 0) {

            this.mboundView5.setVisibility(equipmentModelConfigurationGetValueIsRecyclerViewVisibilityEquipmentModelRecentlyViewedListGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4820L) != 0) {

            this.mboundView7.setVisibility(equipmentModelIsSellAllGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48c4L) != 0) {

            this.mboundView8.setVisibility(equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGetViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(equipmentModelConfigurationGetValueIsTagsVisibilityEquipmentModelFilteredTagsGetViewVISIBLEViewGONE);
        }
        // Reflects isLoading in the spinner; null or a missing model gives false.
        if ((dirtyFlags & 0x4810L) != 0) {

            this.swipeRefreshLayout.setRefreshing(safeUnboxEquipmentModelIsLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor: 2 is mboundView3, 3 is btnAdd, 4 is mboundView7 and 5
        // is mboundView12. Any other id does nothing, and a null listener turns the click into a
        // no-op.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;

                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRecentlyViewedMoreClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;

                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onAddEquipmentClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;

                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onTagMoreClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // listener
                com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;

                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onDoneButtonClick();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because id 1 is the only refresh source. With a null listener the
     * call is dropped.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // listener
        com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onRefresh();
        }
    }
}
