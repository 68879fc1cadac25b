/*
 * Binds the maintenance report screen's views to a MaintenanceViewModel and to a set of listeners,
 * adapters and a header string. Each setter stores its value, ORs its bit into mDirtyFlags and
 * requests a rebind, and the four observed view-model fields set their own bits through
 * onFieldChange. executeBindings then takes and clears those bits under the lock and updates only
 * the views whose bits are set, so any change takes effect on the next pass. Clicks and
 * pull-to-refresh go through three numbered callback objects back into this class, which forwards
 * them to whatever listener is current at that moment.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

/**
 * Implements both callback listener interfaces so that the numbered callback objects created in
 * the constructor can route clicks and refreshes back to _internalCallbackOnClick and
 * _internalCallbackOnRefresh.
 */
public class MaintainceInspectionReportBindingImpl extends MaintainceInspectionReportBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener, com.mivavik.skysitewidgets.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the view with id tempalateform to slot 10 of the bindings array, which the
        // constructor casts to the TextView it passes to the base class; slots 0 to 9 are not
        // listed here.
        sViewsWithIds.put(R.id.tempalateform, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.Button headerButton;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.RelativeLayout pendingHistoryLayout;
    @NonNull
    private final android.widget.ImageView dataImageView;
    /**
     * Click callback with source id 1, attached to headerButton; it ends in
     * listener.onAddMaintenanceClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    /**
     * Refresh callback with source id 3, attached to swipeRefreshLayout; it ends in
     * listener.onRefresh.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback129;
    /**
     * Click callback with source id 2, attached to backButton; it ends in
     * listener.onBackPressedClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    /**
     * One bit per input: 0x1 to 0x8 are the four observed view-model fields (local ids 0 to 3),
     * 0x10 to 0x800 are the variable setters, and 0x1000 means everything must be rebound.
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings, even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public MaintainceInspectionReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one per bound view, and the private constructor casts indices 0
        // to 10 out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MaintainceInspectionReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, matching the local ids
        // 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Each mapped view has its tag set to null once it is in the array, so the layout's
        // binding markers are not left on the views.
        this.maintainanceList.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.headerButton = (android.widget.Button) bindings[1];
        this.headerButton.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.backButton.setTag(null);
        this.pendingHistoryLayout = (android.widget.RelativeLayout) bindings[3];
        this.pendingHistoryLayout.setTag(null);
        this.dataImageView = (android.widget.ImageView) bindings[4];
        this.dataImageView.setTag(null);
        this.searchBottomView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.tablayout.setTag(null);
        this.viewpager.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback122 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback129 = new com.mivavik.skysitewidgets.generated.callback.OnRefreshListener(this, 3);
        mCallback123 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and requests the first bind, so the listeners and the
        // tab-to-pager link are set up on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than ORing leaves only 0x1000, and every mask in
                // executeBindings includes that bit, so each view update runs on the next pass.
                mDirtyFlags = 0x1000L;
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
        if (BR.viewPagerAdapter == variableId) {
            setViewPagerAdapter((com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener) variable);
        }
        else if (BR.swipedeleteListener == variableId) {
            setSwipedeleteListener((com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener) variable);
        }
        else if (BR.ontabchange == variableId) {
            setOntabchange((com.mivavik.skysitewidgets.equipmentdata.OnTabchange) variable);
        }
        else if (BR.headertext == variableId) {
            setHeadertext((java.lang.String) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.searchListener == variableId) {
            setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 drives only the ViewPager adapter update in executeBindings; notifyPropertyChanged
     * tells observers of this binding that the variable changed, and requestRebind schedules the
     * pass.
     */
    public void setViewPagerAdapter(@Nullable com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter ViewPagerAdapter) {
        this.mViewPagerAdapter = ViewPagerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewPagerAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x20 appears in no mask of executeBindings, so setting the listener updates no view; the
     * click and refresh callbacks read mListener when they fire, so a new listener takes effect at
     * once.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setSwipedeleteListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener Swipedeleteliste) {
    }
    /**
     * Bit 0x80 reruns setupTabLayout with the new value on the next pass.
     */
    public void setOntabchange(@Nullable com.mivavik.skysitewidgets.equipmentdata.OnTabchange Ontabchange) {
        this.mOntabchange = Ontabchange;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.ontabchange);
        super.requestRebind();
    }
    /**
     * Bit 0x100 only updates the header button's text.
     */
    public void setHeadertext(@Nullable java.lang.String Headertext) {
        this.mHeadertext = Headertext;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.headertext);
        super.requestRebind();
    }
    /**
     * Bit 0x200 only reassigns the RecyclerView adapter.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x400 only reassigns the search view's query listener.
     */
    public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.searchListener);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is in all four view-model masks, so a new view model rereads every observed field,
     * and updateRegistration moves observation to the new model's fields.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMaintainanceDataVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguration((com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration) object, fieldId);
            case 2 :
                return onChangeViewModelIsPendingHistoryVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all, meaning the whole value, marks bit 0x1; a change reported
     * under a single named property returns false and triggers nothing.
     */
    private boolean onChangeViewModelIsMaintainanceDataVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMaintainanceDataVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the configuration object and bit 0x2; detailItemsVisibility is read only
     * during a rebind, so a change the configuration reports under its own property id is not
     * picked up.
     */
    private boolean onChangeViewModelConfiguration(com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration ViewModelConfiguration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the pending-history field and bit 0x4.
     */
    private boolean onChangeViewModelIsPendingHistoryVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPendingHistoryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the loading field and bit 0x8.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter viewPagerAdapter = mViewPagerAdapter;
        com.mivavik.skysitewidgets.equipmentdata.OnTabchange ontabchange = mOntabchange;
        java.lang.String headertext = mHeadertext;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        int viewModelIsPendingHistoryVisibleVi = 0;
        int tablayoutVisibility = 0;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
        int viewModelIsMaintainanceDataVisibleVi = 0;
        int viewModelConfiguration1DetailItem = 0;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMaintainanceDataVisible = null;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration viewModelConfiguration = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPendingHistoryVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;

        // The view model is read only when one of its field bits, the view-model bit 0x800 or the
        // full-rebind bit is set.
        if ((dirtyFlags & 0x180fL) != 0) {
            if((dirtyFlags & 0x1801L) != 0) {
                // read viewModel.isMaintainanceDataVisible
                viewModelIsMaintainanceDataVisible = (viewModel != null) ? viewModel.isMaintainanceDataVisible() : null;
                // Registering under id 0 sends later changes of this field to onFieldChange;
                // passing null stops watching the previous field.
                updateRegistration(0, viewModelIsMaintainanceDataVisible);
                // read viewModel.isMaintainanceDataVisible.get()
                boolean viewModelIsMaintainanceDataVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsMaintainanceDataVisible != null) ? viewModelIsMaintainanceDataVisible.get() : null);
                // safeUnbox turns a missing view model, field or value into false, so the image is
                // GONE unless the field holds true.
                viewModelIsMaintainanceDataVisibleVi = viewModelIsMaintainanceDataVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if((dirtyFlags & 0x1802L) != 0) {
                // read viewModel.configuration
                viewModelConfiguration = (viewModel != null) ? viewModel.getConfiguration() : null;
                updateRegistration(1, viewModelConfiguration);
                // With no view model or configuration the value stays 0, which equals
                // View.VISIBLE, so the header button is shown.
                if(viewModelConfiguration != null) {
                    // read viewModel.configuration.detailItemsVisibility
                    viewModelConfiguration1DetailItem = viewModelConfiguration.getDetailItemsVisibility();
                }
            }
            if((dirtyFlags & 0x1804L) != 0) {
                // read viewModel.isPendingHistoryVisible
                viewModelIsPendingHistoryVisible = (viewModel != null) ? viewModel.isPendingHistoryVisible() : null;
                updateRegistration(2, viewModelIsPendingHistoryVisible);
                // read viewModel.isPendingHistoryVisible.get()
                boolean viewModelIsPendingHistoryVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsPendingHistoryVisible != null) ? viewModelIsPendingHistoryVisible.get() : null);
                // the layout is hidden and the tabs are shown while pending history is visible
                viewModelIsPendingHistoryVisibleVi = viewModelIsPendingHistoryVisibleGet ? android.view.View.GONE : android.view.View.VISIBLE;
                // With no view model, safeUnbox gives false, so the layout stays VISIBLE and the
                // tabs stay GONE.
                tablayoutVisibility = viewModelIsPendingHistoryVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if((dirtyFlags & 0x1808L) != 0) {
                // read viewModel.isLoading
                viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : null;
                // Id 3 ties this field to onChangeViewModelIsLoading; a null value leaves
                // viewModelIsLoadingGet false, which stops the refresh spinner.
                updateRegistration(3, viewModelIsLoading);
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsLoading != null) ? viewModelIsLoading.get() : null);
            }
        }
        // Runs on bit 0x200 from setAdapter or on a full rebind.
        if ((dirtyFlags & 0x1200L) != 0) {
            this.maintainanceList.setAdapter(adapter);
        }
        // Listeners and the tab-to-pager link are attached only on a full rebind, which the
        // constructor triggers once through invalidateAll; no setter sets this bit.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.headerButton.setOnClickListener(mCallback122);
            this.backButton.setOnClickListener(mCallback123);
            this.swipeRefreshLayout.setOnRefreshListener(mCallback129);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setupWithViewPager(this.tablayout, this.viewpager);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerButton, headertext);
        }
        // Also runs when the configuration is null, which applies the default value 0.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.headerButton.setVisibility(viewModelConfiguration1DetailItem);
        }
        // Both visibilities come from the same boolean, so exactly one of pendingHistoryLayout and
        // tablayout is visible after this step.
        if ((dirtyFlags & 0x1804L) != 0) {
            this.pendingHistoryLayout.setVisibility(viewModelIsPendingHistoryVisibleVi);
            this.tablayout.setVisibility(tablayoutVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.dataImageView.setVisibility(viewModelIsMaintainanceDataVisibleVi);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // Runs on bit 0x400 from setSearchListener or on a full rebind.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchBottomView, searchListener, null);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // On the first pass this also runs with a null ontabchange if none has been set yet.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setupTabLayout(this.tablayout, ontabchange);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // Runs on bit 0x10 from setViewPagerAdapter or on a full rebind.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setAdapter(this.viewpager, viewPagerAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener listener = mListener;

        // Source id 1 is the header button and 2 the back button, matching the ids given to the
        // callbacks in the constructor. mListener is read at click time, a null listener makes the
        // click do nothing, and other ids are ignored.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onAddMaintenanceClicked();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onBackPressedClicked();
                }
                break;
            }
        }
    }
    /**
     * Only one refresh callback exists (id 3), so sourceId is not checked; the refresh goes to the
     * listener rather than the view model, and is dropped when no listener is set.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener listener = mListener;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onRefresh();
        }
    }
}
