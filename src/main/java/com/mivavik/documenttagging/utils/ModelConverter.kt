/*
 * Converts document-tag data between server response models, local greenDAO entities and screen
 * models (PhotoVideo, LinkedFile, TagIconCountObject), and builds the local file paths and image
 * URLs used for tag attachments. Server lists become entity lists, entities become upload
 * payloads, and attachments become view models. Photo and video attachments get their paths from
 * one of three cases: the album image exists, the album image is missing, or there is no album
 * object id. getImagePath and getThumbnailPath place files under getDownloadPath, which creates
 * the folders as a side effect. The icon-count converters query TagIcon rows through
 * DataProvider.daoSession, and convertToDocumentTag binds new tags to that same session, so the
 * session must be ready before these run.
 */
package com.mivavik.documenttagging.utils

import android.graphics.Color
import android.os.Environment
import android.text.TextUtils

import com.mivavik.documenttagging.model.TagIconItem
import com.mivavik.documenttagging.model.TagIconListResponse
import com.mivavik.documenttagging.model.TagIconQRListResponse
import com.mivavik.documenttagging.model.common.TagAssetResponse
import com.mivavik.documenttagging.model.common.TagAttachmentResponse
import com.mivavik.documenttagging.model.common.TagCommentResponse
import com.mivavik.documenttagging.model.common.TagIconCountObject
import com.mivavik.documenttagging.model.common.TagIconQRResponse
import com.mivavik.documenttagging.model.common.TagIconResponse
import com.mivavik.documenttagging.model.common.TagObject
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.TagIconDao
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTagIconCount
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile

import java.io.File
import java.util.Date

import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; shared state comes only from DataProvider's session, base paths and
 * URLs, and from ActivityInteractionManager.
 */
object ModelConverter {

    /**
     * Builds a new TagIconQRResponse for each input item and copies exactly seven fields: icon id,
     * annotation JSON, tag id, image name, title, page and rotation. Anything else on the source
     * objects is not carried over.
     */
    fun convertTagIconQRList(tagIconListResponse: TagIconQRListResponse?): ArrayList<TagIconQRResponse> {
        tagIconListResponse?.tags?.data

        val convertedList = ArrayList<TagIconQRResponse>()
        // The response, its tags and their data must all be non-null here, or the `!!` throws a
        // NullPointerException before any item is converted.
        val oData: List<TagIconQRResponse> = tagIconListResponse?.tags?.data!!
        for (iconResponse in oData) {
            val tagIconQRResponse = TagIconQRResponse()
            tagIconQRResponse.tagIconID = iconResponse.tagIconID
            tagIconQRResponse.annotationJson = iconResponse.annotationJson
            tagIconQRResponse.documentTagID = iconResponse.documentTagID
            tagIconQRResponse.iconImageName = iconResponse.iconImageName
            tagIconQRResponse.iconTitle = iconResponse.iconTitle
            tagIconQRResponse.pageNo = iconResponse.pageNo
            tagIconQRResponse.rotationAngle = iconResponse.rotationAngle
            convertedList.add(tagIconQRResponse)
        }

        return convertedList
    }

    /**
     * Turns each QR icon response into an unsaved DocumentTag. The tag's position comes from the
     * "start" array in its annotation JSON, and the caller's project, document and user ids are
     * stamped on every tag.
     */
    fun convertToDocumentTag(
        data: List<TagIconQRResponse>,
        pinProjectId: Long,
        projectDocumentId: Long,
        pwUserId: Long
    ): ArrayList<DocumentTag> {
        val documentTagList = ArrayList<DocumentTag>()
        for (tagIconQR in data) {
            val documentTag = DocumentTag()
            // A malformed annotation string, or a missing or non-array "start" entry, throws out
            // of this loop. One bad item therefore stops the whole list from being converted.
            val annotationJson = JSONObject(tagIconQR.annotationJson)
            val annotationStartArray = annotationJson["start"] as JSONArray
            // The 0.0 defaults remain for any coordinate that can't be read. For example, with
            // start = [12.5], x becomes 12.5 and the failing getDouble(1) leaves y at 0.0, because
            // x was already assigned before the exception.
            var xValue = 0.0
            var yValue = 0.0
            try {
                xValue = annotationStartArray.getDouble(0)
                yValue = annotationStartArray.getDouble(1)
            } catch (e: Exception) {
            }
            documentTag.tagIconId = tagIconQR.tagIconID
            documentTag.tagId = tagIconQR.documentTagID
            documentTag.iconTitle = tagIconQR.iconTitle
            documentTag.iconImageName = tagIconQR.iconImageName
            documentTag.pageNo = tagIconQR.pageNo
            documentTag.rotationAngle = tagIconQR.rotationAngle
            try {
                documentTag.locationX = xValue.toFloat()
                documentTag.locationY = yValue.toFloat()
            } catch (e: Exception) {
            }
            documentTag.pinProjectId = pinProjectId
            documentTag.projectDocumentId = projectDocumentId
            documentTag.pwUserId = pwUserId
            // Binds the new entity to the shared greenDAO session so its session-backed accessors
            // work before the entity is inserted.
            documentTag.__setDaoSession(DataProvider.daoSession)
            documentTagList.add(documentTag)
        }
        return documentTagList
    }

