/*
 * Declares the public views and bindable variables of the maintenance inspection report layout,
 * and inflates that layout. A subclass passes the mapped views into the constructor and writes the
 * protected variables. The variables are marked @Bindable so that changes to them can be reported
 * by BR id through notifyPropertyChanged.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentdata.OnTabchange;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel;
import com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public abstract class MaintainceInspectionReportBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView maintainanceList;
    @NonNull
    public final SearchView searchBottomView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Protected so that the implementation subclass can write these variables directly.
     */
    @Bindable
    protected String mHeadertext;
    @Bindable
    protected MaintenanceListener mListener;
    @Bindable
    protected SearchView.OnQueryTextListener mSearchListener;
    @Bindable
    protected OnTabchange mOntabchange;
    @Bindable
    protected MaintenanceViewModel mViewModel;
    @Bindable
    protected ViewPagerAdapter mViewPagerAdapter;
    @Bindable
    protected RecyclerView.Adapter mAdapter;

    /**
     * Keeps five of the views, while headerView only appears in the argument list.
     * _localFieldCount is passed up to size the observable registration table.
     */
    protected MaintainceInspectionReportBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView maintainanceList, SearchView searchBottomView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tablayout, TextView headerView, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maintainanceList = maintainanceList;
        this.searchBottomView = searchBottomView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }


    @NonNull
    public static MaintainceInspectionReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default binding component when the caller supplies none.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaintainceInspectionReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with no parent and is not attached, so the caller adds the returned
        // view to its container itself.
        return ViewDataBinding.<MaintainceInspectionReportBinding>inflateInternal(inflater, R.layout.maintaince_inspection_report, null, false, component);
    }
}
