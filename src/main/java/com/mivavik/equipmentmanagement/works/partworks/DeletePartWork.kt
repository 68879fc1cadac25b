/*
 * Deletes one asset part on the server and then in the local database. The part comes from
 * request.obj and its owning asset from request.additionalData. If the request holds other types,
 * the casts in the constructor throw. The DELETE call is built from the asset's project id, the
 * asset id and the part id. parseNetworkData reads the server's answer and calls getDBData only
 * after the server confirms the delete, so the local row is removed only when the server has
 * removed it.
 */
package com.mivavik.equipmentmanagement.works.partworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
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

class DeletePartWork(request: Request, sourceCallback: DataSourceCallback):AbstractWork(request, sourceCallback) {

    private val assetPart: AssetPart
    private val asset: Asset

    init {
        assetPart = request.obj as AssetPart
        asset = request.additionalData as Asset

        // set header map
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val deleteRequest = EquipmentWebApi.instance.getDeleteAssetPart(asset.pinProjectId, asset.assetId, assetPart.assetPartId)
        // The `!!` on requestCode throws here if the request carries no code, so no call is sent.
        networkInterface.performNetworkOperation(deleteRequest, headerMap, JSONObject(),
                RequestMethod.DELETE, false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): AssetPart? {

        // Removes the part's local row through DataProvider.daoSession, not through the daoSession
        // parameter. The same object is returned so the caller gets the part that was removed.
        DataProvider.daoSession.assetPartDao.delete(assetPart)

        return assetPart
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetPart? {

        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<ResultResponse>>>(inputStreamReader, listType)

        // Only the first entry is checked. A null result list throws a NullPointerException, and
        // an empty list throws an index error.
        val response = result.result!![0]

        // When the server reports deleted as false, this throws with the server's message and the
        // local row is kept.
        if(!response.deleted) {
            throw Exception("Error deleting part. ${response.message}")
        }

        return getDBData(DataProvider.daoSession)
    }
}
