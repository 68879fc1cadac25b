/*
 * Loads the attachments of one asset a page at a time and keeps them in the local AssetAttachment
 * table. For a saved asset (assetId > 0), getNetworkData replaces the cached synced rows with the
 * server page, stores any pending linkedFiles through onLinkedFilesAdded, and then answers from
 * getDBData, so the caller always sees the database view. For an unsaved asset it converts the
 * server page straight into LinkedFile objects. getDBData, onLinkedFilesAdded and the cache delete
 * all filter on the same asset, DOCUMENT type, project and current user, so rows of other users or
 * projects are never touched.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.equipmentmanagement.EquipmentEnums
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitebusinessobject.enumannotation.ObjectType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetAttachmentsWork(pagedRequest: PagedRequest) : PagedAbstractWork<LinkedFile>(pagedRequest) {
    /**
     * The request's obj must be an Asset; any other type fails this cast when the work is built.
     */
    private val asset: Asset = pagedRequest.obj as Asset
    /**
     * Files picked locally and waiting to be stored; getNetworkData hands them to
     * onLinkedFilesAdded after each server sync of a saved asset.
     */
    var linkedFiles: List<LinkedFile> = ArrayList()
    /**
     * Total number of matching rows found by the last getDBData call, which is also copied into
     * asset.assetAttachmentsCount.
     */
    private var attachmentCount = 0L

    init {
        // These headers are sent with every call this work makes.
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    /**
     * Runs on the caller's thread and returns a pair of the next offset (or -1 when no page
     * follows) and the page of files.
     */
    override fun getNetworkData(
        networkInterface: NetworkInterface, offset: Int, pageSize: Int
    ): Pair<Int, List<LinkedFile>> {
        // Asks the server only for attachments of the Attachment type, ordered by CreateDate,
        // starting at offset.
        val reader = networkInterface.performNetworkOperationInSameThread(
            EquipmentWebApi.instance.getAssetAttachments(
                asset.pinProjectId, asset.assetId,
                EquipmentEnums.AttachmentType.Attachment.value.toString(), "CreateDate",
                pageSize, offset
            ), headerMap, JSONObject(), false
        )
        val type = object : TypeToken<Result<ArrayList<AssetAttachment?>?>?>() {}.type
        var result: ArrayList<AssetAttachment>?
        try {
            // If the reader yields no JSON, fromJson returns null and reading .result throws; that
            // case returns the cached page for assetId > 0 and an empty list otherwise. A null
            // result field still reaches the branches below as null.
            result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetAttachment>>>(reader, type).result
        } catch (e: NullPointerException) {
            // Falls back to the cached rows of a saved asset, so the page still shows stored data
            // when nothing was parsed.
            if (asset.assetId > 0) return this.getDBData(DataProvider.getDaoSession(), offset, pageSize)
            result = ArrayList()
        }
        if (asset.assetId > 0) {
            // Only rows with IsSynced 2, the ones written from server replies, are removed;
            // locally added rows with other values survive the refresh.
            val query_delete =
                DataProvider.getDaoSession().assetAttachmentDao.queryBuilder()
            query_delete.where(
                AssetAttachmentDao.Properties.AssetId.eq(asset.assetId),
                AssetAttachmentDao.Properties.ObjectType.eq(ObjectType.DOCUMENT),
                AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId),
                AssetAttachmentDao.Properties.UserId.eq(
                    ActivityInteractionManager.getActivityInteractions().currentUserId
                ),
                AssetAttachmentDao.Properties.IsSynced.eq(2)
            )
            query_delete.buildDelete().executeDeleteWithoutDetachingEntities()
            if (result != null) {
                for (assetAttachment in result) {
                    // The local path is built from the asset, the project and the original file
                    // name plus extension, so the same file maps to the same path on every
                    // refresh.
                    assetAttachment.filePath =
                        EquipmentUtils.getAssetAttachmentPath(
                            asset.assetId,
                            asset.pinProjectId,
                            assetAttachment.originalFileName + assetAttachment.originalExtension
                        )
                    // Value 2 marks a row as server-sourced, which is what the delete above
                    // matches on the next refresh.
                    assetAttachment.isSynced = 2
                    assetAttachment.inProcess = 2
                    assetAttachment.pinProjectId = asset.pinProjectId
                    assetAttachment.userId =
                        ActivityInteractionManager.getActivityInteractions().currentUserId
                    assetAttachment.assetId = asset.assetId
                    // A fresh client id from the nano clock gives each inserted row its own key
                    // and, through dataComparator, an order that follows insertion.
                    assetAttachment.attachmentClientId = System.nanoTime()
                    DataProvider.getDaoSession().assetAttachmentDao.insert(assetAttachment)
                }
            }
            // Pending local files are added after the server rows, so the 30-attachment limit in
            // onLinkedFilesAdded also counts the fresh server rows.
            if (linkedFiles.isNotEmpty())
                onLinkedFilesAdded(linkedFiles)
            // The returned page comes from the database, not from result, so it holds server and
            // local rows together.
            return this.getDBData(DataProvider.getDaoSession(), offset, pageSize)
        } else {
            var offset = offset
            // Advances by the request's page size, not by the pageSize argument.
            offset += pagedRequest.pageSize
            // -1 means no next page. For example, pageSize 20 and 15 results give 15 < 20, so -1.
            offset = if ((result?.size ?: 0) < pagedRequest.pageSize) -1 else offset
            // The result is copied into a new list, and a null result becomes an empty page.
            val list = EquipmentUtils.getLinkedFiles(ArrayList(result.orEmpty()))!!
            return Pair<Int, List<LinkedFile>>(offset, list)
        }
    }

    /**
     * The next offset is -1 once it passes the row count. For example, 25 rows, offset 20 and page
     * size 20 give 40 > 25, so -1. With exactly 40 rows, 40 is not greater, so 40 is returned and
     * the next read yields an empty page.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<LinkedFile>> {
        var offset = offset
        val query =
            DataProvider.getDaoSession().assetAttachmentDao.queryBuilder()
        // Unlike the delete in getNetworkData, this has no IsSynced filter, so both server and
        // local rows are counted and listed.
        query.where(
            AssetAttachmentDao.Properties.AssetId.eq(asset.assetId),
            AssetAttachmentDao.Properties.ObjectType.eq(ObjectType.DOCUMENT),
            AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId),
            AssetAttachmentDao.Properties.UserId.eq(
                ActivityInteractionManager.getActivityInteractions().currentUserId
            )
        )
        val count = query.buildCount().count()
        query.offset(offset)
        query.limit(pageSize)
        val list = query.build().list()
        offset += pagedRequest.pageSize
        offset = if (offset > count) -1 else offset
        attachmentCount = count
        asset.assetAttachmentsCount = attachmentCount.toInt()
        // Switches the request to DB mode after every database read.
        pagedRequest.requestMode = Request.RequestMode.DB
        return Pair<Int, List<LinkedFile>>(offset, EquipmentUtils.getLinkedFiles(ArrayList(list))!!)
    }

    /**
     * Orders files by attachmentClientId, ascending.
     */
    override fun dataComparator(): Comparator<LinkedFile> = Comparator { t1, t2 ->
        if (t1!!.attachmentClientId < t2!!.attachmentClientId) -1 else if (t1.attachmentClientId == t2.attachmentClientId) 0 else 1
    }

    /**
     * Case-insensitive search on originalName. A null or empty filter returns the input list
     * itself. Otherwise a new list keeps, in order, each file whose lower-cased name contains the
     * lower-cased filter.
     */
    override fun filterData(data: List<LinkedFile>): List<LinkedFile> {var data = data
        var name = pagedRequest.filter as String?
        if (name == null || name.isEmpty()) {
            return data
        } else {
            name = name.toString().toLowerCase()
            val dataItemCount = data.size
            val filteredList = ArrayList<LinkedFile>()
            var i = 0
            while (i < dataItemCount) {
                val linkedFile = data[i]
                val dataName = linkedFile.originalName.toLowerCase()
                if (dataName.contains(name)) {
                    filteredList.add(linkedFile)
                } else {
                    val dataNames =
                        dataName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    for (n in dataNames) {
                        if (n.contains(name)) {
                            filteredList.add(linkedFile)
                            break
                        }
                    }
                }
                i++
            }
            data = filteredList
            return data
        }
    }

    /**
     * Returns false and stores nothing when the list is empty or when the stored count plus the
     * new files would pass 30. The check is all or nothing: 28 stored and 3 new gives 31, so none
     * of the 3 are added.
     */
    fun onLinkedFilesAdded(linkedFiles: List<LinkedFile>): Boolean {
        if (linkedFiles.isEmpty()) {
            return false
        }
        val assetAttachmentDao = DataProvider.getDaoSession().assetAttachmentDao
        val query =
            assetAttachmentDao.queryBuilder()
        query.where(
            AssetAttachmentDao.Properties.AssetId.eq(asset.assetId),
            AssetAttachmentDao.Properties.ObjectType.eq(ObjectType.DOCUMENT),
            AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId),
            AssetAttachmentDao.Properties.UserId.eq(
                ActivityInteractionManager.getActivityInteractions().currentUserId
            )
        )
        val existingAttachmentsCount = query.buildCount().count().toInt()
        // An asset holds at most 30 attachments
        if (existingAttachmentsCount == 30 ||
            existingAttachmentsCount + linkedFiles.size > 30
        ) {
            return false
        }
        insertIntoDb(linkedFiles, assetAttachmentDao)
        return true
    }

    /**
     * Skips any file whose attachmentClientId is already in the table, so calling it twice with
     * the same files stores each only once. New rows get isSynced 0 and inProcess 0, which keeps
     * them out of the server-row delete, and uploadOrDownload 1.
     */
    private fun insertIntoDb(linkedFiles: List<LinkedFile>, attachmentDao: AssetAttachmentDao) {
        val assetAttachments =
            EquipmentUtils.convertAssetAttachmentListFromLinkedFilesList(linkedFiles, asset.assetId)!!
        for (attachment in assetAttachments) {
            val query = attachmentDao.queryBuilder()
            query.where(
                AssetAttachmentDao.Properties.AttachmentClientId.eq(attachment.attachmentClientId)
            )
            val existingAttachment = query.unique()
            if (existingAttachment == null) {
                attachment.apply {
                    isSynced = 0
                    inProcess = 0
                    pinProjectId = asset.pinProjectId
                    userId = ActivityInteractionManager.getActivityInteractions().currentUserId
                    uploadOrDownload = 1
                    // For an unsaved asset the fields are set, but nothing is inserted.
                    if (asset.assetId > 0) {
                        assetId = asset.assetId
                        attachmentDao.insert(this)
                    }
                }
            }
        }
    }
}
