/*
 * A full-screen child dialog that edits where an equipment asset is located: building, floor and
 * area. On attach it reads the asset and its configuration from an EquipmentViewModel scoped to
 * the parent fragment. When the view is created, a clone of the asset goes to an
 * EquipmenLocationController, and in Add state building, floor and area suggestions are requested.
 * When the controller reports a save, an asset with a positive id is sent as an
 * UpdateEquipmentWork; tag deletion, tag linking, the local DAO write and the dismiss all wait for
 * that work's success. Results and errors of every work arrive on the same two callbacks and are
 * told apart by work type.
 */
package com.mivavik.equipmentmanagement.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.InsertEquipmentToTagWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentLocationAreaSuggestion
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentLocationBuildingSuggestion
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentLocationFloorSuggestion
import com.mivavik.equipmentmanagement.works.equipmentworks.UpdateEquipmentWork
import com.mivavik.equipmentmanagement.works.tagworks.DeleteLocationAssetTagWork
import com.mivavik.skysitebusinessobject.entities.asset.Area
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.Building
import com.mivavik.skysitebusinessobject.entities.asset.Floor
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.equipmentlocation.EquipmenLocationController
import com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationCallback
import com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationConfiguration
import com.mivavik.skysitewidgets.utility.WidgetUtils

/**
 * Serves as the controller's callback and as the callback for every data work it starts, so one
 * dispatch handles all of them.
 */
