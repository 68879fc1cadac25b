/*
 * Creates an asset on the server and then mirrors the server's copy into the local database. The
 * constructor takes the Asset from the request and fixes the create URL and two headers.
 * postRequestOnNetwork serialises the asset and POSTs it. parseNetworkData reads the returned
 * asset list, replaces the held asset with the first entry and then calls getDBData to write it
 * locally. So the asset field holds the caller's object until a response is parsed, and the
 * server's copy after that.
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

class AddEquipmentWork : AbstractWork {

    /**
     * Declared var because parseNetworkData swaps in the asset the server returns.
     */
    private var asset: Asset
    private val url: String

    constructor(request: Request, sourceCallback: DataSourceCallback) : super(request, sourceCallback) {
        // The cast throws ClassCastException if the request object is not an Asset.
        asset = request.obj as Asset
        url = EquipmentWebApi.instance.getCreateAsset()
        headerMap.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        // Gson produces a string, which is rewrapped as a JSONObject because
        // performNetworkOperation takes a JSONObject body.
        val json = BusinessObjectUtils.getGsonInstance().toJson(asset)
        val jsonObject = JSONObject(json)

        // requestCode must be non-null and numeric, or this throws before any request is sent.
        networkInterface.performNetworkOperation(url, headerMap, jsonObject, RequestMethod.POST, true, request.requestCode!!.toInt(), networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        // The flag is set to 1 before every write, so each asset stored through this work carries
        // it.
        asset.setIsInRecentlyViewed(1)
        // Attaching the session before findAsset lets that lookup query the database.
        asset.__setDaoSession(DataProvider.getDaoSession())
        // This is an upsert: an existing row is updated rather than inserted a second time.
        if (asset.findAsset(asset) != null) {
            DataProvider.getDaoSession().getAssetDao().update(asset)
        } else {
            DataProvider.getDaoSession().getAssetDao().insert(asset)
        }
        return asset
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {

        val type = object : TypeToken<Result<ArrayList<Asset>>>() {}.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<Asset>>>(inputStreamReader, type)

        // Only the first entry is used; a null result throws NullPointerException and an empty
        // list throws IndexOutOfBoundsException.
        val updatedAsset = result.result!![0]
        // An id of 0 or below counts as failure; the exception leaves the local database
        // untouched.
        if (updatedAsset.assetId <= 0) {
            throw Exception("Error updating Asset")
        }

        asset = updatedAsset

        // The return value of getDBData is not used, since both it and this method return the same
        // asset.
        getDBData(DataProvider.getDaoSession())
        return asset
    }

}
