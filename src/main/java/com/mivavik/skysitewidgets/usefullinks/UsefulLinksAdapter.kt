/*
 * Feeds a RecyclerView from the view model's useful-link list, showing a separate list that a
 * SearchView can narrow as the user types. Query text goes to the inner Filter, which builds a
 * matching list from the view model's current value on the Filter's worker thread and then
 * publishes it as filteredList, redrawing all rows. updateAdapter resets the shown list to the
 * view model's list, dropping any active filter. Each row binds the listener, the configuration
 * and its link into the item's data binding.
 */
package com.mivavik.skysitewidgets.usefullinks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

class UsefulLinksAdapter(
        private val viewModel: UsefulLinksViewModel, private val listener: UsefulLinksListener?) : RecyclerView.Adapter<UsefulLinksAdapter.ItemViewHolder>(), Filterable, SearchView.OnQueryTextListener {
    /**
     * Starts as the same list object the view model holds, so in-place removals and insertions
     * there show here until a filter result replaces it with a new list.
     */
    private var filteredList: ArrayList<AssetUsefulLink>? = viewModel.usefulLinksList.value
    private val usefulLinksFilter = UsefulLinksFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Both the item layout and each row's configuration come from the view model, so the
        // configuration must already be set (through init) before any row is created.
        return ItemViewHolder(viewModel.configuration.value!!.getItemBinding(LayoutInflater.from(parent.context), parent), viewModel.configuration.value!!, listener)
    }

    override fun getItemCount(): Int {
        return filteredList?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.bind(filteredList!![position])
    }

    fun updateAdapter() {
        this.filteredList = viewModel.usefulLinksList.value
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return usefulLinksFilter
    }

    class ItemViewHolder(viewDataBinding: ViewDataBinding, private val configuration: UsefulLinksConfiguration, private val listener: UsefulLinksListener?) : WidgetViewHolder<AssetUsefulLink>(viewDataBinding) {

        public override fun bind(item: AssetUsefulLink) {
            binding.setVariable(BR.listener, listener)
            binding.setVariable(BR.config, configuration)
            binding.setVariable(BR.usefulLink, item)
            binding.executePendingBindings()
        }
    }

    private inner class UsefulLinksFilter : Filter() {

        override fun performFiltering(prefix: CharSequence?): FilterResults {

            val results = FilterResults()

            if (viewModel.usefulLinksList.value == null) return results

            // An empty or null query keeps every link. Otherwise a link matches, ignoring case, if
            // its whole name or any space-separated word in it starts with the query. Example: the
            // query "man" matches "User Manual" through its second word.
            if (prefix != null && prefix.isNotEmpty()) {
                val prefixString = prefix.toString().toLowerCase()

                val values = ArrayList(viewModel.usefulLinksList.value!!)
                val values_final = ArrayList<AssetUsefulLink>()

                for (value in values) {
                    val linkName = value.linkName.toLowerCase()

                    when {
                        linkName.startsWith(prefixString) -> values_final.add(value)
                        else -> {
                            // Match the prefix against each word of the link name
                            for (word in linkName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }) {
                                if (word.startsWith(prefixString)) {
                                    values_final.add(value)
                                    break
                                }
                            }
                        }
                    }
                }
                results.values = values_final
                results.count = values_final.size

            } else {
                val values = ArrayList(viewModel.usefulLinksList.value!!)
                results.values = values
                results.count = values.size
            }
            return results
        }

        override fun publishResults(prefix: CharSequence?, results: FilterResults) {
            // Replaces the shown list as a whole, so every row is redrawn rather than animated
            // individually.
            filteredList = results.values as ArrayList<AssetUsefulLink>
            notifyDataSetChanged()
        }
    }

    /**
     * Submitting and editing the query both refilter, and both report the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        usefulLinksFilter.filter(query)
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {

        usefulLinksFilter.filter(query)
        return true
    }
}
