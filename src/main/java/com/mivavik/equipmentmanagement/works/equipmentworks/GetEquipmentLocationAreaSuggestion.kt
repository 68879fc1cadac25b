/*
 * Fetches area suggestions for the asset's project. The constructor takes the Asset from the
 * request and sets the headers. postRequestOnNetwork builds the URL from the asset's pinProjectId
 * with the value 3 and sends an empty JSON body. parseNetworkData returns the decoded Area list as
 * it is, without storing it. getDBData does not return areas; it returns the stored Asset for the
 * asset's id.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Area
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import org.json.JSONObject

class GetEquipmentLocationAreaSuggestion : AbstractWork {
    /**
     * Only pinProjectId and assetId are read from this asset.
     */
    private val asset: Asset


    constructor(request: Request, sourceCallback: DataSourceCallback) : super(request, sourceCallback) {
        this.asset = request.obj as Asset
        headerMap.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // Of this document's three sibling suggestion works, each differs mainly in this argument:
        // the building work passes 1, floor passes 2 and area passes 3.
        val url = EquipmentWebApi.instance.getProjectLocation(asset.pinProjectId, 3)
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false, false, request.requestCode!!.toInt(), networkCallback, 9)
    }

    override fun getDBData(daoSession: DaoSession): Asset? {
        // The nullable return covers an id that has no stored row.
        return daoSession.getAssetDao().load(asset.assetId)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The anonymous TypeToken subclass keeps the generic list type for Gson at runtime.
        val type = object : TypeToken<Result<ArrayList<Area>>>() {

        }.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<Area>>>(inputStreamReader, type)

        // Returned without indexing, so an empty or null list reaches the caller unchanged.
        return result.result
    }
}