    /**
     * Converts server tag icons into TagIcon entities. The branch depends on pwAccountId: when it
     * is greater than zero, the icon is an account icon with a short title, owner, admins, a
     * title-based file name and a parsed colour. When it is zero or less, the icon uses its image
     * name as the file name and its title as the short name. A null response or null data list
     * throws IllegalArgumentException.
     */
    fun convertTagIconList(
        tagIconListResponse: TagIconListResponse?,
        pinProjectId: Long,
        pwUserId: Long,
        tagIconPathInternal: String
    ): ArrayList<TagIcon> {
        if (tagIconListResponse == null || tagIconListResponse.data == null) {
            throw IllegalArgumentException("Incorrect Data")
        }

        val data: List<TagIconResponse> = tagIconListResponse.data!!
        val tagIconList = ArrayList<TagIcon>()

        for (tagIconResponse in data) {
            val tagIcon = TagIcon()
            tagIcon.tagIconId = tagIconResponse.tagIconID
            tagIcon.iconImageName = tagIconResponse.iconImageName
            tagIcon.pinProjectId = 0
            tagIcon.pwUserId = tagIconResponse.createBy
            tagIcon.pwAccountID = tagIconResponse.pwAccountId
            if (tagIconResponse.pwAccountId > 0) {
                tagIcon.iconTitle = tagIconResponse.iconTitle
                // A null short title is stored as an empty string, so the column never holds null
                // for account icons.
                tagIcon.iconShortName =
                    if (tagIconResponse.iconSortTitle == null) "" else tagIconResponse.iconSortTitle
                tagIcon.campusOwner = tagIconListResponse.campusOwner
                // Joins the response-level admin list with commas, for example ["7","9"] gives
                // "7,9". The same string is written on every account icon in this response.
                tagIcon.accountAdmins =
                    TextUtils.join(",", tagIconListResponse.accountAdmins)
                // Names the local PNG after the icon title. fileNameOf keeps only the last path
                // segment, so a title of "a/b" gives "b.png" inside tagIconPathInternal.
                tagIcon.iconLocalPath =
                    File(tagIconPathInternal, File.separator + fileNameOf(tagIconResponse.iconTitle + ".png")).absolutePath
                // Colours that already contain '#' are parsed as they are, and a parse failure
                // there is not caught. Values without '#' get one prefixed, so "FF0000" becomes
                // "#FF0000", and if that still fails to parse the colour falls back to Color.RED.
                if (tagIconResponse.iconColor.contains("#")) {
                    tagIcon.iconColor = Color.parseColor(tagIconResponse.iconColor)
                } else {
                    try {
                        tagIcon.iconColor = Color.parseColor("#" + tagIconResponse.iconColor)
                    } catch (ex: Exception) {
                        tagIcon.iconColor = Color.RED
                    }
                }
            } else {
                tagIcon.iconTitle = tagIconResponse.iconTitle
                tagIcon.iconShortName = tagIconResponse.iconTitle
                tagIcon.iconLocalPath =
                    File(tagIconPathInternal, File.separator + fileNameOf(tagIconResponse.iconImageName + ".png")).absolutePath
                tagIcon.accountAdmins = ""
            }
            // The create date is always converted. The modify date is set only when the server
            // sent a non-empty value, so an empty value leaves the entity's default.
            tagIcon.createDate = DateTimeUtil.convertStringToDate(tagIconResponse.createDate)
            if (!TextUtils.isEmpty(tagIconResponse.modifyDate)) {
                tagIcon.modifyDate = DateTimeUtil.convertStringToDate(tagIconResponse.modifyDate)
            }
            tagIconList.add(tagIcon)
        }
        return tagIconList
    }

    /**
     * Does a field-by-field copy only. Unlike the overload below, it sets no client id, user,
     * project or file paths and leaves originalFileName with any extension it came with. It sets
     * the same isSynced value as the overload.
     */
    fun convertAttachmentFromServer(tagAttachmentResponse: TagAttachmentResponse): TagAttachments {
        val attachment_ = TagAttachments()

        attachment_.documentTagId = tagAttachmentResponse.documentTagID
        attachment_.attachmentId = tagAttachmentResponse.tagAttachmentID
        attachment_.documentRevisionId = tagAttachmentResponse.documentRevisionID
        attachment_.fileSize = tagAttachmentResponse.fileSize
        attachment_.storageId = tagAttachmentResponse.storageID
        attachment_.createBy = tagAttachmentResponse.createBy
        attachment_.createDate =
            DateTimeUtil.getDateFromServerString(tagAttachmentResponse.createDate)
        attachment_.objectId = tagAttachmentResponse.objectID
        attachment_.objectType = tagAttachmentResponse.objectType
        attachment_.documentName = tagAttachmentResponse.documentName
        attachment_.originalFileName = tagAttachmentResponse.originalFileName
        attachment_.originalExtension = tagAttachmentResponse.originalExtension
        attachment_.attachmentType = tagAttachmentResponse.attachmentType
        attachment_.modifyBy = tagAttachmentResponse.modifyBy
        attachment_.modifyDate =
            DateTimeUtil.getDateFromServerString(tagAttachmentResponse.modifyDate)
        attachment_.isSynced = 2

        return attachment_
    }

