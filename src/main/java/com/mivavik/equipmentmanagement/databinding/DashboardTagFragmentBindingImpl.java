/*
 * Keeps a dashboard tag screen's views in step with its bound variables. Setters store a value,
 * set a bit in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits
 * and updates only the views they touch. The save button's visibility follows the view model's
 * dashboardTagDone observable, which is registered as local field 0 so that its change notices
 * come back through onFieldChange. Clicks on the save and back buttons reach the add-equipment
 * listener through _internalCallbackOnClick, which uses a source id to tell them apart. The query
 * text listener is applied to the search view through a binding adapter.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

/**
 * Implements the click callback's Listener interface so that both button listeners can call back
 * into this object with a source id that selects the action.
 */
public class DashboardTagFragmentBindingImpl extends DashboardTagFragmentBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; 4 and 5 are their slots in the
        // bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.chipgroup, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout dashboardLayout;
    @NonNull
    private final android.widget.Button saveButton;
    @NonNull
    private final android.widget.ImageView backButton;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    // stateful properties
    // Dirty flag bits: 0x1 viewModel.dashboardTagDone, 0x2 addEquipmentListener, 0x4 queryTextListener,
    // 0x10 viewModel, 0x40 full rebind, 0x80/0x100 dashboardTagDone false/true
    private long mDirtyFlags = -1L;
    
    public DashboardTagFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 6 slots: slots 0 to 3 hold tagged views
        // and slots 4 and 5 hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashboardTagFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable registration slot, which executeBindings uses for
        // viewModel.dashboardTagDone.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            );
        this.dashboardLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings needed the tag only to locate this view, so the tag is cleared.
        this.dashboardLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[1];
        this.saveButton.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.backButton.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings attaches the click listeners
        // and reads every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x40 is part of every mask
                // that executeBindings tests (0x51, 0x40 and 0x44), so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the starting value of -1, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout. A wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.addEquipmentListener == variableId) {
            setAddEquipmentListener((com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners) variable);
        }
        else if (BR.queryTextListener == variableId) {
            setQueryTextListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.ChipListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
        }
        else if (BR.chipLayutIds == variableId) {
            setChipLayutIds((java.util.ArrayList<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, but no mask in executeBindings contains it. The new listener is read only when
     * a click arrives.
     */
    public void setAddEquipmentListener(@Nullable com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners AddEquipmentListener) {
        this.mAddEquipmentListener = AddEquipmentListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addEquipmentListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0x44, so the next executeBindings applies the listener to the
     * search view again.
     */
    public void setQueryTextListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener QueryTextListener) {
        this.mQueryTextListener = QueryTextListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.queryTextListener);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of mask 0x51, so a new view model makes executeBindings re-read and
     * re-register its dashboardTagDone field.
     */
    public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot that updateRegistration(0, ...) fills in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDashboardTagDone((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDashboardTagDone(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDashboardTagDone, int fieldId) {
        // ObservableField reports a set as a whole-object change (BR._all), and only that kind of
        // change marks the save button dirty. Returning true tells the base class that a rebind is
        // needed.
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
            // The flags are copied and cleared under the lock. A setter that runs while bindings
            // execute then sets bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelDashboardTagDoneViewModelDashboardTagDoneGet = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextListener = mQueryTextListener;
        com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDashboardTagDone = null;
        boolean viewModelDashboardTagDoneSafeUnbox = false;
        int viewModelDashboardTagDoneVMInt = 0;

        // Mask 0x51 covers a change in the observable itself (0x1), a new view model (0x10) and a
        // full rebind (0x40).
        if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dashboardTagDone
                        viewModelDashboardTagDone = viewModel.getDashboardTagDone();
                    }
            // This call runs even when the field is null, which moves the observer off the
            // previous view model's field. Changes to an old field then no longer reach this
            // binding.
            updateRegistration(0, viewModelDashboardTagDone);

                    if (viewModelDashboardTagDone != null) {
                        // read viewModel.dashboardTagDone.get()
                        viewModelDashboardTagDoneViewModelDashboardTagDoneGet = viewModelDashboardTagDone.get();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset field hides the save button.
                    viewModelDashboardTagDoneSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDashboardTagDoneViewModelDashboardTagDoneGet);
            if((dirtyFlags & 0x51L) != 0) {
                if(viewModelDashboardTagDoneSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                    // the save button is only shown once the tag is done
                    viewModelDashboardTagDoneVMInt = viewModelDashboardTagDoneSafeUnbox ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.saveButton.setVisibility(viewModelDashboardTagDoneVMInt);
        }
        // The click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.saveButton.setOnClickListener(mCallback1);
            this.backButton.setOnClickListener(mCallback2);
        }
        // Mask 0x44 means the query text listener changed or a full rebind is running. A null
        // listener is passed through unchanged.
        if ((dirtyFlags & 0x44L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, queryTextListener, null);
        }
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.ChipListener Listener) {
    }

    public void setChipLayutIds(@Nullable java.util.ArrayList<java.lang.Integer> ChipLayutIds) {
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // addEquipmentListener
        com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners addEquipmentListener = mAddEquipmentListener;
        // addEquipmentListener != null
        boolean addEquipmentListenerJavaLangObjectNull = false;



        // With no listener set, clicks on either button do nothing.
        addEquipmentListenerJavaLangObjectNull = (addEquipmentListener) != (null);
        if (addEquipmentListenerJavaLangObjectNull) {





            // Id 1 is the save button, which also passes the clicked view on; id 2 is the back
            // button. Any other id is ignored.
            switch(sourceId) {
                case 1: {
                    addEquipmentListener.onSaveClicked(callbackArg_0);
                    break;
                }
                case 2: {
                    addEquipmentListener.onBackPressedClick();
                    break;
                }
            }
        }
    }
}
