/*
 * Abstract binding for the equipment management fragment layout. It keeps the add button, the
 * item-select chip text and its layout, and the swipe-refresh layout as public fields. It also
 * holds bindable values for the view model, the document-tag flag, the dashboard listener and a
 * grid snap helper, which a subclass applies when it binds. A subclass supplies the views through
 * the constructor, and inflate builds an instance from the layout resource.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;

public abstract class EquipmentManagementFragmentBinding extends ViewDataBinding {

    @NonNull public final Button btnAdd;
    @NonNull public final TextView chipItemSelect;

    @NonNull public final LinearLayout chipItemSelectLayout;

    @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;


    /**
     * mIsFromDocumentTag is a boxed Boolean, so null is a possible third state beside true and
     * false.
     */
    @Bindable protected com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel mEquipmentModel;
    @Bindable protected java.lang.Boolean mIsFromDocumentTag;
    @Bindable protected com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners mListener;
    @Bindable protected com.mivavik.skysitewidgets.customview.GridPagerSnapHelper mSnapHelper;

    protected EquipmentManagementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd
        , com.google.android.material.chip.ChipGroup chipDateRange
        , View chipItemDivider
        , TextView chipItemSelect
        , LinearLayout chipItemSelectLayout
        , SearchView searchView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , LinearLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;

        this.chipItemSelect = chipItemSelect;
        this.chipItemSelectLayout = chipItemSelectLayout;

        this.swipeRefreshLayout = swipeRefreshLayout;

    }
    @NonNull
    public static EquipmentManagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EquipmentManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached, and the
        // layout parameters on the XML root are not applied until the caller adds the view to a
        // container.
        return ViewDataBinding.<EquipmentManagementFragmentBinding>inflateInternal(inflater, R.layout.equipment_management_fragment, null, false, component);
    }
}