    /**
     * Builds a local attachment entity from a server attachment. It gives the entity a new client
     * id, strips the trailing extension from the stored file name, and chooses local file and
     * thumbnail paths by object type and album state.
     */
    fun convertAttachmentFromServer(
        tagAttachmentResponse: TagAttachmentResponse,
        pinProjectId: Long,
        pwUserId: Long
    ): TagAttachments {
        val attachment_ = TagAttachments()

        // System.nanoTime() supplies the client id. The value is a monotonic counter from the
        // running JVM, not a wall-clock time.
        attachment_.tagAttachmentClientId = System.nanoTime()
        attachment_.documentTagId = tagAttachmentResponse.documentTagID
        attachment_.attachmentId = tagAttachmentResponse.tagAttachmentID
        attachment_.documentRevisionId = tagAttachmentResponse.documentRevisionID
        attachment_.fileSize = tagAttachmentResponse.fileSize
        attachment_.storageId = tagAttachmentResponse.storageID
        attachment_.createBy = tagAttachmentResponse.createBy
        attachment_.createDate =
            DateTimeUtil.getDateFromServerString(tagAttachmentResponse.createDate)
        attachment_.objectId = tagAttachmentResponse.objectID
        attachment_.objectType = tagAttachmentResponse.objectType
        attachment_.documentName = tagAttachmentResponse.documentName
        var fileGuid = tagAttachmentResponse.originalFileName
        // Cuts at the last dot only when there is a dot after the first character. "plan.v2.jpg"
        // becomes "plan.v2", while ".hidden" stays as it is because its first dot is at index 0.
        if (fileGuid.indexOf(".") > 0) {
            fileGuid = fileGuid.substring(0, fileGuid.lastIndexOf("."))
        }
        attachment_.originalFileName = fileGuid
        attachment_.originalExtension = tagAttachmentResponse.originalExtension
        attachment_.attachmentType = tagAttachmentResponse.attachmentType
        attachment_.modifyBy = tagAttachmentResponse.modifyBy
        attachment_.modifyDate =
            DateTimeUtil.getDateFromServerString(tagAttachmentResponse.modifyDate)
        attachment_.pwUserId = pwUserId
        attachment_.pinProjectId = pinProjectId
        attachment_.isSynced = 2
        // Photos and videos take the album-based path logic. Every other object type, including a
        // null type, goes to the tag attachment folder in the else branch.
        if (tagAttachmentResponse.objectType != null && tagAttachmentResponse.objectType == TagAttachments.ObjectType.PHOTO.code
            || tagAttachmentResponse.objectType != null && tagAttachmentResponse.objectType == TagAttachments.ObjectType.VIDEO.code
        ) {
            // A null objectID counts as 0. Only a positive id means the file is linked to an album
            // image, and only then is the album checked.
            if ((tagAttachmentResponse.objectID ?: 0L) > 0) {
                if (ActivityInteractionManager.activityInteractions
                        .isImageExistsInAlbum(tagAttachmentResponse.objectID)
                ) {
                    // The name passed on is the trimmed file name plus originalExtension, so the
                    // extension must include its dot for the folder to be split correctly. "abc" +
                    // ".jpg" gives folder Image/abc with file abc.jpg, but "abc" + "jpg" gives
                    // folder Image/abcjpg.
                    attachment_.filePath = getImagePath(
                        attachment_.originalFileName + attachment_.originalExtension,
                        attachment_.pinProjectId
                    )
                    attachment_.thumbnailPath = getThumbnailPath(
                        attachment_.originalFileName + attachment_.originalExtension,
                        attachment_.pinProjectId
                    )
                } else {
                    // either deleted or not existing. So ignore it.
                    attachment_.filePath = ""
                    attachment_.thumbnailPath = ""
                }
            } else {
                // With no album id, both paths are plain strings under
                // APP_BASE_PATH/<project>/documenttag/<tag>, in the "photos" and "thumb" folders.
                // Unlike getImagePath, nothing here creates those directories.
                attachment_.filePath =
                    (DataProvider.APP_BASE_PATH + File.separator + attachment_.pinProjectId + File.separator + "documenttag" + File.separator +
                            attachment_.documentTagId + File.separator + "photos" + File.separator + fileNameOf(attachment_.originalFileName + attachment_.originalExtension))
                attachment_.thumbnailPath =
                    (DataProvider.APP_BASE_PATH + File.separator + attachment_.pinProjectId + File.separator + "documenttag" + File.separator +
                            attachment_.documentTagId + File.separator + "thumb" + File.separator + fileNameOf(attachment_.originalFileName + attachment_.originalExtension))
            }
        } else {
            // Other attachments are stored under the tag folder with their extension appended once
            val extension =
                if (attachment_.originalExtension.contains(".")) attachment_.originalExtension else "." + attachment_.originalExtension
            // replace removes every occurrence of the extension, not just the last one. Original
            // name "a.pdf.pdf" with extension "pdf" becomes ".pdf", then "a", and the final file
            // name is "a.pdf".
            val fileName =
                if (attachment_.originalFileName.contains(extension)) attachment_.originalFileName.replace(extension, "") else attachment_.originalFileName
            attachment_.filePath = DocumentTagUtils.getTagAttachmentPath(
                attachment_.documentTagId,
                attachment_.pinProjectId,
                fileNameOf(fileName + extension)
            )
        }

        return attachment_
    }

