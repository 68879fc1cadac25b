/*
 * Loads pages of photo and video attachments for one asset, either from the local database or from
 * the server, and returns them as PhotoVideo items with the offset of the next page. The network
 * path fetches a page and deletes the local rows the server reports as deleted. It then inserts or
 * updates the returned rows and serves the page by re-running the same database query used for
 * offline reads. Assets whose assetId is not positive skip storage, and their response is
 * converted directly. Both paths pass the Asset's photoAssetAttachmentID, which setDisplayPicture
 * can change, to every conversion.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.equipmentmanagement.EquipmentEnums.AttachmentType
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitebusinessobject.AssetAttachmentDao.Properties
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetPhotosWork(request: PagedRequest) :
    PagedAbstractWork<PhotoVideo>(request) {
    /**
     * The request object must be an Asset, or construction fails with a ClassCastException; every
     * query and path below reads this one instance.
     */
    private val asset = request.obj as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    /**
     * Only changes the shared Asset, so the new ID affects the conversions in later getDBData and
     * getNetworkData calls, not pages already returned.
     */
    fun setDisplayPicture(photoAssetAttachmentId: Long) {
        asset.photoAssetAttachmentID = photoAssetAttachmentId
    }

    /**
     * Queries DataProvider.daoSession rather than the daoSession argument. It filters on asset,
     * object types 2 and 3, project and current user, so another user's rows are never returned.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<PhotoVideo>> {
        val builder = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
        builder.where(
            Properties.AssetId.eq(asset.assetId),
            Properties.ObjectType.`in`(mutableListOf(2, 3)),
            Properties.PinProjectId.eq(asset.pinProjectId),
            Properties.UserId.eq(ActivityInteractionManager.activityInteractions.currentUserId)
        )

        // The count is taken before offset and limit are applied, so it covers every matching row,
        // not just this page.
        val count = builder.buildCount().count()
        builder.offset(offset)
        builder.limit(pageSize)
        val list = builder.build().list()
        // The step uses pagedRequest.pageSize, not the pageSize argument. For example, offset 0,
        // size 20 and count 25 give 20, because 20 < 25; count 20 gives -1.
        val nextOffset = offset + pagedRequest.pageSize
        val next = nextOffset.takeIf { it < count } ?: -1
        // Marks the request as served from the database, even when getNetworkData reached this
        // method after storing server rows.
        pagedRequest.requestMode = Request.RequestMode.DB
        // A null conversion result throws, which inside getNetworkData is caught and becomes -1
        // with an empty list.
        return next to (EquipmentUtils.getPhotoVideos(ArrayList(list), asset.photoAssetAttachmentID)
            ?: throw NullPointerException())
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface, offset: Int, pageSize: Int
    ): Pair<Int, List<PhotoVideo>> {
        try {
            // Both attachment types are sent as one comma-joined filter value.
            val imageType = "${AttachmentType.Photo.value},${AttachmentType.Video.value}"

            val jsonReader = networkInterface.performNetworkOperationInSameThread(
                EquipmentWebApi.instance.getAssetAttachments(
                    asset.pinProjectId, asset.assetId, imageType, "CreateDate", pagedRequest.pageSize, offset
                ), headerMap, JSONObject(), false
            )
            val assetAttachmentResultType = object : TypeToken<Result<ArrayList<AssetAttachment>>>() {}.type
            val assetAttachmentResult: Result<ArrayList<AssetAttachment>>? = BusinessObjectUtils.gsonInstance.fromJson(jsonReader, assetAttachmentResultType)
            // delete active assetattachment in db if delete in server
            val result = assetAttachmentResult?.result
            val metadata = assetAttachmentResult?.metadata

            // Deleted IDs come from the second metadata entry; the page count comes from the first
            // entry.
            val idList = assetAttachmentResult?.metadata?.get(1)?.deletedIdList
            // Only assets with a positive assetId are written to and read back from the database;
            // otherwise the server page is converted without storing anything.
            if (asset.assetId > 0) {
                if (idList != null && idList.isNotEmpty()) {
                    val builderToDelete = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                    builderToDelete.where(
                        Properties.AssetId.eq(asset.assetId),
                        Properties.AssetAttachmentId.`in`(idList.toMutableList()),
                        Properties.PinProjectId.eq(asset.pinProjectId),
                        Properties.UserId.eq(ActivityInteractionManager.activityInteractions.currentUserId)
                    )
                    // The matching rows are read and passed to
                    // EquipmentUtils.deleteAssetAttachment before the same filter deletes them,
                    // because after the delete the query would find nothing.
                    EquipmentUtils.deleteAssetAttachment(builderToDelete.build().list())

                    val builderDelete = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                    builderDelete.where(
                        Properties.AssetId.eq(asset.assetId),
                        Properties.AssetAttachmentId.`in`(idList.toMutableList()),
                        Properties.PinProjectId.eq(asset.pinProjectId),
                        Properties.UserId.eq(ActivityInteractionManager.activityInteractions.currentUserId)
                    )
                    // Removes the rows in bulk without detaching them from the session's entity
                    // cache.
                    builderDelete.buildDelete().executeDeleteWithoutDetachingEntities()
                }

                // A response with no result list throws here, so the catch returns -1 and an empty
                // list instead of a partial page.
                result?.let {
                    updateOrInsertAttachments(it)
                } ?: throw NullPointerException()

                // The page is re-read from the database so that it also includes local rows
                // matching the filter and reflects the deletions just made.
                return getDBData(DataProvider.daoSession, offset, pageSize)
            } else {
                var nextOffset = offset + pagedRequest.pageSize
                if (assetAttachmentResult != null) {
                    // A missing metadata list or count throws and ends in the catch. With offset
                    // 0, page size 20 and cnt 20, 20 is not greater than 20, so 20 is returned as
                    // the next offset.
                    if (nextOffset > metadata!![0].cnt!!) {
                        nextOffset = -1
                    }
                } else {
                    nextOffset = -1
                }
                return nextOffset to (EquipmentUtils.getPhotoVideos(result, asset.photoAssetAttachmentID)
                    ?: throw NullPointerException())
            }
        } catch (e: Exception) {
            // Any failure, including the deliberate null-pointer throws above, yields no next page
            // and an empty list.
            return -1 to ArrayList()
        }
    }

    /**
     * Matches each server row to a local row by AssetAttachmentId alone; unique() gives null when
     * no row exists, which selects the insert branch.
     */
    private fun updateOrInsertAttachments(list: List<AssetAttachment>) {
        list.forEach { assetAttachment ->
            val builderAttachment = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
            builderAttachment.where(Properties.AssetAttachmentId.eq(assetAttachment.assetAttachmentId))

            val attachmentServer = builderAttachment.build().unique()
            when (attachmentServer) {
                null -> { // insert
                    // Rows with a positive objectId take album paths when the image is in the
                    // album and empty paths otherwise; other rows get asset-specific photo and
                    // thumbnail paths.
                    if (assetAttachment.objectId != null && assetAttachment.objectId > 0) {
                        if (ActivityInteractionManager.activityInteractions.isImageExistsInAlbum(assetAttachment.objectId)) {
                            assetAttachment.filePath = ActivityInteractionManager.activityInteractions.getImagePath("1024,", assetAttachment.originalFileName + assetAttachment.originalExtension)
                            assetAttachment.thumbnailPath = ActivityInteractionManager.activityInteractions.getImagePath("200,", assetAttachment.originalFileName + assetAttachment.originalExtension)
                        } else {
                            assetAttachment.filePath = ""
                            assetAttachment.thumbnailPath = ""
                        }
                    } else {
                        assetAttachment.filePath = EquipmentUtils.getAssetPhotoPath(asset.assetId, asset.pinProjectId, assetAttachment.originalFileName + assetAttachment.originalExtension)
                        assetAttachment.thumbnailPath = EquipmentUtils.getAssetPhotosThumbPath(asset.assetId, asset.pinProjectId, assetAttachment.originalFileName + assetAttachment.originalExtension)
                    }

                    // nanoTime gives each new row a client id, which dataComparator later uses for
                    // ordering.
                    assetAttachment.attachmentClientId = System.nanoTime()
                    // New rows get 2 for both isSynced and inProcess, the same isSynced value the
                    // update branch requires.
                    assetAttachment.isSynced = 2
                    assetAttachment.inProcess = 2
                    // New rows get the staging project id and the current user, so the filters in
                    // getDBData can find them.
                    assetAttachment.pinProjectId = DataProvider.PIN_PROJECT_ID_STAGING
                    assetAttachment.userId = ActivityInteractionManager.activityInteractions.currentUserId
                    assetAttachment.assetId = asset.assetId
                    // A missing server modifyDate is stored as an empty string.
                    assetAttachment.modifyDate = assetAttachment.modifyDate ?: ""
                    DataProvider.daoSession.assetAttachmentDao.insert(assetAttachment)
                }
                else -> {
                    // Existing rows are overwritten only when their isSynced is 2; any other value
                    // leaves the local row untouched.
                    if (attachmentServer.isSynced != null && attachmentServer.isSynced == 2) {
                        // delete local files and local path if updated from server
                        if (DateTimeUtil.compareDateString(assetAttachment.modifyDate, attachmentServer.modifyDate))
                            EquipmentUtils.deleteAttachmentLocalStoragePath(attachmentServer)

                        // The local paths are kept unless the row has a positive objectId whose
                        // image is missing from the album, in which case they are cleared.
                        if (assetAttachment.objectId != null && assetAttachment.objectId > 0 &&
                            !ActivityInteractionManager.activityInteractions.isImageExistsInAlbum(assetAttachment.objectId)) {
                            assetAttachment.filePath = ""
                            assetAttachment.thumbnailPath = ""
                        } else {
                            assetAttachment.filePath = attachmentServer.filePath
                            assetAttachment.thumbnailPath = attachmentServer.thumbnailPath
                        }

                        // The local bookkeeping fields are copied onto the server object, so the
                        // update changes only server-supplied content.
                        assetAttachment.attachmentClientId = attachmentServer.attachmentClientId
                        assetAttachment.isSynced = attachmentServer.isSynced
                        assetAttachment.inProcess = attachmentServer.inProcess
                        assetAttachment.pinProjectId = attachmentServer.pinProjectId
                        assetAttachment.userId = attachmentServer.userId
                        assetAttachment.assetId = attachmentServer.assetId
                        assetAttachment.modifyDate = assetAttachment.modifyDate ?: ""

                        DataProvider.daoSession.assetAttachmentDao.update(assetAttachment)
                    }
                }
            }
        }
    }

    // equal client ids are reported as 1, never as 0
    override fun dataComparator(): Comparator<PhotoVideo> =
        Comparator { pv1, pv2 ->
            val clientId1 = pv1.attachmentClientId ?: throw NullPointerException()
            // A null client id on either item throws, so every PhotoVideo being sorted must carry
            // one.
            val clientId2 = pv2.attachmentClientId ?: throw NullPointerException()
            when {
                clientId1 < clientId2 -> -1
                clientId1 == clientId2 -> 0
                else -> 1
            }.let { if (it == 0) 1 else it }
        }
}
