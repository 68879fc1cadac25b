/*
 * Binds the search-and-chips bottom sheet with a long dirty bitmask. Bits 0x1 and 0x2 track the
 * model's istransparentVisible and searchFilteredTags fields, bits 0x4 to 0x40 track the five
 * variables, and bit 0x80 marks a full invalidate. Setters and field callbacks set bits and
 * request a rebind. executeBindings clears the mask and runs only the updates whose mask overlaps
 * it. It shows or hides the overlay at index 4, passes the filtered tag set to the chip group,
 * wires the SearchView and attaches the peek callback that forwards to the drag listener.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;

public class BottomSheetBindingImpl extends BottomSheetBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all five slots from tagged views: the chip group at
        // slot 3 and the overlay at slot 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Built with source id 1, this callback routes taps on tvPeek to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes istransparentVisible and slot 1 observes
        // searchFilteredTags.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.bottomSheet.setTag(null);
        this.chipgroupBottomsheet.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.searchBottomView.setTag(null);
        this.tvPeek.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial mask with a full invalidate, so the first pass reads
        // every variable and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every executeBindings mask (0xa1, 0xaa, 0xc4, 0x80), so this one
                // bit forces a complete pass.
                mDirtyFlags = 0x80L;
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
        // Ids this layout does not declare, such as BR.viewModel from the all-equipment sheet,
        // return false with no side effects.
        boolean variableSet = true;
        if (BR.searchClick == variableId) {
            setSearchClick((com.mivavik.skysitewidgets.SearchClick) variable);
        }
        else if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipListener) variable);
        }
        else if (BR.draggableBottomSheetListener == variableId) {
            setDraggableBottomSheetListener((com.mivavik.skysitewidgets.DraggableBottomSheetListener) variable);
        }
        else if (BR.equipmentModel == variableId) {
            setEquipmentModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchClick(@Nullable com.mivavik.skysitewidgets.SearchClick SearchClick) {
        this.mSearchClick = SearchClick;
        synchronized(this) {
            // Bit 0x4 is in mask 0xc4, so only the SearchView adapter reruns.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchClick);
        super.requestRebind();
    }
    @Override
    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipListener ChipItemListener) {
        this.mChipItemListener = ChipItemListener;
        synchronized(this) {
            // Bit 0x8 is in mask 0xaa, so setChips reruns with the new listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.chipItemListener);
        super.requestRebind();
    }
    @Override
    public void setDraggableBottomSheetListener(@Nullable com.mivavik.skysitewidgets.DraggableBottomSheetListener DraggableBottomSheetListener) {
        this.mDraggableBottomSheetListener = DraggableBottomSheetListener;
        synchronized(this) {
            // Bit 0x10 is in no mask, because the drag listener is read only when the peek is
            // tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.draggableBottomSheetListener);
        super.requestRebind();
    }
    @Override
    public void setEquipmentModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel EquipmentModel) {
        this.mEquipmentModel = EquipmentModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0xa1 and 0xaa, so a new model re-reads both of its observable
            // fields and re-registers both slots.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.equipmentModel);
        super.requestRebind();
    }
    @Override
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            // Bit 0x40 is in mask 0xc4 alongside the search click.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.searchListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration slots: 0 for istransparentVisible and 1 for
        // searchFilteredTags. Other ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEquipmentModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEquipmentModelSearchFilteredTags((androidx.databinding.ObservableField<java.util.HashSet<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEquipmentModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelIstransparentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelSearchFilteredTags(androidx.databinding.ObservableField<java.util.HashSet<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> EquipmentModelSearchFilteredTags, int fieldId) {
        // Only a new set assigned to the field notifies. Adding to or removing from the existing
        // HashSet does not pass through the ObservableField, so the chips stay unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during binding
            // schedule a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.SearchClick searchClick = mSearchClick;
        com.mivavik.skysitewidgets.ChipListener chipItemListener = mChipItemListener;
        java.lang.Boolean equipmentModelIstransparentVisibleGet = null;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel equipmentModel = mEquipmentModel;
        int equipmentModelIstransparentVisibleMboundView4ViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelIstransparentVisible = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
        java.util.HashSet androidxDatabindingObservableFieldEquipmentModelSearchFilteredTagsGet = null;
        androidx.databinding.ObservableField<java.util.HashSet<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> equipmentModelSearchFilteredTags = null;

        // Mask 0xa1 covers istransparentVisible (0x1), equipmentModel (0x20) or a full invalidate
        // (0x80).
        if ((dirtyFlags & 0xa1L) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.istransparentVisible
                    equipmentModelIstransparentVisible = equipmentModel.getIstransparentVisible();
                }
                // This is called even with null, so a registration left over from a previous model
                // is dropped.
                updateRegistration(0, equipmentModelIstransparentVisible);

                if (equipmentModelIstransparentVisible != null) {
                    // read equipmentModel.istransparentVisible.get()
                    equipmentModelIstransparentVisibleGet = equipmentModelIstransparentVisible.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelIstransparentVisibleGet);
            if((dirtyFlags & 0xa1L) != 0) {
                // safeUnbox maps a null Boolean to false, so a missing model or value leaves the
                // overlay VISIBLE.
                if(androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisibleGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
            equipmentModelIstransparentVisibleMboundView4ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xaa covers searchFilteredTags (0x2), chipItemListener (0x8), equipmentModel (0x20)
        // or a full invalidate.
        if ((dirtyFlags & 0xaaL) != 0) {

                if (equipmentModel != null) {
                    // read equipmentModel.searchFilteredTags
                    equipmentModelSearchFilteredTags = equipmentModel.getSearchFilteredTags();
                }
                updateRegistration(1, equipmentModelSearchFilteredTags);

                if (equipmentModelSearchFilteredTags != null) {
                    // read equipmentModel.searchFilteredTags.get()
                    androidxDatabindingObservableFieldEquipmentModelSearchFilteredTagsGet = equipmentModelSearchFilteredTags.get();
                }
        }
        if ((dirtyFlags & 0xaaL) != 0) {
            // The tag set may be null when there is no model or no value. It is passed as is, with
            // the chip layout resource, the chip listener and two fixed false arguments.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setChips(this.chipgroupBottomsheet, androidxDatabindingObservableFieldEquipmentModelSearchFilteredTagsGet, com.mivavik.equipmentmanagement.R.layout.chip_layout, chipItemListener, false, false);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // For example, true makes the index 4 view GONE, while false or null makes it VISIBLE.
            this.mboundView4.setVisibility(equipmentModelIstransparentVisibleMboundView4ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Mask 0xc4 covers searchClick (0x4), searchListener (0x40) or a full invalidate. Both
            // values go to the adapter together.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchBottomView, searchListener, searchClick);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Bit 0x80 comes only from invalidateAll, so the listener is attached on a full
            // invalidation, not on each variable change.
            this.tvPeek.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivavik.skysitewidgets.DraggableBottomSheetListener draggableBottomSheetListener = mDraggableBottomSheetListener;
        // draggableBottomSheetListener != null
        boolean draggableBottomSheetListenerJavaLangObjectNull = false;

        // The listener is copied to a local first, so a concurrent setter cannot clear it between
        // the check and the call. With no listener the tap does nothing.
        draggableBottomSheetListenerJavaLangObjectNull = (draggableBottomSheetListener) != (null);
        if (draggableBottomSheetListenerJavaLangObjectNull) {

            draggableBottomSheetListener.onBottomSheetPeekedViewClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): equipmentModel.istransparentVisible
        flag 1 (0x2L): equipmentModel.searchFilteredTags
        flag 2 (0x4L): searchClick
        flag 3 (0x8L): chipItemListener
        flag 4 (0x10L): draggableBottomSheetListener
        flag 5 (0x20L): equipmentModel
        flag 6 (0x40L): searchListener
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
