/*
 * Pages tag-icon counts out of a global search endpoint. Each page posts the whole searchRequest,
 * serialized by Gson into a JSONObject, and parses a TagIconSearchResponse. ModelConverter then
 * turns tags.data into TagIconCountObject items, using the id list in
 * pagedRequest.additionalDataMore. The next offset is offset plus pagedRequest.pageSize, or -1
 * once that passes totalRecordCount, and any exception yields -1 with an empty list. The database
 * side always returns 0 and an empty list, so this work's data comes from the network alone.
 */
package com.mivavik.documenttagging.works.search

import com.mivavik.documenttagging.model.TagIconCountSearchRequest
import com.mivavik.documenttagging.model.TagIconSearchResponse
import com.mivavik.documenttagging.model.common.TagIconCountObject
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class SearchTagIconCountListWorkUpdate(
    private val searchRequest: TagIconCountSearchRequest,
    pagedRequest: PagedRequest
) : PagedAbstractWork<TagIconCountObject>(pagedRequest) {

    /**
     * The endpoint is fixed to the DOMAIN_NAME_USA host.
     */
    private val url =
        DataProvider.DOMAIN_NAME_USA + "/faapi/api/Search/GlobalSearch"

    /**
     * These casts make construction fail unless both obj and additionalData are non-null Longs.
     */
    init {
        hashMapOf<String, String>()
        pagedRequest.obj as Long
        pagedRequest.additionalData as Long
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIconCountObject>> {
        return try {
            // The token is refreshed in the shared headerMap before each page.
            headerMap["TokenKey"] = networkInterface.tokenKey

            val response = networkInterface.performNetworkOperationInSameThread(
                url,
                headerMap,
                JSONObject(Gson().toJson(searchRequest)),
                true
            )
            val docTaggingListType =
                object : TypeToken<TagIconSearchResponse>() {}.type
            val searchResult = BusinessObjectUtils.gsonInstance.fromJson<TagIconSearchResponse>(
                response,
                docTaggingListType
            )
            // Example: with pageSize 20 and totalRecordCount 45, offset 20 gives 40, so paging
            // continues, while offset 40 gives 60 and becomes -1 below. When the sum equals the
            // total exactly, it is kept.
            var more = offset + pagedRequest.pageSize
            val iconCountObjectList = ModelConverter.convertTagResultToTagIconCountObject(
                searchResult.tags.data,
                pagedRequest.additionalDataMore as List<Long>
            )

            more = if (more > searchResult.totalRecordCount) {
                -1
            } else {
                more
            }
            Pair(more, iconCountObjectList)
        } catch (e: Exception) {
            // Network, parsing and conversion errors all end paging with an empty page.
            Pair(-1, ArrayList())
        }
    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIconCountObject>> {
        // 0 and an empty list mean no cached rows are ever offered.
        return Pair(0, ArrayList())
    }

    override fun dataComparator(): Comparator<TagIconCountObject> {
        // Returns 1 for every pair, whatever its content.
        return Comparator { o1, o2 -> 1 }
    }
}
