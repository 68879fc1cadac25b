/*
 * Feeds a RecyclerView with the parts held by PartsViewModel and narrows them by search text.
 * partsListFiltered is what the list shows. It starts as the view model's current parts,
 * updateAdapter resets it to them, and a search replaces it with the filter's result. Both
 * SearchView callbacks hand the query to PartsFilter, which builds the matches off the main thread
 * and publishes them back here. Each row is inflated by the configuration and bound through
 * ItemViewHolder.
 */
package com.mivavik.skysitewidgets.parts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

class PartsAdapter(
    private val partsViewModel: PartsViewModel,
    private val listener: PartsListener?
) :
    RecyclerView.Adapter<PartsAdapter.ItemViewHolder>(), Filterable,
    SearchView.OnQueryTextListener {
    /**
     * Null until the view model has parts; while it is null the adapter reports zero items.
     */
    private var partsListFiltered: ArrayList<AssetPart>? = null
    private val filter = PartsFilter()

    init {
        partsListFiltered = partsViewModel.getParts().value
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            partsViewModel.configuration.getItemBinding(
                layoutInflater,
                parent
            )
        return ItemViewHolder(
            binding,
            listener,
            partsViewModel.configuration
        )
    }

    override fun getItemCount(): Int {
        return if (partsListFiltered != null) partsListFiltered!!.size else 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null list yields a blank AssetPart rather than skipping the bind.
        val part = partsListFiltered?.get(position)
        part?.let {
            holder.bind(part)
        } ?: run {
            holder.bind(AssetPart())
        }
    }

    /**
     * Drops any search result, shows the view model's full list again and redraws every row.
     */
    fun updateAdapter() {
        partsListFiltered = partsViewModel.getParts().value
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter{
        return filter
    }

    /**
     * Submitting and each text change filter the same way; returning true marks the event as
     * handled.
     */
    override fun onQueryTextSubmit(query: String?):Boolean {
        filter.filter(query)
        return true
    }

    override fun onQueryTextChange(query: String?):Boolean {
        filter.filter(query)
        return true
    }


    private inner class PartsFilter : Filter() {
        /**
         * Android runs this on a worker thread. With no parts loaded, values stay null and
         * publishResults keeps the current list.
         */
        override fun performFiltering(keyWord: CharSequence?): FilterResults {
            val results = FilterResults()
            partsViewModel.getParts().value?.let {
                // A null or empty keyword returns a copy of every part. Otherwise a part matches
                // when the keyword lies inside its lowercased name and serial joined by a space,
                // or inside one of their space-separated words. For example, the keyword "filter"
                // matches name "Oil Filter" with serial "AB12", because "oil filter ab12" contains
                // it.
                if (keyWord != null && keyWord.isNotEmpty()) {
                    val searchKeyword = keyWord.toString().toLowerCase()
                    // Looping over a copy keeps the iteration steady if the view model's list is
                    // changed meanwhile.
                    val searchList = ArrayList(partsViewModel.getParts().value!!)
                    val searchListSize = searchList.size
                    var filterList: ArrayList<AssetPart> = ArrayList()
                    var searchCriteria: String
                    var criteriaList: Array<String>
                    for (i in 0 until searchListSize) {
                        searchCriteria =
                            (searchList[i].partName).toLowerCase() + " " + (searchList[i].serialNumber).toLowerCase()
                        if (searchCriteria.contains(searchKeyword)) {
                            filterList.add(searchList[i])
                        } else {
                            criteriaList = searchCriteria.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (criteria in criteriaList) {
                                if (criteria.contains(searchKeyword)) {
                                    filterList.add(searchList[i])
                                    break
                                }
                            }
                        }
                    }
                    results.values = filterList
                    results.count = filterList.size
                } else {
                    val filterList = ArrayList(partsViewModel.getParts().value!!)
                    results.values = filterList
                    results.count = filterList.size
                }
            }

            return results
        }

        /**
         * Runs on the main thread, where the shown list may be swapped and the RecyclerView
         * redrawn.
         */
        override fun publishResults(keyWord: CharSequence?, filterResults: FilterResults) {
            filterResults.values?.let {
                partsListFiltered = filterResults.values as ArrayList<AssetPart>
                notifyDataSetChanged()
            }
        }
    }

    class ItemViewHolder(
        binding: ViewDataBinding,
        private val partsListener: PartsListener?,
        private val configuration: PartsConfiguration
    ) :
        WidgetViewHolder<AssetPart>(binding) {

        /**
         * Bindings are executed at once, so the row shows this part before layout rather than a
         * recycled row's old data.
         */
        override fun bind(part: AssetPart) {
            binding.setVariable(BR.config, configuration)
            binding.setVariable(BR.part, part)
            binding.setVariable(BR.listener, partsListener)
            binding.executePendingBindings()
        }
    }
}
