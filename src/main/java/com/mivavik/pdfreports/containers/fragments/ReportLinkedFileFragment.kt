/*
 * Shows and edits the files linked to a PDF report in a full-screen dialog, handing the list
 * widget to LinkedFilesControllerAddOnly and answering its callbacks. The file list comes from the
 * parcelled configuration and is held twice, in linkedFiles and linkedFileWork.linkedFiles; every
 * add and every removal updates both. A removal either deletes the file locally or first sends a
 * server DELETE, and the reply in onSuccess finishes it. Opening a file may wait on a job-manager
 * status update, and adding to archives runs from the bottom sheet through a directory choice to
 * an AddToSkySitePhotosWork. The host activity must implement the network, upload and
 * activity-interaction interfaces, and the fragment must be built with newInstance so that
 * onCreate finds its arguments.
 */
package com.mivavik.pdfreports.containers.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.pdfreports.BR
import com.mivavik.pdfreports.R
import com.mivavik.pdfreports.configuration.ReportLinkFileConfiguration
import com.mivavik.pdfreports.controller.ReportWebApi
import com.mivavik.pdfreports.databinding.LinkedFileBottomSheetBinding
import com.mivavik.pdfreports.helper.ReportHelper
import com.mivavik.pdfreports.interfaces.ReportLinkedFileInterface
import com.mivavik.pdfreports.pdfUtils.ReportUtils
import com.mivavik.pdfreports.reportWork.AddToSkySitePhotosWork
import com.mivavik.pdfreports.reportWork.GetReportLinkedFilesPagedWork
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentDeleteResponse
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileBottomSheetListener
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesCallback
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesControllerAddOnly
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.InputStreamReader

import org.json.JSONObject

/**
 * Acts as the callback target for the list controller, the network layer, the bottom sheet, the
 * data provider and the job manager. Each of these reports back into the shared fields below
 * rather than through return values.
 */
