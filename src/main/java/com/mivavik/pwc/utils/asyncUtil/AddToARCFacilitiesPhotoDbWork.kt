/*
 * Registers an attachment as a photo record. It builds an Image from JSON fields and looks up the
 * stored tag or asset attachment with the same project, file stem and user. It moves that
 * attachment's file to the image path, copies its thumbnail, and sets the sync flags from whether
 * the file was recovered and from the current project's sync state. Finally it hands the Image to
 * ImageHelper. The entry point picks the branch by module type; the two branches differ only in
 * input form and in which DAO they query.
 */
package com.mivavik.pwc.utils.asyncUtil

import android.app.Activity

import com.mivavik.businessobject.models.Image
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pwc.utils.ImageHelper
import com.mivavik.pwc.utils.ResponseUtils
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider

import java.io.File

import org.json.JSONObject

class AddToARCFacilitiesPhotoDbWork {

    /**
     * DOCUMENT_TAG expects the data as a JSON string and EQUIPMENT as a JSONObject; any other
     * module type does nothing.
     */
    fun insertIntoPhotoDB(activity: Activity, any: Any?, moduleType: String) {
        when (moduleType) {
            "DOCUMENT_TAG" -> {
                insertTagAttachmentIntoPhotoDB(activity, any)
            }
            "EQUIPMENT" -> {
                insertAssetAttachmentIntoPhotoDB(activity, any)
            }
        }
    }

    private fun insertTagAttachmentIntoPhotoDB(activity: Activity, data: Any?) {
        // A non-String argument fails the cast and malformed text makes the JSONObject constructor
        // throw, and neither is caught here; missing keys become 0 for the long fields and
        // optString's default for the text fields.
        val jsonData = JSONObject(data as String)

        var image = Image()

        image.projectAlbumID = jsonData.optLong("ProjectAlbumID")
        image.pinProjectID = jsonData.optLong("PINProjectID")
        image.projectAlbumImageID = jsonData.optLong("ProjectAlbumImageID")
        image.imageTitle = jsonData.optString("ImageTitle")
        image.originalFileName = jsonData.optString("OriginalFileName")
        image.imageName = jsonData.optString("ImageName")
        image.imageSize = jsonData.optLong("ImageSize")
        image.imageDescription = jsonData.optString("ImageDescription")

        // imageName must contain a dot, or lastIndexOf returns -1 and substring throws; for
        // "photo.jpg" the extension passed is ".jpg".
        val imageThumbnailUrl = WebApi.getImageServerUrl(
            image.pinProjectID,
            image.imageName,
            image.imageName.substring(image.imageName.lastIndexOf(".")),
            "DOCUMENT_TAG",
            "200,"
        )
        image.thumbnailUrl = imageThumbnailUrl

        val queryBuilder = DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder()

        // The match is on project id, image name up to its last dot ("photo.jpg" gives "photo")
        // and the current user, so the stored attachment is found by file stem rather than by full
        // name.
        queryBuilder.where(
            TagAttachmentsDao.Properties.PinProjectId.eq(image.pinProjectID),
            TagAttachmentsDao.Properties.OriginalFileName
                .eq(
                    image.imageName.substring(
                        0,
                        image.imageName.lastIndexOf(".")
                    )
                ),
            TagAttachmentsDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())
        )

        var isFileAvailableBack = false
        // greenDAO's unique() returns null when no row matches, which leaves isFileAvailableBack
        // false and skips both file copies.
        val tagAttachment = queryBuilder.unique()

        // Sync state comes from the project currently selected in FrameworkUtil, not from the
        // PINProjectID read from the JSON.
        val project = ResponseUtils.getProjectFromPinProjectId(FrameworkUtil.getPINProjectId())

        // Copy with overwrite, then delete the source only once the target is seen on disk, so the
        // attachment file is kept unless the move is confirmed.
        if (null != tagAttachment && null != tagAttachment.filePath && File(tagAttachment.filePath!!).exists()) {
            val file = File(ImageHelper.getImagePath(image.imageName))
            File(tagAttachment.filePath!!).copyTo(file, true)

            if (file.exists()) {
                isFileAvailableBack = true
                File(tagAttachment.filePath!!).delete()
            }
        }

