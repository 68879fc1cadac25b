/*
 * Shows the view model's filter items as a RecyclerView list. Each row's layout comes from the
 * view model's EquipmentManagementConfiguration, and each bound row gets its item, the shared
 * search listener and a selected flag computed by the view model at bind time.
 */
package com.mivavik.equipmentmanagement.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

class SearchFilterAdapter(
    private val viewModel: EquipmentManagementViewModel,
    private val equipmentSearchListener: EquipmentSearchListener,
) : RecyclerView.Adapter<SearchFilterAdapter.FilterVH>() {
    /**
     * The holder's bind sets three data-binding variables on the row, so the row layout must
     * declare item, listener and selected.
     */
    inner class FilterVH(binding: ViewDataBinding) :
        WidgetViewHolder<SearchFilterModel>(binding) {
        override fun bind(item: SearchFilterModel) {
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.listener, equipmentSearchListener)
            binding.setVariable(BR.selected, viewModel.isSelected(item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH {
        val inflater = LayoutInflater.from(parent.context)
        // The configuration LiveData must already hold an EquipmentManagementConfiguration here; a
        // null value or another type throws.
        val configuration =
            viewModel.configuration.value!! as EquipmentManagementConfiguration
        val filterItemBinding =
            configuration.getFilterItemBinding(inflater, parent)
        return FilterVH(filterItemBinding)
    }

    override fun getItemCount(): Int {
        return viewModel.filterItemList.size
    }

    override fun onBindViewHolder(
        holder: FilterVH,
        position: Int,
    ) {
        // Reads the same list that getItemCount sizes, and each element must be a
        // SearchFilterModel or the cast throws.
        val item = viewModel.filterItemList.get(position) as SearchFilterModel
        holder.bind(item)
    }
}