    /**
     * Refreshes an existing local attachment from the server in place. Its attachment id, tag id,
     * project, user, client id and isSynced are kept, and for photos and videos the paths are
     * recomputed with the same three cases as convertAttachmentFromServer.
     */
    fun updatePhotoVideoTagAttachment(
        tagAttachmentResponse: TagAttachmentResponse,
        tagAttachment: TagAttachments
    ) {
        tagAttachment.fileSize = tagAttachmentResponse.fileSize
        tagAttachment.storageId = tagAttachmentResponse.storageID
        tagAttachment.createBy = tagAttachmentResponse.createBy
        tagAttachment.createDate =
            DateTimeUtil.getDateFromServerString(tagAttachmentResponse.createDate)
        tagAttachment.objectId = tagAttachmentResponse.objectID
        tagAttachment.objectType = tagAttachmentResponse.objectType
        tagAttachment.documentName = tagAttachmentResponse.documentName
        var fileGuid = tagAttachmentResponse.originalFileName
        if (fileGuid.indexOf(".") > 0) {
            fileGuid = fileGuid.substring(0, fileGuid.lastIndexOf("."))
        }
        tagAttachment.originalFileName = fileGuid
        tagAttachment.originalExtension = tagAttachmentResponse.originalExtension
        tagAttachment.attachmentType = tagAttachmentResponse.attachmentType
        tagAttachment.modifyBy = tagAttachmentResponse.modifyBy
        // The update is accepted when there is no local modify date but the server has one, or
        // when the server date is strictly later. For example, local 10:00 with server 10:05
        // updates the date and deletes the files, while an equal 10:00 leaves both untouched.
        if (tagAttachment.modifyDate == null && tagAttachmentResponse.modifyDate != null
            || tagAttachment.modifyDate != null && tagAttachmentResponse.modifyDate != null && DateTimeUtil.getDateFromServerString(
                tagAttachmentResponse.modifyDate
            ).after(tagAttachment.modifyDate)
        ) {
            tagAttachment.modifyDate =
                DateTimeUtil.getDateFromServerString(tagAttachmentResponse.modifyDate)
            // delete the file in local path as we got updated file
            var fileLocal = File(tagAttachment.filePath)
            if (fileLocal.exists()) {
                fileLocal.delete()
            }
            fileLocal = File(tagAttachment.thumbnailPath)
            if (fileLocal.exists()) {
                fileLocal.delete()
            }
        }
        // There is no else branch here, so attachments that are neither photos nor videos keep
        // their existing filePath.
        if (tagAttachmentResponse.objectType != null && tagAttachmentResponse.objectType == TagAttachments.ObjectType.PHOTO.code
            || tagAttachmentResponse.objectType != null && tagAttachmentResponse.objectType == TagAttachments.ObjectType.VIDEO.code
        ) {
            if ((tagAttachmentResponse.objectID ?: 0L) > 0) {
                if (ActivityInteractionManager.activityInteractions
                        .isImageExistsInAlbum(tagAttachmentResponse.objectID)
                ) {
                    tagAttachment.filePath =
                        getImagePath(
                            tagAttachment.originalFileName + tagAttachment.originalExtension,
                            tagAttachment.pinProjectId
                        )
                    tagAttachment.thumbnailPath =
                        getThumbnailPath(
                            tagAttachment.originalFileName + tagAttachment.originalExtension,
                            tagAttachment.pinProjectId
                        )
                } else {
                    // either deleted or not existing. So ignore it.
                    tagAttachment.filePath = ""
                    tagAttachment.thumbnailPath = ""
                }
            } else {
                tagAttachment.filePath =
                    (DataProvider.APP_BASE_PATH + File.separator + tagAttachment.pinProjectId + File.separator + "documenttag" + File.separator +
                            tagAttachment.documentTagId + File.separator + "photos" + File.separator + fileNameOf(tagAttachment.originalFileName + tagAttachment.originalExtension))
                tagAttachment.thumbnailPath =
                    (DataProvider.APP_BASE_PATH + File.separator + tagAttachment.pinProjectId + File.separator + "documenttag" + File.separator +
                            tagAttachment.documentTagId + File.separator + "thumb" + File.separator + fileNameOf(tagAttachment.originalFileName + tagAttachment.originalExtension))
            }
        }
    }