        // A recovered file yields isSynced 2 and isChecked 1 in either branch; without it, the
        // flags and uploadOrDownload are set to 0 only when the project's isSynced is 2, and
        // otherwise keep what Image() starts with.
        if (project.isSynced == 2) {
            if (isFileAvailableBack) {
                image.isSynced = 2
                image.isChecked = 1
            } else {
                image.isSynced = 0
                image.isChecked = 0
                image.uploadOrDownload = 0
            }
        } else {
            if (isFileAvailableBack) {
                image.isSynced = 2
                image.isChecked = 1
            }
        }

        // The thumbnail is copied independently of the main file and its source is left in place;
        // a missing thumbnail just skips the copy.
        if (tagAttachment != null && tagAttachment.thumbnailPath != null && File(tagAttachment.thumbnailPath!!).exists()) {
            val file = File(ImageHelper.getThumbnailPath(image.imageName))
            File(tagAttachment.thumbnailPath!!).copyTo(file, true)
        }

        val imageHelper = ImageHelper(activity)

        imageHelper.insertOrUpdateImageData(image, true)
    }

    /**
     * Same flow as the tag variant, but it takes an already parsed JSONObject and queries the
     * asset attachment table, whose user column is UserId.
     */
    private fun insertAssetAttachmentIntoPhotoDB(activity: Activity, data: Any?) {
        // A null argument makes the whole method a no-op; a value of another type fails the cast.
        val jsonData = data as JSONObject?

        if (null != jsonData) {
            var image = Image()

            image.projectAlbumID = jsonData.optLong("ProjectAlbumID")
            image.pinProjectID = jsonData.optLong("PINProjectID")
            image.projectAlbumImageID = jsonData.optLong("ProjectAlbumImageID")
            image.imageTitle = jsonData.optString("ImageTitle")
            image.originalFileName = jsonData.optString("OriginalFileName")
            image.imageName = jsonData.optString("ImageName")
            image.imageSize = jsonData.optLong("ImageSize")
            image.imageDescription = jsonData.optString("ImageDescription")

            val imageThumbnailUrl = WebApi.getImageServerUrl(
                image.pinProjectID,
                image.imageName,
                image.imageName.substring(image.imageName.lastIndexOf(".")),
                "EQUIPMENT",
                "200,"
            )

            image.thumbnailUrl = imageThumbnailUrl

            val queryBuilder = DataProvider.getDaoSession().assetAttachmentDao.queryBuilder()

            queryBuilder.where(
                AssetAttachmentDao.Properties.PinProjectId.eq(image.pinProjectID),
                AssetAttachmentDao.Properties.OriginalFileName
                    .eq(
                        image.imageName.substring(
                            0,
                            image.imageName.lastIndexOf(".")
                        )
                    ),
                AssetAttachmentDao.Properties.UserId.eq(FrameworkUtil.getUserId())
            )

            var isFileAvailableBack = false
            val assetAttachment = queryBuilder.unique()

            val project = ResponseUtils.getProjectFromPinProjectId(FrameworkUtil.getPINProjectId())

            // Same move-then-delete step as the tag path: the source is removed only after the
            // copy exists.
            if (null != assetAttachment && null != assetAttachment.filePath && File(assetAttachment.filePath!!).exists()) {
                val file = File(ImageHelper.getImagePath(image.imageName))
                File(assetAttachment.filePath!!).copyTo(file, true)

                if (file.exists()) {
                    isFileAvailableBack = true
                    File(assetAttachment.filePath!!).delete()
                }
            }

            if (project.isSynced == 2) {
                if (isFileAvailableBack) {
                    image.isSynced = 2
                    image.isChecked = 1
                } else {
                    image.isSynced = 0
                    image.isChecked = 0
                    image.uploadOrDownload = 0
                }
            } else {
                if (isFileAvailableBack) {
                    image.isSynced = 2
                    image.isChecked = 1
                }
            }

            if (assetAttachment != null && assetAttachment.thumbnailPath != null && File(assetAttachment.thumbnailPath!!).exists()) {
                val file = File(ImageHelper.getThumbnailPath(image.imageName))
                File(assetAttachment.thumbnailPath!!).copyTo(file, true)
            }

            val imageHelper = ImageHelper(activity)

            imageHelper.insertOrUpdateImageData(image, true)
        }


    }
}
