/*
 * Binds the search filter bottom sheet layout to its single variable, the view model. setViewModel
 * sets bit 0 and asks for a rebind. invalidateAll sets bit 1 for a full pass. executeBindings
 * clears the flags and, when either bit is set, gives the view model's search filter adapter to
 * the RecyclerView. No observable fields are registered, so a change inside the model is only seen
 * when setViewModel is called again.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;

public class SearchFragmentFilterBottomSheetBindingImpl extends SearchFragmentFilterBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Only the bottom_sheet id goes to slot 2, which becomes the public
        // bottomSheet field.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.equipmentmanagement.R.id.bottom_sheet, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    /**
     * Bit 0 is the view model and bit 1 is the full rebind, as the mapping at the end of the class
     * lists.
     */
    private long mDirtyFlags = -1L;

    public SearchFragmentFilterBottomSheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchFragmentFilterBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is ever registered, and onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending viewModel bit, but bit 1 alone is enough to pass
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel viewModel = mViewModel;
        com.mivavik.equipmentmanagement.adapters.SearchFilterAdapter viewModelSearchFilterAdapter = null;

        // 0x3 holds either bit, so a new view model and a full rebind both re-read the adapter. A
        // null view model gives a null adapter, which clears the RecyclerView.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchFilterAdapter
                    viewModelSearchFilterAdapter = viewModel.getSearchFilterAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAdapter(viewModelSearchFilterAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
