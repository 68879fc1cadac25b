/*
 * Builds a list of search filter entries by pairing labels with field keys by position. The
 * companion function needs no instance and creates a new list on every call, so callers may change
 * the result freely.
 */
package com.mivavik.equipmentmanagement.sampledata

import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel

import java.util.ArrayList

class AssetSampleListGetter {
    companion object {
        fun createAndGetSampleFilterData(): ArrayList<SearchFilterModel> {
            val filterList = ArrayList<SearchFilterModel>()
            // These are labels. Entry i pairs with value[i], so both arrays must keep the same
            // length and order.
            val id = arrayOf(
                "Equipment name",
                "Serial number",
                "Description",
                "Building",
                "Floor",
                "Area",
                "Model",
                "Manufacturer",
                "Documents",
                "Forms",
                "Parts"
            )
            // These are field keys, matched to the labels by index and kept exactly as spelled.
            val value = arrayOf(
                "assetname",
                "serialnumber",
                "assetdescription",
                "buildingname",
                "floorname",
                "areaname",
                "model",
                "manufracturer",
                "linkedfilenames",
                "assetreportnames",
                "partnames"
            )
            // The loop runs over id's indices, so a shorter value array would throw
            // ArrayIndexOutOfBoundsException. The index is also the first argument: i = 3 gives
            // SearchFilterModel(3, "Building", "buildingname").
            for (i in id.indices) {
                filterList.add(SearchFilterModel(i, id[i], value[i]))
            }
            return filterList
        }
    }
}
