/*
 * Shows pending maintenance records from a plain list that callers can replace. updateData swaps
 * the list and calls notifyDataSetChanged, so every row is rebound with no item diffing.
 * getItemCount and onBindViewHolder read whatever list is current. Rows get their binding from the
 * view model's configuration and show the record, the callback and a formatted report date.
 */
package com.mivavik.skysitewidgets.maintenancereport.pending

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel

class MaintainanceAdapter(
        private val viewModel: MaintenanceViewModel,
        private val maintenanceCallback: MaintenanceCallback,
        private var assetMaintainaceList: List<AssetMaintainace>) : RecyclerView.Adapter<MaintainanceAdapter.PendingVH>() {
    override fun getItemCount(): Int {
        return assetMaintainaceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingVH {
        val inflater = LayoutInflater.from(parent.context)
        val configuration = viewModel.configuration
        val binding = configuration.getMaintenanceItemBinding(inflater, parent)
        return PendingVH(binding)
    }
    /**
     * Returns the current list itself, not a copy.
     */
    fun getData() : List<AssetMaintainace> {
        return assetMaintainaceList
    }
    fun updateData(assetFilteredList: List<AssetMaintainace>) {
        this.assetMaintainaceList = assetFilteredList
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: PendingVH, position: Int) {
        holder.bind(assetMaintainaceList[position])
    }

    inner class PendingVH(binding: ViewDataBinding) : WidgetViewHolder<AssetMaintainace>(binding) {
        override fun bind(item: AssetMaintainace) {
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.listener, maintenanceCallback)
            // The whole reportDate string is formatted, with no cut to ten characters and no
            // catch, so any exception from the call propagates out of bind.
            binding.setVariable(BR.displayReportDateString, DateTimeUtil.getDisplayDateString("MMM d, yyyy",
                    item.reportDate))
            binding.executePendingBindings()
        }
    }
}
