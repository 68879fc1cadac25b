/*
 * Deletes one tag of an asset on the server and then in the local tag table. postRequestOnNetwork
 * sends a DELETE to a URL built from the asset's project id, the asset id and the tag's id.
 * parseNetworkData reads the reply, and only when the first result reports success does it call
 * getDBData to delete the tag row locally and return the tag. Both the tag and the asset are cast
 * from the request when the work is constructed.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag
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
import java.util.ArrayList

class DeleteAssetTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * The tag comes from request.obj and the asset from request.additionalData. A request carrying
     * other types fails with a ClassCastException at construction.
     */
    private val assetTag: AssetTag = request.obj as AssetTag
    private val asset: Asset = request.additionalData as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The project id, asset id and tag id must all be non-null, or the !! operators throw
        // before any request is sent.
        val deleteAssetTagUrl = EquipmentWebApi.instance.getDeleteAssetTag(asset.pinProjectId!!, asset.assetId!!, assetTag.assetTagId!!)
        networkInterface.performNetworkOperation(deleteAssetTagUrl, headerMap, JSONObject(), RequestMethod.DELETE, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        // The daoSession parameter is not used. The row is removed through the session returned by
        // DataProvider.getDaoSession().
        DataProvider.getDaoSession().assetTagDao.delete(assetTag)
        return assetTag
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val resultType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        val result: Result<ArrayList<ResultResponse>> = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, resultType)
        val responses = result.result
        // Only the first result is checked. An empty list throws IndexOutOfBoundsException, and a
        // null list throws NullPointerException.
        val response: ResultResponse = responses!![0]

        // On a failed result, the server's message is appended to the exception text and the local
        // row is left in place.
        if (!response.success) {
            throw Exception("Error deleting part. " + response.message)
        }

        // The local delete runs only after a successful reply, and the deleted tag becomes the
        // parsed result.
        return getDBData(DataProvider.getDaoSession())
    }
}
