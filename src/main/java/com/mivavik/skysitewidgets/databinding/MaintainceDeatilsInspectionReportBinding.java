/*
 * Declares the views and bindable variables shared by the maintenance details layout and its
 * implementation subclass, and inflates that layout. The subclass constructor hands in the mapped
 * views, and the protected variables are written by that subclass.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentdata.OnTabchange;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel;
import com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public abstract class MaintainceDeatilsInspectionReportBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView maintainanceList;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final ViewPager viewpager;
    @Bindable
    protected ViewPagerAdapter mViewPagerAdapter;
    @Bindable
    protected OnTabchange mOntabchange;
    @Bindable
    protected MaintenanceListener mListener;
    @Bindable
    protected MaintenanceViewModel mViewModel;
    @Bindable
    protected RecyclerView.Adapter mAdapter;

    /**
     * Stores three of the views passed in. _localFieldCount is passed up to size the table of
     * observable registrations.
     */
    protected MaintainceDeatilsInspectionReportBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView maintainanceList, TabLayout tablayout, TextView tempalateform, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maintainanceList = maintainanceList;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }


    @NonNull
    public static MaintainceDeatilsInspectionReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default binding component when the caller supplies none.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaintainceDeatilsInspectionReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to its container.
        return ViewDataBinding.<MaintainceDeatilsInspectionReportBinding>inflateInternal(inflater, R.layout.maintaince_deatils_inspection_report, null, false, component);
    }
}
