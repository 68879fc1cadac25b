/*
 * Binds the all-equipment bottom sheet using a long bitmask of dirty flags, with one bit per
 * variable plus one bit for the view model's istransparentVisible field. Setters and field change
 * callbacks set bits and request a rebind. executeBindings clears the mask and runs only the view
 * updates whose mask overlaps it. It hides the overlay view at index 3 when istransparentVisible
 * is true and passes the search listener and click handler to the SearchView adapter. On a full
 * invalidate it also attaches the peek click callback, which forwards to the drag listener.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

public class BottomSheetAllequipmentBindingImpl extends BottomSheetAllequipmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the chip group's view id to slot 4 of the bindings array, where mapBindings stores
        // it for the constructor to read.
        sViewsWithIds.put(R.id.chipgroup, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Built with source id 1, this callback routes taps on tvPeek to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;

    public BottomSheetAllequipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slots 0 to 3 hold the tagged views and slot 4 holds
        // the chip group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetAllequipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because only istransparentVisible is ever registered, at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.bottomSheet.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.searchBottomView.setTag(null);
        this.tvPeek.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with a full invalidate, so the first executeBindings
        // attaches the click listener and reads every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but each executeBindings mask includes it (0x31, 0x2a,
                // 0x20), so this one bit forces every binding to run.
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
        // An id this layout does not declare, such as BR.equipmentModel used by the other bottom
        // sheet, changes nothing and returns false.
        boolean variableSet = true;
        if (BR.searchClick == variableId) {
            setSearchClick((com.mivavik.skysitewidgets.SearchClick) variable);
        }
        else if (BR.draggableBottomSheetListener == variableId) {
            setDraggableBottomSheetListener((com.mivavik.skysitewidgets.DraggableBottomSheetListener) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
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
            // Bit 0x2 belongs only to mask 0x2a, so only the SearchView adapter reruns.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchClick);
        super.requestRebind();
    }
    @Override
    public void setDraggableBottomSheetListener(@Nullable com.mivavik.skysitewidgets.DraggableBottomSheetListener DraggableBottomSheetListener) {
        this.mDraggableBottomSheetListener = DraggableBottomSheetListener;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, because the drag listener is read at click
            // time and needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.draggableBottomSheetListener);
        super.requestRebind();
    }
    @Override
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in mask 0x31, so a new model re-reads istransparentVisible and moves the
            // slot 0 registration to the new model's field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIstransparentVisible, int fieldId) {
        // ObservableField.set notifies with BR._all, so only a new value marks bit 0x1. Any other
        // property id leaves the flags alone.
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
            // The flags are taken and cleared under the lock, so a setter called during binding
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.SearchClick searchClick = mSearchClick;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet = false;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIstransparentVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIstransparentVisible = null;
        int viewModelIstransparentVisibleMboundView3ViewGONEViewVISIBLE = 0;

        // Mask 0x31 covers a changed istransparentVisible (0x1), a replaced view model (0x10) or a
        // full invalidate (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.istransparentVisible
                    viewModelIstransparentVisible = viewModel.getIstransparentVisible();
                }
                // This is called even when the field is null, so the old registration at slot 0 is
                // dropped when the model goes away.
                updateRegistration(0, viewModelIstransparentVisible);

                if (viewModelIstransparentVisible != null) {
                    // read viewModel.istransparentVisible.get()
                    viewModelIstransparentVisibleGet = viewModelIstransparentVisible.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIstransparentVisibleGet);
            if((dirtyFlags & 0x31L) != 0) {
                // safeUnbox turns a null Boolean (no model, no field or an unset field) into
                // false, and false selects VISIBLE.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
            viewModelIstransparentVisibleMboundView3ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIstransparentVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // For example, a field holding true makes the index 3 view GONE, while false or null
            // shows it.
            this.mboundView3.setVisibility(viewModelIstransparentVisibleMboundView3ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Mask 0x2a covers a new search listener (0x8), a new search click (0x2) or a full
            // invalidate. The adapter receives both values together, and either may be null.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchBottomView, searchListener, searchClick);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 0x20 is set only by invalidateAll, so the listener is attached on full
            // invalidation, not on each variable change.
            this.tvPeek.setOnClickListener(mCallback55);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivavik.skysitewidgets.DraggableBottomSheetListener draggableBottomSheetListener = mDraggableBottomSheetListener;
        // draggableBottomSheetListener != null
        boolean draggableBottomSheetListenerJavaLangObjectNull = false;

        // The listener is copied to a local before the null check, so a concurrent setter cannot
        // clear it between the check and the call. With no listener the tap is ignored.
        draggableBottomSheetListenerJavaLangObjectNull = (draggableBottomSheetListener) != (null);
        if (draggableBottomSheetListenerJavaLangObjectNull) {

            draggableBottomSheetListener.onBottomSheetPeekedViewClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.istransparentVisible
        flag 1 (0x2L): searchClick
        flag 2 (0x4L): draggableBottomSheetListener
        flag 3 (0x8L): searchListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.istransparentVisible.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
