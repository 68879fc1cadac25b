/*
 * Fetches one page of maintenance report records for a single asset from the server, and never
 * reads the local database. The asset, template id and status are read from the PagedRequest at
 * construction, and the fixed headers are set in init. getNetworkData adds the per-page headers
 * before each call, parses the response with Gson and uses its count to decide the next offset, or
 * -1 when no page follows or parsing fails.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.util.Comparator

class GetEquipmentMaintainanceWork(pagedRequest: PagedRequest, isFromPin: Boolean) : PagedAbstractWork<AssetMaintainace>(pagedRequest) {

    /**
     * Construction throws ClassCastException unless the PagedRequest carries an Asset in obj, a
     * Long in additionalData and a String in additionalDataMore.
     */
    private val asset: Asset = pagedRequest.obj as Asset
    private val templateID: Long = pagedRequest.additionalData as Long
    private val status: String = pagedRequest.additionalDataMore as String

    private var isFromPinFlag = false

    init {
        this.isFromPinFlag = isFromPin
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING

        headerMap["ModuleId"] = "PWC"
    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<AssetMaintainace>> {
        // Returns -1 as the offset, the same value getNetworkData gives when no further page
        // follows, together with an empty list.
        return Pair(-1, ArrayList())
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<AssetMaintainace>> {
        val urlString: String
        // isFromPin picks the endpoint: false uses the pending history report path from
        // EquipmentWebApi, and true builds the schedules/reports query from the asset id.
        if (!isFromPinFlag) {
            urlString = DataProvider.BASE_URL_DOCUMENTTAG + EquipmentWebApi.instance.getPendingHistoryReport(asset.assetId)
        } else {
            urlString = DataProvider.BASE_URL_DOCUMENTTAG + "schedules/reports?objectid=" + asset.assetId + "&objecttype=6"
        }

        // Paging travels in the key header, not the URL: offset 40 with pageSize 20 gives
        // limit:20::sortBy:createdate::sortOrder:desc::offset:40.
        val key = "limit:" + pageSize + "::sortBy:createdate::sortOrder:desc::offset:" + offset
        headerMap["Status"] = status
        headerMap["templateid"] = templateID.toString()
        headerMap["pinprojectid"] = asset.pinProjectId.toString()
        headerMap["key"] = key
        val reader = networkInterface.performNetworkOperationInSameThread(urlString, headerMap, JSONObject(), false)

        val responseType = object : TypeToken<Result<ArrayList<AssetMaintainace>>>() {

        }.type


        var result: Result<ArrayList<AssetMaintainace>>? = null
        try {
            result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<AssetMaintainace>>>(reader,
                    responseType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The candidate advances by pagedRequest.pageSize. With offset 0, size 20 and Cnt 45 it
        // becomes 20 and is returned; at offset 40 it becomes 60, which exceeds 45, so nextOffset
        // stays -1.
        var offset = offset+pagedRequest.pageSize
        var nextOffset = -1
        if (result != null) {
            // A count without a data array, or a Cnt that is not a Double, lands in the empty
            // catch and leaves nextOffset at -1, while any parsed rows are still returned.
            try {
                // The count field holds a JSON object whose total is in data[0].Cnt
                var returnObj : JSONArray = JSONObject(result!!.count.toString()).opt("data") as JSONArray
                var obj : JSONObject = returnObj.get(0) as JSONObject
                var cntvalue = obj.opt("Cnt") as Double
                if (offset <= cntvalue.toInt()) {
                    nextOffset = offset
                }
            } catch (e : Exception) {
            }
        }
        // A failed parse leaves result null and yields an empty list with nextOffset -1.
        if (result != null && result!!.data!!.size > 0) {
            return Pair<Int,List<AssetMaintainace>>(nextOffset, result!!.data!!)
        } else {
            return Pair(nextOffset, ArrayList())
        }
    }

    override fun dataComparator(): Comparator<AssetMaintainace> {
        return Comparator { fp1, fp2 -> 1 }
    }
}
