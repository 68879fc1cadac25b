/*
 * Binds the pending-history layout to a MaintenanceViewModel and a RecyclerView adapter. The
 * adapter and view-model setters each set a dirty bit and request a rebind, and the view model's
 * isreportVisible and isLoading fields are watched as local ids 0 and 1. executeBindings takes and
 * clears the bits, then shows or hides the image, swaps the adapter and drives the refresh spinner
 * as needed. A pull-to-refresh goes through a callback back into this class and on to the view
 * model's onRefresh.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;

/**
 * Implements the refresh callback interface so that mCallback94 can hand the refresh event back to
 * _internalCallbackOnRefresh.
 */
public class MaintenanceFragmentPendingHistoryBindingImpl extends MaintenanceFragmentPendingHistoryBinding implements com.mivavik.skysitewidgets.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is given, so none of the four slots is filled by id lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout pendingHistoryLayout;
    @NonNull
    private final android.widget.ImageView loadingImageView;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback94;
    /**
     * The bits are 0x1 for the isreportVisible field, 0x2 for the isLoading field, 0x4 for the
     * adapter, 0x10 for the view model and 0x20 for a full rebind; starting at -1 keeps pending
     * bindings reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public MaintenanceFragmentPendingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root layout 0, image 1, refresh layout 2 and list 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MaintenanceFragmentPendingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.pendingHistoryLayout = (android.widget.RelativeLayout) bindings[0];
        this.pendingHistoryLayout.setTag(null);
        this.loadingImageView = (android.widget.ImageView) bindings[1];
        this.loadingImageView.setTag(null);
        this.pendingRecyclerview.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.mivavik.skysitewidgets.generated.callback.OnRefreshListener(this, 1);
        // Sets 0x20 and requests the first pass, which attaches the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so a full rebind reruns each update.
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
        // Unknown ids return false; a known id with a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback Listener) {
    }
    /**
     * Bit 0x10 is in both view-model masks, so a new view model has isreportVisible and isLoading
     * reread and re-registered.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsreportVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) sets bit 0x1; other property ids return false.
     */
    private boolean onChangeViewModelIsreportVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsreportVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for isLoading and bit 0x2.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        int viewModelIsreportVisibleVisibility = 0;
        boolean viewModelIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsreportVisible = null;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x33L) != 0) {

            if((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.isreportVisible : null
                    viewModelIsreportVisible = ((viewModel != null) ? viewModel.getIsreportVisible() : null);

                    // Id 0 routes later changes of this field to onChangeViewModelIsreportVisible;
                    // a null argument drops the old registration.
                    updateRegistration(0, viewModelIsreportVisible);

                    // read viewModel.isreportVisible.get()
                    boolean viewModelIsreportVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsreportVisible != null) ? viewModelIsreportVisible.get() : null);
                    // read viewModel.isreportVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsreportVisibleVisibility = ((viewModelIsreportVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel != null ? viewModel.isLoading : null
                    viewModelIsLoading = ((viewModel != null) ? viewModel.isLoading() : null);

                    updateRegistration(1, viewModelIsLoading);

                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsLoading != null) ? viewModelIsLoading.get() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The image's visibility follows isreportVisible, not isLoading; a missing view model
            // or value gives false through safeUnbox, so the image is GONE.
            this.loadingImageView.setVisibility(viewModelIsreportVisibleVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.pendingRecyclerview.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, which the constructor triggers once.
            this.swipeRefreshLayout.setOnRefreshListener(mCallback94);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Without a view model, safeUnbox gives false and the spinner is turned off.
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Refresh events go to the view model read at that moment; with none set, the pull does
        // nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onRefresh();
        }
    }
}
