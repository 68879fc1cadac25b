/*
 * Binds the search screen layout to its variables: a view model that exposes six observable
 * fields, several listeners and a search click handler. Each setter stores its variable, sets that
 * variable's bit in mDirtyFlags and asks for a rebind. A change to a registered observable field
 * sets one of the six low bits through onFieldChange. executeBindings takes and clears the flags
 * under the lock, re-reads only the values whose bits are set, turns Boolean fields into VISIBLE
 * or GONE, and pushes the results into the views and into the included bottom sheet binding, which
 * it then executes in the same pass. Clicks on four views all arrive in _internalCallbackOnClick,
 * told apart by a source id.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.BR;

/**
 * Implements the callback Listener so that one method, _internalCallbackOnClick, serves every
 * click listener this binding creates.
 */
public class SearchFragmentBindingImpl extends SearchFragmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener {

    /**
     * Layout table for mapBindings: the layout has 15 binding slots, and slot 2 (the
     * CoordinatorLayout) holds an included bottom_sheet layout whose binding is stored in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The arrays run in parallel: include tag, target slot and layout resource. A second
        // include would need an entry at the same index in all three arrays.
        sIncludes.setIncludes(2, 
            new String[] {"bottom_sheet"},
            new int[] {11},
            new int[] {com.mivavik.equipmentmanagement.R.layout.bottom_sheet});
        // Views that have ids but no bound expressions. Slots 12 to 14 are handed to the
        // superclass as plain fields and are never updated by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.equipmentmanagement.R.id.equipment_detail, 12);
        sViewsWithIds.put(com.mivavik.equipmentmanagement.R.id.title_bar, 13);
        sViewsWithIds.put(com.mivavik.equipmentmanagement.R.id.tvFilter, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView2;
    @Nullable
    private final com.mivavik.equipmentmanagement.databinding.BottomSheetBinding mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2000
     * before any bind runs. Bits 0-5 are the observable fields, bits 6-12 the variables and bit 13
     * the full rebind. The full bit layout is listed at the end of the class.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the root view and fills a 15-entry array, using the include and id tables
     * above to decide which view goes into which slot.
     */
    public SearchFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots that updateRegistration may use (0 to 5). It
        // must match the cases handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.SearchView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag that marked each bound view in the layout once the view has been mapped
        // into its field.
        this.btnAddEquipment.setTag(null);
        this.doneEquipBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 11 holds the child binding of the included bottom sheet, not a View.
        // setContainedBinding links it to this binding so that the two rebind together.
        this.mboundView21 = (com.mivavik.equipmentmanagement.databinding.BottomSheetBinding) bindings[11];
        setContainedBinding(this.mboundView21);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        this.searchView.setTag(null);
        // Ties the binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Until that bind runs, no listener, visibility or adapter
        // has been applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: any pending bits are replaced by bit 13 alone. Every mask
        // tested in executeBindings includes 0x2000, so the next pass runs every branch.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included bottom sheet is invalidated as well, so a full rebind also refreshes
        // everything inside it.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while the included binding still has work, even when this
        // binding's own flags are clear.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable to its typed setter by its BR id. It returns false for ids this layout does
     * not declare. A value of the wrong type makes the cast throw a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchClick == variableId) {
            setSearchClick((com.mivavik.skysitewidgets.SearchClick) variable);
        }
        else if (BR.equipmentModel == variableId) {
            setEquipmentModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else if (BR.draggableBottomSheetListener == variableId) {
            setDraggableBottomSheetListener((com.mivavik.skysitewidgets.DraggableBottomSheetListener) variable);
        }
        else if (BR.equipmentSearchListener == variableId) {
            setEquipmentSearchListener((com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener) variable);
        }
        else if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipListener) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.equipmentManagementListener == variableId) {
            setEquipmentManagementListener((com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All seven setters follow the same pattern: store the value, OR in one bit, notify observers,
     * then request a rebind. For example, searchClick's bit 0x40 is covered by the masks 0x2040
     * and 0x2840, so both the bottom sheet's setSearchClick and setQueryTextListener run again.
     */
    public void setSearchClick(@Nullable com.mivavik.skysitewidgets.SearchClick SearchClick) {
        this.mSearchClick = SearchClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.searchClick);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every model-derived mask (0x2081 through 0x20a0, and 0x2080). Replacing
     * the model therefore re-reads all six observable fields, moves their registrations to the new
     * model's fields and resets the adapter.
     */
    public void setEquipmentModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel EquipmentModel) {
        this.mEquipmentModel = EquipmentModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.equipmentModel);
        super.requestRebind();
    }
    public void setDraggableBottomSheetListener(@Nullable com.mivavik.skysitewidgets.DraggableBottomSheetListener DraggableBottomSheetListener) {
        this.mDraggableBottomSheetListener = DraggableBottomSheetListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.draggableBottomSheetListener);
        super.requestRebind();
    }
    /**
     * Bit 0x200 appears in no mask in executeBindings. This listener is read only when a click
     * arrives, in _internalCallbackOnClick.
     */
    public void setEquipmentSearchListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener EquipmentSearchListener) {
        this.mEquipmentSearchListener = EquipmentSearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.equipmentSearchListener);
        super.requestRebind();
    }
    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipListener ChipItemListener) {
        this.mChipItemListener = ChipItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.chipItemListener);
        super.requestRebind();
    }
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.searchListener);
        super.requestRebind();
    }
    /**
     * Like the search listener, this value is only read at click time (source id 1), so its dirty
     * bit 0x1000 starts no view update.
     */
    public void setEquipmentManagementListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener EquipmentManagementListener) {
        this.mEquipmentManagementListener = EquipmentManagementListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.equipmentManagementListener);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, and slots 0 to 5
     * map to dirty bits 0x1 to 0x20. Any other slot returns false, which means no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEquipmentModelIstransparentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEquipmentModelItemCount((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeEquipmentModelDefaultEquipmentImageVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEquipmentModelIsFilterTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeEquipmentModelQuerytext((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEquipmentModelFilteredTagsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEquipmentModelIstransparentVisible(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelIstransparentVisible, int fieldId) {
        // Only BR._all marks the field dirty; ObservableField reports a set() with this id.
        // Returning true tells the base class to schedule a rebind. The same rule holds for the
        // five handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelItemCount(androidx.databinding.ObservableField<android.text.Spanned> EquipmentModelItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelDefaultEquipmentImageVisibility(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelDefaultEquipmentImageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelIsFilterTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelIsFilterTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelQuerytext(androidx.databinding.ObservableField<java.lang.String> EquipmentModelQuerytext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEquipmentModelFilteredTagsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> EquipmentModelFilteredTagsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // is in progress sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so a setter running during this pass cannot change
        // a value halfway through it.
        com.mivavik.skysitewidgets.SearchClick searchClick = mSearchClick;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel equipmentModel = mEquipmentModel;
        com.mivavik.skysitewidgets.DraggableBottomSheetListener draggableBottomSheetListener = mDraggableBottomSheetListener;
        com.mivavik.skysitewidgets.ChipListener chipItemListener = mChipItemListener;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
        int modelIstransparentVisibleBoolean = 0;
        int modelDefaultEquipmentImageVisibilityInt = 0;
        int modelIsFilterTextVisibleInt = 0;
        com.mivavik.equipmentmanagement.adapters.EquipmentPagedAdapter modelEquipmentPagedAdapter = null;
        android.text.Spanned modelItemCountGet = null;
        int modelFilteredTagsVisibilityInt = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelIstransparentVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisible = false;
        androidx.databinding.ObservableField<android.text.Spanned> equipmentModelItemCount = null;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelDefaultEquipmentImageVisibility = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEquipmentModelDefaultEquipmentImageVisibility = false;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelIsFilterTextVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIsFilterTextVisible = false;
        androidx.databinding.ObservableField<java.lang.String> equipmentModelQuerytext = null;
        java.lang.String equipmentModelQuerytextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> equipmentModelFilteredTagsVisibility = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEquipmentModelFilteredTagsVisibility = false;

        // 0x20bf covers bits 0-5, bit 7 (the model) and bit 13. Unless the model or one of its
        // fields changed, or a full rebind is due, none of the model reads below happen.
        if ((dirtyFlags & 0x20bfL) != 0) {


                // Runs when the transparent field changed (0x1), the model was replaced (0x80), or
                // a full rebind is due (0x2000).
                if ((dirtyFlags & 0x2081L) != 0) {

                    if (equipmentModel != null) {
                        // read equipmentModel.istransparentVisible
                        equipmentModelIstransparentVisible = equipmentModel.getIstransparentVisible();
                    }
                    // Re-subscribes slot 0 to the current field object, which drops any field
                    // watched before. With a null model the field is null, and the slot watches
                    // nothing.
                    updateRegistration(0, equipmentModelIstransparentVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisible = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelIstransparentVisible != null ? equipmentModelIstransparentVisible.get() : null);
                    // Records which branch was taken in the local copy of the flags: bit 21 for
                    // true, bit 20 for false. These bits never reach mDirtyFlags.
                    if((dirtyFlags & 0x2081L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisible) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.VISIBLE : View.GONE
                        modelIstransparentVisibleBoolean = ((androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIstransparentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Item count is a Spanned. With no model or no field, modelItemCountGet stays null
                // and null is passed to setText.
                if ((dirtyFlags & 0x2082L) != 0) {

                        if (equipmentModel != null) {
                            // read equipmentModel.itemCount
                            equipmentModelItemCount = equipmentModel.getItemCount();
                        }
                        updateRegistration(1, equipmentModelItemCount);

                        if (equipmentModelItemCount != null) {
                            // read equipmentModel.itemCount.get()
                            modelItemCountGet = equipmentModelItemCount.get();
                        }
                }

                // A null model or null field unboxes to false, so the default image view becomes
                // GONE.
                if ((dirtyFlags & 0x2084L) != 0) {

                    if (equipmentModel != null) {
                        // read equipmentModel.defaultEquipmentImageVisibility
                        equipmentModelDefaultEquipmentImageVisibility = equipmentModel.getDefaultEquipmentImageVisibility();
                    }
                    updateRegistration(2, equipmentModelDefaultEquipmentImageVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.defaultEquipmentImageVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxEquipmentModelDefaultEquipmentImageVisibility = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelDefaultEquipmentImageVisibility != null ? equipmentModelDefaultEquipmentImageVisibility.get() : null);
                    if((dirtyFlags & 0x2084L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxEquipmentModelDefaultEquipmentImageVisibility) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.defaultEquipmentImageVisibility.get()) ? View.VISIBLE : View.GONE
                        modelDefaultEquipmentImageVisibilityInt = ((androidxDatabindingViewDataBindingSafeUnboxEquipmentModelDefaultEquipmentImageVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Controls whether mboundView6 (the view that fires onFilterClicked) is visible. A
                // missing value hides it.
                if ((dirtyFlags & 0x2088L) != 0) {

                    if (equipmentModel != null) {
                        // read equipmentModel.isFilterTextVisible
                        equipmentModelIsFilterTextVisible = equipmentModel.isFilterTextVisible();
                    }
                    updateRegistration(3, equipmentModelIsFilterTextVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.isFilterTextVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIsFilterTextVisible = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelIsFilterTextVisible != null ? equipmentModelIsFilterTextVisible.get() : null);
                    if((dirtyFlags & 0x2088L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIsFilterTextVisible) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.isFilterTextVisible.get()) ? View.VISIBLE : View.GONE
                        modelIsFilterTextVisibleInt = ((androidxDatabindingViewDataBindingSafeUnboxEquipmentModelIsFilterTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x2090L) != 0) {

                        if (equipmentModel != null) {
                            // read equipmentModel.querytext
                            equipmentModelQuerytext = equipmentModel.getQuerytext();
                        }
                        updateRegistration(4, equipmentModelQuerytext);

                        if (equipmentModelQuerytext != null) {
                            // read equipmentModel.querytext.get()
                            equipmentModelQuerytextGet = equipmentModelQuerytext.get();
                        }
                }

                if ((dirtyFlags & 0x20a0L) != 0) {

                    if (equipmentModel != null) {
                        // read equipmentModel.filteredTagsVisibility
                        equipmentModelFilteredTagsVisibility = equipmentModel.getFilteredTagsVisibility();
                    }
                    updateRegistration(5, equipmentModelFilteredTagsVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.filteredTagsVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxEquipmentModelFilteredTagsVisibility = androidx.databinding.ViewDataBinding.safeUnbox(equipmentModelFilteredTagsVisibility != null ? equipmentModelFilteredTagsVisibility.get() : null);
                    if((dirtyFlags & 0x20a0L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxEquipmentModelFilteredTagsVisibility) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.filteredTagsVisibility.get()) ? View.VISIBLE : View.GONE
                        modelFilteredTagsVisibilityInt = ((androidxDatabindingViewDataBindingSafeUnboxEquipmentModelFilteredTagsVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // The adapter is not observable. It is re-read only when the model is replaced or
                // a full rebind runs, so a model that swaps its adapter internally will not update
                // the RecyclerView.
                if ((dirtyFlags & 0x2080L) != 0) {

                        if (equipmentModel != null) {
                            // read equipmentModel.equipmentPagedAdapter
                            modelEquipmentPagedAdapter = equipmentModel.getEquipmentPagedAdapter();
                        }
                }
        }
        // Click listeners are attached only on a full rebind. The callbacks never change and read
        // their listener variables at click time, so they do not need to be reattached when those
        // variables change.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.btnAddEquipment.setOnClickListener(mCallback10);
            this.doneEquipBtn.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
            this.mboundView6.setOnClickListener(mCallback13);
        }
        // Each view update below uses the same mask as its read above, so a view is touched only
        // when its source value was recomputed in this pass.
        if ((dirtyFlags & 0x2084L) != 0) {

                    this.mboundView1.setVisibility(modelDefaultEquipmentImageVisibilityInt);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

                    this.mboundView10.setVisibility(modelIstransparentVisibleBoolean);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {

                    this.mboundView21.getRoot().setVisibility(modelFilteredTagsVisibilityInt);
        }
        // Listener variables are forwarded into the included bottom sheet binding, and each one is
        // forwarded only when its own bit (or the full rebind bit) is set.
        if ((dirtyFlags & 0x2400L) != 0) {

                this.mboundView21.setChipItemListener(chipItemListener);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

                this.mboundView21.setDraggableBottomSheetListener(draggableBottomSheetListener);
        }
        // Replacing the model updates the bottom sheet and the list together. A null model leaves
        // the RecyclerView with a null adapter.
        if ((dirtyFlags & 0x2080L) != 0) {

                this.mboundView21.setEquipmentModel(equipmentModel);
                this.mboundView9.setAdapter(modelEquipmentPagedAdapter);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

                this.mboundView21.setSearchClick(searchClick);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

                this.mboundView21.setSearchListener(searchListener);
        }
        if ((dirtyFlags & 0x2088L) != 0) {

                    this.mboundView6.setVisibility(modelIsFilterTextVisibleInt);
        }
        if ((dirtyFlags & 0x2082L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelItemCountGet);
        }
        if ((dirtyFlags & 0x2090L) != 0) {

                com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryText(this.searchView, equipmentModelQuerytext);
        }
        // 0x2840 joins the search listener bit, the search click bit and the full rebind bit,
        // because the adapter takes both values at once and must be re-applied when either one
        // changes.
        if ((dirtyFlags & 0x2840L) != 0) {

                com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, searchListener, searchClick);
        }
        // Runs the included binding's pending work now, so values pushed into it above reach its
        // views in this same pass.
        executeBindingsOn(mboundView21);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with in the constructor. In every case the
        // listener is read once, and a null listener makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener equipmentManagementListener = mEquipmentManagementListener;
                if (equipmentManagementListener != null) {
                    equipmentManagementListener.onEquipmentItemClick();
                }
                break;
            }
            // Cases 2 to 4 all go to the same EquipmentSearchListener and call a different method
            // for each view: done, back and filter.
            case 2: {
                com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener equipmentSearchListener = mEquipmentSearchListener;
                if (equipmentSearchListener != null) {
                    equipmentSearchListener.onDoneButtonClick();
                }
                break;
            }
            case 3: {
                com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener equipmentSearchListener = mEquipmentSearchListener;
                if (equipmentSearchListener != null) {
                    equipmentSearchListener.onBackPressedClick();
                }
                break;
            }
            case 4: {
                com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener equipmentSearchListener = mEquipmentSearchListener;
                if (equipmentSearchListener != null) {
                    equipmentSearchListener.onFilterClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): equipmentModel.istransparentVisible
        flag 1 (0x2L): equipmentModel.itemCount
        flag 2 (0x4L): equipmentModel.defaultEquipmentImageVisibility
        flag 3 (0x8L): equipmentModel.isFilterTextVisible
        flag 4 (0x10L): equipmentModel.querytext
        flag 5 (0x20L): equipmentModel.filteredTagsVisibility
        flag 6 (0x40L): searchClick
        flag 7 (0x80L): equipmentModel
        flag 8 (0x100L): draggableBottomSheetListener
        flag 9 (0x200L): equipmentSearchListener
        flag 10 (0x400L): chipItemListener
        flag 11 (0x800L): searchListener
        flag 12 (0x1000L): equipmentManagementListener
        flag 13 (0x2000L): null
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.filteredTagsVisibility.get()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.filteredTagsVisibility.get()) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.defaultEquipmentImageVisibility.get()) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.defaultEquipmentImageVisibility.get()) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.isFilterTextVisible.get()) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.isFilterTextVisible.get()) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(equipmentModel.istransparentVisible.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
