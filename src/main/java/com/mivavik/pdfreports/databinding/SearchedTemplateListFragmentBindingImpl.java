/*
 * Implements the searched template list binding by mapping the inflated view tree into an array of
 * slots, keeping typed views, and pushing the view model's adapter, its visibility flag and the
 * listeners onto those views. Setters and observed-field callbacks record each change as a bit in
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits under the lock,
 * updates only the views whose bits are set, then rebinds both included bottom sheets. Clicks on
 * three views arrive through callback wrappers tagged with source ids 1 to 3, and
 * _internalCallbackOnClick forwards them to the OnAdditionalActionClicked handler.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

/**
 * Acting as the Listener of its own click wrappers means every click lands in
 * _internalCallbackOnClick along with the wrapper's source id.
 */
public class SearchedTemplateListFragmentBindingImpl extends SearchedTemplateListFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root, slot 0, includes two layouts whose bindings occupy slots 7 and 8; 13 is the
        // total number of slots mapBindings fills.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_template", "tag_bottom_sheet"},
            new int[] {7, 8},
            new int[] {com.mivavik.pdfreports.R.layout.bottom_sheet_template,
                com.mivavik.pdfreports.R.layout.tag_bottom_sheet});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 12 are found by view id; slots 1 to 6, cast in the constructor, are located
        // by mapBindings from the layout itself.
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.layout_of_first_child, 9);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.et_search, 10);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_no_template, 11);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.background_of_black, 12);
    }
    /**
     * Root of the layout, taken from slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Reachable only here; its sole role in this class is to carry the source-id-1 click listener.
     */
    @NonNull
    private final android.widget.ImageView boundImageView;
    @Nullable
    private final android.view.View.OnClickListener boundImageViewClickListener;
    @Nullable
    private final android.view.View.OnClickListener searchCancelBtnClickListener;
    @Nullable
    private final android.view.View.OnClickListener searchMoreButtonClickListener;

    public SearchedTemplateListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 13 slots, which the private constructor
        // casts to view types by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchedTemplateListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the view model's visibility field (id 0) and
        // the two included bindings (ids 1 and 2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[12]
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.mivavik.pdfreports.databinding.TagBottomSheetBinding) bindings[8]
            , (com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.boundImageView = (android.widget.ImageView) bindings[1];
        this.boundImageView.setTag(null);
        this.recyclerTemplateList.setTag(null);
        this.searchCancelBtn.setTag(null);
        this.searchMoreButton.setTag(null);
        this.searchSwipeRefreshLayout.setTag(null);
        this.tvTemplateCount.setTag(null);
        // Tags read during mapping are cleared above; setRootTag stores this binding on root so it
        // can be looked up from the view later.
        setRootTag(root);
        // listeners
        searchMoreButtonClickListener = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        // Source ids select branches in _internalCallbackOnClick: 2 for the more button above, 3
        // here for cancel, and 1 for the image view below.
        searchCancelBtnClickListener = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        boundImageViewClickListener = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Starting from a full refresh makes the first executeBindings attach listeners, adapter,
        // refresh listener and visibility together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits, which loses nothing because every mask
                // tested in executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        // Invalidating the included sheets as well makes them rebind in the same pass as this
        // layout.
        templateBs.invalidateAll();
        tagBs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included sheet still has changes not applied to
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (templateBs.hasPendingBindings()) {
            return true;
        }
        if (tagBs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only when variableId matches none of the seven listed ids; a value of the
        // wrong type for a listed id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.searchClick == variableId) {
            setSearchClick((com.mivavik.skysitewidgets.SearchClick) variable);
        }
        else if (BR.onAdditionalActionClicked == variableId) {
            setOnAdditionalActionClicked((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) variable);
        }
        else if (BR.templateListViewModel == variableId) {
            setTemplateListViewModel((com.mivavik.pdfreports.viewmodels.TemplateListViewModel) variable);
        }
        else if (BR.templateBsCallBack == variableId) {
            setTemplateBsCallBack((com.mivavik.pdfreports.interfaces.TemplateBsCallBack) variable);
        }
        else if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipListener) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.refreshListener == variableId) {
            setRefreshListener((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchClick(@Nullable com.mivavik.skysitewidgets.SearchClick SearchClick) {
    }
    @Override
    public void setOnAdditionalActionClicked(@Nullable com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked OnAdditionalActionClicked) {
        // Only the click callback reads this, at click time; bit 0x10 is in no mask tested by
        // executeBindings, so the rebind changes no view.
        this.mOnAdditionalActionClicked = OnAdditionalActionClicked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onAdditionalActionClicked);
        super.requestRebind();
    }
    @Override
    public void setTemplateListViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateListViewModel TemplateListViewModel) {
        this.mTemplateListViewModel = TemplateListViewModel;
        synchronized(this) {
            // Bit 0x20 lies in masks 0x421 and 0x420, so a new view model re-reads both the
            // adapter and the visibility field.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.templateListViewModel);
        super.requestRebind();
    }
    public void setTemplateBsCallBack(@Nullable com.mivavik.pdfreports.interfaces.TemplateBsCallBack TemplateBsCallBack) {
    }
    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipListener ChipItemListener) {
    }
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
    }
    @Override
    public void setRefreshListener(@Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener RefreshListener) {
        this.mRefreshListener = RefreshListener;
        synchronized(this) {
            // Bit 0x200 lies only in mask 0x600, so just the refresh listener is reattached.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.refreshListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id is not observed by this binding and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTemplateListViewModelVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTemplateBs((com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding) object, fieldId);
            case 2 :
                return onChangeTagBs((com.mivavik.pdfreports.databinding.TagBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemplateListViewModelVisibility(androidx.databinding.ObservableField<java.lang.Boolean> TemplateListViewModelVisibility, int fieldId) {
        // ObservableField.set reports changes as BR._all, so a new visibility value sets bit 0x1,
        // which reruns the visibility branch through mask 0x421.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTemplateBs(com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding TemplateBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits 0x2 and 0x4 appear in no mask below; they only keep this binding
                    // pending until the next pass, which rebinds the sheets at its end.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagBs(com.mivavik.pdfreports.databinding.TagBottomSheetBinding TagBs, int fieldId) {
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
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every branch below sees the same values even if a
        // setter runs meanwhile.
        com.mivavik.pdfreports.viewmodels.TemplateListViewModel templateListViewModel = mTemplateListViewModel;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = mRefreshListener;
        int templateListViewModelVisibility = 0;
        com.mivavik.pdfreports.Adapters.TemplatePagedAdapter templateListViewModelTemplatePagedAdapter = null;
        java.lang.Boolean templateListViewModelVisibilityGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTemplateListViewModelVisibilityGet = false;

        if ((dirtyFlags & 0x421L) != 0) {

            // When only bit 0x1 is set the adapter stays null here, but setAdapter is skipped then
            // because its mask 0x420 excludes 0x1.
            if ((dirtyFlags & 0x420L) != 0 && templateListViewModel != null) {
                // read templateListViewModel.templatePagedAdapter
                templateListViewModelTemplatePagedAdapter = templateListViewModel.getTemplatePagedAdapter();
            }
            // read templateListViewModel.visibility
            androidx.databinding.ObservableField<java.lang.Boolean> templateListViewModelVisibilityField = null;
            if (templateListViewModel != null) {
                templateListViewModelVisibilityField = templateListViewModel.visibility;
            }
            // Re-registering id 0 on each pass moves observation to the current view model's
            // visibility field, or drops it when there is none.
            updateRegistration(0, templateListViewModelVisibilityField);

            // With no field the value stays null, and safeUnbox turns null into false, so
            // tvTemplateCount ends up hidden.
            if (templateListViewModelVisibilityField != null) {
                // read templateListViewModel.visibility.get()
                templateListViewModelVisibilityGet = templateListViewModelVisibilityField.get();
            }
            // read safeUnbox(templateListViewModel.visibility.get())
            androidxDatabindingViewDataBindingSafeUnboxTemplateListViewModelVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(templateListViewModelVisibilityGet);
            if((dirtyFlags & 0x421L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTemplateListViewModelVisibilityGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // Example: visibility holding TRUE yields View.VISIBLE; FALSE or null yields
                // View.GONE, which also frees the text view's layout space.
                templateListViewModelVisibility = (androidxDatabindingViewDataBindingSafeUnboxTemplateListViewModelVisibilityGet) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x400L) != 0) {
            // Attached only on a full refresh; they stay valid afterward because the callback
            // reads mOnAdditionalActionClicked when clicked.
            this.boundImageView.setOnClickListener(boundImageViewClickListener);
            this.searchCancelBtn.setOnClickListener(searchCancelBtnClickListener);
            this.searchMoreButton.setOnClickListener(searchMoreButtonClickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // A null view model passes a null adapter, which detaches any earlier one from the
            // list.
            this.recyclerTemplateList.setAdapter(templateListViewModelTemplatePagedAdapter);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Mask 0x600 covers a full refresh and setRefreshListener; a null listener clears the
            // swipe handler.
            this.searchSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.tvTemplateCount.setVisibility(templateListViewModelVisibility);
        }
        // Included sheets rebind after this layout's own views, through this binding as their
        // container.
        executeBindingsOn(templateBs);
        executeBindingsOn(tagBs);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the image view, 2 the more button, 3 the cancel button; the image view and
        // cancel button both pass 3 to the handler, and the more button passes 4.
        switch(sourceId) {
            case 1: {
                // listener_OnAdditionalActionClicked_ != null
                boolean listener_OnAdditionalActionClicked_JavaLangObjectNull = false;
                // listener_OnAdditionalActionClicked_
                com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked listener_OnAdditionalActionClicked_ = mOnAdditionalActionClicked;

                // The handler is read at click time, so one set after binding is still reached,
                // and a null handler makes the click do nothing.
                listener_OnAdditionalActionClicked_JavaLangObjectNull = (listener_OnAdditionalActionClicked_) != (null);
                if (listener_OnAdditionalActionClicked_JavaLangObjectNull) {
                    listener_OnAdditionalActionClicked_.onExtraActionClicked(3);
                }
                break;
            }
            case 2: {
                // listener_OnAdditionalActionClicked_ != null
                boolean listener_OnAdditionalActionClicked_JavaLangObjectNull = false;
                // listener_OnAdditionalActionClicked_
                com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked listener_OnAdditionalActionClicked_ = mOnAdditionalActionClicked;

                listener_OnAdditionalActionClicked_JavaLangObjectNull = (listener_OnAdditionalActionClicked_) != (null);
                if (listener_OnAdditionalActionClicked_JavaLangObjectNull) {
                    listener_OnAdditionalActionClicked_.onExtraActionClicked(4);
                }
                break;
            }
            case 3: {
                // listener_OnAdditionalActionClicked_ != null
                boolean listener_OnAdditionalActionClicked_JavaLangObjectNull = false;
                // listener_OnAdditionalActionClicked_
                com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked listener_OnAdditionalActionClicked_ = mOnAdditionalActionClicked;

                listener_OnAdditionalActionClicked_JavaLangObjectNull = (listener_OnAdditionalActionClicked_) != (null);
                if (listener_OnAdditionalActionClicked_JavaLangObjectNull) {
                    listener_OnAdditionalActionClicked_.onExtraActionClicked(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
