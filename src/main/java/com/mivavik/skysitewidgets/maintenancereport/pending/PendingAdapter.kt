/*
 * Shows pending maintenance reports in a paged RecyclerView list. onCreateViewHolder gets the row
 * binding from the view model's configuration. PendingVH sets the record, a name line, the report
 * date, the callback and a last-update line, then applies them at once. DIFF_CALLBACK matches
 * records by pdfReportTemplateID and treats contents as the same only when the records are equal
 * and their name and date fields match.
 */
package com.mivavik.skysitewidgets.maintenancereport.pending

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel

class PendingAdapter(
        private val viewModel: MaintenanceViewModel,
        private val maintenanceCallback: MaintenanceCallback)
    : PagedListAdapter<AssetMaintainace, PendingAdapter.PendingVH>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingVH {
        val inflater = LayoutInflater.from(parent.context)
        val configuration = viewModel.configuration
        val binding = configuration.getPendingItemBinding(inflater, parent)
        return PendingVH(binding)
    }


    override fun onBindViewHolder(holder: PendingVH, position: Int) {
        // A null placeholder at this position would make the non-null assertion throw, so only
        // loaded positions may be bound.
        holder.bind(getItem(position)!!)
    }

    inner class PendingVH(binding: ViewDataBinding) : WidgetViewHolder<AssetMaintainace>(binding) {
        override fun bind(item: AssetMaintainace) {
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.name, "${item.firstName} ${item.lastName} |")
            try {
                // reportDate is cut to its first ten characters; a shorter value throws in
                // substring, and the catch formats an empty string instead.
                binding.setVariable(BR.reportName, DateTimeUtil.getDisplayDateString("MMM d, yyyy",
                        item.reportDate.substring(0, 10)))
            } catch (e: Exception) {
                e.printStackTrace()
                binding.setVariable(BR.reportName, DateTimeUtil.getDisplayDateString("MMM d, yyyy", ""))
            }
            binding.setVariable(BR.listener, maintenanceCallback)
            try {
                // A modifyDate of at least ten characters gives "Last update : " followed by its
                // formatted first ten characters. A shorter one falls to the catch, which formats
                // an empty string and prints no stack trace.
                binding.setVariable(BR.displayReportDateString, "Last update : ${DateTimeUtil.getDisplayDateString("MMM d, yyyy",
                        item.modifyDate.substring(0, 10))}")

            } catch (e: Exception) {
                binding.setVariable(BR.displayReportDateString, "Last update : ${DateTimeUtil.getDisplayDateString("MMM d, yyyy", "")}")
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AssetMaintainace>() {
            override fun areItemsTheSame(oldItem: AssetMaintainace, newItem: AssetMaintainace): Boolean =
                    oldItem.pdfReportTemplateID == newItem.pdfReportTemplateID

            // The == check comes first, so contents match only when equals holds and the four
            // listed fields also match.
            override fun areContentsTheSame(oldItem: AssetMaintainace, newItem: AssetMaintainace): Boolean =
                    oldItem == newItem &&
                            oldItem.firstName == newItem.firstName &&
                            oldItem.lastName == newItem.lastName &&
                            oldItem.reportDate == newItem.reportDate &&
                            oldItem.modifyDate == newItem.modifyDate
        }
    }
}
