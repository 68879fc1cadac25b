/*
 * Declares the views and variables of the pending-history layout that a concrete binding fills in,
 * and inflates that layout into such a binding. The subclass passes in the RecyclerView and
 * SwipeRefreshLayout it has already found, and its setters write mAdapter and mViewModel, which it
 * reads when it binds.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;

public abstract class MaintenanceFragmentPendingHistoryBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pendingRecyclerview;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;
    protected com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass may register.
     */
    protected MaintenanceFragmentPendingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView pendingRecyclerview
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pendingRecyclerview = pendingRecyclerview;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    //statics
    @NonNull
    public static MaintenanceFragmentPendingHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MaintenanceFragmentPendingHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.<MaintenanceFragmentPendingHistoryBinding>inflateInternal(inflater, R.layout.maintenance_fragment_pending_history, null, false, component);
    }
}
