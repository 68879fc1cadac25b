/*
 * Binds the parts screen layout to a PartsViewModel and a PartsListener through one dirty-flag
 * bitmask. Setters and observed-field callbacks raise bits in that mask and request a rebind.
 * executeBindings then snapshots and clears the bits, and refreshes only the views whose mask
 * overlaps them. The configuration and parts objects are re-registered as observed fields on every
 * pass that reads them, under local field ids 0 and 1. Clicks on the add and back views go through
 * two numbered callbacks, which read the current listener at click time.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

public class PartsBindingImpl extends PartsBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is located by its id. It goes into slot 7 of the 8-slot bindings
        // array, which the private constructor passes to the base class as its TextView.
        sViewsWithIds.put(R.id.tv_parts_title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback61;

    public PartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views from the inflated tree: slots 0 to 6 come from
        // binding tags and slot 7 comes from sViewsWithIds. The private constructor then unpacks
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields, matching ids 0 (configuration) and 1
        // (parts) used in the registration calls and in onFieldChange. Slots 0, 3 and 4 are not
        // handed to the base class and are kept here as mboundView fields.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that were used to locate each bound view once that view has been
        // captured.
        this.btnAdd.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.partsRecyclerview.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags is already all ones from its initializer, which runs before this body. This
        // call narrows it to the initial-binding bit, so the first executeBindings attaches click
        // listeners and computes every view state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 matches every mask in executeBindings, so all
                // views are refreshed no matter which bits were set earlier.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through and return false, so the caller can tell the variable
        // does not belong to this layout.
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.parts.PartsListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.parts.PartsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.parts.PartsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new listener redraws
            // nothing; the click callbacks read mListener when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.parts.PartsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 overlaps every mask, so the adapter, query listener, button visibilities and
            // list visibilities are all recomputed. For example, with only 0x8 set, 0x8 & 0x18 is
            // nonzero, so the adapter is set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids are the ones passed to updateRegistration and
                // updateLiveDataRegistration in executeBindings; any other id returns false.
                return onChangeViewModelConfiguration((com.mivavik.skysitewidgets.parts.PartsConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModelParts((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetPart>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguration(com.mivavik.skysitewidgets.parts.PartsConfiguration ViewModelConfiguration, int fieldId) {
        // Only a whole-object change (BR._all) marks the configuration dirty; a change reported
        // for a single named property returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParts(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetPart>> ViewModelParts, int fieldId) {
        // A new value on the parts LiveData is reported with BR._all, which sets bit 0x2.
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
            // Takes the snapshot and clears it under the lock, so a change reported while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetPart>> viewModelParts = null;
        // These are the defaults when the view model or configuration is null. False maps btnAdd
        // to GONE, and 0 equals View.VISIBLE for the other visibilities.
        boolean viewModelConfigurationAddEditEquipmentVisibility = false;
        int viewModelConfigurationProgressVisibility = 0;
        int viewModelConfigurationBackButtonVisibility = 0;
        com.mivavik.skysitewidgets.parts.PartsAdapter viewModelPartsAdapter = null;
        com.mivavik.skysitewidgets.parts.PartsViewModel viewModel = mViewModel;
        int viewModelConfigurationAddEditEquipmentVisibilityViewVISIBLEViewGONE = 0;
        int viewModelConfigurationRecyclerViewVisibility = 0;
        androidx.appcompat.widget.SearchView.OnQueryTextListener viewModelQueryTextListener = null;
        com.mivavik.skysitewidgets.parts.PartsConfiguration viewModelConfiguration = null;
        int viewModelConfigurationNoItemTextVisibility = 0;
        java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPartsGetValue = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x18 holds the initial-binding and view-model bits; the adapter and query listener
            // are read only under these bits.
            if (((dirtyFlags & 0x18L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.partsAdapter, viewModel.queryTextListener
                        viewModelPartsAdapter = viewModel.getPartsAdapter();
                        viewModelQueryTextListener = viewModel.getQueryTextListener();
                    }
            }
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configuration, viewModel.parts
                        viewModelConfiguration = viewModel.getConfiguration();
                        viewModelParts = viewModel.getParts();
                    }
                    // Re-registering on every pass moves observation to whichever configuration
                    // and parts objects the current view model returns. Passing null drops the
                    // previous registration for that id.
                    updateRegistration(0, viewModelConfiguration);
                    updateLiveDataRegistration(1, viewModelParts);


                    // 0x19 leaves out the parts bit, so a new parts value does not touch the add
                    // and back buttons. For example, flags 0x2 give 0x2 & 0x19 = 0, which skips
                    // this block, while 0x2 & 0x1b still recomputes the three list visibilities
                    // below.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModelConfiguration != null) {
                            // read viewModel.configuration.addEditEquipmentVisibility, viewModel.configuration.backButtonVisibility
                            viewModelConfigurationAddEditEquipmentVisibility = viewModelConfiguration.getAddEditEquipmentVisibility();
                            viewModelConfigurationBackButtonVisibility = viewModelConfiguration.getBackButtonVisibility();
                        }
                        if((dirtyFlags & 0x19L) != 0) {
                            if(viewModelConfigurationAddEditEquipmentVisibility) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                            // read viewModel.configuration.addEditEquipmentVisibility ? View.VISIBLE : View.GONE
                            viewModelConfigurationAddEditEquipmentVisibilityViewVISIBLEViewGONE = ((viewModelConfigurationAddEditEquipmentVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    if (viewModelParts != null) {
                        // read viewModel.parts.getValue()
                        viewModelPartsGetValue = viewModelParts.getValue();
                    }
                    // The empty-text, progress and list visibilities all come from the current
                    // parts list. That list is null when the view model, its LiveData or the
                    // LiveData value is absent, and the configuration still receives it.
                    if (viewModelConfiguration != null) {
                        // read viewModel.configuration.getNoItemTextVisibility(viewModel.parts.getValue()), viewModel.configuration.getRecyclerViewVisibility(viewModel.parts.getValue()), viewModel.configuration.getProgressVisibility(viewModel.parts.getValue())
                        viewModelConfigurationNoItemTextVisibility = viewModelConfiguration.getNoItemTextVisibility(viewModelPartsGetValue);
                        viewModelConfigurationRecyclerViewVisibility = viewModelConfiguration.getRecyclerViewVisibility(viewModelPartsGetValue);
                        viewModelConfigurationProgressVisibility = viewModelConfiguration.getProgressVisibility(viewModelPartsGetValue);
                    }
            }
        }
        // Click listeners are attached only on the initial or invalidateAll pass; the callback
        // objects themselves never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAdd.setOnClickListener(mCallback61);
            this.imgBack.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnAdd.setVisibility(viewModelConfigurationAddEditEquipmentVisibilityViewVISIBLEViewGONE);
            this.imgBack.setVisibility(viewModelConfigurationBackButtonVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mboundView3.setVisibility(viewModelConfigurationNoItemTextVisibility);
            this.mboundView4.setVisibility(viewModelConfigurationProgressVisibility);
            this.partsRecyclerview.setVisibility(viewModelConfigurationRecyclerViewVisibility);
        }
        // The adapter and query listener are set only when the view model changes or on a full
        // pass; a configuration or parts change leaves them as they are.
        if ((dirtyFlags & 0x18L) != 0) {

            this.partsRecyclerview.setAdapter(viewModelPartsAdapter);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, viewModelQueryTextListener, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.mivavik.skysitewidgets.parts.PartsListener listener = mListener;



        switch(sourceId) {
            // Id 2 is the back image (mCallback62). mListener is read at click time, so a listener
            // set after binding still receives clicks, and a null listener drops the click.
            case 2: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onBackPressedClick();
                }
                break;
            }
            // Id 1 is the add button (mCallback61), with the same null-listener rule.
            case 1: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPartAddClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuration
        flag 1 (0x2L): viewModel.parts
        flag 2 (0x4L): listener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
        flag 5 (0x20L): viewModel.configuration.addEditEquipmentVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.configuration.addEditEquipmentVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