    /**
     * Splits the author's display name on single spaces. The first token becomes firstName and the
     * rest are rejoined as lastName, so "first middle last" gives "first" and "middle last".
     * Kotlin's split never returns an empty list, so an empty name gives one empty token and both
     * parts become "".
     */
    fun convertTagCommentToServer(tagComment: TagComment): TagCommentResponse {
        val tagCommentResponse = TagCommentResponse()
        tagCommentResponse.comment = tagComment.comment
        tagCommentResponse.documentTagID = tagComment.tagId
        tagCommentResponse.tagCommentID = tagComment.commentId
        tagCommentResponse.createBy = tagComment.createBy
        tagCommentResponse.createDate = DateTimeUtil.getServerDateString(
            tagComment.createDate
        )

        val fullName = tagComment.createByName
        // Consecutive spaces produce empty tokens. "a  b" splits into ["a", "", "b"], so lastName
        // becomes " b".
        val splitString: List<String> = fullName.split(" ")
        tagCommentResponse.firstName = if (splitString.isEmpty()) "" else splitString[0]
        tagCommentResponse.lastName = if (splitString.size > 1) {
            splitString.subList(1, splitString.size).joinToString(" ")
        } else {
            ""
        }
        return tagCommentResponse
    }

    fun convertTagCommentFromServer(tagCommentResponse: TagCommentResponse): TagComment {
        val comment_ = TagComment()
        comment_.tagId = tagCommentResponse.documentTagID
        comment_.commentId = tagCommentResponse.tagCommentID
        comment_.createBy = tagCommentResponse.createBy
        comment_.createDate = DateTimeUtil.getDateFromServerString(tagCommentResponse.createDate)
        comment_.comment = tagCommentResponse.comment
        // Rejoins the two parts with one space, which reverses convertTagCommentToServer for
        // ordinary names. An empty lastName leaves a trailing space, for example "first ".
        comment_.createByName = tagCommentResponse.firstName + " " + tagCommentResponse.lastName
        return comment_
    }

    /**
     * Copies server tag details onto an existing DocumentTag without touching its position, page
     * or ids. The server's integer isPublic is true when it is greater than 0.
     */
    fun updateTag(tagResponse: TagObject, tag: DocumentTag) {
        tag.description = tagResponse.tagDescription
        tag.notes = tagResponse.note
        tag.commentsCount = tagResponse.commentCount
        tag.equipmentCount = tagResponse.equipmentsCount
        tag.reportsCount = tagResponse.reportsCount
        tag.linkedFilesCount = tagResponse.documentCount
        tag.createBy = tagResponse.createBy
        tag.createDate = DateTimeUtil.getDateFromServerString(tagResponse.createDate)
        tag.isPublic = tagResponse.isPublic > 0
        tag.imageCount = tagResponse.imageCount
        tag.videoCount = tagResponse.videoCount
        tag.isDeleted = tagResponse.isDeleted
        tag.pendingReportsCount = tagResponse.pendingReportsCount
        // Icon fields are overwritten only for public tags, so a private tag keeps the icon it has
        // locally. A null or blank public title is replaced by "Change icon".
        if (tagResponse.isPublic > 0) {
            tag.iconImageName = tagResponse.iconImageName
            tag.tagIconId = tagResponse.tagIconID
            tag.iconTitle = tagResponse.iconTitle.orEmpty().ifBlank {
                "Change icon"
            }
        }

    }

    /**
     * Builds the upload payload for a tag. Null notes and description are sent as empty strings,
     * and isPublic becomes 1 only for true, so both null and false become 0.
     */
    fun convertTagToServer(tag: DocumentTag): TagObject {
        val tagObjectResponse = TagObject()
        tagObjectResponse.documentTagID = tag.tagId
        tagObjectResponse.note = tag.notes ?: ""
        tagObjectResponse.tagDescription = tag.description ?: ""
        // Sends the location as "x, y" using the Float string forms, for example 12.5f and 3.0f
        // give "12.5, 3.0".
        val additionalData: String = "${tag.locationX}, ${tag.locationY}"
        tagObjectResponse.additionalData = additionalData
        tagObjectResponse.pageNo = tag.pageNo
        tagObjectResponse.equipmentsCount = tag.equipmentCount
        tagObjectResponse.projectDocumentId = tag.projectDocumentId
        tagObjectResponse.rotationAngle = tag.rotationAngle
        tagObjectResponse.tagIconID = tag.tagIconId
        val isPublic = if (tag.isPublic == true) 1 else 0
        tagObjectResponse.isPublic = isPublic
        return tagObjectResponse
    }


