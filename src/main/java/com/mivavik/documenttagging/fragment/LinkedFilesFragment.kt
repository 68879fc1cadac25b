/*
 * Shows the linked files of the tag held by the parent fragment's TagViewModel and handles adding,
 * deleting, opening, downloading and filing them through a LinkedFilesController that calls back
 * into this fragment. Added files become TagAttachments rows in the local database. Deletes run a
 * TagLinkedFilesDeleteWork and then reload the tag, whose result lands in onDataFetched. A
 * download first asks the server for a pre-signed URL, then queues a DownloadManager job, and the
 * onComplete receiver opens the file. onAttach must find a parent fragment whose TagViewModel
 * already holds a tag, because onCreateView builds the controller from that tag.
 */
package com.mivavik.documenttagging.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.utils.DocumentTagUtils
import com.mivavik.documenttagging.viewmodel.TagViewModel
import com.mivavik.documenttagging.works.taglinkedfiles.AddToSkySiteWorkTag
import com.mivavik.documenttagging.works.taglinkedfiles.GetTagLinkedFilesPagedWork
import com.mivavik.documenttagging.works.taglinkedfiles.TagLinkedFilesDeleteWork
import com.mivavik.documenttagging.works.tagwork.GetTagDetailsWork
import com.mivavik.equipmentmanagement.DownloadModelClass
import com.mivavik.equipmentmanagement.fragments.linkedfiles.LinkedFileInformationFragment
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.interfaces.LinkedFileInformationListener
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesCallback
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController
import com.mivavik.skysitewidgets.utility.WidgetUtils

import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader

import org.json.JSONObject

