/*
 * Loads a document's tags page by page and keeps the local DocumentTag rows in step with them. Ids
 * come from the request's additionalData, and a shared header map carries the pin project, the
 * token and a "Key" string that encodes limit, offset and sort order. getNetworkData fetches one
 * page, clears the matching rows on the first page, upserts the tags and returns every matching
 * stored row with the next offset. getPins is a second entry point: it drops tags the server
 * reports as deleted, removes duplicate ids, upserts the rest and reports counts through a
 * callback.
 */
package com.mivavik.documenttagging.works.tagiconwork

import android.util.Log
import com.mivavik.documenttagging.model.TagListResponse
import com.mivavik.documenttagging.model.common.TagObject
import com.mivavik.documenttagging.utils.DocumentTagUtils
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

/**
 * Paged loader for one document's tags. The first fetched page replaces the stored rows that match the
 * document, pin project and user; later pages are added to them.
 */
class GetAllTagFromDocumentIDPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<DocumentTag>(pagedRequest) {

    /**
     * The map is cast without checking its types; a missing key leaves the matching id null.
     */
    private val data: java.util.HashMap<RequestParams, Long> = pagedRequest.additionalData as HashMap<RequestParams, Long>
    private val projectDocumentID: Long? = data[RequestParams.ProjectDocumentID]
    private val pinProjectId : Long? = data[RequestParams.PINProjectID]
    private val pwUserId: Long? = data[RequestParams.PWUserId]

    init {
        val equipmentId = data[RequestParams.EquipmentId]
    }

    /**
     * The URL ends with "?", so projectDocumentID becomes the first query parameter.
     */
    private val url= DataProvider.BASE_URL_DOCUMENTTAG + "documenttags/getTagLocations?"

    /**
     * Shared by every call: PINProjectID is fixed at construction, while TokenKey and Key are
     * overwritten on each fetch.
     */
    private val header = HashMap<String, String>()

    init {
        header.put("PINProjectID",pinProjectId.toString())
    }



    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<DocumentTag>>{
        header["TokenKey"] = networkInterface.tokenKey
        val documentUrl= url+"projectDocumentID=$projectDocumentID"
        // For pageSize 20, offset 40 and pinProjectId 7 this gives
        // "limit:20::offset:40::sortBy:iconTitle::sortOrder:asc::pinprojectid:7".
        var keyParameters = "limit:$pageSize::offset:$offset::sortBy:iconTitle::sortOrder:asc::pinprojectid:"+pinProjectId
        header.put("Key",keyParameters)
        // A null reader falls through to the elvis branch, which returns the same offset with an
        // empty list.
        var inputStreamReader = networkInterface.performNetworkOperationInSameThread(documentUrl, header, JSONObject(), false)
        inputStreamReader?.let {
            val typeToken = object : TypeToken<TagListResponse?>() {}.type
            val tagListResponse = BusinessObjectUtils.gsonInstance.fromJson<TagListResponse>(inputStreamReader, typeToken)
            // Next offset is offset plus the request's page size, e.g. 40 + 20 = 60; if the server
            // count is below that (say 55), -1 signals that no pages remain.
            var nextLimit = offset + pagedRequest.pageSize
            nextLimit = pagedRequest?.let {
                if (tagListResponse.count < nextLimit)-1
                else
                    nextLimit
            }?:-1
            var builder = DataProvider.daoSession.documentTagDao.queryBuilder()
            builder.where(DocumentTagDao.Properties.ProjectDocumentId.eq(projectDocumentID),
            DocumentTagDao.Properties.PinProjectId.eq(pinProjectId),
                DocumentTagDao.Properties.PwUserId.eq(pwUserId))
            // Only the first page deletes, and only rows matching all three ids, so later pages
            // add to what earlier pages stored.
            if (offset == 0) builder.buildDelete().executeDeleteWithoutDetachingEntities()
            // The delete leaves cached entities attached, so clearing the session stops load()
            // below from returning rows that were just deleted.
            DataProvider.daoSession.clear()
            insertOrUpdateTags(tagListResponse.data)
            // Returns every stored row for the filter, not just this page, paired with the next
            // offset.
            return getDBData(DataProvider.daoSession, nextLimit, pageSize)
        }?: return Pair(offset, ArrayList())
    }