    /**
     * Wraps a tag attachment as a PhotoVideo for the media screens. The type is PHOTO only when
     * objectType equals the photo code; any other value, including null, is treated as VIDEO.
     */
    fun convertAttachmentToPhoto(
        attachment: TagAttachments,
        isFromDocPin: Boolean,
        localFilePath: String
    ): PhotoVideo {
        val photoVideo = PhotoVideo()
        photoVideo.id = attachment.attachmentId
        photoVideo.attachmentClientId = attachment.tagAttachmentClientId
        photoVideo.isSaved = true
        photoVideo.createDate = attachment.createDate
        photoVideo.photoName = attachment.documentName
        photoVideo.type =
            if (attachment.objectType != null && attachment.objectType == TagAttachments.ObjectType.PHOTO.code) PhotoVideoType.PHOTO else PhotoVideoType.VIDEO
        photoVideo.originalFileName = attachment.originalFileName
        photoVideo.skysiteImageID = attachment.objectId
        photoVideo.attachmentType = attachment.attachmentType
        photoVideo.isDisplayPicture = false
        photoVideo.isFromDocPin = isFromDocPin
        photoVideo.showMakeDPButton = false
        // A null create date gives an empty creation string instead of being formatted.
        photoVideo.creationDate =
            if (attachment.createDate == null) "" else DateTimeUtil.getServerDateString(
                attachment.createDate
            )
        // Uses the current user's name, not the attachment's createBy.
        photoVideo.createdBy = ActivityInteractionManager.activityInteractions.currentUserName
        photoVideo.fileSize = attachment.fileSize
        photoVideo.fileExtention = attachment.originalExtension
        // Only photos get URLs. Videos keep PhotoVideo's default photoUrl and thumbnailUrl and
        // rely on the local paths set below.
        if (attachment.objectType != null && attachment.objectType == TagAttachments.ObjectType.PHOTO.code) {
            if ((attachment.objectId ?: 0L) > 0) {
                if (ActivityInteractionManager.activityInteractions
                        .isImageExistsInAlbum(attachment.objectId)
                ) {
                    // An existing album image is served from the project's "/album/" route. The
                    // full and thumbnail URLs differ only in the size segment, "full" versus
                    // "200,".
                    photoVideo.photoUrl = DataProvider.IMAGE_URL_DOCUMENT_TAG + attachment.pinProjectId + "/album/" + attachment.originalFileName + attachment.originalExtension + "/full/full/0/default.png"
                    photoVideo.thumbnailUrl = DataProvider.IMAGE_URL_DOCUMENT_TAG + attachment.pinProjectId + "/album/" + attachment.originalFileName + attachment.originalExtension + "/full/200,/0/default.png"
                } else {
                    // An album id whose image is gone gets empty URLs, matching the empty local
                    // paths the converters set in that case.
                    photoVideo.photoUrl = ""
                    photoVideo.thumbnailUrl = ""
                }
            } else {
                // Photos with no album id use the "/documenttags/album/" route, with the same two
                // size segments.
                photoVideo.photoUrl = DataProvider.IMAGE_URL_DOCUMENT_TAG + attachment.pinProjectId + "/documenttags/album/" + attachment.originalFileName + attachment.originalExtension + "/full/full/0/default.png"
                photoVideo.thumbnailUrl = DataProvider.IMAGE_URL_DOCUMENT_TAG + attachment.pinProjectId + "/documenttags/album/" + attachment.originalFileName + attachment.originalExtension + "/full/200,/0/default.png"
            }
        }
        photoVideo.photoPath = attachment.filePath
        photoVideo.thumbnailPath = attachment.thumbnailPath
        photoVideo.isSync = attachment.isSynced
        photoVideo.baseUrl = DataProvider.BASE_URL_DOCUMENTTAG
        photoVideo.moduleType = "DOCUMENT_TAG"
        return photoVideo
    }

    /**
     * Maps an attachment to a LinkedFile. attachmentId fills both fileID and assetAttachmentId,
     * and guid takes originalFileName, which the server-conversion overload has already stripped
     * of its extension.
     */
    fun convertAttachmentToLinkedFile(attachment: TagAttachments): LinkedFile {
        val linkedFile = LinkedFile()
        linkedFile.attachmentClientId = attachment.tagAttachmentClientId
        linkedFile.filePath = attachment.filePath
        linkedFile.fileID = attachment.attachmentId
        linkedFile.assetAttachmentId = attachment.attachmentId
        linkedFile.fileSize = attachment.fileSize
        linkedFile.type = attachment.attachmentType
        linkedFile.objectType = attachment.objectType
        linkedFile.skysiteID = attachment.objectId
        linkedFile.guid = attachment.originalFileName
        linkedFile.originalName = attachment.documentName
        linkedFile.extension = attachment.originalExtension
        linkedFile.date = DateTimeUtil.getServerDateString(attachment.createDate)
        return linkedFile
    }


    /**
     * Builds an Asset row linked to a tag attachment. The thumbnail path is worked out by
     * EquipmentUtils from the asset id, project and the response's file name and extension.
     */
    fun convertAttachmentResponseToAsset(
        attachment: TagAssetResponse,
        pinProjectId: Long,
        tagAttachmentId: Long
    ): Asset {
        val asset = Asset()
        asset.assetId = attachment.assetID
        asset.isActive = attachment.isActive
        asset.tagAttachmentId = tagAttachmentId
        asset.pinProjectId = pinProjectId
        asset.assetName = attachment.assetName
        asset.serialNumber = attachment.serialNumber
        asset.locationBuildingID = attachment.locationBuildingID
        asset.buildingName = attachment.buildingName
        asset.locationFloorID = attachment.locationFloorID
        asset.floorName = attachment.floorName
        asset.locationAreaID = attachment.locationAreaID
        asset.areaName = attachment.areaName
        asset.imagePath = EquipmentUtils.getAssetThumbnailPath(
            attachment.assetID,
            pinProjectId,
            attachment.originalFileName,
            attachment.originalExtension
        )
        return asset
    }

