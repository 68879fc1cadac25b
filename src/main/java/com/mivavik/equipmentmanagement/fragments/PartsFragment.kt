/*
 * Shows and edits the parts of the asset held in the parent fragment's EquipmentViewModel, as a
 * full-screen dialog. onAttach reads the asset and config from that shared view model, and
 * onCreateView builds a PartsController and starts loading parts. The controller reports user
 * actions back through PartsCallBack. For a stored asset (positive assetId) each action becomes a
 * work sent to DataProvider, and its result comes back in onDataFetched or onError. For an unsaved
 * asset only the in-memory part list changes, and every change is written back to the shared view
 * model.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.partworks.DeletePartWork
import com.mivavik.equipmentmanagement.works.partworks.GetPartsWork
import com.mivavik.equipmentmanagement.works.partworks.InsertPartWork
import com.mivavik.equipmentmanagement.works.partworks.UpdatePartWork
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.parts.PartsCallBack
import com.mivavik.skysitewidgets.parts.PartsConfiguration
import com.mivavik.skysitewidgets.parts.PartsController
import com.mivavik.skysitewidgets.utility.WidgetUtils

import java.util.Timer
import java.util.TimerTask

class PartsFragment : FullScreenDialogFragment(), DataSourceCallback, PartsCallBack {
    private lateinit var partsController: PartsController
    private lateinit var partsConfiguration: PartsConfiguration
    private lateinit var binding: ViewDataBinding
    private lateinit var equipmentViewModel: EquipmentViewModel
    private lateinit var asset: Asset
    private lateinit var networkInterface: NetworkInterface

    override fun onAttach(context: Context) {
        // The shared EquipmentViewModel is scoped to the parent fragment, so attaching without a
        // parent fails right away.
        if (parentFragment == null) throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")
        val actInter = context as ActivityInteractions
        equipmentViewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)
        // The parent must have set both asset and config before this dialog attaches, otherwise
        // the !! throws a NullPointerException.
        asset = equipmentViewModel.asset.value!!
        val partsConfig: WidgetConfiguration = equipmentViewModel.config.value!! as EquipmentConfiguration
        partsConfiguration = PartsConfiguration(partsConfig.applicationType, partsConfig.itemState)
        // The host activity must implement NetworkInterface, or this cast throws a
        // ClassCastException.
        networkInterface = context as NetworkInterface
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        partsController = PartsController(activity as AppCompatActivity, this, partsConfiguration, this, networkInterface)
        // The controller starts with a copy of the asset's cached parts, so a list shows before
        // any fetch returns.
        partsController.init(ArrayList(asset.assetParts))

        Request().let {
            it.obj = asset
            val work = GetPartsWork(it, this)
            // A positive assetId means the asset exists on the server, so its parts are fetched.
            // An unsaved asset with no parts opens the add form at once instead.
            if (asset.assetId > 0) DataProvider.getData(work)
            else if (asset.assetPartsCount == 0) partsController.onPartAddClick()
        }
        binding = partsConfiguration.getPartsBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView, which has created both the controller and the binding that
        // it needs here.
        partsController.bindWidget(binding)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(R.string.no_internet), binding.root)
    }

    /**
     * Every path returns true. The server branch only sends a work, and the visible list changes
     * later in onDataFetched.
     */
    override fun onPartSaveClicked(part: AssetPart?, isEdit: Boolean, isSavedClick: Boolean): Boolean {
        // Saving with no part while the asset has no parts just closes the dialog.
        if (asset.assetParts.size <= 0 && part == null) {
            WidgetUtils.postToAnalytics("Equipment", "AddParts")
            dismissAllowingStateLoss()
            return true
        }
        if(part!=null) {
            if (asset.assetId > 0) {
                // A part id of 0 means the part is not yet stored on the server
                if(part.assetPartId == 0L) {
                    WidgetUtils.postToAnalytics("Equipment", "AddParts")
                    part.assetId = asset.assetId
                    // The assetId and pinProjectId are copied from the asset so the new part is
                    // filed under it.
                    part.pinProjectId = asset.pinProjectId
                    DataProvider.getData(InsertPartWork(Request().apply {
                        obj = part
                        additionalData = asset
                    }, this))
                } else {
                    WidgetUtils.postToAnalytics("Equipment", "EditParts")
                    part.pinProjectId = asset.pinProjectId
                    DataProvider.getData(UpdatePartWork(Request().apply { obj = part }, this))
                }
            } else {
                // The asset is not stored yet, so edits stay in memory. updateParts republishes
                // the controller's current list, and addPart appends the new part.
                if(isEdit) {
                    partsController.viewModel.updateParts(partsController.viewModel.getParts().value!!)
                    WidgetUtils.postToAnalytics("Equipment", "EditParts")
                } else {
                    partsController.viewModel.addPart(part)
                    WidgetUtils.postToAnalytics("Equipment", "AddParts")
                }
                // The asset's own list is replaced by the controller's list, and the count is kept
                // equal to its size. For example, two parts plus one added gives 3. The result is
                // then pushed to the shared view model.
                asset.assetParts.clear()
                asset.assetParts.addAll(partsController.viewModel.getParts().value!!)
                asset.assetPartsCount = partsController.viewModel.getParts().value!!.size
                equipmentViewModel.updateAsset(asset)
            }
            return true
        }
        return true
    }

    /**
     * The server delete runs after delay milliseconds on a daemon Timer thread. The returned Timer
     * lets the caller cancel it before it fires. For an unsaved asset the part is removed from the
     * asset at once, and the scheduled task then does nothing.
     */
    override fun onPartDelete(part: AssetPart, delay: Long) : Timer {
        EquipmentUtils.hideKeyboard(activity!!,binding.root)
        WidgetUtils.postToAnalytics("Equipment", "DeleteParts")
        val timer = Timer(true)
        if (asset.assetId <= 0) {
            asset.assetParts.remove(part)
            asset.assetPartsCount=asset.assetParts.size
            equipmentViewModel.updateAsset(asset)
        }
        timer.schedule(object : TimerTask() {
            override fun run() {
                val work = DeletePartWork(Request().apply{obj=part;this.additionalData = asset}, this@PartsFragment)
                // The assetId is checked again when the task runs, on the timer thread rather than
                // the main thread.
                if (asset.assetId > 0) DataProvider.getData(work)
            }
        }, delay)
        return timer
    }

    override fun onDataFetched(work: AbstractWork) {
        if (work is GetPartsWork) {
            // The controller takes the asset's reset part list. The cast assumes that list is an
            // ArrayList.
            asset.resetAssetParts()
            partsController.viewModel.updateParts(asset.assetParts as ArrayList<AssetPart>)
            asset.assetPartsCount=partsController.viewModel.getParts().value!!.size
            // An empty result opens the add form, the same as an unsaved asset with no parts.
            if (asset.assetPartsCount == 0) partsController.onPartAddClick()
            // The new count is written to the local asset DAO as well as to the shared view model.
            DataProvider.daoSession.assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        } else if (work is InsertPartWork) {
            // resultData holds the part the server stored, which is then added to the controller's
            // list.
            val part = work.request.resultData as AssetPart
            partsController.viewModel.addPart(part)
            asset.resetAssetParts()
            asset.assetPartsCount=partsController.viewModel.getParts().value!!.size
            DataProvider.daoSession.assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        } else if (work is UpdatePartWork) {
            val part = work.request.resultData as AssetPart
            partsController.viewModel.updatePart(part)
            // The whole list is republished so observers pick up the changed part.
            partsController.viewModel.updateParts(partsController.viewModel.getParts().value as ArrayList<AssetPart>)
            Toast.makeText(context, "Part ${part.partName} updated", Toast.LENGTH_SHORT).show()
        } else if (work is DeletePartWork) {
            val part = work.request.resultData as AssetPart
            Toast.makeText(context, "Part ${part.partName} deleted", Toast.LENGTH_SHORT).show()
            // The count is taken from the controller's list, which no longer holds the deleted
            // part; onError adds the part back if the delete fails.
            asset.assetPartsCount=partsController.viewModel.getParts().value!!.size
            DataProvider.daoSession.assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        }
    }

    override fun onBackPressedClick() {
        EquipmentUtils.hideKeyboard(context, view)
        dismissAllowingStateLoss()
    }

    override fun onError(work: AbstractWork, message: String) {
        // Nothing is shown once the fragment is detached, since the toasts need a context.
        val context = context ?: return
        if (work is GetPartsWork) {
            Toast.makeText(context, "Error fetching parts. $message", Toast.LENGTH_SHORT).show()
            // A failed network fetch falls back once to a DB-mode fetch. A failed DB fetch stops
            // here, so errors cannot keep triggering new fetches.
            if (work.request.requestMode == Request.RequestMode.DB) return
            DataProvider.getData(GetPartsWork(Request().apply {
                obj = asset
                requestMode = Request.RequestMode.DB
            }, this))
        } else if (work is InsertPartWork) Toast.makeText(context, "Error adding part. $message", Toast.LENGTH_SHORT).show()
        else if (work is UpdatePartWork) Toast.makeText(context, "Error updating part. $message", Toast.LENGTH_SHORT).show()
        else if (work is DeletePartWork) {
            Toast.makeText(context, "Error deleting part. $message", Toast.LENGTH_SHORT).show()
            // The part is still stored, so it is shown in the list again.
            partsController.viewModel.addPart(work.request.obj as AssetPart)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
