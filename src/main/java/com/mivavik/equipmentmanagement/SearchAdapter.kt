/*
 * Backs a list of past asset searches and narrows it as the user types. The full suggestions list
 * is never edited. The rows shown come from filteredData, which starts as that same list.
 * ItemFilter builds a new matching list on a worker thread and swaps it in on the UI thread, after
 * which getCount, getItem and getView all read the new list. Each row shows the entry's
 * searchText, and tapping a row reports that text and its position to the listener.
 */
package com.mivavik.equipmentmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.mivavik.skysitebusinessobject.entities.asset.AssetSearchHistory

class SearchAdapter(private val context: Context?, val suggestions: ArrayList<AssetSearchHistory>?, private val suggestionItemClickListener: SuggestionItemClickListener) : BaseAdapter(),Filterable {

    private val mFilter = ItemFilter()
    /**
     * Readers below use !!, so the adapter expects a non-null suggestions list from the start.
     */
    private var filteredData: List<AssetSearchHistory>? = suggestions

    override fun getItem(position: Int): AssetSearchHistory? {
        return filteredData!![position]
    }

    override fun getItemId(position: Int): Long {
        // The entry's timeStamp serves as the row id.
        return filteredData!![position].timeStamp
    }

    override fun getCount(): Int {
        return filteredData!!.count()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val vh: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, parent, false)
            vh = ViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = convertView.tag as ViewHolder
        }

        vh.textView.text = getItem(position)!!.searchText
        // The listener is set again on every bind, because a recycled row would otherwise report
        // the position it held before.
        view.setOnClickListener { suggestionItemClickListener.onSuggestionItemClick(getItem(position)!!.searchText,position) }
        return view
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    private inner class ItemFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes the empty string, which every searchText contains, so
            // clearing the query shows all suggestions again. Matching is a case-insensitive
            // substring test, so "dri" matches "Cordless Drill".
            val filterString = (constraint ?: "").toString().toLowerCase()

            val results = FilterResults()

            val list = suggestions!!

            val count = list.size
            val filteredList = ArrayList<AssetSearchHistory>(count)

            for (i in 0 until count) {
                val searchHistory = list[i]
                if (searchHistory.searchText.toLowerCase().contains(filterString)) {
                    filteredList.add(searchHistory)
                }
            }

            results.values = filteredList
            results.count = filteredList.size

            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Only the displayed list changes, and suggestions keeps every entry for the next
            // filter pass.
            filteredData = results.values as ArrayList<AssetSearchHistory>
            notifyDataSetChanged()
        }

    }


    interface SuggestionItemClickListener {
         fun onSuggestionItemClick(selectedText: String, clickedItemPosition: Int)
    }

    class ViewHolder(view: View) {
        val textView: TextView = view.findViewById<TextView>(R.id.history_text)!!

        init {
            // The layout is required to contain the clear icon
            view.findViewById<ImageView>(R.id.clear)!!
        }
    }

}
