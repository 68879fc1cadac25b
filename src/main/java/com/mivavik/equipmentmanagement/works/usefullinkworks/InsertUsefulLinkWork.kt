/*
 * Adds a useful link to an asset on the server and then to the local store. postRequestOnNetwork
 * serializes the link with Gson and wraps it in a body with the asset id and project id.
 * parseNetworkData takes the id the server assigned to the first returned link and copies it onto
 * the link. It then calls getDBData to insert that link locally. The id must be set before the
 * insert, so the stored row carries the server's id.
 */
package com.mivavik.equipmentmanagement.works.usefullinkworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader
import java.util.ArrayList

import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class InsertUsefulLinkWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * request.obj must be the new AssetUsefulLink and request.additionalData its Asset; other
     * types throw at construction.
     */
    private val usefulLink: AssetUsefulLink = request.obj as AssetUsefulLink
    private val asset: Asset = request.additionalData as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val webApi = EquipmentWebApi.instance.getInsertAssetUsefulLinks()
        // Going through Gson to a string and then to a JSONObject sends the entity under the same
        // field names Gson uses when parsing replies.
        val jsonString = BusinessObjectUtils.getGsonInstance().toJson(usefulLink)
        val sendObject = JSONObject(jsonString)
        val body = JSONObject().apply {
            put("AssetID", asset.assetId)
            put("PINProjectID", asset.pinProjectId)
            // The key is new, so accumulate simply stores the array, which holds this single link.
            accumulate("UsefulLink", JSONArray().put(sendObject))
        }
        networkInterface.performNetworkOperation(webApi, headerMap, body, true, true, request.requestCode!!, networkCallback)
    }

    /**
     * Inserts through the shared DataProvider session and returns the same instance, now carrying
     * the server id.
     */
    override fun getDBData(daoSession: DaoSession): AssetUsefulLink? {
        DataProvider.daoSession.assetUsefulLinkDao.insert(usefulLink)
        return usefulLink
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetUsefulLink? {
        val listType = object : TypeToken<Result<ArrayList<AssetUsefulLink>>>() {

        }.type
        // result!! and values[0] throw when the reply has no result or an empty list.
        val values = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<AssetUsefulLink>>>(inputStreamReader, listType).result!!
        val value = values[0]
        // An id of zero or below counts as failure: for example, a returned id of 0 throws, and
        // nothing is stored locally.
        if (value.assetLinkId <= 0)
            throw Exception("Error adding useful link.")
        usefulLink.assetLinkId = value.assetLinkId
        return getDBData(DataProvider.daoSession)
    }

}
