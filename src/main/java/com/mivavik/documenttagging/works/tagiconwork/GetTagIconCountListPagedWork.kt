/*
 * Pages through per-icon tag counts for one project document. getNetworkData fetches a page and
 * fills in each object's TagIcon, date and selected flag through transformData. It then caches the
 * page in the DocumentTagIconCount table and returns it with the next offset. getDBData serves the
 * cached rows back, converted with the visible tag list and, for searches, limited to the searched
 * icon IDs. filterData narrows a list by icon title.
 */
package com.mivavik.documenttagging.works.tagiconwork

import com.mivavik.documenttagging.model.TagIconCountListResponse
import com.mivavik.documenttagging.model.common.TagIconCountObject
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.DocumentTagIconCountDao
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class GetTagIconCountListPagedWork(
        searchedTags: List<Long>,
        pagedRequest: PagedRequest,
) :
        PagedAbstractWork<TagIconCountObject>(pagedRequest) {
    /**
     * Inputs come from loosely typed slots: obj is the project ID, additionalData the document ID,
     * additionalDataMore the visible tag IDs and extraData the search flag; any other type throws
     * ClassCastException at construction.
     */
    private val pinProjectId: Long = pagedRequest.obj as Long
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags/getcountbyprojectDocumentID?"
    private val projectDocumentId: Long = pagedRequest.additionalData as Long
    private val visibleTagList: List<Long> = pagedRequest.additionalDataMore as List<Long>
    private val isSearchRequest: Boolean = pagedRequest.extraData as Boolean
    private var searchedTagIds: List<Long>? = searchedTags
    private val pwUserID = pagedRequest.getPwUserID()
    /**
     * This class keeps its own header map: PINProjectID is set once, while TokenKey and Key are
     * set on every page fetch.
     */
    private val header= HashMap<String, String>()

    init {
        header["PINProjectID"] = pinProjectId.toString()
    }

    /**
     * Paging and sorting travel in the Key header, not the URL: size 20, offset 40 and project 9
     * give "limit:20::offset:40::sortBy:iconTitle::sortOrder:asc::pinprojectid:9".
     */
    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<TagIconCountObject>> {
        header["TokenKey"] = networkInterface.tokenKey
        val url = this.url + "projectDocumentID=" + projectDocumentId
        val sb = StringBuilder()
        sb.append("limit:")
        sb.append(pageSize)
        sb.append("::")
        sb.append("offset:")
        sb.append(offset)
        sb.append("::")
        sb.append("sortBy:iconTitle::sortOrder:asc")
        sb.append("::pinprojectid:")
        sb.append(pinProjectId)
        header["Key"] = sb.toString()
        // Blocks on the calling thread; a null reader yields next offset -1 with an empty page,
        // which ends paging.
        val reader = networkInterface.performNetworkOperationInSameThread(url, header, JSONObject(), false)
        return if (reader != null) {
            val type = object : TypeToken<TagIconCountListResponse>() {}.type
            val response: TagIconCountListResponse = BusinessObjectUtils.getGsonInstance().fromJson(reader, type)
            // Uses the request's own pageSize and becomes -1 once the server total is below it:
            // offset 0 and size 20 give 20 when count is 45, and -1 when count is 15.
            var nextId = offset + pagedRequest.pageSize
            if (pagedRequest != null) {
                if (response.count < nextId) {
                    nextId = -1
                }
            } else {
                nextId = -1
            }
            // Runs before the page is returned, so each object carries its TagIcon, parsed date
            // and selected flag.
            transformData(response.data)
            val list = ModelConverter.convertTagIconCountObjectToDocumentTagIconCount(response.data, pwUserID!!, pinProjectId,
                    projectDocumentId)
            // The whole page is written in one transaction, replacing rows with the same key, so
            // getDBData can serve it later.
            DataProvider.daoSession.documentTagIconCountDao?.insertOrReplaceInTx(list)
            return Pair(nextId, response.data)
        } else
            return Pair(-1, ArrayList<TagIconCountObject>())
    }

    /**
     * Ignores pageSize: it returns every cached row for this document, project and user, and
     * passes the incoming offset back as the next one.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<TagIconCountObject>> {
        val daoSession = DataProvider.daoSession
        val query = daoSession?.documentTagIconCountDao?.queryBuilder()
        // In search mode the rows are further limited to the icon IDs given to the constructor.
        if (isSearchRequest) {
            query?.where(DocumentTagIconCountDao.Properties.ProjectDocumentID.eq(projectDocumentId), DocumentTagIconCountDao.Properties.PinProjectID.eq(pinProjectId), DocumentTagIconCountDao.Properties.PwUserID.eq(pwUserID),
                    DocumentTagIconCountDao.Properties.TagIconID.`in`(searchedTagIds))
        } else {
            query?.where(DocumentTagIconCountDao.Properties.ProjectDocumentID.eq(projectDocumentId), DocumentTagIconCountDao.Properties.PinProjectID.eq(pinProjectId), DocumentTagIconCountDao.Properties.PwUserID.eq(pwUserID))
        }
        val list = query?.build()?.list()
        // A null query result becomes an empty list; pwUserID must be set, or the !! throws.
        val converted = list?.let { ModelConverter.convertDocumentTagIconCountToTagIconCountObject(it,visibleTagList,pinProjectId, pwUserID!!) }
        return Pair(offset, converted ?: emptyList())
    }

    override fun dataComparator(): Comparator<TagIconCountObject> {
        return Comparator { lhs, rhs -> 1 }
    }

    private fun transformData(data: List<TagIconCountObject?>?) {
        data?.let {
            for (tagIconObject in it) {
                tagIconObject?.tagIcon = DataProvider.daoSession.tagIconDao.load(tagIconObject?.tagIconID)
                tagIconObject?.lastModifyDate = DateTimeUtil.getDateFromServerString(tagIconObject?.documentTagLastModifyDate)
                // Counts how often this icon's ID appears in visibleTagList; with [5, 5, 7], icon
                // 5 is selected when its documentTagCount is 2 but not when it is 3.
                var selectedId = 0
                for (tagId in visibleTagList) {
                    if (tagId == tagIconObject?.tagIconID) {
                        selectedId++
                    }
                }
                tagIconObject?.selected = selectedId == tagIconObject?.documentTagCount
            }
        }
    }

    override fun filterData(data: List<TagIconCountObject>): List<TagIconCountObject> {
        val filteredData = ArrayList<TagIconCountObject>()
        // When the filter is null or empty, the input list itself is returned.
        val filter = pagedRequest.filter as String?
        if (filter.isNullOrEmpty()) {
            return data
        } else {
            // Filter and title are both lowercased, so the filter "REB" matches the title "Rebar
            // Detail".
            val appendedInput = filter.toLowerCase()
            for (tagIconCountObject in data) {
                val iconTitle = tagIconCountObject.tagIcon.iconTitle.toLowerCase()
                if (iconTitle.contains(appendedInput)) {
                    filteredData.add(tagIconCountObject)
                } else {
                    // also match against each word of the title
                    val tagIconTitle = iconTitle.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (s in tagIconTitle) {
                        if (s.contains(appendedInput)) {
                            filteredData.add(tagIconCountObject)
                            break
                        }
                    }
                }
            }
        }
        return filteredData
    }
}
