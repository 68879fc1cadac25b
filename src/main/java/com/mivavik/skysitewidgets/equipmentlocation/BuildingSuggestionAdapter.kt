/*
 * Supplies rows for an autocomplete-style suggestion list whose items may be buildings, areas,
 * floors, tags or plain strings. getView shows each item's display name, and the inner filter
 * narrows the list by a case-insensitive name prefix. The first filtering pass copies the current
 * dataList into dataListAllItems, and later passes match against that copy. publishResults then
 * swaps dataList for the result, so getCount and getItem read the latest filter result. After a
 * non-empty prefix, dataList holds name strings rather than entities.
 */
package com.mivavik.skysitewidgets.equipmentlocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.mivavik.skysitebusinessobject.entities.asset.Area
import com.mivavik.skysitebusinessobject.entities.asset.Building
import com.mivavik.skysitebusinessobject.entities.asset.Floor
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag

import java.util.Locale

class BuildingSuggestionAdapter(
    context: Context,
    resource: Int,
    storeDataLst: ArrayList<Any>) :
    ArrayAdapter<Any>(context, resource) {

    /**
     * Items currently shown. It starts as the caller's list and is replaced by each published
     * filter result.
     */
    private var dataList: ArrayList<Any> = storeDataLst
    private val itemLayout: Int = resource

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getFilter(): Filter {
        return listFilter
    }

    override fun getItem(position: Int): Any {
        return dataList[position]
    }

    private var listFilter: ListFilter = ListFilter()
    /**
     * Snapshot of the unfiltered items, filled by a filtering pass while it is empty. If the
     * initial list is empty, it is copied again on each pass.
     */
    private var dataListAllItems: ArrayList<Any> = ArrayList()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listItem: View?
        var listItemWrapper = convertView
        val holder: ViewHolder
        // A recycled row already carries its ViewHolder in its tag, so only new rows are inflated
        // and looked up. The layout must contain android.R.id.text1.
        if (null == listItemWrapper) {
            listItemWrapper =
                LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)

            holder = ViewHolder()
            holder.textView = listItemWrapper.findViewById(android.R.id.text1)
            listItemWrapper.tag = holder
        } else holder = listItemWrapper.tag as ViewHolder
        listItem = listItemWrapper

        var itemToShow = context.let {
            getItem(position)
        }

        // Show the display name of entity items; plain strings are shown as they are
        if (itemToShow is Building) {
            itemToShow = itemToShow.buildingName
        } else if (itemToShow is Area) {
            itemToShow = itemToShow.areaName
        }
        else if (itemToShow is Floor) {
            itemToShow = itemToShow.floorName
        } else if (itemToShow is SkysiteTag) {
            itemToShow = itemToShow.tagName
        }

        // Any item that is not one of the four entity types must already be a String, or this cast
        // fails.
        holder.textView!!.text = itemToShow as String
        return listItem!!
    }

    inner class ListFilter : Filter() {
        private val lock = Any()
        /**
         * Runs on the filter's worker thread. The item type is taken from the first snapshot item,
         * and every item is treated as that type. Example: with Buildings named North Wing and
         * Annex, the prefix No becomes no and matches only North Wing, so the result is the single
         * string North Wing.
         */
        override fun performFiltering(prefix: CharSequence): FilterResults {
            val results = FilterResults()
            if (dataListAllItems.isEmpty()) {
                synchronized(lock) { dataListAllItems = ArrayList(dataList) }
            }
            // An empty prefix restores the full snapshot, with entities rather than name strings.
            if (prefix.isEmpty()) {
                synchronized(lock) {
                    results.values = dataListAllItems
                    results.count = dataListAllItems.size
                }
            } else {
                val searchStrLowerCase = prefix.toString().lowercase(Locale.getDefault())
                val matchValues = ArrayList<Any>()
                val dataItem = dataListAllItems.firstOrNull()
                if (dataItem is Building) {
                    for (building in dataListAllItems as ArrayList<Building>) {
                        if (building.buildingName!!.lowercase(Locale.getDefault())
                                .startsWith(searchStrLowerCase)
                        ) {
                            matchValues.add(building.buildingName as String)
                        }
                    }
                } else if (dataItem is Area) {
                    for (area in dataListAllItems as ArrayList<Area>) {
                        if (area.areaName!!.lowercase(Locale.getDefault())
                                .startsWith(searchStrLowerCase)
                        ) {
                            matchValues.add(area.areaName as String)
                        }
                    }
                } else if (dataItem is Floor) {
                    for (floor in dataListAllItems as ArrayList<Floor>) {
                        if (floor.floorName!!.lowercase(Locale.getDefault())
                                .startsWith(searchStrLowerCase)
                        ) {
                            matchValues.add(floor.floorName as String)
                        }
                    }
                } else if (dataItem is SkysiteTag) {
                    for (tag in dataListAllItems as ArrayList<SkysiteTag>) {
                        if (tag.tagName!!.lowercase(Locale.getDefault())
                                .startsWith(searchStrLowerCase)
                        ) {
                            matchValues.add(tag.tagName as String)
                        }
                    }
                } else {
                    for (dataItem1 in dataListAllItems as ArrayList<String>) {
                        // the items are plain strings
                        if (dataItem1.lowercase(Locale.getDefault())
                                .startsWith(searchStrLowerCase)
                        ) {
                            matchValues.add(dataItem1)
                        }
                    }
                }
                results.values = matchValues
                results.count = matchValues.size
            }
            return results
        }

        @SuppressWarnings("unchecked")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null values keep the current dataList. An empty match list replaces it and is
            // reported as invalidated, while any match is reported as a data change.
            if (results!!.values != null) {
                dataList = results.values as ArrayList<Any>
            }
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    class ViewHolder {
        var textView: TextView? = null
    }
}