    /**
     * Builds the server payload from a local attachment. Both dates are formatted with
     * getServerDateString, and originalFileName is sent as stored locally.
     */
    fun convertTagAttachmentToServerAttachment(tagAttachments: TagAttachments): TagAttachmentResponse {
        val tagAttachmentResponse = TagAttachmentResponse()
        tagAttachmentResponse.objectID = tagAttachments.objectId
        tagAttachmentResponse.attachmentType = tagAttachments.attachmentType
        tagAttachmentResponse.createBy = tagAttachments.createBy
        val createDate: String =
            DateTimeUtil.getServerDateString(tagAttachments.createDate)
        tagAttachmentResponse.createDate = createDate
        tagAttachmentResponse.documentName = tagAttachments.documentName
        tagAttachmentResponse.documentRevisionID = tagAttachments.documentRevisionId
        tagAttachmentResponse.storageID = tagAttachments.storageId
        tagAttachmentResponse.documentTagID = tagAttachments.documentTagId
        tagAttachmentResponse.fileSize = tagAttachments.fileSize
        tagAttachmentResponse.modifyBy = tagAttachments.modifyBy
        val modifyDate: String =
            DateTimeUtil.getServerDateString(tagAttachments.modifyDate)
        tagAttachmentResponse.modifyDate = modifyDate
        tagAttachmentResponse.objectType = tagAttachments.objectType
        tagAttachmentResponse.originalExtension = tagAttachments.originalExtension
        tagAttachmentResponse.originalFileName = tagAttachments.originalFileName
        tagAttachmentResponse.setIsLocationUpdateRequired(tagAttachments.isLocationUpdateRequired)
        return tagAttachmentResponse
    }

    /**
     * Creates a new equipment-type attachment that points at the asset and the tag. Both dates are
     * set to the current time, and no other fields are filled.
     */
    fun convertAssetToAttachment(asset: Asset, tag: DocumentTag): TagAttachments {
        val tagAttachment = TagAttachments()
        tagAttachment.objectId = asset.assetId
        tagAttachment.objectType = TagAttachments.ObjectType.EQUIPMENT.code
        tagAttachment.documentTagId = tag.tagId
        tagAttachment.createDate = Date()
        tagAttachment.modifyDate = Date()
        return tagAttachment
    }

    /**
     * Copies each server icon count into a DocumentTagIconCount, stamping the caller's user,
     * project and document ids on every row. The date string is kept exactly as received.
     */
    fun convertTagIconCountObjectToDocumentTagIconCount(
        data: List<TagIconCountObject>,
        pwUserId: Long,
        pinProjectId: Long,
        projectDocumentId: Long
    ): ArrayList<DocumentTagIconCount> {
        val tagIconCountList = ArrayList<DocumentTagIconCount>()

        for (tagIconCountObject in data) {
            val tagIconCount = DocumentTagIconCount()
            tagIconCount.tagIconID = tagIconCountObject.tagIconID
            tagIconCount.documentTagCount = tagIconCountObject.documentTagCount
            tagIconCount.documentTagLastModifyDate =
                tagIconCountObject.documentTagLastModifyDate
            tagIconCount.pwUserID = pwUserId
            tagIconCount.pinProjectID = pinProjectId
            tagIconCount.projectDocumentID = projectDocumentId
            tagIconCountList.add(tagIconCount)
        }

        return tagIconCountList
    }

    /**
     * Builds one count object per stored icon count. Each object gets the matching TagIcon from
     * the database and is marked selected only when the icon's tag count equals how many times its
     * id appears in visibleTags.
     */
    fun convertDocumentTagIconCountToTagIconCountObject(
        data: List<DocumentTagIconCount>,
        visibleTags: List<Long>,
        pinProjectId: Long,
        pwUserId: Long
    ): ArrayList<TagIconCountObject> {
        val tagIconCountList = ArrayList<TagIconCountObject>()
        for (tagIconCount in data) {
            val tagIconCountObject = TagIconCountObject()
            tagIconCountObject.tagIconID = tagIconCount.tagIconID
            tagIconCountObject.documentTagCount = tagIconCount.documentTagCount
            tagIconCountObject.documentTagLastModifyDate = tagIconCount.documentTagLastModifyDate
            // Keeps both forms of the date: the raw string as stored and the Date parsed from it.
            tagIconCountObject.lastModifyDate = DateTimeUtil.getDateFromServerString(
                tagIconCount.documentTagLastModifyDate
            )

            //Get the TagIcon details
            val qb: QueryBuilder<TagIcon> = DataProvider.daoSession.getTagIconDao().queryBuilder()
            // Runs on the shared DAO session. The first matching TagIcon row is attached, and when
            // no row matches, tagIcon is left unset.
            qb.where(TagIconDao.Properties.TagIconId.eq(tagIconCount.tagIconID))
            if (qb.build().list().size > 0) {
                tagIconCountObject.tagIcon = qb.build().list().get(0)
            }
            var visibleTagCount = 0
            for (tagID in visibleTags) {
                if (tagID == tagIconCountObject.tagIconID) {
                    visibleTagCount += 1
                }
            }
            // For example, a count of 3 is selected only if visibleTags holds this icon id exactly
            // three times. A null count is never selected.
            tagIconCountObject.setSelected(tagIconCountObject.documentTagCount != null && tagIconCountObject.documentTagCount == visibleTagCount)

            tagIconCountList.add(tagIconCountObject)
        }
        return tagIconCountList
    }

