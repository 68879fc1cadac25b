/*
 * Hosts the tile viewer and answers the callbacks that the equipment, tagging, photo and document
 * modules make into it. On create and on resume it points DataProvider, PagedDataProvider and
 * EquipmentManagementHandler at this activity and at the one shared DAO session. Tag pins load in
 * a fixed order: fetchAllDocumentTags clears the in-memory pin state and deletes the stored tags
 * for the current document, then getTagPins pages through the server off the main thread and
 * stores the tag icons, and finally fetchPinItemsFromLocalDB and populatePinInViewer run on the UI
 * thread. The current document's project, document and user ids key every tag query and request.
 * Document, video and job downloads report back through the callback objects passed in, and
 * progress dialogs are always shown or hidden from the main looper.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity

import android.graphics.Color
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment

import com.mivavik.businessobject.models.Document
import com.mivavik.businessobject.models.Image
import com.mivavik.documenttagging.works.tagiconwork.GetAllTagFromDocumentIDPagedWork
import com.mivavik.equipmentmanagement.EquipmentManagementHandler
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.framework.ARCFrameWork
import com.mivavik.framework.db.DbUtils
import com.mivavik.framework.db.SQLOperation
import com.mivavik.framework.network.NetworkOperation
import com.mivavik.framework.network.PWPConstants
import com.mivavik.framework.network.ServerResponse
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.utils.ModelConverter
import com.mivavik.framework.webservice.WebApi
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.pwc.activity.moduleinteractionactivity.album.AddFromAlbumDialogFragment
import com.mivavik.pwc.utils.ImageHelper
import com.mivavik.pwc.utils.PermissionUtil
import com.mivavik.pwc.utils.ProgressDialogStateListener
import com.mivavik.pwc.utils.ResponseUtils
import com.mivavik.pwc.utils.asyncUtil.AddToARCFacilitiesDocumentDbWork
import com.mivavik.pwc.utils.asyncUtil.AddToARCFacilitiesPhotoDbWork
import com.mivavik.pwc.utils.downloader.DownloadInfo
import com.mivavik.pwc.utils.downloader.FileDownloader
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.TagIconDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog
import com.mivavik.skysitewidgets.utility.SQLScript
import com.mivavik.tileviewer.TileViewerActivity
import com.mivavik.tileviewer.Utils.async.DownloadTagIcon
import com.mivavik.tileviewer.Viewer.annotutils.Enums

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Many of these overrides either hand work to helper classes or call the TileViewerActivity
 * implementation unchanged, so behaviour not coded here comes from the superclass.
 */
