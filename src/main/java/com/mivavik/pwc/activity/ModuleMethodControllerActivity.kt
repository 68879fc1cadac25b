/*
 * Handles requests that feature modules send through ActivityCallback and the related listener
 * interfaces, answering them from FrameworkUtil, the local database through SQLOperation, and
 * download helpers. openFileBrowser creates the browser and album dialogs and keeps them in
 * fields, so that onTagSaved can later pass the chosen tag on and close the dialog. Equipment
 * permission flags are read from stored permission strings and published through
 * WidgetConfiguration, which openFileBrowser then reads. Progress indicators are shown and hidden
 * by posting to the main looper. pinProjectIdQueue acts as a stack that is popped each time a
 * module fragment is dismissed.
 */
package com.mivavik.pwc.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment

import com.mivavik.businessobject.models.Document
import com.mivavik.businessobject.models.Folder
import com.mivavik.businessobject.models.Image
import com.mivavik.framework.async.Callback
import com.mivavik.framework.db.SQLOperation
import com.mivavik.framework.network.ServerResponse
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.utils.InfolinkEnums
import com.mivavik.framework.utils.ModelConverter
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pdfreports.containers.fragments.ReportLinkedPhotoFragment
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.pwc.activity.moduleinteractionactivity.AddFromSkySiteDlgFragment
import com.mivavik.pwc.activity.moduleinteractionactivity.DocumentDownloadingTask
import com.mivavik.pwc.activity.moduleinteractionactivity.DocumentTagFolderFile
import com.mivavik.pwc.activity.moduleinteractionactivity.MasterCamera
import com.mivavik.pwc.activity.moduleinteractionactivity.OpenSkysiteDocument
import com.mivavik.pwc.activity.moduleinteractionactivity.OpenSkysiteFolder
import com.mivavik.pwc.activity.moduleinteractionactivity.SqlQueryHelper
import com.mivavik.pwc.activity.moduleinteractionactivity.album.AddFromAlbumDialogFragment
import com.mivavik.pwc.services.MetadataDownloaderService
import com.mivavik.pwc.utils.ImageHelper
import com.mivavik.pwc.utils.PermissionUtil
import com.mivavik.pwc.utils.ProgressDialogStateListener
import com.mivavik.pwc.utils.ResponseUtils
import com.mivavik.pwc.utils.asyncUtil.AddToARCFacilitiesDocumentDbWork
import com.mivavik.pwc.utils.asyncUtil.AddToARCFacilitiesPhotoDbWork
import com.mivavik.pwc.utils.downloader.DownloadInfo
import com.mivavik.pwc.utils.downloader.FileDownloader
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.HideTabView
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.OnJobReceiveInteraction
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog
import com.mivavik.skysitewidgets.utility.IndeterminateProgressDialog
import com.mivavik.skysitewidgets.utility.SQLScript
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.mivavik.tileviewer.Utils.async.DownloadTagIcon

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Abstract base that lets concrete activities serve as the host for module callbacks: document
 * opening, progress state, server responses and tab hiding.
 */
abstract class ModuleMethodControllerActivity : ModuleControllerActivity(), OpenSkysiteDocument.OpenSkySiteDocumentListener<Document, ActivityCallback>, ProgressDialogStateListener, Callback<ServerResponse>, HideTabView {
    /**
     * Main progress indicator, shown by showProgress() only when it is neither added nor resumed.
     */
    internal var mProgressDialog: IndeterminateProgressDialog? = null
    /**
     * Kept after it is shown so that onTagSaved can forward the saved tag to its interaction
     * listener and dismiss it.
     */
    private var fileBrowserDialog: AddFromSkySiteDlgFragment? = null
    private var albumBrowserDialog: AddFromAlbumDialogFragment? = null
    private var onChangeSetCalled: OnChangeSetCalled? = null
    val TAG = InfolinkMainActivity::class.simpleName
    /**
     * Secondary progress dialog: showProgress() closes it once the main indicator has been shown,
     * and shows it instead if showing the main one throws.
     */
    var progress: ARCProgressDialog? = null
    /**
     * Used as a stack whose last element is the current pin project id; see removeQuePinProjectId.
     */
    var pinProjectIdQueue = ArrayList<Long>()

