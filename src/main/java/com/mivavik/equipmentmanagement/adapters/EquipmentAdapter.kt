/*
 * Shows assets in a RecyclerView and narrows them from a SearchView, since every query change or
 * submit runs AssetFilter. Filtering always starts from a copy of viewModel.assets rather than
 * from the rows on screen, so a shorter query widens the list again. The result replaces
 * assetFilteredList, followed by a full refresh. updateData replaces the list the same way from
 * outside. Each row's binding comes from the view model's current configuration, which must be set
 * before the first holder is created.
 */
package com.mivavik.equipmentmanagement.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetViewHolder

class EquipmentAdapter (
        private val viewModel: EquipmentManagementViewModel,
        private val listeners: EquipmentManagementListener,
        private var assetFilteredList: List<Asset>
) : RecyclerView.Adapter<EquipmentAdapter.ItemViewHolder>(),Filterable,SearchView.OnQueryTextListener{
    inner class ItemViewHolder(
            binding: ViewDataBinding,
            private val listeners: EquipmentManagementListener,
            private val config: EquipmentManagementConfiguration
    ) : WidgetViewHolder<Asset>(binding) {
        override fun bind(item: Asset) {
            binding.setVariable(BR.listener, listeners)
            binding.setVariable(BR.asset, item)
            binding.setVariable(BR.viewModel, viewModel)
            binding.setVariable(BR.config, config)
            binding.setVariable(BR.width, viewModel.itemWidth)
            if(config.itemState == WidgetConfiguration.ItemState.Selection) {
                binding.setVariable(BR.selected, viewModel.isSelected(item))
            }
            // invalidateAll makes every binding expression re-evaluate, so the row reflects the
            // item even when a variable's object has not changed.
            binding.invalidateAll()
        }
    }

    private val filter:AssetFilter = AssetFilter()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = viewModel.currentConfiguration!!.getItemBinding(layoutInflater, parent)
        return ItemViewHolder(itemBinding, listeners, viewModel.currentConfiguration!!)
    }

    override fun getItemCount(): Int {
        return assetFilteredList.size
    }

    fun updateData(assetFilteredList:List<Asset>){
        this.assetFilteredList = assetFilteredList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val data = assetFilteredList.get(position)
        viewHolder.bind(data)
    }

    override fun getFilter(): Filter {
       return filter
    }

    private inner class AssetFilter : Filter() {

        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            // If the view model has no asset list yet, results.values stays null and
            // publishResults leaves the shown list as it is.
            if (viewModel.assets.value != null) {
                val assetList:ArrayList<Asset> = ArrayList(viewModel.assets.value!!)
                // A null or empty query restores the full asset list.
                if (prefix.isNullOrEmpty()) {
                    results.values = assetList
                    results.count = assetList.size
                } else {
                    val count = assetList.size
                    val filteredList:ArrayList<Asset> = arrayListOf()
                    val filterSeq = prefix.toString().toLowerCase()
                    for (i in 0 until count) {
                        val asset = assetList[i]
                        // Name and serial number are joined with a space, so a query such as
                        // "drill p" can match from the start of the whole string, and the word
                        // loop below catches later words. For "Drill Press" with serial "SN42",
                        // searchText is "drill press sn42", and "pre" matches the word "press".
                        val searchText = "${asset.assetName.toLowerCase()} ${asset.serialNumber.toLowerCase()}"
                        if (searchText.startsWith(filterSeq)) {
                            filteredList.add(asset)
                        } else {
                            // Otherwise match the prefix against each word of name and serial number
                            val splitStr = searchText.split(" ".toRegex()).dropLastWhile {
                                it.isEmpty()
                            }
                            for (word in splitStr) {
                                if (word.startsWith(filterSeq)){
                                    filteredList.add(asset)
                                    // Stopping at the first matching word adds each asset at most
                                    // once.
                                    break
                                }
                            }

                        }
                    }
                    results.values = filteredList
                    results.count = filteredList.size
                }
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(prefix: CharSequence?, results: FilterResults) {
            if(results.values !=null){
                assetFilteredList = results.values as ArrayList<Asset>
                notifyDataSetChanged()
            }
        }

    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submit and change both filter at once and return true, which marks the query as handled
        // here.
        filter.filter(query)
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        filter.filter(query)
        return true
    }

}
