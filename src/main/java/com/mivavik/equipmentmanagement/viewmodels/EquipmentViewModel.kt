/*
 * Holds the state behind an equipment screen. The asset and its configuration sit in LiveData,
 * text fields are exposed for data binding, and a fixed set of widget rows carries counts that
 * summarise the asset's contents. init stores the asset and configuration only on its first call,
 * while updateAsset posts a new asset and recomputes the row counts. The visibility helpers read
 * the configuration's item state, and allRowCountStatus reports whether any row or the photo count
 * holds content.
 */
package com.mivavik.equipmentmanagement.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.widgetrow.WidgetRow

import kotlin.math.abs

class EquipmentViewModel : ViewModel() {
    private val equipmentLiveData: MutableLiveData<Asset> = MutableLiveData()
    private val configuration: MutableLiveData<EquipmentConfiguration> = MutableLiveData()

    val assetName: ObservableField<String> = ObservableField("")
    val printerName: ObservableField<String> = ObservableField("Select Printer")
    val printeraddress: ObservableField<String> = ObservableField("Select Printer")
    /**
     * Set only through setPhotoCount and read only by allRowCountStatus; it is not derived from
     * the asset.
     */
    private var photoCount = 0

    val equipmentDetailRow: WidgetRow = WidgetRow("Equipment details", -1, "Add")
    val equipmentLocationRow: WidgetRow = WidgetRow("Location", -1, "Add")
    val maintenanceReportsRow: WidgetRow =
        WidgetRow("Maintenance/Inspection forms", -1, "Add")
    val linkedFilesRow: WidgetRow = WidgetRow("Linked files", -1, "Add")
    val partsRow: WidgetRow = WidgetRow("Parts", -1, "Add")
    val usefulLinksRow: WidgetRow = WidgetRow("Useful links", -1, "Add")
    val notesRow: WidgetRow = WidgetRow("Notes", -1, "Add")
    val tagsRow: WidgetRow = WidgetRow("Tags", -1, "Add")

    fun setPhotoCount(photoCount: Int) {
        this.photoCount = photoCount
    }

    /**
     * Only the first call stores the asset and configuration, and updateCounts runs only while the
     * configuration is still unset. A later call with a different asset therefore refreshes
     * assetName but leaves the row counts unchanged.
     */
    fun init(asset: Asset, configuration: EquipmentConfiguration) {
        if (equipmentLiveData.value == null) {
            equipmentLiveData.setValue(asset)
        }
        if (this.configuration.value == null) {
            this.configuration.setValue(configuration)
            updateCounts(asset)
        }
        assetName.set(asset.assetName)
        assetName.notifyChange()
    }

    val asset: MutableLiveData<Asset>
        get() = equipmentLiveData

    /**
     * Add, Edit, Detail and Selection behave the same way: when addEditEquipmentVisibility is
     * false the result is false, otherwise count 0 gives true and count 3 gives false. With no
     * configuration, or any other state, the result is true.
     */
    fun getWidgetRowAddVisiblity(count: Int): Boolean {
        return when (configuration.value?.itemState) {
            WidgetConfiguration.ItemState.Add -> {
                if (configuration.value!!.addEditEquipmentVisibility) {
                    count <= 0
                } else {
                    false
                }
            }

            WidgetConfiguration.ItemState.Edit, WidgetConfiguration.ItemState.Detail, WidgetConfiguration.ItemState.Selection -> {
                if (configuration.value!!.addEditEquipmentVisibility) {
                    count <= 0
                } else {
                    false
                }
            }

            else -> {
                true
            }
        }
    }

    /**
     * This uses the same states as the row check but tests count >= 0, and it returns false when
     * no configuration is set. A location count is zero or negative, so it passes only when it is
     * 0.
     */
    fun getWidgetRowAddLocationVisiblity(count: Int): Boolean {
        when (configuration.getValue()?.itemState) {
            WidgetConfiguration.ItemState.Add -> if (configuration.value!!.addEditEquipmentVisibility) {
                return count >= 0
            } else {
                return false
            }
            WidgetConfiguration.ItemState.Edit, WidgetConfiguration.ItemState.Detail, WidgetConfiguration.ItemState.Selection -> if (configuration.value!!.addEditEquipmentVisibility) {
                return count >= 0
            } else {
                return false
            }
            else -> {
                return false
            }
        }
    }

    fun updateAsset(asset: Asset?) {
        // postValue delivers the asset to observers later, but the row counts below are updated at
        // once.
        equipmentLiveData.postValue(asset)
        if (asset != null) {
            updateCounts(asset)
            asset.notifyChange()
        }
    }

    val config: MutableLiveData<EquipmentConfiguration>
        get() = configuration

    // Text-based rows store the negated text length as their count
    private fun updateCounts(asset: Asset) {
        // The count is the negative length of the name, so a name of "Pump" gives -4.
        equipmentDetailRow.count = asset.getAssetName().length * -1
        // Sums the lengths of the four location texts, with each missing one counting as 0. For
        // example, building "B1" plus floor "2" gives -3.
        equipmentLocationRow.count =
            ((asset.location?.buildingName?.length ?: 0) + (asset.location?.floorName?.length
                ?: 0) + (asset.location?.areaName?.length
                ?: 0) + (asset.location?.tagIconTitle?.length ?: 0)) * -1
        maintenanceReportsRow.count = asset.assetMaintenanceCount
        linkedFilesRow.count = asset.assetAttachmentsCount
        partsRow.count = asset.assetPartsCount
        usefulLinksRow.count = asset.assetUsefulLinksCount
        notesRow.count = asset.notes.length * -1
        tagsRow.count = asset.assetTagCount
        // Each row is notified so that bound views redraw with the new counts.
        equipmentDetailRow.notifyChange()
        equipmentLocationRow.notifyChange()
        maintenanceReportsRow.notifyChange()
        linkedFilesRow.notifyChange()
        partsRow.notifyChange()
        usefulLinksRow.notifyChange()
        notesRow.notifyChange()
        tagsRow.notifyChange()
    }

    /**
     * abs is applied to the text rows because their counts are stored negated. A notes count of
     * -12 therefore still counts as content.
     */
    val allRowCountStatus: Boolean
        get() = (abs(equipmentDetailRow.count) >= 1
                || abs(equipmentLocationRow.count) >= 1
                || maintenanceReportsRow.count >= 1
                || linkedFilesRow.count >= 1
                || partsRow.count >= 1
                || usefulLinksRow.count >= 1
                || abs(notesRow.count) >= 1
                || tagsRow.count >= 1
                || photoCount >= 1)
}
