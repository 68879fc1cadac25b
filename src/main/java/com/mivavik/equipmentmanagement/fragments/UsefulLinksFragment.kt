/*
 * Shows and edits, in a full-screen dialog, the useful links of the asset held by the parent
 * fragment's EquipmentViewModel. onAttach reads the asset and configuration from that view model,
 * and the network interface from the host activity. onCreateView builds a UsefulLinksController
 * seeded with the asset's links and, for an asset with a positive id, starts a fetch. onResume
 * then binds the widget. Controller callbacks for added or deleted links update the asset's list
 * and count. For a saved asset they also start insert or delete works, whose results return
 * through onDataFetched or onError.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.usefullinkworks.DeleteUsefulLinkWork
import com.mivavik.equipmentmanagement.works.usefullinkworks.GetUsefulLinksWork
import com.mivavik.equipmentmanagement.works.usefullinkworks.InsertUsefulLinkWork
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.usefullinks.UsefulLinkCallback
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksController
import com.mivavik.skysitewidgets.utility.WidgetUtils

import java.util.Timer
import java.util.TimerTask

class UsefulLinksFragment : FullScreenDialogFragment(), UsefulLinkCallback, DataSourceCallback {

    private lateinit var usefulLinksConfiguration: UsefulLinksConfiguration
    private lateinit var usefulLinksController: UsefulLinksController
    private lateinit var equipmentViewModel: EquipmentViewModel
    private lateinit var asset: Asset
    private lateinit var networkInterface: NetworkInterface
    private lateinit var binding: ViewDataBinding

    override fun onAttach(context: Context) {
        // The view model is scoped to the parent fragment, so the check runs before super.onAttach
        // and stops any attach that has no parent.
        if (parentFragment == null) throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")
        // The host activity must implement ActivityInteractions and NetworkInterface, or these
        // casts throw ClassCastException.
        val activityInteractions = context as ActivityInteractions
        equipmentViewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)
        // The parent must already hold an asset and an EquipmentConfiguration, because the !! and
        // the cast throw otherwise.
        asset = equipmentViewModel.asset.value!!
        val equipmentConfiguration = equipmentViewModel.config.value!! as EquipmentConfiguration
        this.networkInterface = context as NetworkInterface
        usefulLinksConfiguration = UsefulLinksConfiguration(equipmentConfiguration.applicationType, equipmentConfiguration.itemState)

        // The superclass is attached only after every lateinit field except the controller and
        // binding is set.
        super.onAttach(context)
    }

    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(R.string.no_internet), binding.root)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        // Set up the useful links controller
        usefulLinksController = UsefulLinksController(activity as AppCompatActivity, this, usefulLinksConfiguration, this, networkInterface)
        // The controller gets a copy of the asset's list, so its own list can change without
        // altering asset.assetUsefulLinks directly.
        usefulLinksController.init(ArrayList(asset.assetUsefulLinks))

        val request = Request()
        request.obj = asset
        // Only a saved asset, with an id above zero, is fetched; the outcome arrives in
        // onDataFetched or onError.
        if (asset.assetId > 0L) DataProvider.getData(GetUsefulLinksWork(request, this))

        // The binding is created here, but it is attached to the controller only in onResume.
        binding = usefulLinksConfiguration.getWidgetBinding(inflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Binding runs on every resume, not once, so the widget is rebound after the dialog
        // returns to the foreground.
        usefulLinksController.bindWidget(binding)
        binding.executePendingBindings()

        // Posting defers the check until after the current message, so the add-link flow opens
        // only after binding. It opens only for an unsaved asset that has no links.
        Handler().post {
            if (asset.assetId <= 0L && asset.assetUsefulLinksCount <= 0)
                usefulLinksController.onAddUsefulLinkClicked()
        }
    }

    override fun onBackPressedClick() {
        // This dismissal does not throw if the fragment state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onMaximumDataReached() {
        showDialogCustom("", context!!.getString(com.mivavik.equipmentmanagement.R.string.max_reached_error), "OK")
    }

    override fun onDataFetched(work: AbstractWork) {
        if (work is GetUsefulLinksWork) {
            // The list sent to the controller is read from asset.assetUsefulLinks after the reset.
            // The count comes from the controller's list, so three fetched links give
            // assetUsefulLinksCount 3.
            asset.resetAssetUsefulLinks()
            usefulLinksController.viewModel.updateUsefulLinks(ArrayList(asset.assetUsefulLinks))
            asset.assetUsefulLinksCount = usefulLinksController.viewModel.usefulLinksList.value!!.size
            if (asset.assetUsefulLinksCount == 0) usefulLinksController.onAddUsefulLinkClicked()
            // The asset is saved to the local DAO and also pushed to the parent view model, so the
            // parent sees the new count.
            DataProvider.getDaoSession().assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        } else if (work is InsertUsefulLinkWork) {
            val updatedUsefulLink = work.request.resultData as AssetUsefulLink
            // This count is read from the controller's list, not from the asset's own list.
            asset.assetUsefulLinksCount = usefulLinksController.viewModel.usefulLinksList.value!!.size
            DataProvider.getDaoSession().assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        } else if (work is DeleteUsefulLinkWork) {
            val updatedUsefulLink = work.request.resultData as AssetUsefulLink
            Toast.makeText(context, "UsefulLink ${updatedUsefulLink.linkName} deleted", Toast.LENGTH_SHORT).show()
            asset.assetUsefulLinksCount = usefulLinksController.viewModel.usefulLinksList.value!!.size
            DataProvider.getDaoSession().assetDao.update(asset)
            equipmentViewModel.updateAsset(asset)
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        // A network fetch that fails is retried once in DB mode. A DB-mode failure does not match
        // this condition, so it cannot loop. Errors from insert and delete works show nothing.
        if (work is GetUsefulLinksWork && work.request.requestMode != Request.RequestMode.DB) {
            Toast.makeText(context, "Error fetching useful links", Toast.LENGTH_SHORT).show()
            val request = Request()
            request.obj = asset
            request.requestMode = Request.RequestMode.DB
            DataProvider.getData(GetUsefulLinksWork(request, this))
        }
    }

    override fun onUsefulLinkAdded(usefulLink: AssetUsefulLink) {
        // The link takes the asset's id before it is stored or sent.
        usefulLink.assetId = asset.assetId
        asset.assetUsefulLinks.add(usefulLink)
        asset.assetUsefulLinksCount = asset.assetUsefulLinks.size
        // An unsaved asset is changed only in the view model, because no insert work runs for it
        // below.
        if (asset.assetId <= 0L)
            equipmentViewModel.updateAsset(asset)
        // Start an insert work
        val request = Request()
        request.obj = usefulLink
        request.additionalData = asset
        if (asset.assetId > 0L) {
            WidgetUtils.postToAnalytics("Equipment", "AddUsefulLinks")
            DataProvider.getData(InsertUsefulLinkWork(request, this))
        }
    }

    /**
     * Returning the Timer lets the caller cancel the delete before the delay runs out.
     */
    override fun onUsefulLinkDeleted(usefulLink: AssetUsefulLink, delay: Long): Timer {
        asset.assetUsefulLinks.remove(usefulLink)
        asset.assetUsefulLinksCount = asset.assetUsefulLinks.size
        if (asset.assetId <= 0L)
            equipmentViewModel.updateAsset(asset)
        // Start a delete work after the given delay
        val timer = Timer(true)
        // For an unsaved asset, nothing is scheduled, and the returned timer has no task.
        if (asset.assetId > 0L) timer.schedule(object : TimerTask() {
            override fun run() {
                val request = Request()
                request.obj = usefulLink
                request.additionalData = asset
                DataProvider.getData(DeleteUsefulLinkWork(request, this@UsefulLinksFragment))
                WidgetUtils.postToAnalytics("Equipment", "DeleteUsefulLinks")
            }
        }, delay)
        return timer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
