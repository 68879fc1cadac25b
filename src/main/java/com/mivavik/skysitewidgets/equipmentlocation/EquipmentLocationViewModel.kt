/*
 * Holds the state of an equipment location screen: one asset, its configuration, a document tag,
 * and building, area and floor suggestion lists with their adapters. init must run first, since it
 * sets the configuration, the adapters and the tag. Each set...Adapter call stores a list in its
 * LiveData and then wraps that same list in a new adapter.
 */
package com.mivavik.skysitewidgets.equipmentlocation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mivavik.skysitebusinessobject.entities.asset.Area
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.Building
import com.mivavik.skysitebusinessobject.entities.asset.Floor
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag

class EquipmentLocationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by init; calling getConfiguration before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var equipmentDataConfiguration: EquipmentLocationConfiguration

    /**
     * Kept private; callers observe it through getAsset and change it through init or updateAsset.
     */
    private val equipmentLiveData = MutableLiveData<Asset>()
    val equipmentBuildingLiveData = MutableLiveData<ArrayList<Building>>()
    val locationAreaSuggestionLiveData = MutableLiveData<List<Area>>()
    val locationFloorSuggestionLiveData = MutableLiveData<List<Floor>>()
    /**
     * The three adapters start empty in init and are replaced, not updated, by the matching set
     * method, so a view holding an older instance keeps the old list.
     */
    lateinit var buildingAdapter: BuildingSuggestionAdapter
    lateinit var areaAdapter: BuildingSuggestionAdapter
    lateinit var floorAdapter: BuildingSuggestionAdapter
    val length_50 = 50
    val length_100 = 100
    lateinit var documentTag : DocumentTag


    /**
     * The asset is taken only when none is held yet, so a second call keeps the current asset,
     * while the configuration, adapters and tag are always reset.
     */
    fun init(asset: Asset?, configuration: EquipmentLocationConfiguration) {
        if (equipmentLiveData.value == null) {
            this.equipmentLiveData.value = asset
        }

        this.equipmentDataConfiguration = configuration

        val context = getApplication<Application>()
        buildingAdapter =
                BuildingSuggestionAdapter(context, android.R.layout.simple_list_item_1, ArrayList())
        areaAdapter =
                BuildingSuggestionAdapter(context, android.R.layout.simple_list_item_1, ArrayList())
        floorAdapter =
                BuildingSuggestionAdapter(context, android.R.layout.simple_list_item_1, ArrayList())
        documentTag = DocumentTag()
    }

    fun setBuildingAdapter(data: List<Building>) {
        // The list must already be an ArrayList, or the cast fails; the adapter then wraps this
        // same list object.
        equipmentBuildingLiveData.value = data as ArrayList<Building>?
        val context = getApplication<Application>()
        buildingAdapter = BuildingSuggestionAdapter(
                context,
                android.R.layout.simple_list_item_1,
                equipmentBuildingLiveData.value as ArrayList<Any>
        )

    }

    fun setAreaAdapter(data: List<Area>) {
        locationAreaSuggestionLiveData.value = data as ArrayList<Area>?
        val context = getApplication<Application>()
        areaAdapter = BuildingSuggestionAdapter(
                context,
                android.R.layout.simple_list_item_1,
                locationAreaSuggestionLiveData.value as ArrayList<Any>
        )
    }

    fun setfloorAdapter(data: List<Floor>) {
        locationFloorSuggestionLiveData.value = data as ArrayList<Floor>?
        val context = getApplication<Application>()
        floorAdapter = BuildingSuggestionAdapter(
                context,
                android.R.layout.simple_list_item_1,
                locationFloorSuggestionLiveData.value as ArrayList<Any>
        )
    }

    fun getAsset(): MutableLiveData<Asset> {
        return equipmentLiveData
    }

    fun getAssetValue(): Asset? {
        return equipmentLiveData.value
    }

    /**
     * postValue applies the value later on the main thread, so getAssetValue called right after
     * may still return the previous asset.
     */
    fun updateAsset(asset: Asset?) {
        equipmentLiveData.postValue(asset)
    }

    fun getConfiguration(): EquipmentLocationConfiguration {
        return equipmentDataConfiguration
    }

    /**
     * Needs a held asset, because each !! throws on null; the location is changed in place, so
     * observers of getAsset are not notified.
     */
    fun updateDocumentTag(documentTag: DocumentTag) {
        this.documentTag = documentTag
        getAssetValue()!!.location.tagIconTitle = documentTag.iconTitle
        getAssetValue()!!.location.documentName = documentTag.documentName
        getAssetValue()!!.location.documentRevisionID = documentTag.documentRevisionID
        getAssetValue()!!.location.projectDocumentID = documentTag.projectDocumentId
    }
}
