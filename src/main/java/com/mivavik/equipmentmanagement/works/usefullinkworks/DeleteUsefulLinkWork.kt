/*
 * Deletes one useful link of an asset on the server and then from the local store.
 * postRequestOnNetwork sends a DELETE call whose endpoint is built from the asset's project id,
 * the asset id and the link's assetLinkId. parseNetworkData reads the reply and calls getDBData to
 * remove the row only when the first response entry reports success. A failed reply throws, so the
 * local row stays in place.
 */
package com.mivavik.equipmentmanagement.works.usefullinkworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader
import java.util.ArrayList

import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class DeleteUsefulLinkWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * Both casts run at construction: request.obj must be the AssetUsefulLink and
     * request.additionalData its owning Asset, or a ClassCastException is thrown.
     */
    private val usefulLink: AssetUsefulLink = request.obj as AssetUsefulLink
    private val asset: Asset = request.additionalData as Asset

    /**
     * The two headers are added to the inherited headerMap once, so the network call made later
     * carries them.
     */
    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val webApi = EquipmentWebApi.instance.getDeleteAssetUsefulLinks(
            asset.pinProjectId,
            asset.assetId,
            usefulLink.assetLinkId
        )
        // The ids are passed to the endpoint builder, so the body is an empty JSONObject;
        // request.requestCode!! throws if no request code was set.
        networkInterface.performNetworkOperation(
            webApi,
            headerMap,
            JSONObject(),
            RequestMethod.DELETE,
            true,
            request.requestCode!!,
            networkCallback
        )
    }

    /**
     * Deletes the row matching this entity through the shared DataProvider session and hands back
     * the same instance, so the caller receives the link that was removed.
     */
    override fun getDBData(daoSession: DaoSession): AssetUsefulLink? {
        DataProvider.daoSession.assetUsefulLinkDao.delete(usefulLink)
        return usefulLink
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build Result<ArrayList<ResultResponse>>.
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {

        }.type
        // result!! throws if the reply has no result, and values[0] throws on an empty list; only
        // the first entry decides success.
        val values = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<ResultResponse>>>(inputStreamReader, listType).result!!
        val value = values[0]
        if (!value.success)
            throw Exception("Error deleting Useful Link. ${value.message}")
        return getDBData(DataProvider.daoSession)
    }
}
