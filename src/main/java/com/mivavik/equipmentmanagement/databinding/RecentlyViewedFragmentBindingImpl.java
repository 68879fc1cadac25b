/*
 * Binds a layout's views to an EquipmentManagementViewModel and six variables, and uses a bitmask
 * of dirty flags so each pass redoes only the view updates whose inputs changed. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, reads the view model's four Boolean observables, and
 * writes visibility, adapter and refresh state to the views. The included bottom sheet binding
 * gets the view model and search variables through its own setters and is flushed at the end of
 * each pass. Clicks and pull-to-refresh come back through numbered callbacks, which call whichever
 * listener fields are set at that moment.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.R;

public class RecentlyViewedFragmentBindingImpl extends RecentlyViewedFragmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener, com.mivavik.equipmentmanagement.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the array size passed to mapBindings. The view at slot 1 contains the
        // bottom_sheet_allequipment layout, and its binding lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"bottom_sheet_allequipment"},
            new int[] {9},
            new int[] {R.layout.bottom_sheet_allequipment});
        // The search view has an id but no expressions of its own, so it is mapped by id to slot
        // 10 and the constructor can hand it to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * Binding of the included bottom sheet. Variable changes are forwarded to it through its
     * setters, and executeBindings flushes it.
     */
    @NonNull
    private final com.mivavik.equipmentmanagement.databinding.BottomSheetAllequipmentBinding mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each callback carries a source id that the _internalCallback methods switch on: mCallback0
     * is 1, mCallback1 is 2, mCallback2 is 3 and mCallback3 is 4.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback0;

    public RecentlyViewedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an 11-slot array, indexed as set up in
        // the static block, which the private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecentlyViewedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the localFieldId values 0 to 3 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.SearchView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.btnAddEquipment.setTag(null);
        this.doneEquipBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (com.mivavik.equipmentmanagement.databinding.BottomSheetAllequipmentBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView9);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.recentlyViewedList.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 3);
        mCallback0 = new com.mivavik.equipmentmanagement.generated.callback.OnRefreshListener(this, 1);
        // Sets flag 10 so the first pass writes every view, including the listener setup that runs
        // only when that flag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x400 is part of every
                // mask tested in executeBindings, so each branch runs on the next pass.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not use, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.searchClick == variableId) {
            setSearchClick((com.mivavik.skysitewidgets.SearchClick) variable);
        }
        else if (BR.draggableBottomSheetListener == variableId) {
            setDraggableBottomSheetListener((com.mivavik.skysitewidgets.DraggableBottomSheetListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else if (BR.callBack == variableId) {
            setCallBack((com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchClick(@Nullable com.mivavik.skysitewidgets.SearchClick SearchClick) {
        this.mSearchClick = SearchClick;
        synchronized(this) {
            // Bit 0x10 makes the next pass push searchClick into the bottom sheet under mask
            // 0x410.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.searchClick);
        super.requestRebind();
    }
    public void setDraggableBottomSheetListener(@Nullable com.mivavik.skysitewidgets.DraggableBottomSheetListener DraggableBottomSheetListener) {
        this.mDraggableBottomSheetListener = DraggableBottomSheetListener;
        synchronized(this) {
            // Bit 0x20 is tested by mask 0x420, which forwards the listener to the bottom sheet.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.draggableBottomSheetListener);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view update tests 0x40. The click and refresh callbacks read mListener when they
            // fire, so a new listener takes effect without any view being rewritten.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            // Bit 0x80 is tested by mask 0x480, which forwards the query listener to the bottom
            // sheet.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.searchListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in masks 0x501, 0x502, 0x504, 0x508 and 0x500. A new view model therefore
            // re-reads and re-registers all four observables, resets the list adapter and is
            // handed to the bottom sheet.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setCallBack(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
            // As with 0x40, no mask tests 0x200 on its own. mCallBack is read at click time.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.callBack);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration: 0 is
        // filteredTagsVisibility, 1 istransparentVisible, 2 recentlyViewedDeafultImage and 3
        // isLoading. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredTagsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRecentlyViewedDeafultImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change.
        return false;
    }
    private boolean onChangeViewModelFilteredTagsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFilteredTagsVisibility, int fieldId) {
        // An ObservableField reports a set through the whole-object id BR._all, so only that id
        // marks bit 0x1. Any other property id leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIstransparentVisible, int fieldId) {
        // Marks bit 0x2, which is read by mask 0x502 for the view at slot 3.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecentlyViewedDeafultImage(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRecentlyViewedDeafultImage, int fieldId) {
        // Marks bit 0x4, which is read by mask 0x504 for the image at slot 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Marks bit 0x8, which is read by mask 0x508 for the refresh indicator.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive while views are
        // being written set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.SearchClick searchClick = mSearchClick;
        com.mivavik.skysitewidgets.DraggableBottomSheetListener draggableBottomSheetListener = mDraggableBottomSheetListener;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel viewModel = mViewModel;
        // Each local is computed under the same mask that guards its write below. The adapter
        // stays null, and is written as null, when the view model is null.
        int viewModelFilteredTagsVisibilityViewGONEViewVISIBLE = 0;
        int viewModelIstransparentVisibleViewGONEViewVISIBLE = 0;
        int viewModelRecentlyViewedDeafultImageViewGONEViewVISIBLE = 0;
        com.mivavik.equipmentmanagement.adapters.EquipmentPagedAdapter recyclerViewAdapter = null;
        boolean viewModelIsLoadingGet = false;

        // 0x50f is flag 10, flag 8 and flags 0 to 3, which is the union of the masks below. When
        // none of these bits is set, the view model is not touched at all.
        if ((dirtyFlags & 0x50fL) != 0) {
            // Runs on a full invalidate, a new view model or a change in filteredTagsVisibility.
            // Example: a set on that field makes onFieldChange add 0x1. Here 0x1 & 0x501 is
            // non-zero, while 0x1 & 0x502, 0x504 and 0x508 are zero, so the other observables are
            // skipped.
            if ((dirtyFlags & 0x501L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelFilteredTagsVisibility = null;
                if (viewModel != null) {
                    viewModelFilteredTagsVisibility = viewModel.getFilteredTagsVisibility();
                }
                // Re-registering slot 0 moves the change listener to the current field, or drops
                // it when the view model or the field is null.
                updateRegistration(0, viewModelFilteredTagsVisibility);
                // safeUnbox turns a null field or a null value into false, which maps to GONE.
                boolean viewModelFilteredTagsVisibilityJavaLangBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelFilteredTagsVisibility != null ? viewModelFilteredTagsVisibility.get() : null);
                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags |= viewModelFilteredTagsVisibilityJavaLangBooleanGet ? 0x10000L : 0x8000L;
                }
                viewModelFilteredTagsVisibilityViewGONEViewVISIBLE = viewModelFilteredTagsVisibilityJavaLangBooleanGet
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x502L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIstransparentVisible = null;
                if (viewModel != null) {
                    viewModelIstransparentVisible = viewModel.getIstransparentVisible();
                }
                // Slot 1 pairs with onChangeViewModelIstransparentVisible.
                updateRegistration(1, viewModelIstransparentVisible);
                boolean viewModelIstransparentVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelIstransparentVisible != null ? viewModelIstransparentVisible.get() : null);
                if ((dirtyFlags & 0x502L) != 0) {
                    dirtyFlags |= viewModelIstransparentVisibleGet ? 0x1000L : 0x800L;
                }
                viewModelIstransparentVisibleViewGONEViewVISIBLE = viewModelIstransparentVisibleGet
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
            }
            // The adapter is fetched only on a full invalidate or a view model change, never on
            // observable changes.
            if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
                recyclerViewAdapter = viewModel.getEquipmentPagedAdapter();
            }
            if ((dirtyFlags & 0x504L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelRecentlyViewedDeafultImage = null;
                if (viewModel != null) {
                    viewModelRecentlyViewedDeafultImage = viewModel.getRecentlyViewedDeafultImage();
                }
                // Slot 2 pairs with onChangeViewModelRecentlyViewedDeafultImage. A null value
                // hides the image at slot 2.
                updateRegistration(2, viewModelRecentlyViewedDeafultImage);
                boolean viewModelRecentlyViewedDeafultImageGet = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelRecentlyViewedDeafultImage != null ? viewModelRecentlyViewedDeafultImage.get() : null);
                if ((dirtyFlags & 0x504L) != 0) {
                    dirtyFlags |= viewModelRecentlyViewedDeafultImageGet ? 0x4000L : 0x2000L;
                }
                viewModelRecentlyViewedDeafultImageViewGONEViewVISIBLE = viewModelRecentlyViewedDeafultImageGet
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Slot 3 is the only observable passed straight through as a boolean rather than
                // mapped to a visibility.
                updateRegistration(3, viewModelIsLoading);
                viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelIsLoading != null ? viewModelIsLoading.get() : null);
            }
        }
        // Listeners are attached only when flag 10 is set, and only invalidateAll sets it. The
        // callback objects never change, so they need no re-attaching.
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnAddEquipment.setOnClickListener(mCallback1);
            this.doneEquipBtn.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.swipeRefreshLayout.setOnRefreshListener(mCallback0);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // The visibility applies to the root view of the included layout.
            this.mboundView9.getRoot().setVisibility(viewModelFilteredTagsVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView9.setDraggableBottomSheetListener(draggableBottomSheetListener);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.mboundView9.setSearchClick(searchClick);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView9.setSearchListener(searchListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView9.setViewModel(viewModel);
            // The list's adapter is replaced on every view model change, even with null.
            this.recentlyViewedList.setAdapter(recyclerViewAdapter);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.mboundView2.setVisibility(viewModelRecentlyViewedDeafultImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            this.mboundView3.setVisibility(viewModelIstransparentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // Example: setting isLoading to true adds 0x8. Because 0x8 & 0x508 is non-zero,
            // setRefreshing(true) runs, while the visibility writes are skipped because their
            // masks lack 0x8.
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoadingGet);
        }
        // Flushes the included binding in this same pass, so its views reflect the values
        // forwarded just above.
        executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match the constructor: 2 is btnAddEquipment, 3 is doneEquipBtn and 4 is the
        // image at slot 7.
        switch(sourceId) {
            case 2: {
                // The field is read once into a local, so the null check and the call use the same
                // object. If no callback is set, the click is ignored.
                com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback callBack = mCallBack;
                if (callBack != null) {
                    callBack.createEquipment();
                }
                break;
            }
            case 3: {
                // mListener is read at click time, so the latest setListener value handles the
                // done button.
                com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;
                if (listener != null) {
                    listener.onDoneButtonClick();
                }
                break;
            }
            case 4: {
                com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback callBack = mCallBack;
                if (callBack != null) {
                    callBack.onBackPressClick();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // sourceId is not checked because 1 is the only refresh source.
        com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;
        if (listener != null) {
            listener.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filteredTagsVisibility
        flag 1 (0x2L): viewModel.istransparentVisible
        flag 2 (0x4L): viewModel.recentlyViewedDeafultImage
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): searchClick
        flag 5 (0x20L): draggableBottomSheetListener
        flag 6 (0x40L): listener
        flag 7 (0x80L): searchListener
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): callBack
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.istransparentVisible false
        flag 12 (0x1000L): viewModel.istransparentVisible true
        flag 13 (0x2000L): viewModel.recentlyViewedDeafultImage false
        flag 14 (0x4000L): viewModel.recentlyViewedDeafultImage true
        flag 15 (0x8000L): viewModel.filteredTagsVisibility false
        flag 16 (0x10000L): viewModel.filteredTagsVisibility true
    flag mapping end*/
}
