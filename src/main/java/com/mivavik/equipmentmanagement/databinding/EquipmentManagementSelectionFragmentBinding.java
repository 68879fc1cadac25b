/*
 * Declares the abstract binding for the equipment selection layout: it keeps four of that layout's
 * views as public fields and holds the three variables a concrete binding sets. Callers get an
 * instance through inflate, which inflates the layout resource through the data binding library.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners;
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;

public abstract class EquipmentManagementSelectionFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button doneEquipBtn;
    @NonNull
    public final android.widget.TextView recentlyViewedHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recentlyViewedList;
    @NonNull
    public final android.widget.TextView selectionCount;


    /**
     * _localFieldCount goes to the superclass as the number of observed slots the concrete binding
     * uses. The views come from the array a concrete constructor fills.
     */
    protected EquipmentManagementSelectionFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        android.widget.Button cancelEquipBtn, android.widget.Button doneEquipBtn,
        android.widget.TextView recentlyViewedHeader,
        androidx.recyclerview.widget.RecyclerView recentlyViewedList,
        androidx.appcompat.widget.SearchView searchView,
        android.widget.TextView selectionCount, android.widget.RelativeLayout maintabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneEquipBtn = doneEquipBtn;
        this.recentlyViewedHeader = recentlyViewedHeader;
        this.recentlyViewedList = recentlyViewedList;
        this.selectionCount = selectionCount;
    }
    /**
     * Uses the app's default DataBindingComponent, which is null when none has been set.
     */
    public static EquipmentManagementSelectionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EquipmentManagementSelectionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<EquipmentManagementSelectionFragmentBinding>inflateInternal(inflater, R.layout.equipment_management_selection_fragment, null, false, component);
    }

    /**
     * Protected so the concrete binding's setters and event callbacks can write and read these
     * values.
     */
    protected EquipmentDashboardListeners mListener;
    protected Boolean mIsFromDocumentTag;
    protected EquipmentManagementViewModel mEquipmentModel;

}
