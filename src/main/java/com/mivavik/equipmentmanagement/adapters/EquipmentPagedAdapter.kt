/*
 * Shows assets from a paged list, binding each loaded item through the current configuration's
 * page layout. The diff callback treats two rows as the same asset when their assetId matches.
 * Because areContentsTheSame always returns false, every matched row is rebound whenever a new
 * page list arrives. In selection mode, each row also gets an enabled flag and a selected flag
 * from the view model.
 */
package com.mivavik.equipmentmanagement.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetViewHolder

class EquipmentPagedAdapter(
        private val viewModel: EquipmentManagementViewModel,
        private val listeners: EquipmentManagementListener
) : PagedListAdapter<Asset, EquipmentPagedAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Asset> = object : DiffUtil.ItemCallback<Asset>() {
            override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean {
                return oldItem.assetId == newItem.assetId
            }

            override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean {
                return false
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = viewModel.currentConfiguration!!.getItemPageBinding(layoutInflater, parent)
        return ItemViewHolder(itemBinding, listeners, viewModel.currentConfiguration!!)
    }

    /**
     * Set when the adapter is attached to a RecyclerView; because the property is lateinit,
     * reading it before then throws.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a position whose page has not loaded yet, so binding here
        // expects the item to be present.
        holder.bind(item!!)
    }

    inner class ItemViewHolder(
            binding: ViewDataBinding,
            private val listeners: EquipmentManagementListener,
            private val config: EquipmentManagementConfiguration
    ) : WidgetViewHolder<Asset>(binding) {
        override fun bind(item: Asset) {
            binding.run {
                setVariable(BR.listener, listeners)
                setVariable(BR.asset, item)
                setVariable(BR.config, config)
                setVariable(BR.width, viewModel.itemWidth)
                if (config.itemState == WidgetConfiguration.ItemState.Selection) {
                    // enabled is true only when assetId is in selectedCountOld, and null when that
                    // field holds nothing.
                    setVariable(BR.enabled, viewModel.selectedCountOld.get()?.contains(item.assetId))
                    setVariable(BR.selected, viewModel.isSelected(item))
                }
                // executePendingBindings applies the new values at once, so the row shows the item
                // before it is drawn.
                executePendingBindings()
            }
        }

    }
}
