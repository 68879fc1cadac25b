/*
 * Turns a JSON response for an uploaded tag or equipment attachment into a Document row and saves
 * it. Each insert method fills the Document from the JSON. It then looks up the local attachment
 * record by project id, original file name and user id. The PDF check, the current project's
 * isSynced value and whether the local attachment file exists decide the sync flags and what
 * happens to that file. For non-PDFs the local file is copied into document storage. Both insert
 * methods follow the same steps and differ only in the DAO they query.
 */
package com.mivavik.pwc.utils.asyncUtil

import android.app.Activity

import com.mivavik.businessobject.models.Document
import com.mivavik.businessobject.models.Project
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.pwc.utils.DocumentHelper
import com.mivavik.pwc.utils.ResponseUtils
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class AddToARCFacilitiesDocumentDbWork {

  /**
   * Any other moduleType value does nothing. The response must be a JSONObject or null; another
   * type makes the cast in the chosen method throw ClassCastException.
   */
  fun insertIntoDocumentDB(activity: Activity, any: Any?, moduleType: String) {
    when (moduleType) {
      "DOCUMENT_TAG" -> insertTagAttachmentIntoDocumentDB(activity, any)
      "EQUIPMENT" -> insertAssetAttachmentIntoDocumentDB(activity, any)
    }
  }

  private fun insertAssetAttachmentIntoDocumentDB(activity: Activity, response: Any?) {
    // A null response skips all the work, so no document is written.
    val jsonResponse = response as JSONObject?
    jsonResponse?.let{
      var document = Document ()
      document.projectFolderID = jsonResponse.optLong("folderId")
      document.documentName = jsonResponse.optString("fileName")
      document.pinProjectID = jsonResponse.optLong("projectId")
      document.projectDocumentID = jsonResponse.optLong("projectDocumentId")
      document.originalFileName = jsonResponse.optString("S3FileName")
      document.revisionNumber = jsonResponse.optLong("projectDocumentRevisionNo")
      document.documentRevisionID = jsonResponse.optLong("projectDocumentRevisionId")
      document.originalExtension = jsonResponse.optString("fileExtension")
      document.pwUserID = jsonResponse.optLong("userId")
      document.uploadStatus = jsonResponse.optInt("UploadStatus")
      document.isMarkupExists = 0
      // The extension is lowercased before the check. ".PDF" gives 2, but "pdf" without a dot
      // gives 0 and takes the non-PDF branch.
      document.viewerFlag = if(jsonResponse.optString("fileExtension").toLowerCase() == ".pdf") 2 else 0
      // revisionDate is the device's current local time, not a value from the response.
      document.revisionDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
      document.filesize = jsonResponse.optLong("fileSize").toString()
      document.pathName = jsonResponse.optString("filePath")
      val assetAttachmentQuery = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
      assetAttachmentQuery.where(AssetAttachmentDao.Properties.PinProjectId.eq(document.pinProjectID),AssetAttachmentDao.Properties.OriginalFileName.eq(document.originalFileName),AssetAttachmentDao.Properties.UserId.eq(document.pwUserID))
      // assetAttachment may be null. Every use below guards it with ?. before touching filePath.
      val assetAttachment = assetAttachmentQuery.unique()
      // The project comes from the currently selected PIN project id, not from
      // document.pinProjectID.
      val project = ResponseUtils.getProjectFromPinProjectId(FrameworkUtil.getPINProjectId())
      // For a PDF, the document is marked checked and unsynced with uploadOrDownload 0 when the
      // project's isSynced is 2 or a local attachment file exists. Any local file is then deleted
      // and never copied.
      when(document.viewerFlag) {
        2 -> {
          if (project.isSynced == 2) {
            document.isChecked = 1
            document.isSynced = 0
            document.uploadOrDownload = 0
          } else {
            if (assetAttachment?.filePath != null && File(assetAttachment.filePath).exists()) {
              document.isChecked = 1
              document.isSynced = 0
              document.uploadOrDownload = 0
            }
          }
          if (assetAttachment?.filePath != null && File(assetAttachment.filePath).exists()) {
            File(assetAttachment.filePath).delete()
          }
        }

        else -> {
          if (assetAttachment?.filePath != null && File(assetAttachment.filePath).exists()) {
            // Adds a leading dot when it is missing: "jpg" becomes ".jpg", and ".jpg" stays as it
            // is.
            val extension = if (assetAttachment.originalExtension.contains(".")) assetAttachment.originalExtension else ".${assetAttachment.originalExtension}"
            // replace removes every occurrence of the extension. For example, "photo.jpg" with
            // ".jpg" gives "photo".
            val filename = if (assetAttachment.originalFileName.contains(extension)) assetAttachment.originalFileName.replace(extension, "") else assetAttachment.originalFileName
            val imageFile = File(DocumentHelper.getDocumentStoragePath(document) + File.separator + filename + "$extension")
            if (!imageFile.exists()) {
              imageFile.mkdirs()
            }
            // Overwrite is true, so any existing file at the target path is replaced.
            File(assetAttachment.filePath).copyTo(imageFile, true, bufferSize = DEFAULT_BUFFER_SIZE)
            // After a successful copy, the document is marked synced (2) and unchecked. The source
            // is deleted, so the attachment then lives only in document storage.
            if (imageFile.exists()) {
              document.isChecked = 0
              document.isSynced = 2
              File(assetAttachment.filePath).delete()
            }
          } else {
            // With no local file, the flags change only when the project's isSynced is 2.
            // Otherwise they keep their Document defaults.
            if(project.isSynced == 2) {
              document.isChecked = 1
              document.isSynced = 0
              document.uploadOrDownload = 0
            }
          }
        }
      }
      // Runs for every non-null response, whichever branch was taken above.
      DocumentHelper(activity).insertOrUpdateDocumentData(document, true)
    }
  }

  /**
   * Follows the same steps as the equipment method, but matches the record in TagAttachmentsDao on
   * its PwUserId property.
   */
  private fun insertTagAttachmentIntoDocumentDB(activity: Activity, response: Any?) {
    val jsonResponse = response as JSONObject?
    jsonResponse?.let{
      var document = Document ()
      document.projectFolderID = jsonResponse.optLong("folderId")
      document.documentName = jsonResponse.optString("fileName")
      document.pinProjectID = jsonResponse.optLong("projectId")
      document.projectDocumentID = jsonResponse.optLong("projectDocumentId")
      document.originalFileName = jsonResponse.optString("S3FileName")
      document.revisionNumber = jsonResponse.optLong("projectDocumentRevisionNo")
      document.documentRevisionID = jsonResponse.optLong("projectDocumentRevisionId")
      document.originalExtension = jsonResponse.optString("fileExtension")
      document.pwUserID = jsonResponse.optLong("userId")
      document.uploadStatus = jsonResponse.optInt("UploadStatus")
      document.isMarkupExists = 0
      document.viewerFlag = if(jsonResponse.optString("fileExtension").toLowerCase() == ".pdf") 2 else 0
      document.revisionDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
      document.filesize = jsonResponse.optLong("fileSize").toString()
      document.pathName = jsonResponse.optString("filePath")
      val tagAttachmentQuery = DataProvider.daoSession.tagAttachmentsDao.queryBuilder()
      tagAttachmentQuery.where(TagAttachmentsDao.Properties.PinProjectId.eq(document.pinProjectID),TagAttachmentsDao.Properties.OriginalFileName.eq(document.originalFileName),TagAttachmentsDao.Properties.PwUserId.eq(document.pwUserID))
      // tagAttachment may be null; each file check below uses ?. first.
      val tagAttachment = tagAttachmentQuery.unique()
      val project = ResponseUtils.getProjectFromPinProjectId(FrameworkUtil.getPINProjectId())
      when(document.viewerFlag) {
        2 -> {
          if (project.isSynced == 2) {
            document.isChecked = 1
            document.isSynced = 0
            document.uploadOrDownload = 0
          } else {
            if (tagAttachment?.filePath != null && File(tagAttachment.filePath).exists()) {
              document.isChecked = 1
              document.isSynced = 0
              document.uploadOrDownload = 0
            }
          }
          if (tagAttachment?.filePath != null && File(tagAttachment.filePath).exists()) {
            File(tagAttachment.filePath).delete()
          }
        }

        else -> {
          // For a non-PDF with a local file present, the file is copied into the document's
          // storage path under its original name and normalised extension.
          if (tagAttachment?.filePath != null && File(tagAttachment.filePath).exists()) {
            val extension = if (tagAttachment.originalExtension.contains(".")) tagAttachment.originalExtension else ".${tagAttachment.originalExtension}"
            val filename = if (tagAttachment.originalFileName.contains(extension)) tagAttachment.originalFileName.replace(extension, "") else tagAttachment.originalFileName
            val imageFile = File(DocumentHelper.getDocumentStoragePath(document) + File.separator + filename + "$extension")
            if (!imageFile.exists()) {
              imageFile.mkdirs()
            }
            File(tagAttachment.filePath).copyTo(imageFile, true, bufferSize = DEFAULT_BUFFER_SIZE)
            if (imageFile.exists()) {
              document.isChecked = 0
              document.isSynced = 2
              File(tagAttachment.filePath).delete()
            }
          } else {
            // With no local tag file and the project's isSynced not 2, the document is saved with
            // default sync flags.
            if(project.isSynced == 2) {
              document.isChecked = 1
              document.isSynced = 0
              document.uploadOrDownload = 0
            }
          }
        }
      }
      // The document is saved even when no tag attachment record matched.
      DocumentHelper(activity).insertOrUpdateDocumentData(document, true)
    }
  }
}
