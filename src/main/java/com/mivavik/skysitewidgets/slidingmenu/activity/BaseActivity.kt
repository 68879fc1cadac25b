/*
 * Gives subclasses an AppCompatActivity that already satisfies the ActivityInteractions,
 * NetworkInterface, FileUploadInterface and JobManagerAppInteraction contracts, so each subclass
 * overrides only what it uses. Most members have empty bodies or return fixed values: empty
 * strings, 0L, 0, false, null, an empty-path File or a new DocumentTag. None of the network,
 * download, upload or query members do any work or invoke the callbacks they receive. A few
 * overrides only forward to the interface's own default body through super. The activity hands
 * itself to ActivityInteractionManager on creation and on every resume.
 */
package com.mivavik.skysitewidgets.slidingmenu.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManagerAppInteraction
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity(), ActivityInteractions, NetworkInterface,
    FileUploadInterface, JobManagerAppInteraction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init receives this instance here and again in onResume, so among several of these
        // activities the one resumed most recently is the last passed to the manager.
        ActivityInteractionManager.init(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityInteractionManager.init(this)
    }

    /**
     * An empty body means no permission is requested unless a subclass overrides it.
     */
    override fun checkCamPermission() {}
    open fun openGalleryBrowser() {}
    override fun openReportFragment(
        templateId: Long,
        reportFolderID: Long,
        approvalStatus: Int,
        pdfClientReportID: Long,
        pdfReportID: Long,
        getTemplateListCallBack: GetTemplateListCallBack,
        approvalType: Int
    ) {}

    /**
     * Forwards to the interface's default implementation rather than answering here; the same
     * holds for closeTagDetails and updateEquipmentsLocation.
     */
    override fun isProjectSynced(pinProjectId: Any?): Boolean? {
        return super.isProjectSynced(pinProjectId)
    }
    /**
     * The identity getters return empty text or 0L and read no stored values, so a subclass that
     * needs a real user, account, token or URL must override each of them.
     */
    override fun getCurrentUserName(): String {
        return ""
    }

    override fun getCurrentUserId(): Long {
        return 0L
    }

    override fun getProjectCustomTerm(): String {
        return ""
    }

    override fun postEventToFirebase(eventCategory: String, eventName: String) {}

    override fun getEquipmentPermissionFromHome() {}

    override fun closeTagDetails(documentTag: DocumentTag?) {
        super.closeTagDetails(documentTag)
    }

    override fun OnAssetRemoved(pinId: Long) {}

    override fun updateEquipmentsLocation(equipmentList: ArrayList<Long>?, pinProjectId: Long) {
        super.updateEquipmentsLocation(equipmentList, pinProjectId)
    }
    override fun onTagSaved(documentTag: DocumentTag?) {}

    override fun onTagIconChange(documentTag: DocumentTag) {}

    override fun insertIntoDocumentDB(entity: Any?, pdfPath: String) {}

    override fun onFragmentDismiss(fragment: Fragment) {}

    /**
     * Every image is reported as absent from the album.
     */
    override fun isImageExistsInAlbum(imageId: Long): Boolean {
        return false
    }

    override fun getUserName(): String {
        return ""
    }

    override fun getToken(): String {
        return ""
    }

    override fun getAccountId(): Long {
        return 0L
    }

    override fun getImagePath(size: String, videoVideoPhoto: Any?): String {
        return ""
    }

    override fun getMainAppBaseUrl(): String {
        return ""
    }

    /**
     * File("") is an empty relative path, not a real directory.
     */
    override fun getBaseFile(): File {
        return File("")
    }

    override fun getTokenKey(): String {
        return ""
    }

    override fun getEquipmentPermissionFromHome(pinproject_id: Long) {}

    override fun showProgress(moduleId: Int) {}

    override fun getCurrentDocumentRevisionId(): Long {
        return 0L
    }

    override fun openCustomCamera(
        moduleCallback: Any?,
        maxImages: Int,
        isGalleryEnabled: Boolean
    ) {}

    override fun openSkysiteFolderSelectionFragment(skysiteFolderSelectionListener: SkySiteFolderSelectionListener) {}

    override fun getImageDrawableFromDocumentTag(
        documentTag: DocumentTag,
        activityCallBack: ActivityCallback
    ): DocumentTag? {
        // Returns a fresh, empty DocumentTag instead of the tag passed in, and activityCallBack is
        // never called.
        return DocumentTag()
    }

    override fun openFileBrowser(callback: ActivityCallback) {}

    override fun fetchChangeSet(onChangeSetCall: OnChangeSetCalled) {}

    /**
     * Reports no connection unless overridden.
     */
    override fun isNetworkAvailable(): Boolean {
        return false
    }

    override fun getPinProjectId(): Long {
        return 0L
    }

    override fun downloadFile(
        jobResultObject: Any?,
        downloadcompletelistener: VideoDownloadCompleteListener
    ) {}

    /**
     * The same-thread request variants return null instead of a reader, so callers must handle
     * null.
     */
    override fun performNetworkOperationInSameThreadWithoutEncoding(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        isPostRequest: Boolean
    ): InputStreamReader? {
        return null
    }

    /**
     * The asynchronous performNetworkOperation overloads do nothing, so the given callback never
     * receives a result or an error.
     */
    override fun performNetworkOperation(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        isPostRequest: Boolean,
        showProgress: Boolean,
        requestCode: Int,
        downloadNetworkCallback: NetworkDownloadCallBack,
        filePath: String
    ) {}

    override fun performNetworkOperation(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        isPostRequest: Boolean,
        showProgress: Boolean,
        requestCode: Int,
        networkCallback: NetworkCallback,
        executionType: Int
    ) {}

    override fun insertIntoPhotoDB(imageEntity: Any?, imagePath: String) {}

    /**
     * Returns empty text whatever the input, not the input itself.
     */
    override fun getEncryptedData(decryptedValue: String): String {
        return ""
    }

    override fun getTemplateList(
        getTemplateListCallBack: GetTemplateListCallBack,
        templateID: List<Long>
    ): Any? {
        // Returns an empty String typed as Any?, which is neither null nor a list, and never
        // invokes the callback.
        return ""
    }

    override fun sqlQueryExecutor(
        query: String,
        queryType: Int,
        activityCallBack: ActivityCallback
    ): SqlResult? {
        // No query is run, and the caller gets null.
        return null
    }

    override fun performNetworkOperationInSameThread(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        isPostRequest: Boolean
    ): InputStreamReader? {
        return null
    }

    /**
     * getBreadCrumb ignores its argument and always gives empty text; like openGalleryBrowser,
     * updateImageDbForUploadTheImage and openViewer, it is an open hook outside the interfaces.
     */
    open fun getBreadCrumb(value: String): String {
        return ""
    }

    override fun performNetworkOperation(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        isPostRequest: Boolean,
        showProgress: Boolean,
        requestCode: Int,
        networkCallback: NetworkCallback
    ) {}

    override fun performNetworkOperation(
        url: String,
        header: HashMap<String, String>,
        requestBody: JSONObject,
        requestMethod: RequestMethod,
        showProgress: Boolean,
        requestCode: Int,
        networkCallback: NetworkCallback
    ) {}

    override fun getPermissionList(): String {
        return ""
    }

    override fun deleteTag(documentTag: DocumentTag?) {}

    open fun updateImageDbForUploadTheImage(imageId: Long) {}

    /**
     * Performs no download, and downloadOperationCallBack is never called.
     */
    override fun performDownloadOperation(
        jobInfo: JobInfo,
        downloadOperationCallBack: DownloadOperationCallBack
    ) {}

    override fun getPhotoUrl(
        pinProjectId: Long,
        baseFileName: String,
        extension: String,
        moduleType: String,
        imageSize: String
    ): String {
        // Returns empty text and ignores every part of the photo address.
        return ""
    }

    override fun uploadFileToS3Bucket(
        jobInfo: JobInfo?,
        fileObjectType: Int,
        blockUI: Boolean
    ): Int {
        // Uploads nothing and always returns 0.
        return 0
    }

    open fun openViewer() {}

    /**
     * Tag icons passed here are ignored.
     */
    override fun downloadTagIcons(tagIcons: List<TagIcon>) {}
}