class ReportLinkedFileFragment : FullScreenDialogFragment(),
    LinkedFilesCallback, NetworkCallback, LinkedFileBottomSheetListener, ActivityCallback,
    DataSourceCallback, JobStatusListener {

    /**
     * Parcelled input read in onCreate. If the arguments are missing, this and the other lateinit
     * fields stay unset, and the first later read throws UninitializedPropertyAccessException.
     */
    private lateinit var reportLinkFileConfiguration: ReportLinkFileConfiguration
    private lateinit var linkedFilesConfiguration: LinkedFileConfiguration
    private lateinit var linkedFilesController: LinkedFilesControllerAddOnly
    private lateinit var binding: ViewDataBinding
    /**
     * Public and lateinit, so whoever creates the fragment must set it before onDismiss or
     * onBackPressedClick runs.
     */
    lateinit var reportLinkedFileInterface: ReportLinkedFileInterface
    /**
     * Built in onViewCreated from mContext, which means onAttach has to run first. It stays null
     * before then, and the !! calls in the bottom-sheet handlers rely on this ordering.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private lateinit var linkedFileBS: LinkedFileBottomSheetBinding
    /**
     * The controller draws its list from this work's linkedFiles, so that list must be changed in
     * step with the fragment's own linkedFiles.
     */
    private lateinit var linkedFileWork: GetReportLinkedFilesPagedWork


    /**
     * Holds the file between onLinkedFileDeleted and the asynchronous onSuccess that finally
     * removes it; removeAttachment resets it to null.
     */
    private var deleteLinkedFile: LinkedFile? = null
    /**
     * Set in onAddToArcClicked and read later by onSaveButtonClicked and onDataFetched, which get
     * only a directory ID or a work object.
     */
    private var selectedLinkedFile: LinkedFile? = null
    private var networkInterface: NetworkInterface? = null
    private var linkedFiles: java.util.ArrayList<LinkedFile> = java.util.ArrayList()
    private lateinit var report: Report
    private lateinit var itemState: WidgetConfiguration.ItemState
    private lateinit var applicationType: WidgetConfiguration.ApplicationType
    /**
     * The file waiting to be opened; onNotifyStatus matches job results against its
     * attachmentClientId.
     */
    private var openLinkedFile: LinkedFile? = null
    private var mContext: Context? = null
    override lateinit var activityInteraction: ActivityInteractions


    companion object {
        /**
         * Entry point for building the fragment: it stores the configuration under the same key
         * that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(reportLinkFileConfiguration: ReportLinkFileConfiguration): ReportLinkedFileFragment {
            val fragment = ReportLinkedFileFragment()
            val args = Bundle()
            args.putParcelable(
                "report_link_file_configuration_key",
                reportLinkFileConfiguration
            )
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reportLinkFileConfiguration =
                it.getParcelable<Parcelable>("report_link_file_configuration_key") as ReportLinkFileConfiguration
            report = reportLinkFileConfiguration.report
            applicationType = reportLinkFileConfiguration.applicationType
            itemState = reportLinkFileConfiguration.itemState
            linkedFiles = reportLinkFileConfiguration.linkedFiles
            linkedFilesConfiguration =
                LinkedFileConfiguration(applicationType, itemState).apply { disableReportMode = false }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Page size 100 with DB mode, so the work pages through local storage. The list it serves
        // is seeded directly below rather than fetched.
        val request = PagedRequest(100).apply {
            requestMode = Request.RequestMode.DB
        }
        linkedFileWork = GetReportLinkedFilesPagedWork(request)
        linkedFilesController = LinkedFilesControllerAddOnly(
          activity as AppCompatActivity,
          this,
          linkedFileWork,
          linkedFilesConfiguration,
          ActivityInteractionManager.activityInteractions,
          this)
        // Seeds the controller's work with the current files before initForAdd is given an empty
        // list, so existing files appear without being treated as newly added.
        linkedFileWork.linkedFiles.addAll(linkedFiles)
        linkedFilesController.initForAdd(ArrayList<LinkedFile>())
        binding = linkedFilesConfiguration.getWidgetBinding(inflater);
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Closes the dialog when the picker returns no data and nothing is linked, unless
        // itemState has the ordinal 2. In every other case the result goes to the controller.
        if(itemState.ordinal != 2 && linkedFiles.size == 0 && data == null){
            dismiss()
        }else {
            linkedFilesController.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding the widget and attaching the swipe listener must happen before
        // executePendingBindings, so that the first layout pass already has the controller's
        // state.
        linkedFilesController.bindWidget(binding)
        val callRecyclerView: RecyclerView =
            binding.root.findViewById(R.id.linked_files_list)!!
        linkedFilesController.setSwipeListenerToRecyclerViewForReportModule(callRecyclerView)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)

        linkedFilesController.handleDetailState()

        mBottomSheetDialog = BottomSheetDialog(mContext!!)
        linkedFileBS = DataBindingUtil.inflate<LinkedFileBottomSheetBinding>(
            LayoutInflater.from(context), R.layout.linked_file_bottom_sheet, null, false)
        linkedFileBS.setVariable(BR.linkedFileBslistener, this)
        linkedFileBS.executePendingBindings()
        mBottomSheetDialog!!.setContentView(linkedFileBS.root)

    }

    /**
     * Refreshes the file from its stored row, then opens it if a local path is known. If not, and
     * it has a server ID and a stored row, the download continues through the job system and
     * onNotifyStatus opens it when job type 30 reports back.
     */
    override fun downloadLinkedFile(linkedFile: LinkedFile) {
        // The stored attachment row, keyed by attachmentClientId, is the source of truth for path,
        // name and server ID; the LinkedFile passed in may be stale.
        val daoSession = DataProvider.daoSession
        val attachmentModelDao = daoSession.attachmentModelDao
        val attachmentModel = attachmentModelDao.load(linkedFile.attachmentClientId)
        openLinkedFile = linkedFile
        if (attachmentModel != null) {
            openLinkedFile!!.filePath = attachmentModel.filePath
            openLinkedFile!!.attachmentName = attachmentModel.documentName
            openLinkedFile!!.assetAttachmentId = attachmentModel.reportAttachmentID
        }
        val file = openLinkedFile
        if (!file!!.filePath.isNullOrEmpty()) {
            openLinkedFileObject(file)
        } else if (file.assetAttachmentId > 0 && attachmentModel != null) {
            activityInteraction.showProgress(1)
            // Reset the sync state so the attachment gets downloaded again
            if (attachmentModel.isSynced == 100 || attachmentModel.isSynced == 2 && attachmentModel.filePath
                    .isNullOrEmpty()
            ) {
                attachmentModel.isSynced = 0
                attachmentModel.inProcess = 0
                attachmentModelDao.update(attachmentModel)
            }
        }
    }

    /**
     * Does nothing unless the path is set and the file exists on disk, so a file not yet
     * downloaded is never handed to the viewer.
     */
    fun openLinkedFileObject(openLinkedFile: LinkedFile) {
        if (!openLinkedFile.filePath.isNullOrEmpty() && File(openLinkedFile.filePath).exists()) {
            WidgetUtils.openDocumentInThirdParty(
                activity!!,
                openLinkedFile.attachmentName,
                File(openLinkedFile.filePath),
                true
            )
        }
    }

    /**
     * An empty or null batch is ignored. Each accepted file is bound to the report and gets a
     * nanoTime-based attachmentClientId, the key that later DAO loads and deleteByKey use.
     */
    override fun onLinkedFilesAdded(linkedAddedFiles: List<LinkedFile>?) {
        if(linkedAddedFiles.isNullOrEmpty())
            return
        if(linkedFiles == null){
            linkedFiles = ArrayList<LinkedFile>()
        }
        // The cap applies to the whole batch: with 28 linked files, adding 3 makes 31 and rejects
        // all three, while adding 2 makes 30 and is accepted.
        if(linkedFiles.size + linkedAddedFiles.size > 30){
            val errorMessage = context!!.getString(R.string.max_limit_reached_error_linked_files)
            showDialogCustom("",errorMessage,"OK")
            return
        }
        for (file in linkedAddedFiles){
            file.assetId = report.pdfReportID
            file.attachmentClientId = System.nanoTime()
        }
        WidgetUtils.postToAnalytics("Forms","Linkedfiles");
        linkedFiles.addAll(linkedAddedFiles)
        linkedFileWork.linkedFiles.addAll(linkedAddedFiles)
        linkedFilesController.onDataUpdateCompleteForReportLinked()
    }

    /**
     * A file with no stored row, or one whose server ID is zero or less, was never uploaded and is
     * removed locally at once. Otherwise the server delete must succeed first, and
     * deleteLinkedFile carries the file to onSuccess.
     */
    override fun onLinkedFileDeleted(linkedFile: LinkedFile) {
        deleteLinkedFile = linkedFile
        val daoSession = DataProvider.daoSession
        val attachmentModel = daoSession.attachmentModelDao
            .load(deleteLinkedFile!!.attachmentClientId)
        if (attachmentModel == null || attachmentModel.reportAttachmentID <= 0) {
            removeAttachment(linkedFile)
        } else {
           deleteAttachment(attachmentModel.reportAttachmentID)
        }
    }


    override fun onFileInfoClicked(linkedFile: LinkedFile?) {
        mBottomSheetDialog!!.dismiss()
        val fragment = ReportAttachmentInfoFragment()
        fragment.setDetailObject(linkedFile)
        fragment.setReport(report)
        showChildFragment(fragment, "ReportAttachmentInfo")
    }

    /**
     * updateData refreshes the file from its stored row first, so the sheet and the
     * archive-visibility check see current server and archive IDs.
     */
    override fun onLinkedFileLongClicked(linkedFile: LinkedFile) {
        updateData(linkedFile)
        linkedFileBS.setVariable(BR.linkedFileBottomSheet, linkedFile)
        linkedFileBS.setVariable(BR.addToArcVisibility, getAddToArcVisibility(linkedFile))
        linkedFileBS.executePendingBindings()
        mBottomSheetDialog!!.show()
    }

    override fun onLinkedFileDetailsClicked(linkedFiles: LinkedFile) {
        Log.i("L_FILES", "DetailsClicked : " +linkedFiles.originalName);
    }

    override fun onDirectoryIdSelected(directoryId: Long, linkedFile: LinkedFile) {
        Log.i("L_FILES", "DirectoryIdSelected : " +linkedFile.originalName);
    }

    /**
     * Returns the possibly changed list and item state to the creator before the dismiss listener
     * fires.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (linkedFiles != null)
            reportLinkedFileInterface.onLinkedFileDialogDismiss(linkedFiles, itemState)
        if (activity != null && view != null)
            ReportUtils.hideKeyboard(activity!!, view!!)
        dismissListener?.onDialogDismiss()
    }

    /**
     * Headers for the delete call: the module token plus a JSON content type.
     */
    private fun getHeader(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["tokenkey"] = DataProvider.TOKEN_MODULE
        headerMap["Content-Type"] = "application/json"
        return headerMap
    }

    /**
     * Offline, only a toast appears and nothing is removed. Online, request code 139 routes the
     * reply to onSuccess, and a failure goes to onError.
     */
    private fun deleteAttachment(reportAttachmentID: Long) {
        if(networkInterface != null && networkInterface!!.isNetworkAvailable) {
            val reportWebApi = ReportWebApi.getInstance()
            val deleteAttachmentApi = reportWebApi.getDeleteAttachmentApi(
                report.pinProjectID,
                report.pdfReportID,
                reportAttachmentID
            )
            networkInterface!!.performNetworkOperation(
                deleteAttachmentApi,
                getHeader(),
                JSONObject(),
                RequestMethod.DELETE,
                true,
                139,
                this
            )
        }else
            showCustomToast("Internet not available !")
    }

    /**
     * Fails fast when the host lacks any required interface. FileUploadInterface is only checked,
     * while the other two are kept for later calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is NetworkInterface) {
            networkInterface = context
        } else {
            throw RuntimeException("Must implement NetworkInterface")
        }

        if (context !is FileUploadInterface) {
            throw RuntimeException("Must implement FileUploadInterface")
        }

        if (context is ActivityInteractions)
            activityInteraction = context
        else
            throw RuntimeException("Must implement ActivityInteractions")
    }

    /**
     * The attachment is removed only if the parsed response is not an error. The toast is shown
     * separately and uses the first result message when results are present.
     */
    override fun onSuccess(inputStreamReader: InputStreamReader?, requestCode: Int) {
        if (requestCode == 139) {
            val gson = BusinessObjectUtils.getGsonInstance()
            val type = object : TypeToken<AttachmentDeleteResponse?>() {}.type
            val response = gson.fromJson<AttachmentDeleteResponse>(inputStreamReader, type)
            if (response != null && !response.isError) {
                removeAttachment(deleteLinkedFile)
            }
            if (response != null && response.result != null) {
                showCustomToast(response.result[0].message )
            } else {
                showCustomToast("Something went wrong !")
            }
        }
    }

    /**
     * The DB row is deleted before the pending count is recomputed from the DB, so the report's
     * pendingAttachmentCounts already leaves out the removed file.
     */
    private fun removeAttachment(linkedFile: LinkedFile?) {
        if (linkedFile != null) {
            linkedFiles.remove(linkedFile)
            linkedFileWork.linkedFiles.remove(linkedFile)
            linkedFilesController.onDataUpdateCompleteForReportLinked()
            val daoSession = DataProvider.daoSession
            daoSession.attachmentModelDao.deleteByKey(linkedFile.attachmentClientId)
            val reportDao = daoSession.reportDao
            val reportDetails = reportDao.load(report.pdfClientReportID)
            if (reportDetails != null) {
                reportDetails.pendingAttachmentCounts = ReportHelper.getInstance().getPendingAttachmentCountFromDB(reportDetails)
                reportDetails.update()
            }
        }
        deleteLinkedFile = null
    }

    /**
     * A failed delete shows a message; the file stays listed and deleteLinkedFile keeps its
     * value.
     */
    override fun onError(string: String, requestCode: Int) {
        // The delete is the only request, and the host may pass an error code here.
        showCustomToast("Something went wrong !")
    }

    override fun onLimitExceed() {
        val errorMessage = context!!.getString(R.string.max_limit_reached_error_linked_files)
        showDialogCustom("",errorMessage,"OK")
    }

    /**
     * Reports back like onDismiss but calls the base onDismiss directly, which skips this class's
     * override, so the interface is not told twice.
     */
    override fun onBackPressedClick() {
        if(linkedFiles != null)
            reportLinkedFileInterface.onLinkedFileDialogDismiss(linkedFiles,itemState)
        if (activity != null && view != null)
            ReportUtils.hideKeyboard(activity!!, view!!)
        super.onDismiss(dialog!!)
    }

    /**
     * Clears any progress shown by downloadLinkedFile or onSaveButtonClicked, so the indicator
     * does not outlive the screen.
     */
    override fun onPause() {
        super.onPause()
        activityInteraction.showProgress(0)
    }


    /**
     * True only for a file that is bound to a report, uploaded to the server, not yet archived,
     * and whose project is synced. For example, a file with assetAttachmentId 0 returns false.
     */
    fun getAddToArcVisibility(linkedFile: LinkedFile): Boolean {
        if (linkedFile.assetId > 0 && linkedFile.skysiteID == 0L && linkedFile.assetAttachmentId > 0) {
            val isProjectSynced = activityInteraction.isProjectSynced(report.pinProjectID)
            if (isProjectSynced!!) {
                return true
            }
        }
        return false
    }

    override fun onAddFromSkysiteDismiss() {
        // Closing the add-from-source screen with no linked files closes this dialog too, unless
        // itemState has the ordinal 2.
        if (itemState.ordinal != 2 && linkedFiles.size == 0) {
            onBackPressedClick()
        }
    }

    /**
     * Remembers the file for onSaveButtonClicked, then lets the user choose a directory. Files
     * that already have an archive ID are ignored.
     */
    override fun onAddToArcClicked(linkedFile: LinkedFile?) {
        mBottomSheetDialog!!.dismiss()
        selectedLinkedFile = linkedFile
        if(linkedFile!!.skysiteID == 0L){
            visibilityMode(5377)
            activityInteraction.openFileBrowser(this)
        }
    }

    override fun onSaveButtonClicked(directoryId: Long) {
        val finalSelected = selectedLinkedFile
        // A file without a server attachment ID cannot be archived yet, so no request is sent.
        if (finalSelected!!.assetAttachmentId == 0L) {
            showCustomToast("Not uploaded yet")
            return
        }
        activityInteraction.showProgress(1)
        val request: Request = Request().apply {
            obj = AddToSkySitePhotosWork.createJsonObject(
                report.pdfReportID,
                report.pinProjectID,
                finalSelected.assetAttachmentId,
                3,
                directoryId
            )
        }
        // DataProvider reports the outcome to onDataFetched or onError(work, message), and both
        // hide the progress indicator.
        val addToSkySitePhotosWork = AddToSkySitePhotosWork(request, this)
        DataProvider.getData(addToSkySitePhotosWork)
    }

    override fun onDataFetched(work: AbstractWork) {
        if (work is AddToSkySitePhotosWork) {
            // optLong gives 0 when projectDocumentId is absent. The ID goes into both the
            // in-memory file and the row's objectID, so updateData restores it later and
            // getAddToArcVisibility then returns false for a nonzero ID.
            val resultData = work.request.resultData as JSONObject?
            val finalSelected = selectedLinkedFile
            finalSelected!!.skysiteID = resultData!!.optLong("projectDocumentId")
            val daoSession = DataProvider.daoSession
            val attachmentModelDao = daoSession.attachmentModelDao
            val model = attachmentModelDao.load(finalSelected.attachmentClientId)
            model.setObjectID(finalSelected.skysiteID)
            attachmentModelDao.update(model)
            showCustomToast("Successfully added to Archives")
        }
        activityInteraction.showProgress(0)
    }
    override fun onError(work: AbstractWork, message: String) {
        activityInteraction.showProgress(0)
        showCustomToast("Error")
    }

    /**
     * Ignores jobs for any other file by comparing the job's object ID with the pending file's
     * attachmentClientId as a string. Status 2 reloads the row and opens the file; status 100 only
     * hides progress.
     */
    override fun onNotifyStatus(jobInfo: JobInfo) {
        if(jobInfo.jobType == 30){
            if(jobInfo.jobStatus == 2) {
                if (openLinkedFile != null && openLinkedFile!!.attachmentClientId.toString() == jobInfo.jobTypeObjectId) {
                    activityInteraction.showProgress(0)
                    val daoSession = DataProvider.daoSession
                    val attachmentModel = daoSession.attachmentModelDao.load(
                        jobInfo.jobTypeObjectId.toLong()
                    )
                    openLinkedFile!!.filePath = attachmentModel.filePath
                    openLinkedFile!!.attachmentName = attachmentModel.documentName
                    openLinkedFile!!.assetAttachmentId = attachmentModel.reportAttachmentID
                    openLinkedFileObject(openLinkedFile!!)
                }
            } else if(jobInfo.jobStatus == 100){
                if(openLinkedFile != null && openLinkedFile!!.attachmentClientId.toString() == jobInfo.jobTypeObjectId){
                    activityInteraction.showProgress(0)
                }
            }

        }
    }

    /**
     * These callbacks are part of the implemented interfaces and ignore their input here.
     */
    override fun onTagSelected(documentTag: DocumentTag) {
    }

    override fun onFacilitiesFileDownloadCompleted(any: Any?) {
    }

    override fun selectedImageList(mMarkedImages: ArrayList<Any>) {
    }

    override fun onItemSelected(selectedItemList: ArrayList<*>) {
    }

    override fun onAddFragmentDismiss() {
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the deregistration in onDestroyView; while registered, job type 30 updates
        // reach onNotifyStatus.
        JobManager.registerStatusListener(30, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        JobManager.deregisterStatusListener(30, this);
    }

    /**
     * With attachmentClientId 0 no lookup is made and null is returned. Otherwise it copies five
     * stored fields onto the file, leaving the file unchanged if no row exists.
     */
    private fun updateData(linkedFiles: LinkedFile): AttachmentModel? {
        val attachmentClientId = linkedFiles.attachmentClientId
        var attachmentModel: AttachmentModel? = null
        if (attachmentClientId != 0L) {
            attachmentModel = DataProvider.daoSession.attachmentModelDao.load(linkedFiles.attachmentClientId)
            if (attachmentModel != null) {
                linkedFiles.filePath = attachmentModel.filePath
                linkedFiles.attachmentName = attachmentModel.documentName
                linkedFiles.assetAttachmentId = attachmentModel.reportAttachmentID
                linkedFiles.skysiteID = attachmentModel.objectID
                linkedFiles.assetId = attachmentModel.pdfReportID
            }
        }
        return attachmentModel
    }
}
