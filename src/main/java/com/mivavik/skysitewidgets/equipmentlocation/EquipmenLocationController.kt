/*
 * Drives an equipment location widget by copying an asset into a view model, filling the view
 * model's document tag from that asset's location, and answering button and tag events from the
 * bound layout. init has to run before any handler, because every handler reads the view model's
 * asset with !!. The asset passed to init is kept as is, while edits go to the clone held by the
 * view model, so cancel can restore a fresh clone of the kept one. Saving turns typed building,
 * area and floor names into IDs using the view model's suggestion lists, copies the tag fields
 * back onto the location, and hands a clone to the callback.
 */
package com.mivavik.skysitewidgets.equipmentlocation

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.mivavik.skysitebusinessobject.entities.asset.Area
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.Building
import com.mivavik.skysitebusinessobject.entities.asset.Floor
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetController

/**
 * Serves as the listener bound into the layout and as the ActivityCallback handed to activity
 * interactions for file browsing and tag drawables.
 */
class EquipmenLocationController(
    activity: FragmentActivity, private val fragment: Fragment,
    private val configuration: EquipmentLocationConfiguration,
    private val equipmentLocationCallback: EquipmentLocationCallback,
    private val activityInteractions: ActivityInteractions,
    private val networkInterface: NetworkInterface
) : WidgetController<Asset>(
    activity,
    configuration
), EquipmentLocationListeners,
    ActivityCallback {

    /**
     * Scoped to the fragment through ViewModelProviders, so the same view model instance is
     * returned while that fragment's scope lives.
     */
    val viewModel = ViewModelProviders.of(fragment)[EquipmentLocationViewModel::class.java]
    /**
     * The asset as passed to init; it is not edited here and is what cancel restores from.
     */
    private var asset: Asset? = null
    /**
     * These three start as empty strings and are overwritten at the end of init, which can set
     * them to null when the location's names are null.
     */
    var buildingName: String? = ""
        private set
    var floorName: String? = ""
        private set
    var areaName: String? = ""
        private set

    override fun init(data: Asset?) {
        this.asset = data
        viewModel.init(data?.clone(), configuration)

        // A null name and the "tap to add" placeholder text both become "", so the tag never
        // carries the placeholder as a document name.
        viewModel.documentTag.documentName = viewModel.getAssetValue()!!.location.documentName?.let {
            if (viewModel.getAssetValue()!!.location.documentName != fragment.getString(R.string.tap_to_add)) {
                viewModel.getAssetValue()!!.location.documentName
            } else {
                ""
            }
        } ?: ""
        // Null IDs from the location are stored as 0 in the tag.
        viewModel.documentTag.documentRevisionID =
            viewModel.getAssetValue()!!.location.documentRevisionID ?: 0
        viewModel.documentTag.tagId = viewModel.getAssetValue()!!.location.documentTagID ?: 0
        viewModel.documentTag.iconTitle = viewModel.getAssetValue()!!.location.tagIconTitle ?: ""
        viewModel.documentTag.projectDocumentId =
            viewModel.getAssetValue()!!.location.projectDocumentID ?: 0
        // A revision ID of null or 0 counts as no map attached, so the location shows a
        // placeholder chosen by addEditEquipmentVisibility; otherwise the tag is replaced with the
        // one built by activity interactions, with this controller as its callback.
        if (viewModel.documentTag.documentRevisionID == null || viewModel.documentTag.documentRevisionID == 0L) {
            viewModel.getAssetValue()!!.location.documentName = fragment.getString(
                if (configuration.addEditEquipmentVisibility)
                    R.string.tap_to_add
                else
                    R.string.no_location_map
            )
        } else {
            viewModel.updateDocumentTag(
                activityInteractions.getImageDrawableFromDocumentTag(
                    viewModel.documentTag,
                    this
                )
            )
        }

        viewModel.getAssetValue()!!.location?.let {
            buildingName = it.buildingName
            floorName = it.floorName
            areaName = it.areaName
        }
    }

    override fun bindWidget(binding: ViewDataBinding) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
    }

    /**
     * Does nothing but notify the callback when the network is unavailable.
     */
    override fun onLocationSaveClicked() {
        if (networkInterface.isNetworkAvailable) {
            // Creates an empty location when there is none, so the ID and name writes below have
            // an object to work on.
            if (viewModel.getAssetValue()!!.location == null) {
                viewModel.getAssetValue()!!.location = Asset().Location()
            }
            var building: Building? = null
            // A lookup runs only for a non-null ID that is zero or negative, meaning a typed name
            // rather than a picked suggestion. Names match ignoring case. single() throws when
            // more than one building matches, and the catch then takes the first match. For
            // example, suggestions "Tower A" and "tower a" with typed "TOWER A" make single()
            // throw, and first() picks "Tower A".
            if (viewModel.getAssetValue()!!.location.buildingLocationID != null && viewModel.getAssetValue()!!.location.buildingLocationID <= 0) {
                try {
                    building =
                        viewModel.equipmentBuildingLiveData.value?.filter {
                            it.buildingName.equals(
                                viewModel.getAssetValue()!!.location.buildingName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.single()
                } catch (e: Exception) {
                    building =
                        viewModel.equipmentBuildingLiveData.value?.filter {
                            it.buildingName.equals(
                                viewModel.getAssetValue()!!.location.buildingName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.first()
                }
            }

            // With no match, or no suggestion list loaded, the building ID is set to 0.
            if (building != null) {
                viewModel.getAssetValue()!!.location.buildingLocationID =
                    building.locationBuildingID
            } else
                viewModel.getAssetValue()!!.location.buildingLocationID = 0L
            var area: Area? = null
            // Resolves the area name against the area suggestions in the same way as the building.
            if (viewModel.getAssetValue()!!.location.areaLocationID != null && viewModel.getAssetValue()!!.location.areaLocationID <= 0) {
                try {
                    area =
                        viewModel.locationAreaSuggestionLiveData.value?.filter {
                            it.areaName.equals(
                                viewModel.getAssetValue()!!.location.areaName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.single()
                } catch (e: Exception) {
                    area =
                        viewModel.locationAreaSuggestionLiveData.value?.filter {
                            it.areaName.equals(
                                viewModel.getAssetValue()!!.location.areaName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.first()
                }
            }
            if (area != null) {
                viewModel.getAssetValue()!!.location.areaLocationID =
                    area.locationAreaID
            } else
                viewModel.getAssetValue()!!.location.areaLocationID = 0L
            var floor: Floor? = null
            // Resolves the floor name against the floor suggestions in the same way.
            if (viewModel.getAssetValue()!!.location.floorLocationID != null && viewModel.getAssetValue()!!.location.floorLocationID <= 0) {
                try {
                    floor =
                        viewModel.locationFloorSuggestionLiveData.value?.filter {
                            it.floorName.equals(
                                viewModel.getAssetValue()!!.location.floorName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.single()
                } catch (e: Exception) {
                    floor =
                        viewModel.locationFloorSuggestionLiveData.value?.filter {
                            it.floorName.equals(
                                viewModel.getAssetValue()!!.location.floorName,
                                true
                            )
                        }?.takeIf { it.isNotEmpty() }?.first()
                }
            }
            if (floor != null) {
                viewModel.getAssetValue()!!.location.floorLocationID =
                    floor.locationFloorID
            } else
                viewModel.getAssetValue()!!.location.floorLocationID = 0L

            // Copies the selected tag back onto the location so the saved asset carries the chosen
            // map document.
            viewModel.getAssetValue()!!.location.documentName =
                viewModel.documentTag.documentName
            viewModel.getAssetValue()!!.location.documentRevisionID =
                viewModel.documentTag.documentRevisionID
            viewModel.getAssetValue()!!.location.projectDocumentID =
                viewModel.documentTag.projectDocumentId
            viewModel.getAssetValue()!!.location.documentTagID = viewModel.documentTag.tagId
            // The callback receives a clone, so later edits in the view model do not change the
            // saved object.
            equipmentLocationCallback.onEquipmentSaved(
                viewModel.getAssetValue()!!.clone()
            )
        } else {
            equipmentLocationCallback.onNetworkNotAvailable()
        }
    }

    override fun onLocationEditClicked() {
        // Switches the shared configuration to Edit and notifies observers, so the bound layout
        // redraws in edit mode.
        viewModel.getConfiguration().itemState = WidgetConfiguration.ItemState.Edit
        viewModel.getConfiguration().notifyChange()
        equipmentLocationCallback.onEditButtonClicked()
    }

    override fun onBackPressedClick() {
        equipmentLocationCallback.onBackPressedClick()
    }

    override fun onLocationCancelClicked() {
        // Requires that init received a non-null asset. The callback gets the original, and the
        // view model gets a fresh clone so edits made during this session are discarded.
        equipmentLocationCallback.onEquipmentChangeCanceled(asset!!)
        viewModel.updateAsset(asset?.clone())
        viewModel.getAssetValue()?.notifyChange()
        // Returns the widget to Detail mode and notifies the layout.
        viewModel.getConfiguration().itemState = WidgetConfiguration.ItemState.Detail
        viewModel.getConfiguration().notifyChange()
    }

    override fun onEquipmentLocationClicked() {
        // Hands the current tag, item state and original asset to activity interactions before
        // opening the file browser, with this controller as the callback for the result.
        with(activityInteractions) {
            visibilityMode(5379)
            documentTag(viewModel.documentTag)
            itemState(viewModel.getConfiguration().itemState)
            itemAsset(asset)
            openFileBrowser(this@EquipmenLocationController)
        }
    }

    override fun onTagSelected(documentTag: DocumentTag) {
        // Stores the chosen tag, asks for its drawable, tells the callback, and then enters edit
        // mode through onLocationEditClicked, which also fires onEditButtonClicked.
        viewModel.updateDocumentTag(documentTag)
        activityInteractions.getImageDrawableFromDocumentTag(documentTag, this)
        equipmentLocationCallback.onTagSelected(documentTag)
        onLocationEditClicked()
    }

    override fun onSaveButtonClicked(directoryId: Long) {}

    override fun onItemSelected(selectedItemList: ArrayList<*>) {}

    override fun onAddFragmentDismiss() {}

    override fun selectedImageList(mMarkedImages: ArrayList<Any>) {
        TODO("not implemented")
    }

    override fun onFacilitiesFileDownloadCompleted(any: Any?) {
        TODO("not implemented")
    }
}
