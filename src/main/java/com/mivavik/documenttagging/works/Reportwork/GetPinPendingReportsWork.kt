/*
 * Loads report records for a document tag page by page, like the history work but with a Status
 * header of 1. Each page is fetched on the calling thread with the tag's project id, the token and
 * the template's PDF report template id. The reply becomes a Result of AssetMaintainace, and its
 * embedded count decides the next offset or -1 when paging ends. Every failure path returns -1
 * with an empty list, and the database path always returns the same.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.util.Comparator

class GetPinPendingReportsWork(pagedRequest: PagedRequest) : PagedAbstractWork<AssetMaintainace>(pagedRequest) {
    /**
     * additionalData must be an AssetFormTemplate and obj a DocumentTag; otherwise construction
     * throws ClassCastException.
     */
    private val assetFormTemplate: AssetFormTemplate = pagedRequest.additionalData as AssetFormTemplate
    private val tag: DocumentTag = pagedRequest.obj as DocumentTag
    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<AssetMaintainace>> {
        return try {
            val uri = PinApiHelper.getPinPendingReportsApi(tag.tagId)
            val headers = HashMap<String, String>()

            // Converting to Long first makes the header a whole number.
            val pinProjectID = tag.pinProjectId.toLong().toString()

            headers["PINProjectID"] = pinProjectID
            headers["TokenKey"] = networkInterface.tokenKey
            headers["templateid"] = assetFormTemplate.pdfReportTemplateID.toLong().toString()
            headers["Status"] = 1.toString()
            // Limit, ascending offset and a newest-first sort on createdate are packed into this
            // single header.
            headers["key"] = "limit:" + pageSize + "::sortBy:createdate::sortOrder:desc::offset:" + offset

            val params = JSONObject()
            val stream = networkInterface.performNetworkOperationInSameThread(uri, headers, params, false)
            val listType = object : TypeToken<Result<ArrayList<AssetMaintainace?>?>?>() {}.type
            val assetHistoryReportResult: Result<ArrayList<AssetMaintainace>>? =
                BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetMaintainace>>>(stream, listType)
            var assets: Result<ArrayList<AssetMaintainace>>? = null
            var offset = offset
            var totalCount = 0

//          Check whether get all data or not
            offset = offset + pagedRequest.pageSize
            if (assetHistoryReportResult != null) {
                assets = assetHistoryReportResult
                try {
                    // The count is parsed from the string form of the result's count field and
                    // must hold a data array whose first object has a Double Cnt; anything else
                    // throws and gives -1.
                    val countResult: JSONArray = JSONObject(assetHistoryReportResult.count.toString()).opt("data") as JSONArray
                    val jsonObject: JSONObject = countResult[0] as JSONObject
                    totalCount = (jsonObject.opt("Cnt") as Double).toInt()
                    if (offset > totalCount) {
                        offset = -1
                    }
                } catch (e: Exception) {
                    offset = -1
                }
            } else {
                offset = -1
            }

            // If the reply parsed but carries no data list, paging stops with an empty page.
            val data = assets?.data
            if (data != null) {
                Pair<Int, List<AssetMaintainace>>(offset, data)
            } else {
                Pair<Int, List<AssetMaintainace>>(-1, ArrayList())
            }
        } catch (e: Exception) {
            Pair<Int, List<AssetMaintainace>>(-1, ArrayList())
        }
    }

    /**
     * Nothing is cached locally, so -1 and an empty list say there is no page to read here.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<AssetMaintainace>> {
        return Pair<Int, List<AssetMaintainace>>(-1, ArrayList())
    }

    override fun dataComparator(): Comparator<AssetMaintainace> {
        return object : Comparator<AssetMaintainace> {
            override fun compare(o1: AssetMaintainace?, o2: AssetMaintainace?): Int {
                return 1
            }
        }
    }
}
