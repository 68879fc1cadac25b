/*
 * Shows an asset's linked files through a LinkedFilesController and keeps the asset's attachment
 * list and count in step with what the user adds, deletes or downloads. Behaviour splits on the
 * configured item state: in Add mode, changes are applied in memory to the asset and to
 * alreadyAddedLinkedFilesMap. In any other state, deletes and add-to-SkySite calls run as
 * DataProvider works whose outcomes come back through onDataFetched and onError. A download first
 * asks the network layer for a pre-signed URL and then hands that URL to DownloadManager. When the
 * view is torn down, the attachment count is recomputed and the asset is pushed to
 * equipmentViewModel.
 */
package com.mivavik.equipmentmanagement.fragments.linkedfiles

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.equipmentmanagement.DownloadModelClass
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.works.GetAttachmentsWork
import com.mivavik.equipmentmanagement.works.linkfiles.AddToSkySiteWork
import com.mivavik.equipmentmanagement.works.linkfiles.DeleteDocumentFromAssetWork
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitebusinessobject.enumannotation.ObjectType
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.interfaces.LinkedFileInformationListener
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesCallback
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController
import com.mivavik.skysitewidgets.utility.WidgetUtils

import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader

import org.json.JSONObject

/**
 * Acts as the callback target for several sources: network responses, controller events,
 * DataProvider works, JobManager listeners and the details dialog.
 */
