/*
 * Loads one page of a tag's photo and video attachments by syncing from the server into the local
 * greenDAO table and then answering from that table. getNetworkData fetches a page, with the
 * paging settings encoded in a Key header, and updates or inserts each returned attachment matched
 * by its server id. It then delegates to getDBData, and on any failure it falls back to getDBData
 * alone. getDBData counts the matching rows, reads the requested slice ordered by create date,
 * converts them to PhotoVideo items and returns them with the next offset, or -1 when no pages
 * remain.
 */
package com.mivavik.documenttagging.works.tagphotos

import com.mivavik.documenttagging.model.TagAttachmentListResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.util.ArrayList
import java.util.Comparator

import kotlin.Pair

import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

class GetTagPhotoPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<PhotoVideo>(pagedRequest) {
    private val tag: DocumentTag = pagedRequest.obj as DocumentTag
    /**
     * The query selects attachments of this tag whose object type is the photo code or the video
     * code, joined by a comma.
     */
    private val url: String = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/get?documentTagID=" +
            tag.tagId + "&objectType=" + TagAttachments.ObjectType.PHOTO.code + "," + TagAttachments.ObjectType.VIDEO.code

    init {
        // The project header is fixed for the work's lifetime. The token and paging headers are
        // added per call in getNetworkData.
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<PhotoVideo>> {
        val queryBuilder: QueryBuilder<TagAttachments> = DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder()
        queryBuilder.where(TagAttachmentsDao.Properties.ObjectType.`in`(mutableListOf(2, 3)),
                TagAttachmentsDao.Properties.PinProjectId.eq(tag.pinProjectId),
                TagAttachmentsDao.Properties.DocumentTagId.eq(tag.tagId))
        // The count is taken before limit and offset are applied, so it is the total number of
        // matching rows, not the size of this page.
        val count = queryBuilder.buildCount().count()
        queryBuilder.orderAsc(TagAttachmentsDao.Properties.CreateDate)
        queryBuilder.limit(pageSize)
        queryBuilder.offset(offset)
        // The next offset is -1 once this page reaches the end. With pageSize 10: offset 20 and
        // count 25 gives 30 > 25, so -1; count 30 gives 30 > 30 false, so 30. This val shadows the
        // parameter, but the query above already took the original offset.
        val offset = if (offset + pageSize > count) -1 else offset + pageSize
        // The mode is set to DB even when called after a network sync, because the returned items
        // always come from the local table.
        pagedRequest.requestMode = Request.RequestMode.DB
        return Pair(offset, convertAttachmentsToPhotos(queryBuilder.build().list(), ActivityInteractionManager.activityInteractions.getBaseFile().absolutePath))
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<PhotoVideo>> {
        try {
            headerMap["TokenKey"] = networkInterface.tokenKey
            // Paging, sort order and project are sent in this single header, for example
            // "limit:10::offset:20::sortBy:CreateDate::sortOrder:asc::pinprojectid:…".
            headerMap["Key"] = "limit:$pageSize::offset:$offset::sortBy:CreateDate::sortOrder:asc::pinprojectid:${tag.pinProjectId}"
            val inputStreamReader = networkInterface.performNetworkOperationInSameThread(url, headerMap, JSONObject(), false)
            val typeToken = object : TypeToken<TagAttachmentListResponse>() {

            }.type
            val response = inputStreamReader.use { BusinessObjectUtils.gsonInstance.fromJson<TagAttachmentListResponse>(it, typeToken) }
            val nextOffset = if (response?.let { it.count < offset + pageSize } != false) -1 else offset + pageSize
            val photoVideos = ArrayList<TagAttachments>()
            for (attachment in response.data) {
                photoVideos.add(ModelConverter.convertAttachmentFromServer(attachment, tag.pinProjectId, ActivityInteractionManager.activityInteractions.currentUserId))
            }
            // Each server attachment is matched on AttachmentId, the server id. An existing row is
            // updated in place, so its local client id is kept; otherwise a new row is inserted.
            for (attachment in response.data) {
                val binQueryBuilder = DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder()
                binQueryBuilder.where(TagAttachmentsDao.Properties.AttachmentId.eq(attachment.tagAttachmentID))
                val dbAttachment: TagAttachments? = binQueryBuilder.build().unique()

                if (dbAttachment != null) {
                    ModelConverter.updatePhotoVideoTagAttachment(attachment, dbAttachment)
                    DataProvider.getDaoSession().tagAttachmentsDao.update(dbAttachment)
                } else {
                    val newDbAttachment = ModelConverter.convertAttachmentFromServer(attachment, tag.pinProjectId, ActivityInteractionManager.activityInteractions.currentUserId)
                    DataProvider.getDaoSession().tagAttachmentsDao.insertOrReplaceInTx(newDbAttachment)

                }
            }
            // The page is read back from the database so network and offline results share the
            // same filter, ordering and next-offset rule.
            return getDBData(DataProvider.getDaoSession(), offset, pageSize)
        } catch (e: Exception) {
            // Any failure is logged and the page is read from the database instead. If that also
            // fails, an empty page with -1 is returned, which stops further paging.
            e.printStackTrace()
            return try {
                getDBData(DataProvider.getDaoSession(), offset, pageSize)
            } catch (dbError: Exception) {
                dbError.printStackTrace()
                Pair(-1, ArrayList<PhotoVideo>())
            }
        }
    }

    /**
     * Each attachment is converted with the flag true and the app's base file path, which is used
     * as the local file location.
     */
    private fun convertAttachmentsToPhotos(tagAttachments: List<TagAttachments>, localFilePath: String): ArrayList<PhotoVideo> {
        val photoList = ArrayList<PhotoVideo>()
        for (tagAttachment in tagAttachments) {
            photoList.add(ModelConverter.convertAttachmentToPhoto(tagAttachment, true, localFilePath))
        }
        return photoList
    }

    /**
     * Items are ordered by attachmentClientId and then by originalFileName. For example, ids 5 and
     * 7 put 5 first, and equal ids fall back to comparing names. The `!!` calls throw if either
     * item or either field is null.
     */
    override fun dataComparator(): Comparator<PhotoVideo> {
        return Comparator { left: PhotoVideo?, right: PhotoVideo? ->
            var orderNumber = left!!.attachmentClientId!!.compareTo(right!!.attachmentClientId!!)
            if (orderNumber == 0) {
                orderNumber = (left.originalFileName!!.compareTo(right.originalFileName!!))
            }
            orderNumber
        }
    }


}
