/*
 * Shows a full-screen child dialog for editing one asset taken from the parent fragment's
 * EquipmentViewModel. The EquipmentDataController edits a clone of that asset. When the user saves
 * an asset with a positive id, the edited copy is held in tempAsset while UpdateEquipmentWork
 * runs. On success the DataProvider calls onDataFetched, which stores the copy in the DAO and the
 * shared view model. On failure it calls onError, which resets the editor from the last saved
 * asset. On tablets, onResume and configuration changes resize a bottom spacer.
 */
package com.mivavik.equipmentmanagement.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.equipmentworks.UpdateEquipmentWork
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.databinding.EquipmentDataBinding
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDataCallback
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDataConfiguration
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDataController
import com.mivavik.skysitewidgets.utility.WidgetUtils

class EquipmentDetailsFragment : FullScreenDialogFragment(), EquipmentDataCallback,
    DataSourceCallback {
    private lateinit var equipmentViewModel: EquipmentViewModel
    private lateinit var equipmentDataController: EquipmentDataController
    private lateinit var binding: EquipmentDataBinding
    private lateinit var networkInterface: NetworkInterface
    private lateinit var equipmentDataConfiguration: EquipmentDataConfiguration
    /**
     * Last saved version of the asset; the editor and the error reset only ever receive clones of
     * it, so unsaved edits never change it.
     */
    private lateinit var asset: Asset
    /**
     * Edited asset waiting for the server's answer; set in onEquipmentSaved, then consumed and
     * cleared in onDataFetched.
     */
    private var tempAsset: Asset? = null

    override fun onAttach(context: Context) {
        // The view model is scoped to the parent fragment, so this dialog must be a child fragment
        // whose parent has already set asset and config, otherwise the !! calls throw.
        if (parentFragment == null) {
            throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")
        } else {
            equipmentViewModel =
                ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)
            asset = equipmentViewModel.asset.value!!
            val activityInteractions = context as ActivityInteractions
            val configuration: EquipmentConfiguration =
                equipmentViewModel.config.value!! as EquipmentConfiguration
            equipmentDataConfiguration = EquipmentDataConfiguration(
                configuration.applicationType, configuration.itemState
            )
            // The host activity must implement NetworkInterface, or this cast throws
            // ClassCastException.
            networkInterface = context as NetworkInterface
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        equipmentDataController =
            EquipmentDataController(activity as AppCompatActivity, this, equipmentDataConfiguration, this, networkInterface)
        // The controller edits a clone, so asset keeps the saved state until the server confirms
        // an update.
        equipmentDataController.init(asset.clone())
        equipmentDataController.viewModel.getAssetValue()!!.assetName.length
        binding = EquipmentDataBinding.inflate(inflater)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding waits until the view exists; the controller created in onCreateView must already
        // be set up.
        equipmentDataController.bindWidget(binding)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation changes the tablet multiplier, so the spacer is recomputed here and on every
        // resume.
        adjustBottomMargin()
    }

    override fun onResume() {
        super.onResume()
        adjustBottomMargin()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.ChildDialogFragment)
        return super.onCreateDialog(savedInstanceState)
    }


    /**
     * Only UpdateEquipmentWork results are handled; other works are ignored.
     */
    override fun onDataFetched(work: AbstractWork) {
        when (work) {
            is UpdateEquipmentWork -> {
                Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
                ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java).updateAsset(
                    tempAsset
                )
                // The local database is written only after the server reports success.
                DataProvider.getDaoSession().assetDao.insertOrReplace(tempAsset)
                equipmentViewModel.updateAsset(tempAsset)
                equipmentViewModel.assetName.set(tempAsset?.assetName)
                equipmentViewModel.assetName.notifyChange()
                // The confirmed copy becomes the new saved state, so a later error reset restores
                // these values rather than older ones.
                tempAsset?.let { asset = it.clone() }
                tempAsset = null
            }
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        // Returns without action if the fragment is no longer attached.
        val context = context ?: return
        when (work) {
            is UpdateEquipmentWork -> {
                Toast.makeText(context, "Cannot update data. $message", Toast.LENGTH_SHORT).show()
                val viewModel = equipmentDataController.viewModel
                // On failure the editor is reset to a fresh copy of the last saved asset, discarding
                // the user's changes.
                viewModel.updateAsset(asset.clone())
                equipmentDataController.viewModel.getAssetValue()?.notifyChange()
            }
        }
    }

    override fun onEquipmentSaved(asset: Asset?) {
        EquipmentUtils.hideKeyboard(context, view)
        tempAsset = asset
        // With a positive id the change is sent to the server and the dialog stays open; otherwise
        // the view model is updated directly and the dialog closes with no network call.
        if (asset!!.assetId > 0) {
            WidgetUtils.postToAnalytics("Equipment","EditDetails")
            val request = Request()
            request.obj = asset
            val work = UpdateEquipmentWork(request, this)
            // The result comes back through onDataFetched or onError, because this fragment was
            // passed as the work's callback.
            DataProvider.getData(work)
        } else {
            equipmentViewModel.updateAsset(asset)
            dismiss()
        }
    }

    override fun onBackPressedClick() {
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(com.mivavik.skysitewidgets.R.string.no_internet), binding.root)
    }

    override fun onEquipmentChangeCanceled(asset: Asset?) {
        // Cancelling only hides the keyboard; it neither resets the editor nor dismisses the
        // dialog.
        EquipmentUtils.hideKeyboard(context, view)
    }

    // On tablets, reserve a bottom space proportional to the dialog height
    private fun adjustBottomMargin() {
        val viewModel = equipmentDataController.viewModel
        var bottomSpaceValue = 0
        // For example, with getHeight() of 1000 the spacer is 170 in portrait (0.17) or 220 in
        // landscape (0.22); on non-tablets it stays 0.
        if (resources.getBoolean(R.bool.isFromTab)) {
            val multiplier: Double
            multiplier = if (resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) {
                0.17
            } else {
                0.22
            }
            bottomSpaceValue = (getHeight() * multiplier).toInt()
        }
        viewModel.bottomSpaceHeight = bottomSpaceValue
        // invalidateAll makes the binding read the new bottomSpaceHeight again.
        binding.invalidateAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