open class MasterTileViewer : TileViewerActivity(), OpenSkysiteDocument.OpenSkySiteDocumentListener<Document, ActivityCallback>, FileUploadInterface, NetworkInterface, ProgressDialogStateListener, ActivityInteractions {
    /**
     * Declared lateinit, so reading it before something assigns it throws.
     */
    lateinit var activityCallback: ActivityCallback
    /**
     * openFileBrowser resets this field and albumBrowserDialog to null on every call, so at most
     * one of the two is non-null afterwards.
     */
    var fileBrowserDialog: AddFromSkySiteDlgFragment? = null
    var albumBrowserDialog: AddFromAlbumDialogFragment? = null
    /**
     * Created on the first showProgressDialog call and reused by later show and hide calls.
     */
    private var arcProgressDialog: ARCProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any tag or equipment request, because those read the static providers set up
        // here.
        initializeModuleInteraction()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on resume so the static providers once more hold this activity as their
        // context and callback.
        initializeModuleInteraction()
    }

    /**
     * Looks only at the inherited mProgressDialog. Returns false when that dialog is null or not
     * attached, whatever the state of arcProgressDialog.
     */
    override fun isAdded(): Boolean {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isAdded) {
                return true
            }
        }
        return false
    }

    override fun openSkySiteDocumentInViewer(value: Document, callback: ActivityCallback) {

    }

    /**
     * Matches the size keys exactly, trailing comma included: "200," gives the thumbnail path and
     * "1024," the full image path. Any other key returns an empty string. For the two matched
     * keys, any must be a String or the cast throws.
     */
    override fun getImagePath(imageSize: String, any: Any?) = when (imageSize) {
        "200," -> {
            ImageHelper.getThumbnailPath(any as String)
        }
        "1024," -> {
            ImageHelper.getImagePath(any as String)
        }
        else -> ""
    }

    override fun insertIntoPhotoDB(any: Any?, moduleType: String) {
        AddToARCFacilitiesPhotoDbWork().insertIntoPhotoDB(this, any, moduleType)
    }

    override fun isImageExistsInAlbum(albumImageId: Long): Boolean {
        // Counts the album image as present only when the image query returns at least one row.
        val listImage: List<Image>? = SQLOperation.select(Image::class.java, SQLScript.createImageQuery(albumImageId)) as List<Image>
        return listImage != null && listImage.isNotEmpty()
    }

    override fun updateImageDbForUploadTheImage(albumImageId: Long) {

    }

    override fun getPhotoUrl(pinProjectId: Long, originalFileName: String, originalExtension: String, moduleType: String, imageSize: String): String {
        return WebApi.getImageServerUrl(pinProjectId, originalFileName, originalExtension, moduleType, imageSize)
    }

    override fun postEventToFirebase(eventTitle: String, eventName: String) {
    }

    override fun insertIntoDocumentDB(any: Any?, moduleType: String) {
        AddToARCFacilitiesDocumentDbWork().insertIntoDocumentDB(this, any, moduleType)
    }

    override fun getEquipmentPermissionFromHome() {
        getEquipmentPermission()
    }

    fun getEquipmentPermission() {
        // Each call re-reads both flags from the stored permission string and wraps them in new
        // ObservableField instances.
        WidgetConfiguration.deleteEquipment = ObservableField(getEquipmentPermission(PermissionUtil.PermissionSet.DELETEEQUIPMENT))
        WidgetConfiguration.modifyEquipment = ObservableField(getEquipmentPermission(PermissionUtil.PermissionSet.MODIFYEQUIPMENT))
    }

    /**
     * Reads the flag at the permission's position in the team level permission string.
     */
    private fun getEquipmentPermission(permissionSet: PermissionUtil.PermissionSet): Boolean {
        // Uses the overload without a project id, unlike getPermissionList, which reads the string
        // for the current project.
        val teamlevelperm = PermissionUtil.getPermissionStringFromDB()
        if (teamlevelperm.isEmpty()) {
            return false
        }
        // The permission code is a character index into the string. For example, with "0110" and a
        // code of 2 the character is '1', so the result is true; with a code of 0 it is false.
        val permission = teamlevelperm[permissionSet.permissionCode].toString()
        return permission.isNotEmpty() && permission.equals("1", ignoreCase = true)
    }

    override fun isProjectSynced(any: Any?): Boolean {
        // Any sync status above zero counts as synced; any must be a Long.
        return ResponseUtils.getSyncStatus(any as Long) > 0
    }

    override fun downloadTagIcons(tagIconList: List<TagIcon>) {
        super.downloadTagIcons(tagIconList)
        // After the superclass handles the list, the same icons are downloaded again through
        // DownloadTagIcon with the application context.
        DownloadTagIcon(applicationContext, this).execute(tagIconList)
    }

    override fun fetchAllDocumentTags(loadType: Enums.TagLoad) {
        // Clears every in-memory collection of pins so the reload starts empty; the loadType
        // argument does not change what is cleared.
        documentMarkupList.clear()
        visibleTagIds.clear()
        visibleTagList.clear()
        loadedPinsPageWise.clear()
        documentMarkupsView.documentTagHashMap.clear()
        val deleteQuery = DataProvider.daoSession.documentTagDao.queryBuilder().where(DocumentTagDao.Properties.ProjectDocumentId.eq(currentDocument.projectDocumentID), DocumentTagDao.Properties.PinProjectId.eq(currentDocument.pinProjectID),
                DocumentTagDao.Properties.PwUserId.eq(currentDocument.pwUserID))
        // The delete is scoped to the current document, project and user. It leaves entities that
        // are already loaded in the session cache, so the session is cleared next to keep deleted
        // tags from coming back.
        deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities()

        DataProvider.daoSession.clear()
        // The reload goes through the paged path below, which refills the local table before the
        // viewer reads it.
        getTagPins()
    }

    override fun getTagPins(offset: Int, equipmentId: Long, projectDocumentId: Long) {
        val requestMode = Request.RequestMode.AUTO
        val request = PagedRequest().apply {
            // The request carries the current document's project, document and user ids plus the
            // equipment id; the projectDocumentId parameter is not used to build it.
            additionalData = hashMapOf<Any, Any>(Pair(GetAllTagFromDocumentIDPagedWork.RequestParams.PINProjectID, currentDocument.pinProjectID), Pair(GetAllTagFromDocumentIDPagedWork.RequestParams.ProjectDocumentID, currentDocument.projectDocumentID), Pair(GetAllTagFromDocumentIDPagedWork.RequestParams.PWUserId, currentDocument.pwUserID), Pair(GetAllTagFromDocumentIDPagedWork.RequestParams.EquipmentId, equipmentId))
            this.requestMode = requestMode
        }
        // Icons are stored under the app's data directory in app_INFOLINK/TAG_ICONS, one file per
        // icon named after its title with ".png" added.
        val iconPersistPath = File(applicationInfo.dataDir, "${File.separator}app_INFOLINK${File.separator}TAG_ICONS").absolutePath

        val getTagIconsFromDocumentIDWork = GetAllTagFromDocumentIDPagedWork(request)
        // The server call and the DAO writes run on a background thread; only the viewer update at
        // the end is posted back to the UI thread.
        AsyncTask.execute {
            getTagIconsFromDocumentIDWork.getPins(this@MasterTileViewer, offset) { response, error, serverTotalItem, lastID, totalCount ->
                val tagIconList = arrayListOf<TagIcon>()
                // Icons are processed only when this page returned data; an empty page goes
                // straight to the paging check.
                if (serverTotalItem?.data.isNullOrEmpty().not()) {
                    for (item in serverTotalItem!!.data!!) {
                        val iconItem = TagIcon()
                        iconItem.tagIconId = item.tagIconID
                        iconItem.iconImageName = item.iconImageName
                        // Stored icons always get a pinProjectId of 0, whatever the server
                        // returned.
                        iconItem.pinProjectId = 0
                        iconItem.pwUserId = item.createBy
                        iconItem.pwAccountID = item.pwAccountId
                        iconItem.iconTitle = item.iconTitle
                        iconItem.iconShortName = item.iconSortTitle ?: ""
                        iconItem.iconLocalPath = File(iconPersistPath, "${File.separator}${item.iconTitle}.png").absolutePath
                        iconItem.createDate = Date()
                        // A color is parsed only for icons with a positive account id. A value
                        // that already holds '#' is parsed as it is; otherwise '#' is put in
                        // front, so "00FF00" becomes "#00FF00". Any value that fails to parse
                        // falls back to "#FF0000".
                        if (item.pwAccountId > 0) {
                            if (item.iconColor.contains('#')) {
                                iconItem.iconColor = try { Color.parseColor(item.iconColor) } catch (e: Exception) { Color.parseColor("#FF0000") }
                            } else {
                                try {
                                    val colorHex = "#" + item.iconColor
                                    iconItem.iconColor = Color.parseColor(colorHex)
                                } catch (e: Exception) {
                                    iconItem.iconColor = Color.parseColor("#FF0000")
                                }
                            }
                        }

                        // Icons with no positive account id are skipped if one with the same title
                        // and user is already stored. A skipped icon is neither replaced nor
                        // downloaded again.
                        if (item.pwAccountId <= 0) {
                            val query = DataProvider.daoSession.tagIconDao.queryBuilder().where(TagIconDao.Properties.IconTitle.eq(iconItem.iconTitle), TagIconDao.Properties.PwUserId.eq(iconItem.pwUserId))
                            if (query.count() != 0L) continue
                        }
                        // Kept icons overwrite any stored row with the same key and go into the
                        // list for download.
                        DataProvider.daoSession.tagIconDao.insertOrReplace(iconItem)
                        tagIconList.add(iconItem)
                    }
                    // Only the icons kept from this page are downloaded.
                    DownloadTagIcon(this@MasterTileViewer, this@MasterTileViewer).execute(tagIconList)
                }
                // When totalCount is 0 and the server count is still above lastID, the next page
                // is requested from lastID and this callback returns without touching the viewer.
                // For example, a count of 120 with lastID 50 calls getTagPins(50); the viewer
                // updates once a page no longer meets this condition.
                if (totalCount == 0) {
                    if ((serverTotalItem?.count ?: 0) > lastID) {
                        getTagPins(lastID)
                        return@getPins
                    }
                }


                runOnUiThread {
                    // Reads back from the local table rather than from the server response, so the
                    // pins shown are whatever the DAO now holds for the document.
                    val documentTagList = fetchPinItemsFromLocalDB(offset, request.pageSize)
                    populatePinInViewer(documentTagList)
                }


            }
        }

    }

    /**
     * Returns every stored tag for the current document, project and user, sorted by icon title.
     * The offset and pageSize arguments are not applied to the query.
     */
    fun fetchPinItemsFromLocalDB(offset: Int, pageSize: Int): ArrayList<DocumentTag> {
        // Clears the session cache first so the query returns rows as they are now, not cached
        // entities.
        DataProvider.daoSession.clear()
        val qb = DataProvider.daoSession.documentTagDao.queryBuilder().where(DocumentTagDao.Properties.ProjectDocumentId.eq(currentDocument.projectDocumentID), DocumentTagDao.Properties.PinProjectId.eq(currentDocument.pinProjectID),
                DocumentTagDao.Properties.PwUserId.eq(currentDocument.pwUserID)).orderAsc(DocumentTagDao.Properties.IconTitle).build()
        return qb.list() as ArrayList<DocumentTag>

    }

    /**
     * Common method for all tags
     */
    fun populatePinInViewer(documentMarkupList: ArrayList<DocumentTag>) {
        // Set from the list before the visibility filter below, so it stays true even if every tag
        // is filtered out.
        pinsAvailable = documentMarkupList.isNotEmpty()
        // loadedTags maps a tag id to a visible flag. Tags mapped to false are removed and tags
        // not in the map are kept. For ids A→true and B→false, a list [A, B, C] becomes [A, C].
        if (loadedTags.size > 0) {
            // Loops over a copy so that removing from documentMarkupList does not disturb the
            // loop.
            val taglist: ArrayList<DocumentTag> = arrayListOf()
            taglist.addAll(documentMarkupList)
            for (tag in taglist.indices) {
                if (loadedTags.containsKey(taglist[tag].tagId)) {
                    if (loadedTags[taglist[tag].tagId]!! == false) {
                        documentMarkupList.remove(taglist[tag])
                    }
                }
            }
        }
        for (tag in documentMarkupList) {
            // Entries are keyed by tagId, so a later tag with the same id replaces an earlier one.
            // The map is not cleared here; fetchAllDocumentTags clears it before a full reload.
            documentMarkupsView.documentTagHashMap[tag.tagId] = tag
        }
        // The viewer utility gets the same map object, not a copy of its entries.
        tileViewerUtil.documentPinList = documentMarkupsView.documentTagHashMap
        onLoadDocumentTag(documentMarkupList, false)

    }

    /**
     * Runs the query as a Document select and uses only the first row. If that file is already
     * stored locally, it is copied into the INFOLINK_OPEN_FILE folder and the callback fires
     * before this method returns. Otherwise a download starts and the callback fires later, only
     * if the file exists once the download completes. Exceptions are printed and the result is
     * returned with whatever fields were already set.
     */
    override fun sqlQueryExecutor(query: String, businessObject: Int, activityCallback: ActivityCallback): SqlResult {
        val sqlResult = SqlResult()
        try {
            val documentList = SQLOperation.select(Document::class.java, query) as List<Document>
            if (documentList.isNullOrEmpty()) {
                // No rows leaves the status false and calls no callback.
                sqlResult.sqlQueryExecutionStatus = !documentList.isNullOrEmpty()
                return sqlResult
            }
            val document = documentList[0]

            val path = StringBuilder()

            val originalFileName = document.originalFileName
            // The local path is the download folder, a separator, then the original file name with
            // the original extension added straight after it and no separator between them.
            path.append(FrameworkUtil.getDownloadPath(originalFileName, document.pinProjectID!!.toString()).absolutePath).append(File.separator).append(document.originalFileName).append(document.originalExtension).toString()
            if (!File(path.toString()).exists()) {
                // In this branch the returned SqlResult has no file paths yet; the completion
                // listener fills the same object before passing it to the callback.
                DocumentDownloadingTask(document, this).startDownload(object : DocumentDownloadingTask.DocumentDownloadCompletionListener {
                    override fun onDocumentDownloadCompleted(document: Document) {
                        val fileDestinationPath = StringBuilder()
                        val originalFileName = document.originalFileName
                        val destinationPath = FrameworkUtil.getDownloadPath(originalFileName, document.pinProjectID!!.toString()).absolutePath
                        fileDestinationPath.append(destinationPath).append(File.separator).append(document.originalFileName).append(document.originalExtension).toString()
                        if (File(fileDestinationPath.toString()).exists()) {
                            sqlResult.filePath = fileDestinationPath.toString()
                            val newPathFolder = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE")
                            sqlResult.destinationPath = newPathFolder + File.separator + document.documentName
                            sqlResult.objectId = document.projectDocumentID
                            sqlResult.originalName = document.documentName
                            // A copy is made only when no file with that document name is already
                            // in the open-file folder; an existing file there is used as it is.
                            if (!File(sqlResult.destinationPath).exists())
                                File(fileDestinationPath.toString()).copyTo(File(sqlResult.destinationPath), true)
                            activityCallback.onFacilitiesFileDownloadCompleted(sqlResult)
                        }
                    }

                })


            } else {
                sqlResult.filePath = path.toString()
                val newPathFolder = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE")
                sqlResult.destinationPath = newPathFolder + File.separator + document.documentName

                if (!File(sqlResult.destinationPath).exists())
                    File(path.toString()).copyTo(File(sqlResult.destinationPath), true)
                sqlResult.objectId = document.projectDocumentID
                sqlResult.originalName = document.documentName
                activityCallback.onFacilitiesFileDownloadCompleted(sqlResult)
            }
            // Set after either branch starts, so in the download case the status is true before
            // the file is available.
            sqlResult.sqlQueryExecutionStatus = !documentList.isNullOrEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sqlResult
    }

    override fun openCustomCamera(any: Any?, count: Int, isFromPdf: Boolean) {
        // The count and the PDF flag travel inside a nested bundle under "RC_GET_BUNDLE_KEY", not
        // as top-level extras.
        val intentMasterCamera = Intent(this, MasterCamera::class.java)

        val bundle = Bundle()
        bundle.putInt("Photo_Video_Count", count)
        bundle.putBoolean("is_from_pdf", isFromPdf)
        intentMasterCamera.putExtra("RC_GET_BUNDLE_KEY", bundle)

        // Launched from the fragment so the result with request code 234 goes back to that
        // fragment. When any is neither an ActivityCallback nor a Fragment, no camera is started.
        if (any is ActivityCallback) {
            any.itemFragment()!!.startActivityForResult(intentMasterCamera, 234)
        } else if (any is Fragment) {
            any.startActivityForResult(intentMasterCamera, 234)
        }
    }

    override fun showProgressDialog() {
        // Posted to the main looper so it can be called from background work such as the tag
        // paging above.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                if (arcProgressDialog == null) {
                    arcProgressDialog = ARCProgressDialog(this)
                }
                // Shows the dialog only if it is not already showing, so repeated calls do not
                // stack dialogs; the inherited mProgressDialog is then dismissed so only one
                // progress dialog is visible.
                if (arcProgressDialog?.isShowing != true)
                    arcProgressDialog!!.show()

                mProgressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                mProgressDialog?.dismiss()
            }
        })
    }

    override fun hideProgressDialog() {
        // Like showProgressDialog, this is posted to the main looper, so it runs after a show
        // posted before it.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                arcProgressDialog?.dismiss()
                mProgressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    override fun showProgress(progressVisibilityState: Int) {
        // 0 hides and 1 shows; any other value is ignored.
        when (progressVisibilityState) {
            0 -> {
                hideProgressDialog()
            }
            1 -> {
                showProgressDialog()
            }
        }

    }

    override fun openFileBrowser(activityCallback: ActivityCallback) {
        super.openFileBrowser(activityCallback)
        // In detail state, a tag that names a document or has a non-zero revision id opens that
        // document instead of a browser dialog.
        if (activityCallback.itemState() == WidgetConfiguration.ItemState.Detail && (activityCallback.documentTag().documentName.isNotEmpty() || activityCallback.documentTag().documentRevisionID != 0L)) {

            // Both ids are asserted non-null, so a tag with a null revision or project document id
            // throws here.
            val document = SqlQueryHelper.getInstance().getDocument(activityCallback.documentTag().documentRevisionID!!, activityCallback.documentTag().projectDocumentId!!)
            if (document != null) {
                openSkySiteDocumentInViewer(document, activityCallback)
            } else {
                // Shown when no stored document matches the tag's ids.
                Toast.makeText(this, "This file is no longer available.", Toast.LENGTH_SHORT).show()
            }
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Both fields are reset so that a dialog left over from an earlier call is not shown
            // again.
            fileBrowserDialog = null
            albumBrowserDialog = null
            // Modes 5377 and 5378 open the file browser and 5380 opens the album browser; any
            // other mode shows nothing. Both dialogs use the same fragment tag.
            when (activityCallback.visibilityMode()) {
                5377, 5378 -> {
                    fileBrowserDialog = AddFromSkySiteDlgFragment.newInstance(activityCallback)
                }
                5380 -> {
                    albumBrowserDialog = AddFromAlbumDialogFragment.newInstance(activityCallback)
                }
                else -> {
                }
            }
            if (fileBrowserDialog != null) {
                fileBrowserDialog!!.show(fragmentTransaction, "AddFromSkySiteActivity")
            }
            if (albumBrowserDialog != null) {
                albumBrowserDialog!!.show(fragmentTransaction, "AddFromSkySiteActivity")
            }
        }
    }

    override fun uploadFileToS3Bucket(jobInfo: JobInfo, fileObjectType: Int, blockUI: Boolean): Int {
        return super.uploadFileToS3Bucket(jobInfo, fileObjectType, blockUI)
    }

    override fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>, requestBody: JSONObject, isPost: Boolean, blockUi: Boolean, responseCode: Int, networkCallback: NetworkCallback) {
        super.performNetworkOperation(requestUrl, requestHeader, requestBody, isPost, blockUi, responseCode, networkCallback)
    }

    /**
     * Reads the permission string for the current project id.
     */
    override fun getPermissionList(): String {
        val pinProjectId = FrameworkUtil.getPINProjectId()
        return PermissionUtil.getPermissionStringFromDB(pinProjectId)
    }

    override fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>, requestBody: JSONObject, isPost: Boolean, blockUi: Boolean, responseCode: Int, networkDownloadCallBack: NetworkDownloadCallBack, filePath: String) {
        super.performNetworkOperation(requestUrl, requestHeader, requestBody, isPost, blockUi, responseCode, networkDownloadCallBack, filePath)
    }

    override fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>, requestBody: JSONObject, isPost: Boolean, blockUi: Boolean, responseCode: Int, networkCallback: NetworkCallback, executionType: Int) {
        super.performNetworkOperation(requestUrl, requestHeader, requestBody, isPost, blockUi, responseCode, networkCallback, executionType)
    }

    /**
     * Fills the thumbnail path and original file name from the matching document and returns the
     * same tag object; when no document matches, the tag comes back unchanged. Null ids on the tag
     * throw.
     */
    override fun getImageDrawableFromDocumentTag(documentTag: DocumentTag, activityCallback: ActivityCallback): DocumentTag {
        val document = SqlQueryHelper.getInstance().getDocument(documentTag.documentRevisionID!!, documentTag.projectDocumentId!!)
        if (document != null) {
            documentTag.docThumbnailPath = FrameworkUtil.getFileThumbNailPath(document.originalFileName)
            documentTag.documentOriginalFileName = document.originalFileName
        }
        return documentTag
    }

    override fun openSkysiteFolderSelectionFragment(skySiteFolderSelectionListener: SkySiteFolderSelectionListener) {
        val dialog = OpenSkysiteFolder.newInstance(skySiteFolderSelectionListener)
        // The dialog's class simple name is used as its fragment tag.
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)

    }

    override fun getUserName(): String {
        return super.getUserName()
    }

    override fun downloadFile(any: Any?, callback: VideoDownloadCompleteListener) {
        // any must be a non-null PhotoVideo, or this throws.
        val photoVideoItem = any!! as PhotoVideo
        val downloadInfo = DownloadInfo()
        downloadInfo.attachmentId = photoVideoItem.id
        downloadInfo.originalFileName = photoVideoItem.originalFileName
        downloadInfo.originalExtension = photoVideoItem.fileExtention
        // The project id comes from the current framework project, not from the video item.
        downloadInfo.pinProjectId = FrameworkUtil.getPINProjectId()
        downloadInfo.baseUrl = photoVideoItem.baseUrl
        downloadInfo.storagePath = photoVideoItem.photoPath
        downloadInfo.moduleType = photoVideoItem.moduleType
        downloadInfo.downloadingObjectType = DownloadInfo.DownloadingObjectType.VIDEO


        val downloader = FileDownloader(downloadInfo, object : FileDownloader.FileDownloadCompletionListener {
            override fun onFileDownloadCompleted(isSuccess: Boolean?, errorMessage: String?, downloadInfo: DownloadInfo) {
                // The callback receives the storage path from the completed DownloadInfo and an
                // empty message when there is no error. A null success flag throws.
                callback.videoDownloadComplete(isSuccess!!, downloadInfo.storagePath!!, photoVideoItem.id!!, errorMessage ?: "")
            }

        })
        downloader.startDownloading()

    }

    override fun performDownloadOperation(jobInfo: JobInfo, downloadOperationCallBack: DownloadOperationCallBack) {
        // Only job types 135 and 136 are handled; for any other type no download happens and the
        // callback is never called.
        if (jobInfo.jobType == 135 || jobInfo.jobType == 136) {
            var downloadInfo: com.mivavik.framework.job.DownloadInfo
            if (jobInfo.jobFilePath == null || TextUtils.isEmpty(jobInfo.jobFilePath)) {
                // Fills a missing path from the project id and file name, passing true only for
                // job type 136.
                jobInfo.jobFilePath = FrameworkUtil.getReportOrTemplateLocalPath(jobInfo.pINProjectID!!, jobInfo.fileName, if (jobInfo.jobType == 136) true else false)
            }

            downloadInfo = ModelConverter.getInstance().convertJobInfoToDownloadInfo(jobInfo)
            var response = NetworkOperation.getInstance(this);
            // The request runs on the calling thread and writes straight to the job's file path.
            val networkResponse = response.networkCommunicationForJob(downloadInfo.jobURL, hashMapOf<String, String>(), JSONObject(), JSONArray(), false, false, downloadInfo.jobFilePath, null, null)
            // On any status other than 200, the file at the job path is deleted and the job status
            // is set to 100; on 200 the status is 2. Either way the converted job goes to the
            // callback.
            if (networkResponse.custError.getmHttpStatusCode() != 200) {
                FrameworkUtil.deleteFile(downloadInfo.jobFilePath);
                downloadInfo.jobStatus = 100
            } else {
                downloadInfo.jobStatus = 2
            }
            val completedJobInfo = ModelConverter.getInstance().convertDownloadInfoToJobInfo(downloadInfo)
            //calling back call back method
            downloadOperationCallBack.onDownloadComplete(completedJobInfo)

        }
    }

    override fun updateEquipmentsLocation(equipmentIds: ArrayList<Long>?, pinID: Long) {
        var response: ServerResponse? = null
        // A null or empty list returns without sending anything.
        if (equipmentIds.isNullOrEmpty()) {
            return
        }

        if (equipmentIds!!.size == 0) {
            return
        }

        val headers = HashMap<String, String>().apply {
            // The token header and a fixed module id of "PWC" go with the request.
            this["TokenKey"] = FrameworkUtil.getTokenKey()
            this["moduleid"] = "PWC"
        }
        val requestUrl = "${EquipmentWebApi.instance.apiStart}/assets/updatelocationtag"
        val requestBody = JSONObject().apply {
            put("pinprojectid", FrameworkUtil.getPINProjectId())
            val equipmentIDsArray = JSONArray()
            // Only positive ids are sent. For example, [0, 12, -3, 40] becomes [12, 40], and if no
            // id is positive the array is sent empty.
            equipmentIds.forEach {
                if (it > 0L) {
                    equipmentIDsArray.put(it)
                }
            }
            put("AssetIDs", equipmentIDsArray)
            put(
                "Location", JSONObject().apply {
                    // The new location is the current document and revision together with the
                    // given pin id.
                    put("ProjectDocumentID", currentDocument.projectDocumentID)
                    put("DocumentRevisionID", currentDocument.documentRevisionID)
                    put("DocumentTagID", pinID)
                }
            )
        }
        // The PATCH request runs on a background thread, so this method returns before the request
        // has finished.
        AsyncTask.execute {
            response = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(requestUrl, headers, requestBody, JSONArray(), true, PWPConstants.RequestMethod.PATCH)
        }

        response?.custError?.getmHttpStatusCode()
    }

    private fun initializeModuleInteraction() {

        // The equipment handler uses the URL from getBASE_URL_EQUIPMENT_STAGING.
        val getEquipmentBaseUrl = WebApi.getInstance().getBASE_URL_EQUIPMENT_STAGING()
        EquipmentManagementHandler.init(getEquipmentBaseUrl, DbUtils.getInstance().daoHelper.daoSession, this, this)


        // The document tag URL is the pin base API with its postfix added, stored on DataProvider
        // and also passed to its init.
        DataProvider.BASE_URL_DOCUMENTTAG = WebApi.getInstance().PIN_BASE_API + WebApi.getInstance().PIN_BASE_API_POST_FIX
        DataProvider.init(this, DbUtils.getInstance().daoHelper.daoSession, DataProvider.BASE_URL_DOCUMENTTAG)
        // All three providers get the same DAO session, which the tag and icon code above queries
        // through DataProvider.daoSession.
        PagedDataProvider.init(this, DbUtils.getInstance().daoHelper.daoSession)
    }
}
