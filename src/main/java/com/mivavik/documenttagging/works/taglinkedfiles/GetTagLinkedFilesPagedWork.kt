/*
 * Fetches one page of document-type attachments for a single tag from the server, stores them in
 * the local database, and returns LinkedFile pages read back from that database. The network path
 * first removes this tag's stored rows whose IsSynced is 2, inserts the converted server rows, and
 * then calls getDBData. Both paths therefore return the same shape: a last index (or -1 at the
 * end) paired with the list. headerMap is filled in stages: the project ID at construction, and
 * the token and paging key on each fetch. filterData and dataComparator override the paged base
 * class to narrow and order the list.
 */
package com.mivavik.documenttagging.works.taglinkedfiles

import com.mivavik.documenttagging.model.TagAttachmentListResponse
import com.mivavik.documenttagging.utils.ModelConverter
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
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetTagLinkedFilesPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<LinkedFile>(pagedRequest) {

    /**
     * The request's obj must be a DocumentTag, or this cast throws when the work is constructed.
     */
    private val tag: DocumentTag = pagedRequest.obj as DocumentTag
    /**
     * The URL is fixed for the instance; offset and page size travel in the Key header, not in the
     * query string.
     */
    private val url: String =
        DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/get?documentTagID=" + tag.tagId.toString() + "&objectType=" + TagAttachments.ObjectType.DOCUMENT.code


    init {
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<LinkedFile>> {

        try {
            // The token is set again on every fetch, so each page request carries the token the
            // network interface holds at that moment.
            headerMap["TokenKey"] = networkInterface.tokenKey
            // For example, pageSize 20, offset 40 and pinProjectId 7 give
            // "limit:20::offset:40::sortBy:CreateDate::sortOrder:asc::pinprojectid:7".
            val keyString =
                "limit:$pageSize::offset:$offset::sortBy:CreateDate::sortOrder:asc::pinprojectid:${tag.pinProjectId}"
            headerMap["Key"] = keyString

            val inputStreamReader =
                networkInterface.performNetworkOperationInSameThread(
                    url,
                    headerMap,
                    JSONObject(),
                    false
                )
            val type = object : TypeToken<TagAttachmentListResponse>() {
            }.type
            val response =
                BusinessObjectUtils.gsonInstance.fromJson<TagAttachmentListResponse>(
                    inputStreamReader,
                    type
                )

            var isLastPage = false
            if (offset + pageSize > response.count) {
                isLastPage = true
            }
            val tagAttachmentList = ArrayList<TagAttachments>()
            for (tagAttachmentResponse in response.data) {
                tagAttachmentList.add(
                    ModelConverter.convertAttachmentFromServer(
                        tagAttachmentResponse,
                        tag.pinProjectId,
                        ActivityInteractionManager.getActivityInteractions().currentUserId
                    )
                )
            }
            // Only this tag's document rows with IsSynced equal to 2 are deleted; stored rows with
            // any other IsSynced value survive. Rows whose keys match the server data are then
            // overwritten by insertOrReplaceInTx.
            DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder().where(
                TagAttachmentsDao.Properties.ObjectType.eq(TagAttachments.ObjectType.DOCUMENT.code),
                TagAttachmentsDao.Properties.PinProjectId.eq(tag.pinProjectId),
                TagAttachmentsDao.Properties.DocumentTagId.eq(tag.tagId),
                TagAttachmentsDao.Properties.IsSynced.eq(2)
            ).buildDelete().executeDeleteWithoutDetachingEntities()
            DataProvider.getDaoSession().tagAttachmentsDao.insertOrReplaceInTx(tagAttachmentList)
            // The result is read from the database rather than built from the response, so it also
            // includes the local rows that were kept.
            return getDBData(DataProvider.getDaoSession(),offset, pageSize)
        } catch (e: Exception) {
            // Any failure in fetch, parse or database work is logged and the page is read from the
            // database instead. If that also fails, -1 (the end of data) and an empty list are
            // returned.
            e.printStackTrace()
            return try {
                getDBData(DataProvider.getDaoSession(), offset, pageSize)
            } catch (dbError: Exception) {
                dbError.printStackTrace()
                Pair(-1, ArrayList())
            }
        }

    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<LinkedFile>> {
        // The mode is set to DB on every call, including the call made after a successful network
        // fetch.
        pagedRequest.requestMode = Request.RequestMode.DB
        val qb = DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder().where(
            TagAttachmentsDao.Properties.ObjectType.eq(TagAttachments.ObjectType.DOCUMENT.code),
            TagAttachmentsDao.Properties.PinProjectId.eq(tag.pinProjectId),
            TagAttachmentsDao.Properties.DocumentTagId.eq(tag.tagId)
        )
        // Example: offset 40, pageSize 20 and a count of 55 give 60 > 55, so -1 is returned. A
        // count of 60 is not exceeded, so 60 is returned.
        var count: Long = qb.buildCount().count()
        var lastIndex: Int = offset + pageSize
        if(lastIndex > count){
            lastIndex = -1
        }
        // The query has no offset or limit, so every matching row for the tag is returned; only
        // lastIndex depends on offset and pageSize.
        val list: List<TagAttachments> = qb.build().list()
        val tagAttachmentDataList = convertAttachmentsToLinkedFile(list)
        return Pair(lastIndex, tagAttachmentDataList)
    }

    // ordered by date, then by original name
    override fun dataComparator(): Comparator<LinkedFile> {
        return Comparator { tagAttachment1, tagAttachment2 ->
            val res = tagAttachment1.date.compareTo(tagAttachment2.date)
            if (res == 0) {
                tagAttachment1.originalName.compareTo(tagAttachment2.originalName)
            } else {
                res
            }
        }
    }

    /**
     * Keeps the input order and yields exactly one LinkedFile per attachment.
     */
    fun convertAttachmentsToLinkedFile(tagAttachments: List<TagAttachments>): ArrayList<LinkedFile> {
        val linkedFileList: ArrayList<LinkedFile> = ArrayList()
        for (tagAttachment in tagAttachments) {
            linkedFileList.add(ModelConverter.convertAttachmentToLinkedFile(tagAttachment))
        }
        return linkedFileList
    }

    override fun filterData(data: List<LinkedFile>): List<LinkedFile> {
        // A null or empty filter returns the incoming list itself, unfiltered.
        val filter = pagedRequest.filter as String?
        return if (filter == null || filter.isEmpty()) {
            data
        } else {
            // Both the filter and each name are lowercased, so the match ignores case. For
            // example, "Plan" matches "Site PLAN.pdf".
            val filterCaseInsensitive = filter.toString().toLowerCase()
            val searchResultLiveDataList = ArrayList<LinkedFile>()
            val listSize = data.size
            for (i in 0 until listSize) {
                val linkedFile = data[i]
                val linkedFileName: String = linkedFile.originalName.toLowerCase()
                if (linkedFileName.contains(filterCaseInsensitive)) {
                    searchResultLiveDataList.add(linkedFile)
                } else {
                    // The name is split on single spaces, and trailing empty pieces from trailing
                    // spaces are dropped.
                    val regex = " ".toRegex()
                    val fileNameArray = linkedFileName.split(regex).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val fileNameSize = fileNameArray.size

                    // each space-separated word of the file name is checked
                    // against the search text
                    for (k in 0 until fileNameSize) {
                        if (fileNameArray[k].contains(filterCaseInsensitive)) {
                            searchResultLiveDataList.add(linkedFile)
                            break
                        }
                    }
                }
            }
            searchResultLiveDataList
        }
    }
}
