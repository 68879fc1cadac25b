/*
 * Removes an asset by sending the server a PUT that disables it, then deleting the local row once
 * the response is parsed. The constructor takes the Asset from the request and sets the headers.
 * postRequestOnNetwork builds the body through getJsonObject. parseNetworkData decodes the
 * response and calls getDBData, which performs the local delete. Because that call comes after the
 * response is indexed, a response that cannot be read leaves the local row in place.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.ArrayList
import org.json.JSONObject

class DeleteEquipmentWork : AbstractWork {

    /**
     * Holds the request's Asset, the source of both the PUT body and the local delete.
     */
    private var asset: Asset

    constructor(request: Request, sourceCallback: DataSourceCallback) : super(request, sourceCallback) {
        asset = request.obj as Asset
        headerMap.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap.put("ModuleId", "PWC")
    }

    /**
     * Builds a body of three keys: isenabled is the string "0", pinprojectid is passed through
     * unchanged, and assetids is the id as text, so an assetId of 42 is sent as "42".
     */
    fun getJsonObject(asset: Asset): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("isenabled", 0.toString())
        val pinProjectId = asset.pinProjectId
        jsonObject.put("pinprojectid", pinProjectId)
        jsonObject.put("assetids", asset.assetId.toString())
        return jsonObject
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = EquipmentWebApi.instance.deleteEquipment()
        val jsonObject = getJsonObject(asset)
        // The URL is fetched on each call rather than in the constructor, and the request goes out
        // as a PUT.
        networkInterface.performNetworkOperation(url, headerMap, jsonObject, RequestMethod.PUT, false, request.requestCode!!.toInt(), networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        // Deletes by entity; the returned object keeps its field values after its row is gone.
        DataProvider.getDaoSession().getAssetDao().delete(asset)
        return asset
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The entries are typed as Any because none of their fields are read.
        val type = object : TypeToken<Result<ArrayList<Any>>>() {}.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<Any>>>(inputStreamReader, type)

        // Fails if the server returned no entry
        val firstEntry = result.result!![0]

        // Reached only if indexing the first entry did not throw.
        getDBData(DataProvider.getDaoSession())
        return asset
    }
}