class EquipmentLocationFragment : FullScreenDialogFragment(), EquipmentLocationCallback,
    DataSourceCallback {


    /**
     * Scoped to the parent fragment, so updateAsset here is seen by the parent and its other
     * children.
     */
    private lateinit var equipmentViewModel: EquipmentViewModel
    /**
     * Holds the asset being saved from onEquipmentSaved until the update succeeds; onDataFetched
     * sets it back to null before dismissing.
     */
    private var tempAsset: Asset? = null
    /**
     * A tag deletion that waits until the update succeeds; it is dropped if the update fails.
     */
    private var pendingDeleteTagsWork: DeleteLocationAssetTagWork? = null
    private lateinit var networkInterface: NetworkInterface

    /**
     * Uses binding.root, so it relies on onCreateView having already set the binding.
     */
    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(R.string.no_internet), binding.root)
    }

    private lateinit var controller: EquipmenLocationController
    private lateinit var configuration: EquipmentLocationConfiguration
    /**
     * The parent's own instance. The controller only edits clones, so onError can restore the form
     * from this unchanged copy.
     */
    private lateinit var asset: Asset

    private lateinit var binding: ViewDataBinding
    private lateinit var activityInteractions: ActivityInteractions

    /**
     * The host activity must implement both ActivityInteractions and NetworkInterface. A failed
     * NetworkInterface cast throws ClassCastException directly. A missing parent, asset or config
     * makes the !! checks throw.
     */
    override fun onAttach(context: Context) {
        try {
            activityInteractions = context as ActivityInteractions
        } catch (e: ClassCastException) {
            throw IllegalStateException("Parent activity must implement ActivityInteractions")
        }

        if (getParentFragment() == null)
            throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")

        equipmentViewModel = ViewModelProviders.of(this.parentFragment!!)[EquipmentViewModel::class.java]
        asset = equipmentViewModel.asset.value!!

        val config = equipmentViewModel.config.value!!

        // The config must be an EquipmentConfiguration, or this cast throws.
        val equipmentConfiguration = config as EquipmentConfiguration
        var applicationMode = equipmentConfiguration.applicationType
        val assetMode = equipmentConfiguration.itemState

        configuration = EquipmentLocationConfiguration(applicationMode, assetMode)

        networkInterface = context as NetworkInterface

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built here rather than in onAttach because it needs the activity. This fragment is
        // passed in two callback positions.
        controller =
            EquipmenLocationController(activity!!, this, configuration, this, activityInteractions
            ,networkInterface)


        // Gives the asset an empty Location so the clone and later reads such as
        // location.documentTagID have an object to work on.
        if (asset.location == null) {
            asset.location = asset.Location()
        }

        // The controller gets a copy, so the shared asset changes only through a successful update
        // or an Add-mode save.
        controller.init(asset.clone())


        val viewmodel = controller.viewModel

        val name = viewmodel.getAssetValue()!!.assetName

        // In Add state suggestions load as soon as the dialog opens. Otherwise they load only when
        // onEditButtonClicked is called.
        if (((equipmentViewModel.config.value!! as EquipmentConfiguration).itemState) == WidgetConfiguration.ItemState.Add) {

            apiCallForSuggestion()

        }

        binding = configuration.getWidgetBinding(inflater)

        return binding.root
    }

    /**
     * Shows progress and starts three independent suggestion works, each carrying the shared
     * asset. Only the area result or area error hides the progress.
     */
    fun apiCallForSuggestion() {
        activityInteractions.showProgress(1)

        val getBuildingSuggestionRequest = Request()
        getBuildingSuggestionRequest.obj = asset
        val getFloorSuggestionRequest = Request()
        getFloorSuggestionRequest.obj = asset

        val getAreaSuggestionRequest = Request()
        getAreaSuggestionRequest.obj = asset

        val data = GetEquipmentLocationBuildingSuggestion(getBuildingSuggestionRequest, this)
        DataProvider.getData(data)

        val floorData = GetEquipmentLocationFloorSuggestion(getFloorSuggestionRequest, this)
        DataProvider.getData(floorData)

        val areaData = GetEquipmentLocationAreaSuggestion(getAreaSuggestionRequest, this)
        DataProvider.getData(areaData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is created in onCreateView, so the widget can be bound only after that.
        controller.bindWidget(binding)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the dialog will
        // not use it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ChildDialogFragment)
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onDataFetched(work: AbstractWork) {
        // Only after the update succeeds: the view model gets the saved asset, the local DAO
        // stores it, the deferred tag deletion runs, and the asset is linked to its document tag.
        if (work is UpdateEquipmentWork) {
            Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
            val assetViewModel =
                ViewModelProviders.of(this.parentFragment!!)[EquipmentViewModel::class.java]

            assetViewModel.updateAsset(tempAsset)


            val daosession = DataProvider.getDaoSession()
            daosession.assetDao.insertOrReplace(tempAsset)

            pendingDeleteTagsWork?.let { DataProvider.getData(it) }
            pendingDeleteTagsWork = null

            // The same object as tempAsset, since onEquipmentSaved put it into both the request
            // and tempAsset.
            var asset = work.request.obj as Asset

            // Links only when there is a positive tag id. For example, documentTagID 7 sends a
            // one-item asset list with additionalData 7 as an internet-only request.
            if (asset.assetId != null && asset.location.documentTagID != null && asset.location.documentTagID > 0){
                var equipment = ArrayList<Asset>()
                equipment.add(asset)

                val insertEquipmentToTagRequest = Request()
                insertEquipmentToTagRequest.obj = equipment
                insertEquipmentToTagRequest.additionalData = asset.location.documentTagID
                insertEquipmentToTagRequest.requestMode = Request.RequestMode.INTERNET
                val insertEquipmentToTagWork =InsertEquipmentToTagWork(insertEquipmentToTagRequest,this)
                DataProvider.getData(insertEquipmentToTagWork)
            }


            // Cleared before dismiss so a later save does not reuse this asset.
            tempAsset = null

            dismiss()


        } else if (work is GetEquipmentLocationBuildingSuggestion) {
            val viewModel = controller.viewModel
            viewModel.setBuildingAdapter(work.request.getResultData() as ArrayList<Building>)

        } else if (work is GetEquipmentLocationAreaSuggestion) {
            val viewModel = controller.viewModel
            viewModel.setAreaAdapter(work.request.getResultData() as ArrayList<Area>)
            // The area result also rebinds the widget and flushes bindings, so the suggestion
            // adapters set so far appear at once.
            controller.bindWidget(binding);
            binding.executePendingBindings()
            activityInteractions.showProgress(0)

        } else if (work is GetEquipmentLocationFloorSuggestion) {
            val viewModel = controller.viewModel
            viewModel.setfloorAdapter(work.request.getResultData() as ArrayList<Floor>)
        }
    }

    /**
     * Returns quietly if the fragment is no longer attached.
     */
    override fun onError(work: AbstractWork, message: String) {
        val context = context ?: return
        // A failed update discards the deferred tag deletion. The form is reset to a fresh clone
        // of the unchanged original, and notifyChange redraws it.
        if (work is UpdateEquipmentWork) {
            Toast.makeText(context, "Cannot update data. " + message, Toast.LENGTH_SHORT).show()
            pendingDeleteTagsWork = null
            val viewModel = controller.viewModel
            viewModel.updateAsset(asset.clone())
            controller.viewModel.getAssetValue()?.notifyChange()
        } else if (work is GetEquipmentLocationBuildingSuggestion) {
            Toast.makeText(context, "Cannot update data. " + message, Toast.LENGTH_SHORT).show()

        } else if (work is GetEquipmentLocationAreaSuggestion) {
            Toast.makeText(context, "Cannot update data. " + message, Toast.LENGTH_SHORT).show()
            activityInteractions.showProgress(0)

        } else if (work is GetEquipmentLocationFloorSuggestion) {
            Toast.makeText(context, "Cannot update data. " + message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * A positive assetId means an asset that already exists, which is updated through the network.
     * Anything else is treated as Add mode.
     */
    override fun onEquipmentSaved(asset: Asset) {
        EquipmentUtils.hideKeyboard(context, binding.root)
        if (asset!!.assetId > 0) {

            // Starts a new list that gathers the location names which are no longer in use.
            asset.oldTagsNames = ArrayList<String>()
            tempAsset = asset

             val updateRequest = Request()
            updateRequest.obj = asset

            WidgetUtils.postToAnalytics("Equipment", "EditLocation")

            val assetUpdateWork = UpdateEquipmentWork(updateRequest,this)
            DataProvider.getData(assetUpdateWork)

            // A previous name is queued for deletion only when it is non-empty and differs from
            // the saved value. For example, building "B1" changed to "B2" queues "B1", while an
            // unchanged floor queues nothing.
            if (controller.buildingName != null && !controller.buildingName!!.isEmpty() && controller.buildingName != asset.location.buildingName) {

                asset.oldTagsNames.add(controller.buildingName!!)
            }
            if (controller.areaName != null && !controller.areaName!!.isEmpty() && controller.areaName != asset.location.areaName) {

                asset.oldTagsNames.add(controller.areaName!!)
            }
            if (controller.floorName != null && !controller.floorName!!.isEmpty() && controller.floorName != asset.location.floorName) {

                asset.oldTagsNames.add(controller.floorName!!)
            }
            val deleteTagsRequest = Request()
            deleteTagsRequest.obj = asset

            val work = DeleteLocationAssetTagWork(deleteTagsRequest,this)

            // The delete request is kept only when at least one name was queued, and runs once the
            // update succeeds.
            pendingDeleteTagsWork = null
            if(asset.oldTagsNames.size>0) {
                pendingDeleteTagsWork = work
            }


        } else {

            // The add path makes no network call: the asset is handed to the shared view model,
            // and the dialog closes at once.
            WidgetUtils.postToAnalytics("Equipment", "AddLocation")

            // we are in add mode so dont call crud operations
            equipmentViewModel.updateAsset(asset)
            dismiss()
        }

    }

    /**
     * The state-loss variant lets the dialog close even after its state has been saved.
     */
    override fun onBackPressedClick() {
        EquipmentUtils.hideKeyboard(context, binding.root)
        dismissAllowingStateLoss()
    }

    /**
     * Canceling only hides the keyboard and leaves the dialog open.
     */
    override fun onEquipmentChangeCanceled(asset: Asset) {
        EquipmentUtils.hideKeyboard(context, binding.root)
    }

    /**
     * Rebinds so the widget shows the newly selected tag.
     */
    override fun onTagSelected(documentTag: DocumentTag) {
        controller.bindWidget(binding)
    }

    /**
     * Each edit click fetches all three suggestion lists again and shows progress until the area
     * work finishes.
     */
    override fun onEditButtonClicked() {
        apiCallForSuggestion()
    }


    override fun onDestroyView() {


        super.onDestroyView()
    }

}