    /**
     * Uses DataProvider.daoSession rather than the passed session and ignores pageSize; the given
     * offset is returned unchanged.
     */
    override fun getDBData(daoSession2: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<DocumentTag>> {
        var builder = DataProvider.daoSession.documentTagDao.queryBuilder()
        builder.where(DocumentTagDao.Properties.ProjectDocumentId.eq(projectDocumentID),
            DocumentTagDao.Properties.PinProjectId.eq(pinProjectId),
            DocumentTagDao.Properties.PwUserId.eq(pwUserId))
        return Pair(offset, builder.build().list() as ArrayList<DocumentTag>)
    }

    /**
     * Unlike getNetworkData's caller-side filtering, every tag is upserted here regardless of its
     * annotation; new rows are marked public.
     */
    fun insertOrUpdateTags( tags: List<TagObject>) {

        for (tag in tags) {
            var tempTag = DataProvider.daoSession.documentTagDao.load(tag.documentTagID)

            if (tempTag == null) {
                //  Insert
                var newTag = DocumentTag()
                newTag.projectDocumentId = projectDocumentID
                newTag.pinProjectId = pinProjectId
                newTag.pwUserId = pwUserId
                newTag.tagId = tag.documentTagID
                newTag.tagIconId = tag.tagIconID
                newTag.pageNo = tag.pageNo
                newTag.rotationAngle = tag.rotationAngle
                newTag.iconTitle = tag.iconTitle
                newTag.isPublic = true
                updateLocation(newTag,tag)
                DataProvider.daoSession.documentTagDao.insert(newTag)


            } else {
                // Update
                tempTag.projectDocumentId = projectDocumentID
                // The update path leaves pinProjectId, pwUserId and isPublic as stored.
                tempTag.tagIconId = tag.tagIconID
                tempTag.pageNo = tag.pageNo
                tempTag.rotationAngle = tag.rotationAngle
                tempTag.iconTitle = tag.iconTitle
                updateLocation(tempTag,tag)
                DataProvider.daoSession.documentTagDao.update(tempTag)

            }

        }
    }

    private fun updateLocation(
        tempTag: DocumentTag,
        tag: TagObject
    ) {
        try {
            // Same "start" parsing as in GetAllTagFromDocumentID: index 0 is X and index 1 is Y,
            // and a failure is logged with the location left unchanged.
            tempTag.locationX = (JSONObject(tag.annotationJson!!).get("start") as JSONArray).get(0).toString().toFloat()
            tempTag.locationY = (JSONObject(tag.annotationJson!!).get("start") as JSONArray).get(1).toString().toFloat()
        } catch (e: Exception) {
            Log.e(
                GetAllTagFromDocumentID::class.java.simpleName,
                "Exception: ${e.message}"
            )
        }
    }

    override fun dataComparator(): Comparator<DocumentTag> {
        return object : Comparator<DocumentTag> {
            override fun compare(tag: DocumentTag?, tag1: DocumentTag?): Int {
                return 1
            }
        }
    }

    /**
     * Keys read from pagedRequest.additionalData, each mapped to a Long.
     */
    enum class RequestParams {
        PINProjectID, ProjectDocumentID, LoadMode ,PWUserId,EquipmentId
    }

    /**
     * The callback receives success, an error message, the parsed response, a tag count and a
     * second value.
     */
    fun getPins ( networkInterface: NetworkInterface, offset: Int, completion: ((
        Boolean, String?, TagListResponse?, count: Int,Int) -> Unit)) {
        header["TokenKey"] = networkInterface.tokenKey
        val documentUrl= url+"projectDocumentID=$projectDocumentID"
        // The limit comes from the request's page size, since this method takes no pageSize
        // argument.
        var keyParameters = "limit:${pagedRequest.pageSize}::offset:$offset::sortBy:iconTitle::sortOrder:asc::pinprojectid:$pinProjectId"
        header.put("Key",keyParameters)
        var inputStreamReader = networkInterface.performNetworkOperationInSameThread(documentUrl, header, JSONObject(), false)
        var value =0
        inputStreamReader?.let {
            val typeToken = object : TypeToken<TagListResponse?>() {}.type
            val tagListResponse: TagListResponse = BusinessObjectUtils.gsonInstance.fromJson<TagListResponse>(inputStreamReader, typeToken)
            val deletedData = tagListResponse.deletedTagList
            // Tags the server lists as deleted are removed locally, with their attachments, before
            // the new data is upserted.
            DocumentTagUtils.deleteDocumentTagObjWithAttachment(deletedData)

            var tagList: Iterable<TagObject> = tagListResponse.data
            // Keeps the first tag for each documentTagID, e.g. ids [5, 5, 9] become [5, 9].
            val seenTagIds: MutableSet<Long> = HashSet()
            val filtered: MutableList<TagObject> = ArrayList()
            for (t in tagList) {
                if (seenTagIds.add(t.documentTagID)) {
                    filtered.add(t)
                }
            }
            val size = filtered.size
            insertOrUpdateTags(filtered)
            // With 12 unique tags and a count of 30, no test hits 20 and 12 ≠ 30, so 12 is
            // reported. A full page of 20, or a size equal to count, reports the local row count
            // instead, and value stays 0.
            if((tagListResponse.data.size != 20)&&(size != 20)&&((tagListResponse.count==null)||(size != tagListResponse.count))) {
                completion(true, null, tagListResponse, size,size)
            }else {
                completion(true, null, tagListResponse, getPinCountFromLocalDB(),value)

            }
        }?: completion(false, "Something went wrong",TagListResponse(), getPinCountFromLocalDB(),value)
    }


    fun getPinCountFromLocalDB():Int {
        // Clears cached entities, then counts rows matching all three ids with a database count
        // query.
        DataProvider.daoSession.clear()
        var builder = DataProvider.daoSession.documentTagDao.queryBuilder()
        builder.where(
            DocumentTagDao.Properties.ProjectDocumentId.eq(projectDocumentID),
            DocumentTagDao.Properties.PinProjectId.eq(pinProjectId),
            DocumentTagDao.Properties.PwUserId.eq(pwUserId)
        )
        builder.build()
        return builder.count().toInt()
    }
}