    /**
     * Does the same as the previous method, but for search results. The count comes from
     * searchResultCount, and both date forms are set to the current time, one as epoch
     * milliseconds in a string and one as a Date.
     */
    fun convertTagResultToTagIconCountObject(
        itemList: List<TagIconItem>,
        visibleTags: List<Long>
    ): ArrayList<TagIconCountObject> {
        val tagIconCountList = ArrayList<TagIconCountObject>()
        for (tagIconItem in itemList) {
            val tagIconCountObject = TagIconCountObject()
            // The id is converted with toLong so that it compares with the Long ids in
            // visibleTags.
            tagIconCountObject.tagIconID = tagIconItem.tagIconID.toLong()
            tagIconCountObject.documentTagCount = tagIconItem.searchResultCount
            tagIconCountObject.documentTagLastModifyDate = Date().time.toString()
            tagIconCountObject.lastModifyDate = Date()

            //Get the TagIcon details
            val qb: QueryBuilder<TagIcon> = DataProvider.daoSession.getTagIconDao().queryBuilder()
            qb.where(TagIconDao.Properties.TagIconId.eq(tagIconItem.tagIconID))
            if (qb.build().list().size > 0) {
                tagIconCountObject.tagIcon = qb.build().list().get(0)
            }
            var visibleTagCount = 0
            for (tagID in visibleTags) {
                if (tagID == tagIconCountObject.tagIconID) {
                    visibleTagCount += 1
                }
            }
            tagIconCountObject.setSelected(tagIconCountObject.documentTagCount != null && tagIconCountObject.documentTagCount == visibleTagCount)

            tagIconCountList.add(tagIconCountObject)
        }
        return tagIconCountList
    }

    /**
     * Reduces a name to its last path segment and turns "." or ".." into an empty string. This
     * keeps a name from adding extra folders or moving the path up a level: "a/../b.png" gives
     * "b.png" and "../.." gives "".
     */
    private fun fileNameOf(name: String): String {
        val fileName = File(name).name
        return if (fileName == "." || fileName == "..") "" else fileName
    }

    /**
     * Builds the path of a downloaded image at <download root>/<project>/Image/<base name>/<name>.
     * For example, "abc.jpg" in project 7 gives …/7/Image/abc/abc.jpg. The folder is created on
     * the way, and the file itself is not.
     */
    fun getImagePath(imageName: String, pinProjectId: Long): String {
        var strFileName = ""
        val name = fileNameOf(imageName)

        if (name.contains(".")) {
            strFileName = "Image" + File.separator + name.substring(0, name.lastIndexOf("."))
        } else {
            strFileName = "Image" + File.separator + name
        }

        val imageFile = File(getDownloadPath(strFileName, pinProjectId.toString()), name)
        return imageFile.path
    }

    /**
     * Creates each level under external storage: the fixed root folder, the project folder and the
     * sub-path, which may contain separators such as "Image/abc/-thumb". It returns the deepest
     * folder and ignores the result of mkdirs.
     */
    fun getDownloadPath(OriginalFileName: String, pinProjectId: String): File {
        val downloadDirFile = File(
            Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "INFOLINK"
        )
        if (!downloadDirFile.exists()) downloadDirFile.mkdirs()
        var projectIdFolder = File(downloadDirFile, pinProjectId)
        if (!projectIdFolder.exists()) projectIdFolder.mkdirs()

        projectIdFolder = File(projectIdFolder, OriginalFileName)
        if (!projectIdFolder.exists()) projectIdFolder.mkdirs()

        return projectIdFolder
    }

    /**
     * Works like getImagePath but adds a "-thumb" folder. "abc.jpg" in project 7 gives
     * …/7/Image/abc/-thumb/abc.jpg, so the thumbnail sits beside the full image's folder contents.
     */
    fun getThumbnailPath(imageName: String, pinProjectId: Long): String {
        var strFileName = ""
        val name = fileNameOf(imageName)

        if (name.contains(".")) {
             strFileName = "Image" + File.separator + name.substring(
                0,
                name.lastIndexOf(".")
            ) + "/-thumb"
        } else {
            strFileName = "Image" + File.separator + name + "/-thumb"
        }

        val imageFile = File(
            getDownloadPath(strFileName, pinProjectId.toString()),
            name
        )
        return imageFile.path
    }
}