class LinkedFilesFragment : LinkedFilesOperationalView(), NetworkCallback, LinkedFilesCallback,
        DataSourceCallback, JobStatusListener, JobProgressListener,LinkedFileInformationListener {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The request carries the asset as its obj. The resulting work is kept in the work field
        // and later also receives newly added files in onLinkedFilesAdded.
        val request = PagedRequest(100)
        request.obj = asset
        work = GetAttachmentsWork(request)
        // linkedFilesConfiguration must be set before the view is created; each `!!` here throws
        // if it is null.
        linkedFilesController = LinkedFilesController(activity as AppCompatActivity, this, work,
                linkedFilesConfiguration!!, activityInteractions, this)
        // In Add mode the list is seeded from a copy of the asset's current attachments, converted
        // to LinkedFile. Otherwise the controller starts with an empty list.
        if (linkedFilesConfiguration!!.itemState == WidgetConfiguration.ItemState.Add) {
            linkedFilesController.init(EquipmentUtils.getLinkedFiles(ArrayList(asset.assetAttachments))!!)

            // Syncing the count and seeding the map here lets onDestroyView rebuild the attachment
            // list from the map even when nothing changes.
            asset.setAssetAttachmentsCount(asset.assetAttachments.size)
            putSelectedListToMap()
        } else {
            linkedFilesController.init(ArrayList())
        }

        // The binding is only created here; it is attached to the controller in onViewCreated.
        binding = linkedFilesConfiguration!!.getWidgetBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // bindWidget must run before executePendingBindings, and both must run before the swipe
        // listener is attached. The layout must contain linked_files_list, or findViewById fails.
        linkedFilesController.bindWidget(binding)
        binding.executePendingBindings()
        var mPdfListView: RecyclerView = binding.root.findViewById<RecyclerView>(R.id.linked_files_list)
        linkedFilesController.setSwipeListenerToRecyclerView(mPdfListView)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        linkedFilesController.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressedClick() {
        dismissAllowingStateLoss()
    }

    override fun onSuccess(inputStreamReader: InputStreamReader, requestCode: Int) {

        // Dispatches on the request code that was passed to performNetworkOperation, so each
        // response goes to the step that asked for it.
        when (AttachmentRequestCodes.fromCode(requestCode)) {
            AttachmentRequestCodes.None -> Toast.makeText(context, "Invalid request code", Toast.LENGTH_SHORT).show()
            AttachmentRequestCodes.GetPreSignedUrl -> {

                val type = object : TypeToken<Result<java.util.ArrayList<DownloadModelClass>>>() {
                }.type
                val result: Result<java.util.ArrayList<DownloadModelClass>> =
                        BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, type)
                // The URL falls back to an empty string when the result, its list, its first entry
                // or that entry's URL is null, which leads to the toast below.
                val downloadURL = result.result?.firstOrNull()?.downloadURL ?: ""
                if (downloadURL.isEmpty()) {
                    Toast.makeText(context, "Not Received download url", Toast.LENGTH_SHORT).show()
                    return
                }
                val uri = Uri.parse(downloadURL)
                val request = DownloadManager.Request(uri)
                // downloadLinkedFile is set by downloadLinkedFile() before the URL request is
                // sent. If it has been cleared, the `!!` throws, and the same applies to manager.
                request.setDescription("Downloading " + downloadLinkedFile!!.originalName)
                request.setTitle("Equipment attachment")
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // The downloaded file is written straight to the linked file's own filePath.
                request.setDestinationUri(Uri.fromFile(File(downloadLinkedFile!!.filePath)))
                request.setVisibleInDownloadsUi(true)
                val enqueue: Long = manager!!.enqueue(request)
                // The enqueue id is recorded in list, and progress is shown with 1.
                list.add(enqueue)
                activityInteractions.showProgress(1)
            }
            // Writes the response body to disk, then opens the file through the controller's
            // item-click path. Clearing the field makes any later response with this code do
            // nothing.
            AttachmentRequestCodes.DownloadFile -> if (downloadLinkedFile != null) {

                saveFile(downloadLinkedFile!!.filePath, inputStreamReader)
                linkedFilesController.onLinkedFileItemClick(downloadLinkedFile!!)
                downloadLinkedFile = null
            }
            else -> {
            }
        }
    }

    /**
     * use closes both the reader and the writer even if the copy throws. FileWriter replaces any
     * existing file at path and encodes with the platform default charset.
     */
    private fun saveFile(path: String, input: InputStreamReader) {

        input.use { inputStream ->
            val file = File(path)
            FileWriter(file).use { writer -> inputStream.copyTo(writer) }
        }
    }

    /**
     * An unknown code gives the invalid-code toast, and each download step has its own failure
     * toast. Any other code is dropped without a message.
     */
    override fun onError(s: String, requestCode: Int) {

        when (AttachmentRequestCodes.Companion.fromCode(requestCode)) {
            AttachmentRequestCodes.None -> Toast.makeText(context, "Invalid request code", Toast.LENGTH_SHORT).show()
            else -> {
                when (AttachmentRequestCodes.Companion.fromCode(requestCode)) {
                    AttachmentRequestCodes.DownloadFile -> {
                        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show()
                    }
                    AttachmentRequestCodes.GetPreSignedUrl -> {
                        Toast.makeText(context, "Not Received download url", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * When no network is available the call returns without any message. Otherwise the file is
     * remembered first so that onSuccess can find it when the response arrives.
     */
    override fun downloadLinkedFile(linkedFile: LinkedFile) {

        if (networkInterface.isNetworkAvailable) {
            downloadLinkedFile = linkedFile
            val downloadURL = EquipmentWebApi.instance.getAttachmentDownloadURL(linkedFile.fileID, asset.pinProjectId, false)
            val map = HashMap<String, String>()
            map["TokenKey"] = networkInterface.tokenKey
            // Sends the token as a TokenKey header and tags the call with GetPreSignedUrl, so the
            // response is routed to that branch of onSuccess.
            networkInterface.performNetworkOperation(downloadURL, map, JSONObject(), false, false, AttachmentRequestCodes.GetPreSignedUrl.value, this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for job type 20, the same type that onNotifyStatus checks. These registrations
        // must stay paired with the deregistrations in onDestroy.
        JobManager.registerProgressListener(20, this)
        JobManager.registerStatusListener(20, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        JobManager.deregisterProgressListener(20, this)
        JobManager.deregisterStatusListener(20, this)
    }

    override fun onLinkedFilesAdded(linkedFilesAdded: List<LinkedFile>?) {
        // The cast throws if the controller passes null. An empty list returns before anything
        // changes.
        val linkedFiles = linkedFilesAdded as MutableList<LinkedFile>
        if (linkedFiles.isEmpty()) return;

        work.linkedFiles = ArrayList()
        work.linkedFiles = linkedFiles

        // When the work returns false, the limit dialog is shown and the files are not added to
        // the map or the asset.
        if (!work.onLinkedFilesAdded(linkedFiles)) {
            onLimitExceed()
            return
        }
        WidgetUtils.postToAnalytics("Equipment", "LinkedFiles")
        // The conversion stamps each attachment with the asset id before it is stored.
        val list = EquipmentUtils.convertAssetAttachmentListFromLinkedFilesList(linkedFiles, asset.assetId)!!
        addDataToAssetOBJ(list)
        equipmentViewModel.updateAsset(asset)
        binding.executePendingBindings()
    }

    /**
     * Entries are keyed by toString(). An attachment whose string matches an existing key replaces
     * that entry instead of adding a second one.
     */
    private fun addDataToAssetOBJ(assetAttachmentList: java.util.ArrayList<AssetAttachment>) {

        for (i in assetAttachmentList.indices) {
            alreadyAddedLinkedFilesMap.put(assetAttachmentList[i].toString(), assetAttachmentList[i])
        }
    }


    private fun putSelectedListToMap() {

        for (i in asset.assetAttachments.indices) {
            alreadyAddedLinkedFilesMap.put(asset.assetAttachments[i].toString(), asset.assetAttachments[i])
        }
    }

    /**
     * In Add mode the file is removed only in memory. In any other state a server delete is
     * queued, and its outcome arrives in onDataFetched or onError.
     */
    override fun onLinkedFileDeleted(linkedFile: LinkedFile) {
        if (linkedFilesConfiguration!!.itemState == WidgetConfiguration.ItemState.Add) {
            val list = (linkedFilesController.viewModel.linkedFiles.value!!.dataSource as PagedDataSource<LinkedFile>)
            list.removeDataWithEqualityCheck(linkedFile)
            list.invalidate()
            // The removal depends on AssetAttachment equality between a freshly converted object
            // and the stored one; without a match the list stays as it is.
            asset.assetAttachments.remove(EquipmentUtils.convertAssetAttachmentOBJFromLinkedFilesOBJ(linkedFile, asset.assetId))
            asset.setAssetAttachmentsCount(asset.assetAttachments.size)
            alreadyAddedLinkedFilesMap.remove(linkedFile.attachmentClientId.toString())
        } else {
            val request = Request().apply {
                obj = DeleteDocumentFromAssetWork.createBundleObject(asset.pinProjectId, linkedFile.assetAttachmentId, activityInteractions!!.currentUserId)
                additionalData = linkedFile
            }
            val work = DeleteDocumentFromAssetWork(request, this)
            DataProvider.getData(work)
        }
    }

    override fun onLinkedFileLongClicked(linkedFile: LinkedFile) {

    }

    override fun onDirectoryIdSelected(directoryId: Long, linkedFile: LinkedFile) {
        val request = Request().apply {
            // The value 3 passed here is the same type value that onDataFetched later sets on the
            // matched file.
            obj = AddToSkySiteWork.createJsonObject(DataProvider.PIN_PROJECT_ID_STAGING, linkedFile.assetAttachmentId, DataProvider.PWAccountID_STAGING_FNA, 3, directoryId)
        }
        val work = AddToSkySiteWork(request, this)
        DataProvider.getData(work)
    }


    override fun onAddFromSkysiteDismiss() {

    }

    override fun onDataFetched(work: AbstractWork) {
        // Delete completion dismisses the details dialog if it is showing under this tag.
        if (work is DeleteDocumentFromAssetWork) {
            // The swipe is reset and the controller told the update has finished before the asset
            // is pushed, so the row does not stay half-swiped.
            linkedFilesController.mSwipeHelper.resetSwipePos()
            linkedFilesController.onDataUpdateComplete()
            equipmentViewModel.updateAsset(asset)
            val fragment: DialogFragment? = childFragmentManager!!.findFragmentByTag("LinkedFilesInformationFragment") as? DialogFragment
            fragment?.dismissAllowingStateLoss()

        } else if (work is AddToSkySiteWork) {
            // With no result data, the method returns here and the progress indicator stays
            // visible.
            if (work.request.resultData == null) return
            val fileOBJ: AssetAttachment = work.request.resultData as AssetAttachment

            // The file is matched when its guid equals the returned originalFileName. [0] throws
            // if no file matches.
            val activeLinkedFile = linkedFilesController.viewModel.linkedFiles.value!!.filter {
                it.guid == fileOBJ.originalFileName
            }[0]
            activeLinkedFile.type = 3
            activeLinkedFile.skysiteID = fileOBJ!!.objectId
            binding.executePendingBindings()
            // The adapter is refreshed by hand because only fields of an existing item were
            // changed.
            linkedFilesController.viewModel.linkedFileAdapter.notifyDataSetChanged()
            linkedFilesController.addToArcFacilitiesListener?.onAddToArcFacilitiesSuccess()
            activityInteractions.showProgress(0)
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        println()
        // Each failure path undoes its own UI state, either the swipe or the progress indicator,
        // before the shared toast.
        if (work is DeleteDocumentFromAssetWork) {
            linkedFilesController.mSwipeHelper.resetSwipePos()
            linkedFilesController.onDataUpdateComplete()
        } else if (work is AddToSkySiteWork) {
            activityInteractions.showProgress(0)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * fragment distroyer
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // In Add mode the attachment list is rebuilt from the map, but only DOCUMENT objects are
        // counted. For example, 3 entries with 2 documents give a count of 2 while the list still
        // holds 3.
        if (linkedFilesConfiguration!!.itemState == WidgetConfiguration.ItemState.Add) {
            asset.assetAttachments.clear()
            asset.assetAttachments.addAll(ArrayList(alreadyAddedLinkedFilesMap.values))
            val filteredList: java.util.ArrayList<AssetAttachment> = ArrayList()
            for (i in asset.assetAttachments.indices) {
                val attachmentOBJ: AssetAttachment = asset.assetAttachments[i] as AssetAttachment
                if (attachmentOBJ.objectType == ObjectType.DOCUMENT) filteredList.add(attachmentOBJ)
            }
            asset.setAssetAttachmentsCount(filteredList.size)

        } else {
            // In any other state the count comes from the controller's view model.
            asset.setAssetAttachmentsCount(linkedFilesController.viewModel.getCurrentAttachmentCount(asset))
        }
        equipmentViewModel.updateAsset(asset)
    }

    /**
     * Job Progress listener
     */
    override fun onNotifyProgress(jobInfo: JobInfo) {
    }

    override fun onNotifyStatus(jobInfo: JobInfo) {
        // Only status 2 of job type 20 ends the controller's update; every other status is
        // ignored.
        if (jobInfo.jobType == 20) {
            if (jobInfo.jobStatus == 2) linkedFilesController.onDataUpdateComplete()
        }
    }

    override fun getLinkedFilesController(): LinkedFilesController = linkedFilesController
    override fun onLinkedFileDetailsClicked(linkedFiles: LinkedFile) {
        // The selected file is placed in the view model before the dialog opens. The tag must
        // match the one that onDataFetched looks up to dismiss it.
        linkedFilesController.viewModel.linkedFileOBJforDetails = linkedFiles
        var fragment: LinkedFileInformationFragment = LinkedFileInformationFragment()
        fragment.listener = this
        showChildFragment(fragment, "LinkedFilesInformationFragment")
    }

    override fun onLimitExceed() {
        // context!! throws if the fragment is no longer attached.
        var netWorkErrorString = context!!.getString(R.string.max_limit_reached_error_linked_files)
        showDialogCustom("Sorry !!!", netWorkErrorString, "OK")
    }


}