class LinkedFilesFragment : FullScreenDialogFragment(), LinkedFilesCallback, NetworkCallback,
    DataSourceCallback, JobStatusListener, LinkedFileInformationListener {

    /**
     * Upper bound on linked files per tag, checked in prepareLinkedFileForUpload: with 25 existing
     * and 6 new files, 31 > 30 rejects the whole batch; with 24 existing, 30 is still allowed.
     */
    private val LINKED_FILES_MAX_LIMIT = 30
    /**
     * Reacts to each download-complete broadcast by checking the controller's downloadLinkedFile
     * path: if the file is there it is opened, otherwise an error dialog is shown. Progress is
     * cleared in both cases, ending the indicator started when the download was queued.
     */
    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val filePath = linkedFilesController.downloadLinkedFile!!.filePath
            if (File(filePath).exists()) {
                linkedFilesController.onLinkedFileItemClick(linkedFilesController.downloadLinkedFile!!)
            } else {
                showDialogCustom("", "File download error", "OK")
            }
            activityInteractions.showProgress(0)
        }
    }
    /**
     * Collects the ids returned by DownloadManager.enqueue in onSuccess.
     */
    private val list = ArrayList<Long>()
    private lateinit var linkedFilesController: LinkedFilesController
    private lateinit var binding: ViewDataBinding
    private lateinit var linkedFileWork: GetTagLinkedFilesPagedWork
    private lateinit var linkedFilesConfiguration: LinkedFileConfiguration
    private lateinit var tagViewModel: TagViewModel
    private lateinit var activityInteractions: ActivityInteractions
    private lateinit var tag: DocumentTag
    private lateinit var linkedFilesDeleteWork: TagLinkedFilesDeleteWork
    private var manager: DownloadManager? = null
    private lateinit var networkInterface: NetworkInterface
    /**
     * Called by JobManager for the listener registered in onCreate; on a match the controller
     * reloads its list.
     */
    override fun onNotifyStatus(jobInfo: JobInfo) {
        // Refresh the list once the linked files job (type 691) reports status 2
        if (jobInfo.jobType == 691 && jobInfo.jobStatus == 2)
        {
            linkedFilesController.onDataUpdateComplete()
        }
    }
    override fun onAddFromSkysiteDismiss() {

    }

    override fun onError(string: String, requestCode: Int) {

    }
    /**
     * Shown when an added batch would take the tag past LINKED_FILES_MAX_LIMIT.
     */
    override fun onLimitExceed() {
        val format = context!!.getString(R.string.max_limit_reached_error_linked_files)

        showDialogCustom("", format, "OK")
    }
    /**
     * Dispatches finished works by their type. After a delete it resets the swipe state, reloads
     * the tag details and refreshes the list. A tag-details work replaces the shared tag in the
     * view model. A filing work from onDirectoryIdSelected updates the matching list row in place.
     */
    override fun onDataFetched(work: AbstractWork) {
        if (work is TagLinkedFilesDeleteWork) {
            linkedFilesController.mSwipeHelper.resetSwipePos()
            tagViewModel.loadTagDetails(this)
            showCenterToast(R.drawable.toast_ic_delete, "Linked file deleted", context!!)
            linkedFilesController.mSwipeHelper.resetSwipePos()
            linkedFilesController.onDataUpdateComplete()
            binding.invalidateAll()
        } else if (work is GetTagDetailsWork) {
            // Writing the tag into the LiveData lets every observer of the parent's TagViewModel
            // see the reloaded tag.
            tagViewModel.tag.value = work.request.resultData as DocumentTag
        } else if (work is AddToSkySiteWorkTag) {

            val result = work.request.resultData as TagAttachments

            // Matches on guid because prepareLinkedFileForUpload stores each item's guid as
            // originalFileName; indexing [0] throws if no row in the list matches.
            var linkedFile = linkedFilesController.viewModel.linkedFiles.value!!.filter {
                it.guid == result.originalFileName
            }[0]
            // The row is changed in place, so the adapter must be told about it explicitly for the
            // change to show.
            linkedFile.type = 3
            linkedFile.skysiteID = result.objectId
            binding.executePendingBindings()
            linkedFilesController.viewModel.linkedFileAdapter.notifyDataSetChanged()
            linkedFilesController.addToArcFacilitiesListener?.onAddToArcFacilitiesSuccess()
            activityInteractions.insertIntoDocumentDB(work.tagAttachmentResult,"DOCUMENT_TAG")
            // Clears the progress indicator that onDirectoryIdSelected turned on.
            activityInteractions.showProgress(0)
        }
    }


    /**
     * Request codes passed to NetworkInterface and handed back in onSuccess, so one callback can
     * tell the replies apart.
     */
    enum class AttachmentRequestCodes(val value: Int) {
        None(-1),
        GetPreSignedUrl(0),
        DownloadFile(1);


        companion object {
            /**
             * Any code without a matching entry maps to None; for example, 5 yields None and
             * onSuccess shows an "Invalid request code" toast.
             */
            fun fromCode(code: Int): AttachmentRequestCodes {
                return values().firstOrNull { it.value == code } ?: None
            }
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * For GetPreSignedUrl, the JSON reply is parsed into a DownloadModelClass and its URL is
     * queued with DownloadManager. The destination is the controller's downloadLinkedFile path, so
     * the onComplete receiver can find the file there. For DownloadFile, the stream is written
     * straight to that path, the file is opened and the pending file is cleared.
     */
    override fun onSuccess(inputStreamReader: InputStreamReader, requestCode: Int) {
        when (AttachmentRequestCodes.fromCode(requestCode)) {
            AttachmentRequestCodes.GetPreSignedUrl -> {
                try {
                    val type = object : TypeToken<DownloadModelClass>() {}.type
                    val downloadTagModel = BusinessObjectUtils.getGsonInstance().fromJson<DownloadModelClass>(inputStreamReader, type)
                    // A null URL becomes an empty Uri rather than a null one; any failure in
                    // building or queuing the request falls through to the catch and its error
                    // dialog.
                    val uri = Uri.parse(downloadTagModel.downloadURL_Tag ?: "")
                    val request = DownloadManager.Request(uri)
                    request.setDescription("Downloading ${linkedFilesController.downloadLinkedFile!!.originalName}")
                    request.setTitle("Tag attachment")
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    request.setDestinationUri(Uri.fromFile(File(linkedFilesController.downloadLinkedFile!!.filePath)))
                    request.setVisibleInDownloadsUi(true)
                    val downloadId = manager!!.enqueue(request)
                    list.add(downloadId)
                    // Stays on until the onComplete receiver calls showProgress(0).
                    activityInteractions.showProgress(1)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showDialogCustom("", "File download error", "OK")
                }
            }
            // Only runs when a pending file exists; otherwise the reply is dropped without
            // feedback.
            AttachmentRequestCodes.DownloadFile -> if (linkedFilesController.downloadLinkedFile != null) {
                saveFile(linkedFilesController.downloadLinkedFile!!.filePath, inputStreamReader)
                linkedFilesController.onLinkedFileItemClick(linkedFilesController.downloadLinkedFile!!)
                linkedFilesController.downloadLinkedFile = null
            }
            AttachmentRequestCodes.None -> Toast.makeText(context, "Invalid request code", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Overwrites the target file with the reader's characters. The nested use blocks close both
     * the writer and the reader, even if the copy throws.
     */
    private fun saveFile(pathToSaveFile: String, reader: InputStreamReader) {
        reader.use { inp -> FileWriter(File(pathToSaveFile)).use { writer -> inp.copyTo(writer, DEFAULT_BUFFER_SIZE) } }
    }

    override fun onBackPressedClick() {
        dismissAllowingStateLoss()
    }

    /**
     * Registers for the job status updates handled in onNotifyStatus and for download completions.
     * The matching deregistration happens in onDestroy, and the receiver is unregistered in
     * onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        JobManager.registerStatusListener(691, this)
        manager = ContextCompat.getSystemService(context!!, DownloadManager::class.java)
        context!!.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

    }

    /**
     * Stores the chosen file on the controller's view model before opening the information
     * fragment as a child, with this fragment as its listener.
     */
    override fun onLinkedFileDetailsClicked(linkedFiles: LinkedFile) {
        linkedFilesController.viewModel.linkedFileOBJforDetails = linkedFiles
        val fragment = LinkedFileInformationFragment()
        fragment.isFromDocumentTag = true
        fragment.listener = this
        showChildFragment(fragment, "LinkedFilesInformationFragment")
    }

    /**
     * Sends the attachment, the chosen directory and the staging project and account constants to
     * AddToSkySiteWorkTag. The reply arrives in onDataFetched, which updates the row and hides the
     * progress shown here.
     */
    override fun onDirectoryIdSelected(directoryId: Long, linkedFile: LinkedFile) {

        val request = Request()
        request.obj = AddToSkySiteWorkTag.createJsonObject(
            DataProvider.PIN_PROJECT_ID_STAGING,
            linkedFile.assetAttachmentId, DataProvider.PWAccountID_STAGING_FNA, 3, directoryId
        )
        val work = AddToSkySiteWorkTag(request, this)
        DataProvider.getData(work)

        activityInteractions.showProgress(1)
    }

    /**
     * Resolves the host activity's interfaces and the shared view model before super.onAttach. If
     * either cast fails, an IllegalStateException is thrown whose message names only
     * ActivityInteractions.
     */
    override fun onAttach(context: Context) {
        try {
            activityInteractions = context as ActivityInteractions
            networkInterface = context as NetworkInterface
        } catch (e: ClassCastException) {
            throw IllegalStateException("Parent activity must implement ActivityInteractions")
        }

        if (parentFragment == null) {
            throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")
        }
        // Scoping the ViewModel to the parent fragment gives this dialog and its parent the same
        // TagViewModel instance.
        tagViewModel = ViewModelProviders.of(parentFragment!!).get(TagViewModel::class.java)
        // Fails with a NullPointerException if the parent has not set a tag yet.
        tag = tagViewModel.tag.value!!
        val config = tagViewModel.config
        linkedFilesConfiguration = LinkedFileConfiguration(
            config.applicationType,
            config.itemState
        )
        super.onAttach(context)
    }

    /**
     * Builds the paged work for the current tag and the controller that drives the list. This
     * fragment is passed in both callback slots. The binding comes from the configuration made in
     * onAttach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val request = PagedRequest(100)
        request.obj = tagViewModel.tag.value
        linkedFileWork = GetTagLinkedFilesPagedWork(request)
        linkedFilesController = LinkedFilesController(
            activity as AppCompatActivity,
            this,
            linkedFileWork,
            linkedFilesConfiguration,
            activityInteractions,
            this
        )

        linkedFilesController.init(ArrayList())
        binding = linkedFilesConfiguration.getWidgetBinding(inflater)
        return binding.root
    }

    /**
     * Binds the controller to the inflated layout and runs the bindings at once, so the
     * RecyclerView is in place before the swipe listener is attached to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        linkedFilesController.bindWidget(binding)
        binding.executePendingBindings()
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.linked_files_list)
        linkedFilesController.setSwipeListenerToRecyclerView(recyclerView)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The toast shows even when there is no network; in that case nothing is sent. Otherwise the
     * request carries the session token and project id, and its reply comes back to onSuccess
     * tagged GetPreSignedUrl.
     */
    override fun downloadLinkedFile(linkedFile: LinkedFile) {
        Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show()
        if (networkInterface.isNetworkAvailable) {
            val headers = HashMap<String, String>()
            headers["TokenKey"] = networkInterface.tokenKey
            headers["PINProjectID"] = activityInteractions.pinProjectId.toString()
            networkInterface.performNetworkOperation(
                DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/download?TagAttachmentID=" + linkedFile.assetAttachmentId,
                headers, JSONObject(), false, false, AttachmentRequestCodes.GetPreSignedUrl.value, this
            )
        }
    }

    override fun onLinkedFileLongClicked(linkedFile: LinkedFile) {

    }

    /**
     * A null list throws here.
     */
    override fun onLinkedFilesAdded(linkedFiles: List<LinkedFile>?) {
        prepareLinkedFileForUpload(linkedFiles!!)
    }

    /**
     * Turns each picked file into a TagAttachments row: an empty batch is ignored and an oversized
     * one is rejected as a whole. Local files are moved into the tag's attachment folder before
     * each row is saved as unsynced.
     */
    private fun prepareLinkedFileForUpload(result: List<LinkedFile>) {
        if (result.isEmpty())
            return
        val linkedFilesListSize = result.size

        if (linkedFilesListSize + tagViewModel.linkedFilesRow.count > LINKED_FILES_MAX_LIMIT) {
            onLimitExceed()
            return
        }

        WidgetUtils.postToAnalytics("Pin", "LinkedFiles")
        val tag = tagViewModel.tag.value!!
        val tagId: Long
        val pinProjectId: Long
        val pwAccountId = activityInteractions.currentUserId
        tagId = tag.tagId
        pinProjectId = tag.pinProjectId
        for (item in result) {
            val tagAttachments = TagAttachments()
            // The client id comes from System.nanoTime, so files in one batch get different ids as
            // the clock advances.
            tagAttachments.tagAttachmentClientId = System.nanoTime()
            tagAttachments.objectType = item.objectType
            tagAttachments.pwUserId = pwAccountId
            tagAttachments.fileSize = item.fileSize

            // Normalises the extension to start with a dot: "pdf" becomes ".pdf", while ".pdf" is
            // kept as is.
            if (item.extension.contains('.', true))
                tagAttachments.originalExtension = item.extension
            else
                tagAttachments.originalExtension = ".${item.extension}"

            tagAttachments.createBy = pwAccountId
            tagAttachments.pwUserId = pwAccountId
            tagAttachments.pinProjectId = pinProjectId
            tagAttachments.originalFileName = item.guid
            tagAttachments.attachmentType = item.type
            tagAttachments.attachmentId = item.assetAttachmentId
            tagAttachments.createDate = DateTimeUtil.parseUtcDateString(item.date)
            tagAttachments.documentName = item.originalName
            tagAttachments.documentTagId = tagId
            if (item.skysiteID > 0) {
                // Linked file comes from SkySite documents
                tagAttachments.objectId = item.skysiteID
            } else {
                // Linked file comes from local storage
                tagAttachments.objectId = 0
            }

            val fileExtension =
                if (tagAttachments.originalExtension.contains(".")) tagAttachments.originalExtension
                else ".${tagAttachments.originalExtension}"
            // Removes the extension from the guid before adding it back, so "abc.pdf" with ".pdf"
            // gives "abc" and then "abc.pdf". Note that replace strips every occurrence, not just
            // the last one.
            val fileNameWithoutExt =
                if (tagAttachments.originalFileName.contains(fileExtension))
                    tagAttachments.originalFileName.replace(fileExtension, "")
                else tagAttachments.originalFileName

            tagAttachments.filePath =
                DocumentTagUtils.getTagAttachmentPath(tagId, pinProjectId, "$fileNameWithoutExt$fileExtension")

            // Only files with no object id, and whose destination does not exist yet, are copied.
            // The copy overwrites the destination, and the source is deleted once the destination
            // exists, so the file is moved rather than duplicated.
            if ((tagAttachments.objectId ?: 0) <= 0 && !File(tagAttachments.filePath).exists()) {
                File(tagAttachments.filePath).mkdirs()
                val sourceFileUri = File(item.filePath)
                val destinationFileUri = File(tagAttachments.filePath)
                sourceFileUri.copyTo(destinationFileUri,
                    true,
                    DEFAULT_BUFFER_SIZE)
                if (destinationFileUri.exists()) {
                    File(item.filePath).delete()
                }
            }
            tagAttachments.isSynced = 0
            // insertOrReplace overwrites any existing row with the same key instead of failing on
            // a duplicate.
            DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(tagAttachments)
        }
    }

    /**
     * Starts the delete work and reloads the tag details. It also removes the file from the paged
     * data source and invalidates that source, so the list rebuilds without the file before the
     * server confirms. The casts assume the list is a PagedList backed by a PagedDataSource.
     */
    override fun onLinkedFileDeleted(linkedFile: LinkedFile) {
        val request = Request()
        request.obj = linkedFile.attachmentClientId
        request.additionalData = linkedFile.assetAttachmentId
        request.additionalDataMore = tag.pinProjectId
        linkedFilesDeleteWork = TagLinkedFilesDeleteWork(request, this)
        DataProvider.getData(linkedFilesDeleteWork)

        tagViewModel.loadTagDetails(this)

        val source =
            ((linkedFilesController.viewModel.linkedFiles.value!! as PagedList<LinkedFile>).dataSource as PagedDataSource<LinkedFile>)

        source.removeDataWithEqualityCheck(linkedFile)
        source.invalidate()
    }

    /**
     * Takes the larger of the controller's row count and the stored count, so closing the dialog
     * never lowers it: with 4 rows and a stored count of 6, the count stays 6. The result is then
     * pushed through updateCount.
     */
    override fun onDismiss(dialog: DialogInterface) {
        tagViewModel.tag.value!!.linkedFilesCount =
            Math.max(
                linkedFilesController.data?.size ?: 0,
                tagViewModel.tag.value!!.linkedFilesCount
            )
        tagViewModel.updateCount()
        super.onDismiss(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes activity results on to the controller, which handles the requests it started.
        linkedFilesController.onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the receiver registration from onCreate.
        context!!.unregisterReceiver(onComplete)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the status listener registration from onCreate.
        JobManager.deregisterStatusListener(691, this)
    }

    /**
     * Returns the controller built in onCreateView; calling this before that point throws because
     * the lateinit field is still unset.
     */
    override fun getLinkedFilesController(): LinkedFilesController {
        return linkedFilesController
    }
}
