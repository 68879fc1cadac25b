/*
 * Module code uses this interface to ask the host activity for services: progress display,
 * downloads, database inserts, camera and file pickers, SQL execution, tag and report handling,
 * and read-only session values such as token and account id. Results come back through the
 * callback objects passed in, such as ActivityCallback, VideoDownloadCompleteListener and
 * GetTemplateListCallBack. Only isProjectSynced, updateEquipmentsLocation and closeTagDetails have
 * default bodies, so an implementer may leave just those three out.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

import androidx.fragment.app.Fragment
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import java.io.File

interface ActivityInteractions {
    fun showProgress(progressVisibilityState: Int)
    fun downloadFile(any: Any?, callback: VideoDownloadCompleteListener)
    fun onFragmentDismiss(fragment: Fragment)
    fun isImageExistsInAlbum(albumImageId: Long): Boolean
    fun checkCamPermission()
    fun getImagePath(imageSize: String, any: Any?): String
    /**
     * The default answers false, never null, although the nullable return type allows null.
     */
    fun isProjectSynced(any: Any?): Boolean? {
        return false
    }

    fun insertIntoPhotoDB(any: Any?, moduleType: String)
    fun insertIntoDocumentDB(any: Any?, moduleType: String)
    fun openFileBrowser(activityCallback: ActivityCallback)
    fun openSkysiteFolderSelectionFragment(skySiteFolderSelectionListener: SkySiteFolderSelectionListener)
    /**
     * Callers that omit isFromPdf pass false.
     */
    fun openCustomCamera(any: Any?, count: Int, isFromPdf: Boolean = false)
    /**
     * The returned SqlResult fields start at zero, empty strings and false, so a result the
     * implementation leaves untouched reports a failed execution status.
     */
    fun sqlQueryExecutor(query: String, businessObject: Int, activityCallback: ActivityCallback): SqlResult
    fun fetchChangeSet(callback: OnChangeSetCalled)
    fun updateEquipmentsLocation(equipmentIds: ArrayList<Long>, pinID: Long) {}
    fun getImageDrawableFromDocumentTag(documentTag: DocumentTag?, activityCallback: ActivityCallback): DocumentTag
    fun getAccountIdByPinProjectId(pinProjectId: Long): Long
    /**
     * Two overloads: one with no arguments and one taking a user id.
     */
    fun getEquipmentPermissionFromHome()
    fun getEquipmentPermissionFromHome(userId: Long)
    fun downloadTagIcons(tagIconList: List<TagIcon>)
    fun closeTagDetails(documentTag: DocumentTag) {}
    fun deleteTag(documentTag: DocumentTag)
    fun onTagSaved(documentTag: DocumentTag)
    fun onTagIconChange(documentTag: DocumentTag)
    fun getTemplateList(getTemplateListCallBack: GetTemplateListCallBack, templateID: List<Long>): Any?
    fun openReportFragment(templateId: Long, reportFolderID: Long, approvalStatus: Int, pdfClientReportID: Long, pdfReportID: Long, getTemplateListCallBack: GetTemplateListCallBack, approvalType: Int)
    fun postEventToFirebase(eventTitle: String, eventName: String)
    fun OnAssetRemoved(assetID: Long)

    /**
     * Each implementation decides how these read-only session values are produced.
     */
    val token: String
    val accountId: Long
    val pinProjectId: Long
    val projectCustomTerm: String
    val currentUserName: String
    val currentDocumentRevisionId: Long
    val baseFile: File
    val currentUserId: Long
    val permissionList: String
    fun getPhotoUrl(pinProjectId: Long, originalFileName: String, originalExtension: String, moduleType: String, imageSize: String): String?
}
