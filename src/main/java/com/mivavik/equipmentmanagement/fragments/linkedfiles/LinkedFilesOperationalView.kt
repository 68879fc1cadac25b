/*
 * Abstract base for full-screen dialogs that work on an asset's linked files. onAttach requires
 * the host activity to implement NetworkInterface and ActivityInteractions and the dialog to have
 * a parent fragment, whose EquipmentViewModel supplies the asset and the configuration used to
 * build linkedFilesConfiguration. onCreate obtains the DownloadManager and registers a
 * download-complete receiver that onDestroy unregisters, so the receiver is live only between
 * those two callbacks. On completion the receiver opens downloadLinkedFile through
 * linkedFilesController or shows an error dialog; binding, linkedFilesController and work are not
 * assigned here and must be set before use.
 */
package com.mivavik.equipmentmanagement.fragments.linkedfiles

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.GetAttachmentsWork
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController
import java.io.File

abstract class LinkedFilesOperationalView : FullScreenDialogFragment() {

    internal lateinit var equipmentViewModel: EquipmentViewModel
    internal lateinit var networkInterface: NetworkInterface
    internal lateinit var linkedFilesConfiguration: LinkedFileConfiguration
    internal lateinit var activityInteractions: ActivityInteractions
    internal lateinit var binding: ViewDataBinding
    internal lateinit var linkedFilesController: LinkedFilesController
    internal var downloadLinkedFile: LinkedFile? = null
    internal var list = ArrayList<Long>()
    internal var manager: DownloadManager? = null
        private set
    internal lateinit var work: GetAttachmentsWork
    internal val alreadyAddedLinkedFilesMap = HashMap<String, AssetAttachment>()

    enum class AttachmentRequestCodes(val value: Int) {
        None(-1),
        GetPreSignedUrl(0),
        DownloadFile(1);

        companion object {
            /**
             * Linear scan over the values; an unmatched code yields None, e.g. fromCode(1) gives
             * DownloadFile and fromCode(5) gives None.
             */
            fun fromCode(code: Int): AttachmentRequestCodes {
                values().forEach {
                    if (it.value == code)
                        return it
                }
                return None
            }
        }
    }

    internal lateinit var asset: Asset

    override fun onAttach(context: Context) {

        // A ClassCastException from either cast is rethrown as IllegalStateException, failing the
        // attach.
        try {
            networkInterface = context as NetworkInterface
            activityInteractions = context as ActivityInteractions

        } catch (e: ClassCastException) {
            throw IllegalStateException("Parent activity must implement NetworkInterface")
        }
        if (parentFragment == null) {
            throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")
        } else {

            // Scoped to the parent fragment, so this dialog shares the parent's asset and
            // configuration state.
            equipmentViewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)
            // Both LiveData values must already be set; a null value throws here.
            asset = equipmentViewModel.asset.value!!
            val configuration: WidgetConfiguration = equipmentViewModel.config.value!!
            linkedFilesConfiguration = LinkedFileConfiguration(configuration.applicationType, configuration.itemState)
        }
        // The base attach runs only after every requirement above has passed.
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        manager =
            ContextCompat.getSystemService(context!!, DownloadManager::class.java)
        // The receiver hears every download-complete broadcast delivered to it and does not read a
        // download id from the intent.
        context!!.registerReceiver(
            onComplete, IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )
    }

    // Opens the downloaded linked file once the download manager reports completion
    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Success is judged only by the file existing at filePath; downloadLinkedFile must be
            // set before any completion arrives or this throws.
            if (File(downloadLinkedFile!!.filePath).exists()) {
                linkedFilesController.onLinkedFileItemClick(downloadLinkedFile!!)
            } else {
                showDialogCustom("", "File download error", "OK")
            }
            // Runs after both outcomes, whether the file opened or the error dialog was shown.
            activityInteractions.showProgress(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; context must still be attached here.
        context!!.unregisterReceiver(onComplete)
        super.onDestroy()
    }


}
