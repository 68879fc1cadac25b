/*
 * Hosts the camera screen on top of CameraActivityNew and hands itself to dialogs and fragments as
 * their callback object. The working paths are few. onOpenSkysiteClickListener clears fileList,
 * sets visibility mode 5381 and calls openFileBrowser, which picks and shows a dialog from that
 * mode. selectedImageList puts the chosen images into an Intent and passes it to the inherited
 * onActivityResult. getImagePath and getPhotoUrl hand off to ImageHelper and WebApi, and the two
 * lateinit self-references are set in onCreate.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.mivavik.businessobject.models.Document
import com.mivavik.camera.CameraActivityNew
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pwc.activity.moduleinteractionactivity.album.AddFromAlbumDialogFragment
import com.mivavik.pwc.utils.ImageHelper
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment

import java.io.File

/**
 * Acts as the DataSourceCallback, the OpenSkySiteDocumentListener and the ActivityCallback at
 * once, so one instance (`this`) can be handed to every dialog it opens.
 */
class MasterCamera: CameraActivityNew(), DataSourceCallback, OpenSkysiteDocument.OpenSkySiteDocumentListener<Document, ActivityCallback>, ActivityCallback {

    /**
     * Assigned only in openFileBrowser, just before show. Reading it before any assignment throws
     * UninitializedPropertyAccessException, and a mode outside 5377–5381 leaves the earlier dialog
     * in place.
     */
    lateinit var fileBrowserDialog: FullScreenDialogFragment
    /**
     * Points at this activity; it is assigned in onCreate, so it must not be read before onCreate
     * runs.
     */
    lateinit var activityInteractions: ActivityInteractions
    lateinit var activityCallback: MasterCamera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both self-references are set after super.onCreate, so code in the parent's onCreate
        // cannot read them.
        activityCallback = this
        activityInteractions = this
    }

    override fun insertIntoPhotoDB(any: Any?, moduleType: String) {
        TODO("not implemented")
    }

    override fun onFacilitiesFileDownloadCompleted(any: Any?) {
        TODO("not implemented")
    }

    private fun openCamera() {
        if (intent != null) {
            val intent = getIntent()
            val intentBundle = intent.extras
        }
    }

    override fun openCustomCamera(any: Any?, count: Int, isFromPdf: Boolean) {
        openCamera()
    }

    override fun onDataFetched(work: AbstractWork) {
        TODO("not implemented")
    }

    override fun onError(work: AbstractWork, message: String) {
        TODO("not implemented")
    }

    override fun onFragmentDismiss(fragment: Fragment) {

    }

    override fun onAddFragmentDismiss() {

    }

    /**
     * Only shows a short toast; the VideoDownloadCompleteListener passed in is never invoked here.
     */
    override fun downloadFile(any: Any?, callback: VideoDownloadCompleteListener) {
        Toast.makeText(this, "I am inside MasterCamera", Toast.LENGTH_SHORT).show()
    }

    override fun OnAssetRemoved(assetID: Long) {

    }

    override fun postEventToFirebase(eventTitle: String, eventName: String) {

    }

   /**
    * Wraps the selected images in a nested Bundle and calls onActivityResult directly with 108 as
    * both the request code and the result code. The inherited result handling therefore receives
    * them with no other activity being started. The Intent's target class only matters as a
    * carrier for the extras.
    */
   override fun selectedImageList(mMarkedImages: ArrayList<Any>) {
       val intent = Intent(this, CameraActivityNew::class.java)
       val bundle = Bundle()
       // The list is stored under the photo-files key inside the inner bundle, and the inner
       // bundle is stored under the photo-bundle key. A reader has to unwrap both levels with
       // these exact keys.
       bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", mMarkedImages)
       intent.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
       onActivityResult(108,108,intent)
    }

    override fun onItemSelected(selectedItemList: ArrayList<*>) {
        TODO("not implemented")
    }

    override fun onSaveButtonClicked(directoryId: Long) {
        TODO("not implemented")
    }

    override fun onTagSelected(documentTag: DocumentTag) {
        TODO("not implemented")
    }

    fun onLoadImage(documentTag: DocumentTag) {
        TODO("not implemented")
    }

    fun openGalleryBrowser() {
        TODO("not implemented")
    }

    fun openViewer() {
        TODO("not implemented")
    }

    override fun openReportFragment(templateId: Long, reportFolderID: Long, approvalStatus: Int, pdfClientReportID: Long, pdfReportID: Long, getTemplateListCallBack: GetTemplateListCallBack, approvalType: Int) {
        TODO("not implemented")
    }

    override fun getCurrentUserName(): String? {
        TODO("not implemented")
    }

    override fun getCurrentUserId(): Long {
        TODO("not implemented")
    }

    override fun getToken(): String? {
        TODO("not implemented")
    }

    override fun getPinProjectId(): Long {
        TODO("not implemented")
    }

    override fun getAccountId(): Long {
        TODO("not implemented")
    }

    override fun fetchChangeSet(chnageset: OnChangeSetCalled) {
        TODO("not implemented")
    }

    override fun getCurrentDocumentRevisionId(): Long {
        TODO("not implemented")
    }

    override fun getAccountIdByPinProjectId(pinProjectId: Long): Long {
        TODO("not implemented")
    }

    override fun getBaseFile(): File? {
        TODO("not implemented")
    }

    override fun getProjectCustomTerm(): String? {
        TODO("not implemented")
    }

    override fun deleteTag(documentTag: DocumentTag?) {
        TODO("not implemented")
    }

    override fun showProgress(progressVisibilityState: Int) {
        TODO("not implemented")
    }

    fun getBreadCrumb(originalFilename: String): String? {
        TODO("not implemented")
    }

    /**
     * Returns null and never calls getTemplateListCallBack, so a caller waiting on that callback
     * gets nothing.
     */
    override fun getTemplateList(getTemplateListCallBack: GetTemplateListCallBack, templateID: MutableList<Long>): Any? {
        return null
    }

    override fun onTagSaved(documentTag: DocumentTag?) {
        TODO("not implemented")
    }

    override fun getPhotoUrl(pinProjectId: Long, originalFileName: String, originalExtension: String, moduleType: String, imageSize: String): String {
        // Builds the URL entirely in WebApi.getImageServerUrl; all five arguments are passed
        // through unchanged.
        return WebApi.getImageServerUrl(pinProjectId, originalFileName, originalExtension, moduleType, imageSize)
    }

    override fun onTagIconChange(documentTag: DocumentTag) {
        TODO("not implemented")
    }

    override fun checkCamPermission() {

    }

    override fun getImageDrawableFromDocumentTag(documentTag: DocumentTag, activityCallback: ActivityCallback): DocumentTag? {
        TODO("not implemented")
    }

    override fun openSkysiteFolderSelectionFragment(skySiteFolderSelectionListener: SkySiteFolderSelectionListener) {
        TODO("not implemented")
    }

    override fun getEquipmentPermissionFromHome(pmID: Long) {

    }

    override fun getEquipmentPermissionFromHome() {

    }

    override fun isImageExistsInAlbum(albumImageId: Long): Boolean
    {
        // Every album image is reported as absent.
        return false
    }

    /**
     * Matches on the exact size strings, including the trailing comma. "200," gives the thumbnail
     * path and "1024," gives the full image path. Any other value, such as "200", returns "".
     * `any` must be a String in the two matching cases, or the cast throws ClassCastException.
     */
    override fun getImagePath(imageSize: String, any: Any?): String
    {
        when (imageSize)
        {
            "200," -> return ImageHelper.getThumbnailPath(any as String)
            "1024," -> return ImageHelper.getImagePath(any as String)
        }
        return ""
    }

    override fun insertIntoDocumentDB(any: Any?, moduleType: String)
    {
        TODO("not implemented")
    }

    override fun sqlQueryExecutor(query: String, businessObject: Int, activityCallback: ActivityCallback): SqlResult {
        TODO("not implemented")
    }

    fun updateImageDbForUploadTheImage(albumImageId: Long) {
        TODO("not implemented")
    }

    override fun getPermissionList() : String?
    {
        // No permission list is supplied; callers get null.
        return null
    }

    override fun downloadTagIcons(tagIconList: List<TagIcon>) {

    }

    /**
     * Order matters here. fileList is emptied and the mode is set before openFileBrowser runs,
     * because openFileBrowser branches on the mode. Passing `this` then selects the branch for
     * 5381.
     */
    override fun onOpenSkysiteClickListener() {

        // postEventToFirebase has an empty body in this class, so this call does nothing here.
        postEventToFirebase("Camera_Archives", "Camera_Archives")
        // The size check only skips clear() on a list that is already empty; either way fileList
        // is empty afterwards.
        if(fileList.size >0)
        {
            fileList.clear()
        }
        // 5381 falls in the branch of openFileBrowser that builds AddFromAlbumDialogFragment.
        visibilityMode(5381)
        openFileBrowser(this)
    }

    /**
     * Takes the mode from the callback it is given rather than from this activity, so callers
     * choose the dialog through their own visibilityMode().
     */
    override fun openFileBrowser(activityCallback: ActivityCallback)
    {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Picks the browser dialog for the caller's visibility mode
        when(activityCallback.visibilityMode())
        {
            // Modes 5377 and 5378 share AddFromSkySiteDlgFragment, and 5380 and 5381 share
            // AddFromAlbumDialogFragment.
            5377, 5378->
            {
                fileBrowserDialog = AddFromSkySiteDlgFragment.newInstance(activityCallback)
            }

            5380, 5381-> { fileBrowserDialog = AddFromAlbumDialogFragment.newInstance(activityCallback) }
            // OpenSkysiteDocument also receives `this` as its document listener, in addition to
            // the activity callback.
            5379-> { fileBrowserDialog = OpenSkysiteDocument.newInstance(activityCallback,this) }
        }
        (fileBrowserDialog as DialogFragment).show(fragmentTransaction, "AddFromSkySiteActivity")
    }

    override fun openSkySiteDocumentInViewer(value: Document?, callback: ActivityCallback?) {
        TODO("not implemented")
    }

}
