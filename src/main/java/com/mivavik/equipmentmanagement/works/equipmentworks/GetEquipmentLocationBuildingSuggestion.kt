/*
 * Fetches building suggestions for the asset's project. The constructor takes the Asset from the
 * request and sets the same headers as the other asset works. postRequestOnNetwork asks for the
 * project's location list with the value 1. parseNetworkData returns the decoded Building list
 * without storing it. Both of those methods are synchronized on the work instance, so they cannot
 * run at the same time on one object; getDBData is not synchronized and loads the stored Asset by
 * id.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.Building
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

class GetEquipmentLocationBuildingSuggestion : AbstractWork {
    private val asset: Asset


    constructor(request: Request, sourceCallback: DataSourceCallback) : super(request, sourceCallback) {
        this.asset = request.obj as Asset
        headerMap.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap.put("ModuleId", "PWC")
    }

    /**
     * Takes this instance's monitor, the same lock that parseNetworkData uses.
     */
    @Synchronized
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        // Passing 1 here, rather than 2 or 3, selects the building list instead of floors or
        // areas.
        val url = EquipmentWebApi.instance.getProjectLocation(asset.pinProjectId, 1)

        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false, false, request.requestCode!!.toInt(), networkCallback, 9)
    }

    override fun getDBData(daoSession: DaoSession): Asset? {
        // Returns the asset row, not buildings, and null when the id has no stored row.
        return daoSession.getAssetDao().load(asset.assetId)
    }

    @Synchronized
    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The anonymous TypeToken subclass keeps the generic list type for Gson at runtime.
        val type = object : TypeToken<Result<ArrayList<Building>>>() {

        }.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<Building>>>(inputStreamReader, type)

        // Returned without indexing, so an empty or null list reaches the caller unchanged.
        return result.result
    }
}
