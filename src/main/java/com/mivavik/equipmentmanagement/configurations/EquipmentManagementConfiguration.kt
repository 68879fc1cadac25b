/*
 * Maps the application type and item state given at construction to the data-binding layouts that
 * the equipment management screens inflate, and adds two helpers that report whether a list is
 * empty. Fragment-level getters inflate without a parent, while row getters take the RecyclerView
 * parent for layout parameters but leave attaching to the RecyclerView. Most getters return the
 * same layout for FNA and PROJECTS; only getFragmentBinding and getItemPageBinding can return
 * different layouts.
 */
package com.mivavik.equipmentmanagement.configurations

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.mivavik.equipmentmanagement.databinding.DashboardTagFragmentBinding
import com.mivavik.equipmentmanagement.databinding.EquipmentItemBinding
import com.mivavik.equipmentmanagement.databinding.EquipmentItemPageBinding
import com.mivavik.equipmentmanagement.databinding.EquipmentManagementFragmentBinding
import com.mivavik.equipmentmanagement.databinding.EquipmentManagementSelectionFragmentBinding
import com.mivavik.equipmentmanagement.databinding.RecentlyViewedFragmentBinding
import com.mivavik.equipmentmanagement.databinding.SearchFragmentBinding
import com.mivavik.equipmentmanagement.databinding.SearchFragmentFilterBottomSheetBinding
import com.mivavik.equipmentmanagement.databinding.SearchFragmentFilterItemBinding
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitewidgets.WidgetConfiguration

class EquipmentManagementConfiguration(
    applicationType: WidgetConfiguration.ApplicationType,
    itemState: WidgetConfiguration.ItemState,
) : WidgetConfiguration(applicationType, itemState) {
    /**
     * Only FNA in Selection state gets the selection layout; for example, PROJECTS in Selection
     * and FNA in Add both get EquipmentManagementFragmentBinding.
     */
    fun getFragmentBinding(inflater: LayoutInflater): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    when (itemState) {
                        ItemState.Selection -> {
                            EquipmentManagementSelectionFragmentBinding.inflate(inflater)
                        }
                        else -> EquipmentManagementFragmentBinding.inflate(inflater)
                    }
                }
                ApplicationType.PROJECTS -> {
                    EquipmentManagementFragmentBinding.inflate(inflater)
                }
            }

    /**
     * Both application types inflate EquipmentItemBinding; false keeps the view unattached so the
     * RecyclerView can add it itself.
     */
    fun getItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    EquipmentItemBinding.inflate(inflater, parent, false)
                }
                ApplicationType.PROJECTS -> {
                    EquipmentItemBinding.inflate(inflater, parent, false)
                }
            }

    /**
     * FNA rows use the item page layout, while PROJECTS gets the same plain item layout that
     * getItemBinding returns.
     */
    fun getItemPageBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    EquipmentItemPageBinding.inflate(inflater, parent, false)
                }
                ApplicationType.PROJECTS -> {
                    EquipmentItemBinding.inflate(inflater, parent, false)
                }
            }

    fun getRecentlyViewedFragmentBinding(inflater: LayoutInflater): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    RecentlyViewedFragmentBinding.inflate(inflater)
                }
                ApplicationType.PROJECTS -> {
                    RecentlyViewedFragmentBinding.inflate(inflater)
                }
            }

    fun getDashboardTagViewBinding(inflater: LayoutInflater): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    DashboardTagFragmentBinding.inflate(inflater)
                }
                ApplicationType.PROJECTS -> {
                    DashboardTagFragmentBinding.inflate(inflater)
                }
            }

    fun getSearchedFragmentBinding(inflater: LayoutInflater): ViewDataBinding =
            when (applicationType) {
                ApplicationType.FNA -> {
                    SearchFragmentBinding.inflate(inflater)
                }
                ApplicationType.PROJECTS -> {
                    SearchFragmentBinding.inflate(inflater)
                }
            }

    fun getSearchFilterBottomSheetBinding(inflater: LayoutInflater): ViewDataBinding {
        return SearchFragmentFilterBottomSheetBinding.inflate(inflater)
    }

    /**
     * SearchFilterAdapter calls this for each filter row; the row is inflated unattached for the
     * same reason as the item rows.
     */
    fun getFilterItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewDataBinding {
        return SearchFragmentFilterItemBinding.inflate(inflater, parent, false)
    }

    /**
     * Reads the base class's addEditEquipmentVisibility on each access rather than storing a copy.
     */
    val addEquipVisibility: Boolean
        get() = super.addEditEquipmentVisibility

    /**
     * Returns true when there is nothing to show: a null field, a null list or an empty list all
     * give true, while a list of two tags gives false.
     */
    fun getTagsVisibility(anyList: ObservableField<ArrayList<SkysiteTag>>?): Boolean {
        return anyList?.get() == null || anyList.get()?.size == 0
    }

    /**
     * Applies the same rule to the asset LiveData: a null LiveData, a null value or an empty list
     * gives true, while one asset gives false.
     */
    fun getRecyclerViewVisibility(anyList: MutableLiveData<ArrayList<Asset>>?): Boolean {
        return anyList?.value == null || anyList.value?.size == 0
    }
}
