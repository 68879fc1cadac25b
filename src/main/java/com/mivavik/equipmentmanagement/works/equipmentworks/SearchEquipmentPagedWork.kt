/*
 * Runs a paged equipment search on the server, saves each returned asset to the local database and
 * reports each page to an optional listener. The paged request carries the project id, the search
 * body (normally from jsonGenerator) and the listener. The constructor casts each of these, so
 * wrong types fail at construction. getNetworkData is called once per page and returns the next
 * offset with the page, or -1 when none remains. getDBData supplies nothing, so pages come only
 * from the network, and dataComparator orders them by assetId.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.equipmentmanagement.interfaces.OnSearchDataReceived
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.ResultSearch
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetSearch
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONObject

class SearchEquipmentPagedWork(pagedRequest: PagedRequest) :
        PagedAbstractWork<Asset>(pagedRequest) {
    private val pinProjectId = pagedRequest.additionalData as Long
    /**
     * This one object is reused for every page: apply mutates it in place, so each call overwrites
     * the previous page's limit and offset.
     */
    private var requestBodySearchJsonObject = pagedRequest.obj as JSONObject
    private var onSearchDataReceived =
            pagedRequest.additionalDataMore as OnSearchDataReceived<ArrayList<Asset>?>?

    init {

        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {
        val url = EquipmentWebApi.instance.getSearchApi()

        // The call runs on the calling thread and blocks until the reader is returned.
        val inputStreamReader = networkInterface.performNetworkOperationInSameThread(
                url,
                headerMap,
                requestBodySearchJsonObject.apply {
                    this.put("PINProjectID", pinProjectId)
                    this.put("limit", pageSize)
                    this.put("offset", offset)
                },
                true)

        val resultType = object : TypeToken<ResultSearch<ArrayList<AssetSearch>>>() {}.type
        var result: ResultSearch<ArrayList<AssetSearch>>? = null
        // A parse or database failure, or a failed call (no reader), is logged and gives an empty
        // page; result stays null, which ends paging below.
        val assetList = try {
            val parsedResult = BusinessObjectUtils.getGsonInstance().fromJson<ResultSearch<ArrayList<AssetSearch>>>(inputStreamReader, resultType)
            // result is set before conversion, so a failure while converting or saving still
            // leaves the parsed metadata for the paging check.
            result = parsedResult
            val parsedAssetList = EquipmentUtils.getAssetListFromAssetSearchList(parsedResult)
            parsedAssetList?.forEach {
                // Each asset is bound to the session before insertOrReplace, so a repeated assetId
                // overwrites the stored row.
                it.__setDaoSession(DataProvider.getDaoSession())
                DataProvider.getDaoSession().assetDao.insertOrReplace(it)
            }
            parsedAssetList
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf<Asset>()
        }
        // This uses pagedRequest.pageSize, not the pageSize parameter. With size 20 and total 45,
        // offset 0 gives 20 and offset 40 gives 60 > 45, so -1. With total 40, offset 20 gives 40
        // (not > 40), so one more empty page is fetched before -1.
        var offsetToBeReturned = offset + pagedRequest.pageSize

        // -1 marks that there are no further pages to load
        if (result != null) {
            // A null metadata or total throws out of getNetworkData here, since this check is
            // outside any try.
            if (offsetToBeReturned > result.metadata!!.total!!) {
                offsetToBeReturned = -1
            }
        } else {
            offsetToBeReturned = -1
        }

        return try {
            // With a null listener both calls are skipped, arguments included. With a null result
            // the !! throws before onDataReceived, so the listener gets nothing and an empty page
            // is returned with -1.
            onSearchDataReceived?.getTotalList(result?.metadata!!.total!!)
            onSearchDataReceived?.onDataReceived(assetList)
            Pair(offsetToBeReturned, assetList!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(offsetToBeReturned, arrayListOf())
        }
    }

    /**
     * Returns offset -1 with no items, so no page is ever served from the local database.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {
        return Pair(-1, arrayListOf())
    }

    override fun dataComparator(): Comparator<Asset> {
        // Sorts by assetId in ascending order; a null element throws.
        return Comparator { t1, t2 -> t1!!.assetId.compareTo(t2!!.assetId) }
    }

    companion object {
        /**
         * Any key whose set is null still gets an empty array, so the server always sees all three
         * keys. HashSet order is not fixed, so array order may differ between calls.
         * getNetworkData later adds PINProjectID, limit and offset.
         */
        @Synchronized
        fun jsonGenerator(query: String, searchTagHashSet: HashSet<String>?, tagNameHashSet: HashSet<String>?): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("searchStrings", query)
            val searchFieldsJsonArray = JSONArray()
            if (searchTagHashSet != null) {
                for (search in searchTagHashSet) {
                    searchFieldsJsonArray.put(search)
                }
                jsonObject.put("searchFields", searchFieldsJsonArray)
            } else {
                jsonObject.put("searchFields", JSONArray())
            }
            val tagnamesJsonArray = JSONArray()
            if (tagNameHashSet != null) {
                for (tagname in tagNameHashSet) {
                    tagnamesJsonArray.put(tagname)
                }
                jsonObject.put("tagnames", tagnamesJsonArray)
            } else {
                jsonObject.put("tagnames", JSONArray())
            }
            return jsonObject
        }
    }
}
