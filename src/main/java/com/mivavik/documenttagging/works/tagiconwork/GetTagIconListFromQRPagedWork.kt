/*
 * Fetches one page of tag icon results from a search endpoint, filtered by an equipment id and
 * tied to a project and a document. getNetworkData builds a JSON body with paging and a single
 * filter, posts it with the token header, parses the reply with Gson and converts it through
 * ModelConverter. Every return path gives -1 as the first value, so this work never reports a next
 * offset. dataComparator orders the results by documentTagID and then by iconImageName.
 */
package com.mivavik.documenttagging.works.tagiconwork

import com.mivavik.documenttagging.model.TagIconQRListResponse
import com.mivavik.documenttagging.model.common.TagIconQRResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagIconDao
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.util.Comparator

class GetTagIconListFromQRPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<TagIconQRResponse>(pagedRequest) {

    /**
     * The three ids are cast from the request's untyped slots, so a request holding anything other
     * than a Long in any of them throws ClassCastException when this work is constructed.
     */
    private val pinProjectId = pagedRequest.obj as Long
    private val projectDocumentId = pagedRequest.additionalData as Long
    private val equipmentId = pagedRequest.additionalDataMore as Long
    private var url: String = "${DataProvider.DOMAIN_NAME_USA}/Search/GlobalSearch"

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIconQRResponse>> {
        // Any exception while building, sending, parsing or converting is caught below, and the
        // result is an empty list paired with -1.
        return try {
            headerMap["TokenKey"] = networkInterface.tokenKey
            val jsonObject = JSONObject()
            jsonObject.put("PINProjectID", pinProjectId.toString())
            val pageInfo = JSONObject()
            pageInfo.put("PageSize", pageSize)
            // The offset from the pager is sent unchanged as CurrentPageNo, and no conversion from
            // an item offset to a page number happens here.
            pageInfo.put("CurrentPageNo", offset)
            jsonObject.put("PageInfo", pageInfo)
            jsonObject.put("SearchModules", 19)

            val filter1 = JSONObject()
            val jsonArray = JSONArray()
            filter1.put("FieldDataType", 2)
            filter1.put("FilterKey", 14)
            // This is the only filter, and it matches on equipmentId.
            filter1.put("SelectedValue", equipmentId)
            jsonArray.put(filter1)
            jsonObject.put("SearchFilter", jsonArray)
            jsonObject.put("ObjectID", projectDocumentId)
            jsonObject.put("IsNotGlobalSearch", 1)

            val inputStreamReader = networkInterface.performNetworkOperationInSameThread(
                url, headerMap, jsonObject, true
            )
            val listType = object : TypeToken<TagIconQRListResponse>() {
            }.type
            val serviceResponse =
                BusinessObjectUtils.gsonInstance.fromJson<TagIconQRListResponse>(inputStreamReader, listType)
            val drawerResponseModelList = ModelConverter.convertTagIconQRList(
                serviceResponse
            )
            // A null converted list throws here and is caught below, so it ends up as the same
            // empty page as a network failure.
            Pair(
                -1, drawerResponseModelList ?: throw NullPointerException()
            )
        } catch (e: Exception) {
            Pair(-1, ArrayList<TagIconQRResponse>())
        }
    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIconQRResponse>> {
        val offsetLimit = (offset + pageSize).compareTo(daoSession.tagIconDao.count())
        val qb = daoSession.tagIconDao.queryBuilder()
        qb.orderAsc(TagIconDao.Properties.CreateDate)
        qb.limit(pageSize)
        qb.offset(offset)

        return Pair(-1, ArrayList<TagIconQRResponse>())
    }

    override fun dataComparator(): Comparator<TagIconQRResponse> {
        // A null documentTagID on the left throws NullPointerException. When the ids are equal, a
        // null iconImageName on either side also throws.
        return Comparator<TagIconQRResponse> { l, r ->
            (l.documentTagID ?: throw NullPointerException()).compareTo(r.documentTagID)
        }.thenComparator { l, r ->
            (l.iconImageName
                ?: throw NullPointerException()).compareTo(r.iconImageName
                ?: throw NullPointerException())
        }
    }
}
