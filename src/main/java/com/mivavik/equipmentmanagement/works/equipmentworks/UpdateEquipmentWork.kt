/*
 * Pushes an edited asset to the server with a PUT and, once the server reports success, writes the
 * same asset to the local database. The asset arrives as the request object. postRequestOnNetwork
 * serializes it into the body, and parseNetworkData reads the reply and calls getDBData to apply
 * the local update. A reply without success raises an exception instead of returning a value.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

import org.json.JSONObject

class UpdateEquipmentWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {

    /**
     * The request object must be an Asset; this same instance is sent, updated locally and
     * returned.
     */
    private var asset: Asset = this.request.obj as Asset
    private val url: String = EquipmentWebApi.instance.getCreateAsset()

    init {

        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        // The body is Gson's serialization of the Asset wrapped in a JSONObject, so it holds
        // exactly the fields Gson writes. requestCode must be set, or the !! throws.
        networkInterface.performNetworkOperation(
            url,
            headerMap, JSONObject(BusinessObjectUtils.getGsonInstance().toJson(asset)), RequestMethod.PUT, false,
            request.requestCode!!,
            networkCallback
        )
    }

    override fun getDBData(daoSession: DaoSession): Any {
        // This uses DataProvider's session, not the daoSession parameter.
        DataProvider.getDaoSession().assetDao.update(asset)
        return asset
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        // Only the first response entry decides; a null result or an empty list throws before
        // either branch runs.
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        return when (BusinessObjectUtils.getGsonInstance()
            .fromJson<Result<ArrayList<ResultResponse>>>(
                inputStreamReader,
                listType
            ).result!![0].success) {
            true -> {
                // The local update runs only on success, so a rejected edit leaves the stored row
                // unchanged.
                getDBData(DataProvider.getDaoSession())
                asset
            }
            else -> {
                // Failure reaches the caller of parseNetworkData as an exception, not as a return
                // value.
                throw Exception("Error updating Asset")
            }
        }
    }
}