    override fun openFileBrowser(activityCallback: ActivityCallback) {
        val ft = supportFragmentManager.beginTransaction()
        // Both dialog fields are cleared first, so a dialog left from an earlier call is never
        // shown again when the new mode creates nothing.
        fileBrowserDialog = null
        albumBrowserDialog = null
        // visibility modes: 5377/5378 file browser, 5379 equipment map location, 5380 album
        when (activityCallback.visibilityMode()) {
            5377,
            5378 -> fileBrowserDialog = AddFromSkySiteDlgFragment.newInstance(activityCallback)

            5379 -> {
                if (activityCallback.itemState() == WidgetConfiguration.ItemState.Detail) {
                    // In Detail state a document already attached to the tag is opened directly,
                    // and the method returns without showing any dialog.
                    val docName: String? = activityCallback.documentTag().documentName
                    val docId: Long? = activityCallback.documentTag().documentRevisionID

                    // An empty name together with a revision id of 0 means no document is
                    // attached, so control falls through to the permission check below.
                    if (docName!!.isEmpty() && docId == 0L) {
                        //no doc is added
                    } else {
                        val document = SqlQueryHelper.getInstance().getDocument(activityCallback.documentTag().documentRevisionID!!, activityCallback.documentTag().projectDocumentId!!)
                        if (document != null) {
                            openSkySiteDocumentInViewer(document, activityCallback)
                            WidgetUtils.postToAnalytics("EQUIPMENT", "ViewMapLocation")
                        } else
                            Toast.makeText(this, "This file is no longer available.", Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // modifyEquipment is the flag published by getEquipmentPermission or
                // getEquipmentPermissionFromHome; without that permission, mode 5379 opens
                // nothing.
                if (WidgetConfiguration.modifyEquipment.get()!!) {
                    fileBrowserDialog = OpenSkysiteDocument.newInstance(activityCallback, this)
                    WidgetUtils.postToAnalytics("EQUIPMENT", "UpdateMapLocation")
                }
            }

            5380 -> albumBrowserDialog = AddFromAlbumDialogFragment.newInstance(activityCallback)
        }

        // Each mode sets at most one of the two fields, so at most one dialog is shown, even
        // though both use the same tag.
        fileBrowserDialog?.apply { show(ft, "AddFromSkySiteActivity") }
        albumBrowserDialog?.apply { show(ft, "AddFromSkySiteActivity") }
    }

    override fun openSkySiteDocumentInViewer(document: Document, activityCallback: ActivityCallback) {
        // The helper receives this activity and the callback before the document is passed to
        // onItemClick with position 0.
        val openFile = DocumentTagFolderFile()
        openFile.doSome(this, activityCallback)
        openFile.onItemClick(document, 0)
    }

    override fun getCurrentUserId(): Long {
        return FrameworkUtil.getUserId()
    }

    override fun getCurrentUserName(): String {
        return FrameworkUtil.getUserName()
    }

    override fun getToken(): String {
        return FrameworkUtil.getTokenKey()
    }

    override fun getPinProjectId(): Long {
        return FrameworkUtil.getPINProjectId()
    }

    override fun getAccountId(): Long {
        return FrameworkUtil.getAccountId()
    }

    override fun fetchChangeSet(onChangeSetCalled: OnChangeSetCalled) {
        this.onChangeSetCalled = onChangeSetCalled
        // Starts a metadata download for the current pin project and user, limited to permissions.
        // The listener is stored in a field before the download starts.
        MetadataDownloaderService.startDownloadMetadata(this, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 500, 1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_PERMISSIONS_ONLY)
    }

    override fun getPermissionList(): String {
        // Returns the permission string stored for the pin project that FrameworkUtil currently
        // holds.
        return PermissionUtil.getPermissionStringFromDB(FrameworkUtil.getPINProjectId())
    }

    override fun getEquipmentPermissionFromHome() {
        getEquipmentPermission()
    }


    /**
     * Reads the permission string through the overload of getPermissionStringFromDB that takes no
     * project id. Each call replaces both WidgetConfiguration fields with new ObservableField
     * objects, so code holding an earlier instance does not see the new value.
     */
    fun getEquipmentPermission() {
        WidgetConfiguration.deleteEquipment = ObservableField(getEquipmentPermission(PermissionUtil.PermissionSet.DELETEEQUIPMENT))
        WidgetConfiguration.modifyEquipment = ObservableField(getEquipmentPermission(PermissionUtil.PermissionSet.MODIFYEQUIPMENT))
    }


    /**
     * The permission string holds one character per permission, indexed by permissionCode. Only
     * the character '1' grants the permission, and an empty string grants nothing. For example, a
     * string "0110" with code 2 gives '1', which is true.
     */
    private fun getEquipmentPermission(permissionSet: PermissionUtil.PermissionSet): Boolean {
        var permissionStringFromDBForLinking = PermissionUtil.getPermissionStringFromDB()
        if (!permissionStringFromDBForLinking.isEmpty()) {
            var value = permissionStringFromDBForLinking[permissionSet.permissionCode].toString()
            if (!value.isEmpty() && value.equals("1", true))
                return true
        }
        return false
    }

    /**
     * Same as getEquipmentPermission, but the flags come from the permission string stored for the
     * given project instead of the current one.
     */
    override fun getEquipmentPermissionFromHome(pinProjectId: Long) {
        WidgetConfiguration.deleteEquipment = ObservableField(getEquipmentPermissionForLinking(PermissionUtil.PermissionSet.DELETEEQUIPMENT, pinProjectId))
        WidgetConfiguration.modifyEquipment = ObservableField(getEquipmentPermissionForLinking(PermissionUtil.PermissionSet.MODIFYEQUIPMENT, pinProjectId))
    }

    private fun getEquipmentPermissionForLinking(permissionSet: PermissionUtil.PermissionSet, pinProjId: Long): Boolean {
        var permissionStringFromDBForLinking = PermissionUtil.getPermissionStringFromDBForLinking(pinProjId)
        if (!permissionStringFromDBForLinking.isEmpty()) {
            var value = permissionStringFromDBForLinking[permissionSet.permissionCode].toString()
            if (!value.isEmpty() && value.equals("1", true))
                return true
        }
        return false
    }

    override fun getBaseFile(): File {
        // getDir opens, and creates if needed, a private app directory named after the app_name
        // string.
        return getDir(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun getProjectCustomTerm(): String {
        return FrameworkUtil.getProjectCustomTerm()
    }


    override fun checkCamPermission() {
        sPermissionHelper.checkCameraPermission()
    }

    /**
     * 0 hides and 1 shows; any other value is ignored. The hide is posted like the show, so the
     * two run in the order asked for.
     */
    override fun showProgress(progressVisibilityState: Int) {
        // Both branches post to the main looper, so callers on any thread get the dialog work done
        // on the main thread in the order they asked for it.
        when (progressVisibilityState) {
            0 -> Handler(Looper.getMainLooper()).post { dismissProgress() }
            1 -> showProgress()
        }
    }


    override fun showProgress() {
        Log.i("TRACK", "onDownloadComplete ")
        // Posting lets callers on background threads request the dialog, because fragment
        // transactions and dialogs must run on the main thread.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                val fm = supportFragmentManager
                mProgressDialog?.apply {
                    // The check stops the same fragment instance from being shown while it is
                    // already added, which FragmentManager rejects with an exception.
                    if (!isResumed && !isAdded)
                        show(fm, "IndeterminateProgressDialog")
                }
                if (progress?.isShowing == true)
                    progress?.dismiss()

            } catch (exception: Exception) {
                // If showing the fragment dialog throws, the secondary ARCProgressDialog is shown
                // in its place.
                if (progress?.isShowing == false)
                    progress?.show()
                exception.printStackTrace()
            }
        })
    }

    override fun dismissProgress() {
        try {
            // dismissAllowingStateLoss also works after the activity state has been saved, where a
            // plain dismiss would throw. Any exception from either dismiss is only printed.
            mProgressDialog?.dismissAllowingStateLoss()
            progress?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getBreadCrumb(originalFilename: String): String {
        var folderPath = ""
        try {
            // Takes the first Document whose originalFileName matches. Single quotes are doubled
            // for the SQL literal, so O'Neil becomes O''Neil. The document's pathFolderID is split
            // on '>' and the second segment is used: "10>25>40" gives "25". dropLastWhile removes
            // trailing empty pieces, so "10>25>" gives ["10","25"].
            val folderSelectQuery = "Select * from Folder  where parentFolderID =" +
                    (SQLOperation.select(Document::class.java, "Select * from  Document where originalFileName = '${originalFilename.replace("'", "''")}'") as java.util.ArrayList<Document>)[0].pathFolderID
                            .split(Regex(">")).dropLastWhile { it.isEmpty() }.toTypedArray()[1]

            // The pathName of the first Folder whose parentFolderID equals that segment becomes
            // the crumb. If there is no match, or the path has fewer than two segments, the
            // exception is caught and folderPath stays empty.
            folderPath = (SQLOperation.select(Folder::class.java, folderSelectQuery) as java.util.ArrayList<Folder>)[0].pathName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A pathName of "A>>B" gives "Project > A > B". When the lookup failed, the result is just
        // "Project > ".
        return FrameworkUtil.getProjectName()+" > "+folderPath.replace(">>"," > ")
    }

    override fun onTagSaved(documentTag: DocumentTag?) {
        // Does nothing if no file browser dialog was opened by openFileBrowser.
        fileBrowserDialog?.apply { interactionListener!!.onTagSelected(documentTag!!); dismiss() }
    }

    override fun getImageDrawableFromDocumentTag(documentTag: DocumentTag, activityCallback: ActivityCallback): DocumentTag {
        // Adds the thumbnail path and the original file name to the tag passed in, and returns
        // that same object. If the document is not found, the tag comes back unchanged.
        val document = SqlQueryHelper.getInstance().getDocument(documentTag.documentRevisionID!!, documentTag.projectDocumentId!!)
        document?.apply {
            documentTag.docThumbnailPath = FrameworkUtil.getFileThumbNailPath(document.originalFileName)
            documentTag.documentOriginalFileName = document.originalFileName
        }
        return documentTag
    }


    override fun openSkysiteFolderSelectionFragment(skySiteFolderSelectionListener: SkySiteFolderSelectionListener) {
        val skysiteFolder = OpenSkysiteFolder.newInstance(skySiteFolderSelectionListener)
        skysiteFolder.show(supportFragmentManager, skysiteFolder.javaClass.simpleName)
    }

    override fun openCustomCamera(any: Any?, count: Int, isFromPdf: Boolean) {
        val i = Intent(this, MasterCamera::class.java)
        val bundle = Bundle()
        bundle.putInt("Photo_Video_Count", count)
        // The camera is started only from a Fragment, so that its result returns to that fragment
        // with request code 234. Any other argument starts nothing.
        if (any is Fragment) {
            // Only ReportLinkedPhotoFragment sets is_from_pdf. The isFromPdf parameter is not read
            // here.
            if (any is ReportLinkedPhotoFragment) {
                bundle.putBoolean("is_from_pdf", true)
            }
            i.putExtra("RC_GET_BUNDLE_KEY", bundle)
            any.startActivityForResult(i, 234)
        }
    }

    override fun insertIntoDocumentDB(any: Any?, moduleType: String) {
        val dbWork = AddToARCFacilitiesDocumentDbWork()
        dbWork.insertIntoDocumentDB(this, any, moduleType)
    }

    override fun insertIntoPhotoDB(any: Any?, moduleType: String) {
        val dbWork = AddToARCFacilitiesPhotoDbWork()
        dbWork.insertIntoPhotoDB(this, any, moduleType)
    }

    override fun sqlQueryExecutor(query: String, businessObject: Int, activityCallback: ActivityCallback): SqlResult {
        var sqlResult = SqlResult()
        try {
            // The query is mapped onto Document, and rows of any other type are dropped. An empty
            // result returns at once with the status set to false.
            val sql = SQLOperation.select(Document::class.java, query)!!
            var list = arrayListOf<Document>()
            for (entry in sql) {
                if (entry is Document)
                    list.add(entry)
            }

            if (list.isEmpty()) {
                sqlResult.sqlQueryExecutionStatus = false
                return sqlResult
            }
            val documentObject = list[0]

            var filePath = ""
            // The local copy is expected at the download folder for this name and project. The
            // file name and the extension are joined directly, with no separator.
            filePath = FrameworkUtil.getDownloadPath(documentObject.originalFileName, documentObject.pinProjectID!!.toString()).absolutePath + File.separator + documentObject.originalFileName + documentObject.originalExtension

            if (!File(filePath).exists()) {
                // When the file is missing, a download starts and this method returns before the
                // download ends. The result fields are filled in later by the listener, and the
                // callback runs only if the file exists after the download.
                val downloadingTask = DocumentDownloadingTask(documentObject, this)
                downloadingTask.startDownload(object : DocumentDownloadingTask.DocumentDownloadCompletionListener {
                    override fun onDocumentDownloadCompleted(document: Document) {
                        filePath = FrameworkUtil.getDownloadPath(document.originalFileName, document.pinProjectID!!.toString()).absolutePath + File.separator + document.originalFileName + document.originalExtension
                        if (File(filePath).exists()) {
                            sqlResult.filePath = filePath
                            sqlResult.destinationPath = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE") + File.separator + document.documentName
                            sqlResult.objectId = document.projectDocumentID
                            sqlResult.originalName = document.documentName
                            // An existing file at the destination is kept as it is, so the copy
                            // happens only the first time a given documentName is opened.
                            if (!File(sqlResult.destinationPath).exists()) {
                                File(filePath).copyTo(File(sqlResult.destinationPath!!), true)
                            }
                            activityCallback.onFacilitiesFileDownloadCompleted(sqlResult)
                        }
                    }
                })
            } else {
                // With the file already present, the callback runs before this method returns, and
                // the same SqlResult is also returned to the caller.
                sqlResult.filePath = filePath
                sqlResult.destinationPath = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE") + File.separator + documentObject.documentName
                if (!File(sqlResult.destinationPath).exists()) {
                    File(filePath).copyTo(File(sqlResult.destinationPath!!), true)
                }
                sqlResult.objectId = documentObject.projectDocumentID
                sqlResult.originalName = documentObject.documentName
                activityCallback.onFacilitiesFileDownloadCompleted(sqlResult)
            }
            // Only reached with a non-empty list, so this always sets true, including in the
            // download case, where the paths are still unset at return.
            sqlResult.sqlQueryExecutionStatus = !list.isEmpty()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sqlResult
    }

    override fun getPhotoUrl(pinProjectId: Long, originalFileName: String, originalExtension: String, moduleType: String, imageSize: String): String {
        return WebApi.getImageServerUrl(pinProjectId, originalFileName, originalExtension, moduleType, imageSize)
    }


    override fun getImagePath(imageSize: String, any: Any?): String {
        // "1024," gives the full image path and "200," gives the thumbnail path; both need a
        // String argument. Any other size returns an empty string.
        when (imageSize) {
            "1024," -> return ImageHelper.getImagePath(any as String)
            "200," -> return ImageHelper.getThumbnailPath(any as String)
        }
        return ""
    }


    override fun downloadFile(any: Any?, callback: VideoDownloadCompleteListener) {
        // The argument must be a PhotoVideo, or the cast throws a ClassCastException.
        val videoClicked = any as PhotoVideo
        val downloadInfo = DownloadInfo()
        downloadInfo.attachmentId = videoClicked.id
        downloadInfo.originalFileName = videoClicked.originalFileName
        downloadInfo.originalExtension = videoClicked.fileExtention
        // The pin project id comes from the current FrameworkUtil state, not from the video.
        downloadInfo.pinProjectId = FrameworkUtil.getPINProjectId()
        downloadInfo.baseUrl = videoClicked.baseUrl
        downloadInfo.storagePath = videoClicked.photoPath
        downloadInfo.moduleType = videoClicked.moduleType
        downloadInfo.downloadingObjectType = DownloadInfo.DownloadingObjectType.VIDEO
        val fileDownloader = FileDownloader(downloadInfo, object : FileDownloader.FileDownloadCompletionListener {
            override fun onFileDownloadCompleted(isSuccess: Boolean?, errorMessage: String?, downloadInfo1: DownloadInfo) {
                // Null values are replaced before reaching the listener: the path becomes "", the
                // id becomes 0 and the error message becomes "".
                callback.videoDownloadComplete(isSuccess!!, downloadInfo1.storagePath ?: "", videoClicked.id ?: 0L, errorMessage ?: "")

            }

        })
        fileDownloader.startDownloading()
    }

    override fun isImageExistsInAlbum(albumImageId: Long): Boolean {
        // Returns true when the album image query returns at least one Image row.
        var imgQuery = SQLScript.createImageQuery(albumImageId)
        val imageList: ArrayList<Image> = ArrayList()
        val sqlAllSelectResult = SQLOperation.select(Image::class.java, imgQuery)
        for (imgSelect in sqlAllSelectResult!!) {
            if (imgSelect is Image) {
                imageList.add(imgSelect)
            }
        }
        return (imageList.isNotEmpty())

    }

    override fun onResult(response: MutableCollection<*>?, requestCode: Int) {

    }

    override fun onFragmentDismiss(fragment: Fragment) {
        // Closing a module fragment returns the app to the previous pin project on the stack.
        removeQuePinProjectId()
    }

    fun removeQuePinProjectId() {
        // Pops the last id and makes the new last id current in both FrameworkUtil and
        // DataProvider. For example, [5, 9, 12] becomes [5, 9] with 9 set. Popping the only id
        // leaves the current project unchanged, and an empty list is a no-op.
        if (pinProjectIdQueue.size > 0) {
            pinProjectIdQueue.removeAt(pinProjectIdQueue.lastIndex)
            if (pinProjectIdQueue.isNotEmpty()) {
                FrameworkUtil.setPinProjectId(pinProjectIdQueue[pinProjectIdQueue.lastIndex])
                DataProvider.PIN_PROJECT_ID_STAGING = pinProjectIdQueue[pinProjectIdQueue.lastIndex]
            }
        }
    }

    override fun isProjectSynced(any: Any?): Boolean? {
        // The argument must be a Long project id. The project counts as synced when ResponseUtils
        // reports a status above 0.
        return ResponseUtils.getSyncStatus(any as Long) > 0

    }

    override fun downloadTagIcons(tagIconList: List<TagIcon>) {
        // The parent implementation runs first, then an async DownloadTagIcon task is started with
        // the application context.
        super.downloadTagIcons(tagIconList)
        downloadTagIcon(tagIconList)
    }

    fun downloadTagIcon(tagIconList: List<TagIcon>) {
        DownloadTagIcon(applicationContext, this).execute(tagIconList)
    }


    override fun getBroadcastReceiver(onJobReceiveInteraction: OnJobReceiveInteraction): BroadcastReceiver {
        return object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Only this action is handled, and the payload is a HashMap stored under
                // "MAPJOBPROGRESS". A missing map or a missing "ProjectListRefresh" flag makes the
                // broadcast be ignored.
                if (intent.action == "InfolinkDownloadUploadReceiver") {
                    try {
                        if (null == intent.getSerializableExtra("MAPJOBPROGRESS"))
                            return

                        val mapSerializableExtra = intent.getSerializableExtra("MAPJOBPROGRESS") as HashMap<Any, Any>

                        // This is the framework job DownloadInfo, a different class from the
                        // downloader DownloadInfo imported above.
                        val downLoadStatus = mapSerializableExtra["DownLoadStatus11"] as? com.mivavik.framework.job.DownloadInfo
                        val notifyList = mapSerializableExtra["ProjectListRefresh"] ?: return
                        // A true flag reports a status change and false reports progress. Cast
                        // failures, or a missing "DownLoadStatus11" entry, are caught and logged
                        // under TAG.
                        if (notifyList as Boolean) {
                            onJobReceiveInteraction.onNotifyStatus(downLoadStatus!!)
                        } else {
                            onJobReceiveInteraction.onNotifyProgress(downLoadStatus!!)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "getBroadcastReceiver-onReceive->" + e.message)
                    }
                }
            }
        }
    }

    override fun convertJob(o: Any): JobInfo {
        var jobInfo = JobInfo()
        // Only a framework job DownloadInfo is converted. Any other object gives a new, empty
        // JobInfo.
        if (o is com.mivavik.framework.job.DownloadInfo) {
            jobInfo = ModelConverter.getInstance().convertDownloadInfoToJobInfo(o)
        }

        return jobInfo
    }


}
