/*
 * Pages through a project's assets from the server, marking each returned asset as recently viewed
 * for the requesting user and saving it locally with insertOrReplace. The project and user ids
 * come from the PagedRequest. getDBData reads the saved rows back by those same ids as one unpaged
 * list. The next offset comes from the response's metadata count.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.ResultSearchEquipment
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.Comparator

class GetEquipmentRecentlyViewedPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<Asset>(pagedRequest) {

    /**
     * Construction throws ClassCastException unless both obj and additionalData hold Long values.
     */
    private val pinProjectId: Long = pagedRequest.obj as Long
    private val userid: Long = pagedRequest.additionalData as Long

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun dataComparator(): Comparator<Asset> {
        // Orders by lowercased name. Equal names return -1 rather than 0, so no two assets compare
        // equal. Every assetName must be non-null, or the !! throws.
        return Comparator { p1: Asset, p2: Asset ->
            if (p2.assetName!!.toLowerCase() == p1.assetName!!.toLowerCase()) {
                -1
            } else p1.assetName!!.toLowerCase().compareTo(p2.assetName!!.toLowerCase(), ignoreCase = true)
        }
    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {

        val queryBuilder = DataProvider.daoSession.assetDao.queryBuilder()
        queryBuilder.where(AssetDao.Properties.PWUserID.eq(userid))
        queryBuilder.where(AssetDao.Properties.PinProjectId.eq(pinProjectId))
        val list = queryBuilder.list()

        // offset and pageSize are ignored: all matching rows come back at once, with -1 as the
        // offset.
        return Pair(-1, list)
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {

        val reader = networkInterface.performNetworkOperationInSameThread(
                EquipmentWebApi.instance.getAllAsset(pinProjectId,pageSize,offset),
                headerMap, JSONObject(), false)

        val responseType = object : TypeToken<ResultSearchEquipment<ArrayList<Asset>>>() {

        }.type

        var result: ResultSearchEquipment<ArrayList<Asset>>? = null
        // Any read or mapping failure is caught and leaves result null, which forces offset -1 and
        // an empty page.
        try {
            val element = JsonParser().parse(reader)
            result = BusinessObjectUtils.getGsonInstance().fromJson<ResultSearchEquipment<ArrayList<Asset>>>(
                    element,
                    responseType)
        } catch (e: Exception) {
            val assets = ArrayList<Asset>()
        }
        // The next offset is offset plus pagedRequest.pageSize, kept unless it exceeds
        // metadataarray[0].cnt. For example, offset 20 with size 20 gives 40 when cnt is 40, but
        // -1 when cnt is 35.
        var offset = offset+pagedRequest.pageSize
        if (result != null) {
            if (offset > result!!.metadataarray[0]!!.cnt!!) {
                offset = -1
            }
        } else {
            offset = -1
        }
        if (result != null) {
            for (asset in result!!.result.orEmpty()) {
                asset.isInRecentlyViewed = 1
                asset.pwUserID = userid
                asset.pinProjectId = pinProjectId
                val pinProjectId = asset.assetId
                val partnerId = asset.pinProjectId
                // The thumbnail path is built from the asset id held in the local pinProjectId,
                // the project id just assigned, and the original file name and extension.
                asset.imagePath  = EquipmentUtils.getAssetThumbnailPath(pinProjectId!!, partnerId, asset.originalFileName, asset.originalExtension)
                // With insertOrReplace, an asset fetched again overwrites its stored row.
                DataProvider.daoSession.assetDao.insertOrReplace(asset)

            }
        }

        return if (result?.result == null) Pair(offset, ArrayList()) else Pair(offset, result.result!!)

    }



}
