/*
 * Converts equipment asset data between storage and search entities (AssetAttachment, AssetTag,
 * AssetSearch) and the models used by the photo, tag and linked-file widgets, and builds the
 * on-device paths for each asset's files under DataProvider.APP_BASE_PATH. The converters that
 * produce AssetAttachment also move files: local photos, thumbnails and linked files are copied
 * into the asset's folder and their sources deleted, so they change the filesystem. The photo,
 * thumbnail and attachment path helpers build on getAssetRootPath, and the QR code helpers repeat
 * the same prefix. Several methods read the current user, project and photo URLs from
 * ActivityInteractionManager.activityInteractions, which must be ready before they are called.
 * Small helpers also hide the soft keyboard and share plain text.
 */
package com.mivavik.equipmentmanagement

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.ResultSearch
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitebusinessobject.entities.asset.AssetSearch
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitebusinessobject.enumannotation.ObjectType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile

import java.io.File
import java.util.ArrayList

import kotlin.io.copyTo

object EquipmentUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        // A null context makes the call a no-op; a null view passes a null window token, and flag
        // 0 sets no hide conditions.
        context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @JvmStatic
    fun getLinkedFiles(attachments: ArrayList<AssetAttachment>?): ArrayList<LinkedFile>? {
        return attachments?.let {
            val linkedFiles = ArrayList<LinkedFile>()
            for (obj in attachments) {
                // photo (2) and video (3) attachments are not linked files
                if (obj.objectType == ObjectType.PHOTO || obj.objectType == ObjectType.VIDEO) continue
                val linkedFile = LinkedFile()
                linkedFile.assetId = obj.assetId
                linkedFile.attachmentClientId =
                    if (obj.attachmentClientId == 0L) System.nanoTime() else obj.attachmentClientId
                linkedFile.filePath = obj.filePath
                // The server attachment id fills both fileID and assetAttachmentId.
                linkedFile.fileID = obj.assetAttachmentId
                linkedFile.assetAttachmentId = obj.assetAttachmentId
                linkedFile.fileSize = obj.fileSize
                linkedFile.type = obj.attachmentType
                linkedFile.objectType = obj.objectType
                // The field pairing here (objectId to skysiteID, originalFileName to guid,
                // documentName to originalName) is undone by
                // convertAssetAttachmentOBJFromLinkedFilesOBJ, so both methods must change
                // together.
                linkedFile.skysiteID = obj.objectId
                linkedFile.guid = obj.originalFileName
                linkedFile.originalName = obj.documentName
                linkedFile.extension = obj.originalExtension
                linkedFile.date = obj.createDate
                linkedFile.firstName = obj.firstName
                linkedFile.middleName = obj.middleName
                linkedFile.lastName = obj.lastName
                linkedFile.createByName = obj.createdByName
                linkedFiles.add(linkedFile)
            }
            linkedFiles
        }
    }

    @JvmStatic
    fun getSkysiteTags(assetTags: ArrayList<AssetTag>?): ArrayList<SkysiteTag>? {
        return assetTags?.let {
            val skysiteTags = ArrayList<SkysiteTag>()
            for (assetTag in assetTags) {
                // getSkysiteTag returns null only for a null tag, so a null element in the list
                // makes !! throw.
                skysiteTags.add(getSkysiteTag(assetTag)!!)
            }
            skysiteTags
        }
    }

    fun getSkysiteTag(assetTag: AssetTag?): SkysiteTag? {
        return if (assetTag == null) null else {
            val skysiteTag = SkysiteTag()
            skysiteTag.tagId = assetTag.tagId
            skysiteTag.tagName = assetTag.tagName
            skysiteTag
        }
    }

    @JvmStatic
    fun getPhotoVideos(
        attachments: ArrayList<AssetAttachment>?,
        photoAssetAttachmentID: Long
    ): ArrayList<PhotoVideo>? {
        // Unlike getLinkedFiles, no attachment is filtered out: every entry becomes a PhotoVideo,
        // and types other than VIDEO are shown as photos.
        return attachments?.let {
            val photoVideos = ArrayList<PhotoVideo>()
            for (obj in attachments) {
                photoVideos.add(getPhotoVideo(obj, photoAssetAttachmentID))
            }
            photoVideos
        }
    }

    @JvmStatic
    fun sharewithOtherApps(text: String, context: Context) {
        // Sends the text through ACTION_SEND as text/plain, so the context must be one that can
        // start an activity.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        context.startActivity(sendIntent)
    }

    @JvmStatic
    fun getPhotoVideo(attachment: AssetAttachment, photoAssetAttachmentID: Long): PhotoVideo {
        val photoVideo = PhotoVideo()

        // Normalises the extension to start with a dot, e.g. "jpg" gives ".jpg" and ".jpg" stays.
        val fileExtension = if (!attachment.originalExtension.contains(".")) ".${attachment.originalExtension}"
        else attachment.originalExtension
        // Removes each occurrence of the extension and appends it once, e.g. "site" and "site.jpg"
        // both give "site.jpg" for ".jpg".
        photoVideo.originalFileName = attachment.originalFileName.replace(fileExtension, "") + fileExtension
        photoVideo.thumbnailPath = attachment.thumbnailPath
        photoVideo.id = attachment.assetAttachmentId
        photoVideo.fileExtention = attachment.originalExtension
        // Both conditions are needed: with photoAssetAttachmentID 0 (no display picture), unsynced
        // attachments whose id is also 0 are not marked.
        photoVideo.isDisplayPicture =
            attachment.assetAttachmentId == photoAssetAttachmentID && photoAssetAttachmentID != 0L
        photoVideo.attachmentClientId = attachment.attachmentClientId
        photoVideo.skysiteImageID = attachment.objectId
        if (attachment.objectType == ObjectType.PHOTO) {
            // Only photos get URLs. A photo with a positive objectId that is not found in the
            // album gets empty URLs; otherwise both URLs use source "ALBUM" when objectId is
            // positive and "EQUIPMENT" when it is not.
            if (attachment.objectId != null && attachment.objectId > 0L && !ActivityInteractionManager.activityInteractions
                    .isImageExistsInAlbum(attachment.objectId)
            ) {
                photoVideo.photoUrl = ""
                photoVideo.thumbnailUrl = ""
            } else {
                photoVideo.photoUrl = ActivityInteractionManager.activityInteractions
                    .getPhotoUrl(
                        attachment.pinProjectId,
                        attachment.originalFileName,
                        attachment.originalExtension,
                        if (attachment.objectId != null && attachment.objectId > 0L) "ALBUM" else "EQUIPMENT",
                        "1024,"
                    )
                // Same arguments as photoUrl except the last one, "200," instead of "1024,".
                photoVideo.thumbnailUrl = ActivityInteractionManager.activityInteractions
                    .getPhotoUrl(
                        attachment.pinProjectId,
                        attachment.originalFileName,
                        attachment.originalExtension,
                        if (attachment.objectId != null && attachment.objectId > 0L) "ALBUM" else "EQUIPMENT",
                        "200,"
                    )
            }
        }
        photoVideo.photoPath = attachment.filePath
        photoVideo.thumbnailPath = attachment.thumbnailPath
        photoVideo.photoName = attachment.documentName
        // Any object type other than VIDEO, including non-media types, becomes PHOTO.
        photoVideo.type =
            if (attachment.objectType == ObjectType.PHOTO) PhotoVideoType.PHOTO
            else if (attachment.objectType == ObjectType.VIDEO) PhotoVideoType.VIDEO
            else PhotoVideoType.PHOTO
        // createDate holds the parsed value and creationDate keeps the raw server string.
        photoVideo.createDate = DateTimeUtil.getDateFromServerString(attachment.createDate)
        photoVideo.creationDate = attachment.createDate
        photoVideo.fileSize = attachment.fileSize
        photoVideo.createdBy = ActivityInteractionManager.activityInteractions.currentUserName
        photoVideo.baseUrl = EquipmentWebApi.instance.apiStart
        photoVideo.moduleType = "EQUIPMENT"
        photoVideo.attachmentType = attachment.attachmentType
        photoVideo.firstName = attachment.firstName
        photoVideo.middleName = attachment.middleName
        photoVideo.lastName = attachment.lastName
        photoVideo.createByName = attachment.createdByName
        photoVideo.isSync = attachment.isSynced
        return photoVideo
    }

    @JvmStatic
    fun getAssetQrCodePath(assetId: Long, pinProjectId: Long): String {
        // Project id comes before asset id in the path despite the parameter order, e.g. asset 42
        // in project 7 gives APP_BASE_PATH + "/7/asset/42/qrcode/qrcode.png".
        return DataProvider.APP_BASE_PATH + "/" + pinProjectId + "/asset/" + assetId + "/qrcode/qrcode.png"
    }

    @JvmStatic
    fun getQrCodePrintPath(assetId: Long, pinProjectId: Long): String {
        return DataProvider.APP_BASE_PATH + "/" + pinProjectId + "/asset/" + assetId + "/qrcode/qrcodeprint.png"
    }

    @JvmStatic
    fun getAssetRootPath(assetId: Long, pinProjectId: Long): String {
        // Ends with "/", so callers append a subfolder directly, e.g. "/7/asset/42/" then
        // "photos/".
        return DataProvider.APP_BASE_PATH + "/" + pinProjectId + "/asset/" + assetId + "/"
    }

    @JvmStatic
    fun getAssetThumbnailPath(
        assetId: Long,
        pinProjectId: Long,
        originalFileName: String?,
        originalExtension: String?
    ): String {
        // The extension is appended with no separator, so it must already start with a dot; a null
        // name or extension turns into the text "null" in the template.
        return "${getAssetRootPath(assetId, pinProjectId)}thumb/${originalFileName}${originalExtension}"
    }

    @JvmStatic
    fun getAssetAttachmentPath(assetId: Long, pinProjectId: Long, fileName: String): String {
        return "${getAssetRootPath(assetId, pinProjectId)}attachments/$fileName"
    }

    @JvmStatic
    fun getAssetPhotoPath(assetId: Long, pinProjectId: Long, fileName: String): String {
        return getAssetRootPath(assetId, pinProjectId) + "photos/" + fileName
    }

    @JvmStatic
    fun getAssetPhotosThumbPath(assetId: Long, pinProjectId: Long, fileName: String): String {
        // Uses the same thumb/ folder as getAssetThumbnailPath, so both helpers point to one place
        // for a given name.
        return getAssetRootPath(assetId, pinProjectId) + "thumb/" + fileName
    }

    @JvmStatic
    fun getAssetFromAssetSearch(
        assetSearch: AssetSearch,
        metadata: ResultSearch<ArrayList<AssetSearch>>.Metadata
    ): Asset {
        val asset = Asset()
        // Field names on AssetSearch are lower case; each one is copied onto its camel-case Asset
        // counterpart.
        asset.assetId = assetSearch.assetid
        asset.primaryPhotoDownloadURL = assetSearch.primaryPhotoDownloadURL
        asset.pinProjectId = assetSearch.pinprojectid
        asset.assetName = assetSearch.assetname
        asset.serialNumber = assetSearch.serialnumber
        asset.areaName = assetSearch.areaname
        asset.floorName = assetSearch.floorname
        asset.documentName = assetSearch.documentName
        asset.documentTagID = assetSearch.documentTagID
        asset.buildingName = assetSearch.buildingname
        asset.imagePath = getAssetThumbnailPath(
            assetSearch.assetid,
            assetSearch.pinprojectid,
            assetSearch.originalfilename,
            assetSearch.originalextension
        )
        asset.originalExtension = assetSearch.originalextension
        asset.originalFileName = assetSearch.originalfilename
        // Location is an inner class, so it is created from this asset instance; building, area
        // and floor are stored both here and on the asset itself.
        val location = asset.Location()
        location.buildingName = assetSearch.buildingname
        location.areaName = assetSearch.areaname
        location.floorName = assetSearch.floorname
        asset.location = location
        // The tag names come from the shared search metadata, so every asset in one result gets
        // the same refinedTagnames.
        asset.refinedTagnames = metadata.tagName
        asset.photoAssetAttachmentID = assetSearch.displayPictureId
        return asset
    }

    @JvmStatic
    fun getAssetListFromAssetSearchList(assetSearches: ResultSearch<ArrayList<AssetSearch>>?): ArrayList<Asset>? {
        return assetSearches?.let {
            val assets = ArrayList<Asset>()
            // When the search result is non-null, its result and metadata must also be non-null,
            // or !! throws.
            assetSearches.result!!.forEach {
                assets.add(getAssetFromAssetSearch(it, assetSearches.metadata!!))
            }
            assets
        }
    }

    @JvmStatic
    fun convertAssetAttachmentOBJFromLinkedFilesOBJ(
        linkedFile: LinkedFile,
        assetId: Long
    ): AssetAttachment {
        // Reverses the getLinkedFiles mapping, records the current user as creator, and moves a
        // local file into the asset's attachments folder.
        val assetAttachment = AssetAttachment()
        assetAttachment.assetId = assetId
        assetAttachment.attachmentClientId = linkedFile.attachmentClientId
        assetAttachment.assetAttachmentId = linkedFile.assetAttachmentId
        assetAttachment.fileSize = linkedFile.fileSize
        assetAttachment.attachmentType = linkedFile.type
        assetAttachment.objectType = linkedFile.objectType
        assetAttachment.objectId = linkedFile.skysiteID
        assetAttachment.originalFileName = linkedFile.guid
        assetAttachment.documentName = linkedFile.originalName
        assetAttachment.originalExtension = linkedFile.extension
        assetAttachment.createDate = linkedFile.date
        assetAttachment.firstName = linkedFile.firstName
        assetAttachment.middleName = linkedFile.middleName
        assetAttachment.lastName = linkedFile.lastName
        assetAttachment.createBy = ActivityInteractionManager.activityInteractions.currentUserId
        assetAttachment.setCreateByName(ActivityInteractionManager.activityInteractions.currentUserName)
        val fileExtension = if (assetAttachment.originalExtension.contains(".")) assetAttachment.originalExtension
        else ".${assetAttachment.originalExtension}"
        // Strips the extension and adds it back once, e.g. guid "abc.pdf" with extension "pdf"
        // gives "abc.pdf" under attachments/.
        val originalFileName = if (assetAttachment.originalFileName.contains(fileExtension)) assetAttachment.originalFileName.replace(fileExtension, "")
        else assetAttachment.originalFileName
        // The project id comes from activityInteractions, not from the linked file, so the path
        // follows the project that is currently active.
        assetAttachment.filePath = getAssetAttachmentPath(
            assetId,
            ActivityInteractionManager.activityInteractions.pinProjectId,
            "$originalFileName$fileExtension"
        )

        // The file is moved only for attachments with no positive objectId and no file already at
        // the target; copyTo overwrites and throws if the source is missing, and the source is
        // deleted only once the target exists.
        if ((assetAttachment.objectId ?: 0L) <= 0L && !File(assetAttachment.filePath).exists()) {
            File(linkedFile.filePath).copyTo(File(assetAttachment.filePath), true)
            if (File(assetAttachment.filePath).exists())
                File(linkedFile.filePath).delete()
        }

        return assetAttachment
    }

    @JvmStatic
    fun convertAssetAttachmentListFromLinkedFilesList(
        linkedFileList: List<LinkedFile>,
        assetId: Long
    ): ArrayList<AssetAttachment> {
        // Files are moved one by one, so an exception partway through leaves the files converted
        // before it in their new place.
        val assetAttachmentList = ArrayList<AssetAttachment>()
        for (linkedFile in linkedFileList) {
            assetAttachmentList.add(convertAssetAttachmentOBJFromLinkedFilesOBJ(linkedFile, assetId))
        }
        return assetAttachmentList
    }

    @JvmStatic
    fun convertAssetAttachmentListFromPhotoVideoList(
        photoVideoList: ArrayList<PhotoVideo>,
        asset: Asset
    ): ArrayList<AssetAttachment> {
        val assetAttachmentList = ArrayList<AssetAttachment>()
        for (photoVideo in photoVideoList) {
            assetAttachmentList.add(convertAssetAttachmentOBJFromPhotoVideo(photoVideo, asset))
        }
        return assetAttachmentList
    }

    @JvmStatic
    fun convertAssetAttachmentOBJFromPhotoVideo(
        photoVideo: PhotoVideo,
        asset: Asset
    ): AssetAttachment {
        val assetAttachment = AssetAttachment()
        // For album-linked photos this swaps originalFileName and photoName on the caller's
        // PhotoVideo itself, so converting the same object twice swaps them back.
        if (photoVideo.skysiteImageID != null && photoVideo.skysiteImageID != 0L) {
            val originalFileName = photoVideo.originalFileName
            photoVideo.originalFileName = photoVideo.photoName
            photoVideo.photoName = originalFileName
        }
        assetAttachment.assetId = asset.assetId
        assetAttachment.attachmentClientId =
            if (photoVideo.attachmentClientId == 0L) System.nanoTime() else photoVideo.attachmentClientId
        // Only UPDATED keeps the server id; every other state, including null, sends 0.
        assetAttachment.assetAttachmentId =
            if (photoVideo.changeState == PhotoChangeState.UPDATED) photoVideo.id else 0L
        // The size is read from the file on disk, and File.length() returns 0 when the file is
        // missing.
        assetAttachment.fileSize = File(photoVideo.photoPath).length()
        assetAttachment.attachmentType = photoVideo.attachmentType
        assetAttachment.objectType = ObjectType.get.value(photoVideo.type.toString())
        assetAttachment.objectId = photoVideo.skysiteImageID
        // Only the text before the last dot is kept. Example: "photo.v2.jpg" becomes "photo.v2".
        assetAttachment.originalFileName = if (photoVideo.originalFileName!!.contains('.')) photoVideo.originalFileName!!.substringBeforeLast('.') else photoVideo.originalFileName!!
        assetAttachment.documentName = photoVideo.photoName
        // File.extension has no leading dot, e.g. "/x/IMG_1.jpg" gives "jpg".
        assetAttachment.originalExtension = File(photoVideo.photoPath).extension
        // createDate must be set, or !! throws.
        assetAttachment.createDate = DateTimeUtil.parseDateToFormat(photoVideo.createDate!!, "yyyy-MM-dd HH:mm:ss")

        assetAttachment.createBy = ActivityInteractionManager.activityInteractions.currentUserId
        assetAttachment.setCreateByName(ActivityInteractionManager.activityInteractions.currentUserName)
        assetAttachment.pinProjectId = asset.pinProjectId
        assetAttachment.userId = ActivityInteractionManager.activityInteractions.currentUserId
        assetAttachment.downloadInitTime = System.currentTimeMillis()
        // A null change state is recorded as ADDED.
        assetAttachment.operationState = (photoVideo.changeState ?: PhotoChangeState.ADDED).code
        // Album-linked photos keep their existing paths and no files are moved for them.
        if (assetAttachment.objectId != null && assetAttachment.objectId > 0L) {
            assetAttachment.thumbnailPath = photoVideo.thumbnailPath
            assetAttachment.filePath = photoVideo.photoPath
        } else {
            val fileName =
                if (!assetAttachment.originalExtension.contains(".")) "${assetAttachment.originalFileName}.${assetAttachment.originalExtension}" else "${assetAttachment.originalFileName}${assetAttachment.originalExtension}"
            assetAttachment.filePath = getAssetPhotoPath(asset.assetId, asset.pinProjectId, fileName)
            // Comparing canonical paths catches relative or linked forms of the same file, so a
            // photo already at its target is neither copied onto itself nor deleted.
            val photoInPlace = isSameFile(photoVideo.photoPath, assetAttachment.filePath)
            if (photoVideo.photoPath != null && !photoInPlace) {
                if (File(photoVideo.photoPath).exists())
                    File(photoVideo.photoPath).copyTo(File(assetAttachment.filePath), true)
            }
            assetAttachment.thumbnailPath =
                getAssetPhotosThumbPath(asset.assetId, asset.pinProjectId, fileName)
            val thumbInPlace = isSameFile(photoVideo.thumbnailPath, assetAttachment.thumbnailPath)
            if (photoVideo.thumbnailPath != null && !thumbInPlace) {
                if (File(photoVideo.thumbnailPath).exists())
                    File(photoVideo.thumbnailPath).copyTo(File(assetAttachment.thumbnailPath), true)
            }
            // copyTo throws on failure, so the sources are deleted only after both copies succeed
            // or when a source is absent. A source already at its target is kept.
            if (!thumbInPlace && photoVideo.thumbnailPath != null && File(photoVideo.thumbnailPath).exists())
                File(photoVideo.thumbnailPath).delete()
            if (!photoInPlace && File(photoVideo.photoPath).exists())
                File(photoVideo.photoPath).delete()
        }

        return assetAttachment
    }

    @JvmStatic
    fun deleteAssetAttachment(list: List<AssetAttachment>?) {
        list?.let {
            // Only attachments with a null or zero objectId have their local files removed;
            // album-linked ones are skipped.
            for (attachment in it) if (attachment.objectId == null || attachment.objectId == 0L) deleteAttachmentLocalStoragePath(attachment)
        }
    }

    @JvmStatic
    fun deleteAttachmentLocalStoragePath(assetAttachment: AssetAttachment) {
        // Missing files are skipped, and the results of delete are not checked.
        if (File(assetAttachment.thumbnailPath).exists())
            File(assetAttachment.thumbnailPath).delete()
        if (File(assetAttachment.filePath).exists())
            File(assetAttachment.filePath).delete()
    }

    /**
     * Returns false if either path is null, so a null source never counts as already in place;
     * canonicalPath can throw IOException.
     */
    private fun isSameFile(source: String?, target: String?): Boolean =
        source != null && target != null && File(source).canonicalPath == File(target).canonicalPath
}
