/*
 * Shows a paged list of Asset items, binding each asset and one shared EquipmentListListener into
 * a data-bound row. The DiffUtil callback treats rows with the same assetId as the same item and
 * rebinds them only when the assets are not equal.
 */
package com.mivavik.documenttagging.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.documenttagging.databinding.EquipmentListItemBinding
import com.mivavik.documenttagging.interfaces.EquipmentListListener
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitewidgets.WidgetViewHolder

class EquipmentPagedAdapter(private val listener: EquipmentListListener) : PagedListAdapter<Asset, EquipmentPagedAdapter.ItemViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): EquipmentPagedAdapter.ItemViewHolder {
        val binding = EquipmentListItemBinding.inflate(LayoutInflater.from(parent.context))!!
        // Every holder receives the same listener, so clicks on any row reach that one object.
        return ItemViewHolder(binding,listener)
    }
    override fun onBindViewHolder(viewHolder: EquipmentPagedAdapter.ItemViewHolder, position: Int) {
        // A null item, as a paging placeholder would be, makes this throw, so the list is expected
        // to hold no placeholders.
        viewHolder.bind(getItem(position)!!)
    }
    inner class ItemViewHolder(binding: ViewDataBinding, private val listener:EquipmentListListener): WidgetViewHolder<Asset>(binding) {
        override fun bind(item: Asset) {
            binding.setVariable(com.mivavik.documenttagging.BR.listener, listener)
            binding.setVariable(com.mivavik.documenttagging.BR.asset, item)
            // Applies the bindings now, so a recycled row does not show the previous asset for a
            // frame.
            binding.executePendingBindings()
        }
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Asset>() {
            // Identity is the assetId alone; an edited asset with the same id is updated in place.
            override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean { return oldItem.assetId == newItem.assetId }
            override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean { return oldItem == newItem }
        }
    }
}
