/*
 * Pages through the comments of one tag, newest first, with the server as the main source and the
 * local database as cache and fallback. getNetworkData passes the limit, offset and sort in a Key
 * header, converts the reply to TagComment objects, saves them in one transaction and returns them
 * with the next offset. If anything fails, the same page is read by getDBData, which counts the
 * tag's rows and queries them by CreateDate descending with limit and offset. Both paths return -1
 * as the next offset once offset plus pageSize goes past the known count. dataComparator treats
 * equal comment ids as the same item and otherwise puts later create dates first.
 */
package com.mivavik.documenttagging.works.tagcommentwork

import com.mivavik.documenttagging.model.TagCommentListResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagCommentDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class GetTagCommentsPagedWork(request: PagedRequest) :
    PagedAbstractWork<TagComment>(request) {

    private val tag = request.obj as DocumentTag
    /**
     * The tag id is part of the path, and the paging parameters travel in headers.
     */
    private val url = DataProvider.BASE_URL + "/documenttagcomments/" + tag.tagId

    init {
        // Set once, since the tag does not change over the life of the work.
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int, pageSize: Int
    ): Pair<Int, List<TagComment>> {
        // The count is a separate query over the same tag filter, so the page query below needs a
        // fresh builder.
        val count = daoSession.tagCommentDao.queryBuilder()
            .where(TagCommentDao.Properties.TagId.eq(tag.tagId)).count()
        val more = offset + pageSize
        // Example: with 25 rows, offset 20 and pageSize 10 give 30, which is over 25, so -1 is
        // returned. With 30 rows, 30 is returned, and the next read at offset 30 comes back empty.
        val calculatedMore = if (more > count) -1 else more
        val qb = daoSession.tagCommentDao.queryBuilder()
            .where(TagCommentDao.Properties.TagId.eq(tag.tagId))
        qb.orderDesc(TagCommentDao.Properties.CreateDate)
        // The limit and offset apply after the descending sort, so offset 0 is always the newest
        // comments.
        val query = qb.limit(pageSize).offset(offset).build()
        return Pair(calculatedMore, query.list())
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int, pageSize: Int
    ): Pair<Int, List<TagComment>> {
        return try {
            headerMap["TokenKey"] = networkInterface.tokenKey
            // Rebuilt on every call, so the shared Key header always describes the page being
            // fetched.
            val key =
                "limit:$pageSize::offset:$offset::sortBy:CreateDate::sortOrder:desc::pinprojectid:" + tag.pinProjectId

            headerMap["Key"] = key
            val response = networkInterface.performNetworkOperationInSameThread(
                url,
                headerMap,
                JSONObject(),
                false
            )

            val docTaggingListType =
                object : TypeToken<TagCommentListResponse>() {}.type
            val tagCommentResponse =
                BusinessObjectUtils.gsonInstance.fromJson<TagCommentListResponse>(
                    response,
                    docTaggingListType
                )
            val more = offset + pageSize
            // This is the same boundary rule as getDBData, with the server's count used instead of
            // the local one.
            val calculatedMore = if (tagCommentResponse == null || tagCommentResponse.count < more) {
                -1
            } else more

            val data = ArrayList<TagComment>()
            for (i in tagCommentResponse.data) {
                data.add(ModelConverter.convertTagCommentFromServer(i))
            }
            // Caching each fetched page is what lets the fallback path serve it later without a
            // connection.
            DataProvider.daoSession.tagCommentDao.insertOrReplaceInTx(data)
            Pair(calculatedMore, data)
        } catch (e: Exception) {
            // Any failure is logged and the page is read from the database instead. If that also
            // fails, -1 and an empty page are returned, which stops further paging.
            e.printStackTrace()
            try {
                // The page is read again with the same offset and size, through the global
                // session.
                getDBData(DataProvider.daoSession, offset, pageSize)
            } catch (dbError: Exception) {
                dbError.printStackTrace()
                Pair(-1, ArrayList<TagComment>())
            }
        }
    }

    override fun dataComparator(): Comparator<TagComment> {
        return Comparator { o1, o2 ->

            if (o2.commentId == o1.commentId) 0
            else {
                // Multiplying by -1 reverses the natural order, so a later createDate sorts first.
                // Two different comments with the same createDate compare as 0.
                o1.createDate.compareTo(o2.createDate) * -1
            }
        }
    }

}
