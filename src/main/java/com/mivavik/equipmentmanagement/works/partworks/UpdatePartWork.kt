/*
 * Saves changes to one existing part on the server and then writes them over its local row. Only
 * request.obj, the part, is used; no asset is read. The part is serialized with the shared Gson
 * instance and sent with PUT to the same endpoint that inserting uses. When the first result
 * reports success, getDBData applies the update locally. The returned object is the same part
 * instance the request carried.
 */
package com.mivavik.equipmentmanagement.works.partworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class UpdatePartWork(request: Request, sourceCallback: DataSourceCallback):AbstractWork(request, sourceCallback) {

    private val assetPart = request.obj as AssetPart

    init {

        // set header map
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        val addPartRequest = EquipmentWebApi.instance.getInsertUpdateAssetParts()

        val jsonString = BusinessObjectUtils.gsonInstance.toJson(assetPart)
        val partsObject = JSONObject(jsonString)

        // Unlike the insert, the body here is the bare part object, with no AssetID, PINProjectID
        // or Parts wrapper.
        networkInterface.performNetworkOperation(addPartRequest, headerMap, partsObject,
                RequestMethod.PUT,false, request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetPart? {

        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<ResultResponse>>>(inputStreamReader, listType)

        // A null or empty result list throws here, before any local change.
        val response = result.result!![0]

        // On success the local row is updated. On failure this throws with the server's message
        // and leaves the local row as it was.
        if(response.success) {
            getDBData(DataProvider.daoSession)
        } else {
            throw Exception("Error updating part. ${response.message}")
        }


        return assetPart
    }

    override fun getDBData(daoSession: DaoSession): AssetPart? {

        // Updates through DataProvider.daoSession rather than through the daoSession parameter.
        DataProvider.daoSession.assetPartDao.update(assetPart)
        return assetPart
    }
}
