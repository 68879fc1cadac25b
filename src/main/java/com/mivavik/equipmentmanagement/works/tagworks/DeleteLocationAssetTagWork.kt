/*
 * Asks the server to remove an asset's old tag names and does nothing locally.
 * postRequestOnNetwork POSTs a JSON body to a fixed URL. The body holds the asset id, the project
 * id and the names in asset.oldTagsNames, and the project id is also sent as a header. Both
 * getDBData and parseNetworkData return null, so callers receive no data on either path.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

class DeleteLocationAssetTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * The asset is cast from request.obj when the work is constructed.
     */
    private val asset: Asset = request.obj as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val deleteAssetTagUrl = EquipmentWebApi.instance.deleteAssetTag()

        // The header is written again on each call. A null project id becomes the text "null".
        headerMap["pinprojectid"] = asset.pinProjectId.toString()

        // Gson writes the name list as JSON text, and JSONArray parses it back so it can be nested
        // in the JSONObject body. A null list serializes to "null", which JSONArray rejects with a
        // JSONException.
        val json = BusinessObjectUtils.getGsonInstance().toJson(asset.oldTagsNames)
        val array = JSONArray(json)

        val obj = JSONObject()
        obj.put("AssetID", asset.assetId)
        obj.put("PINProjectID", asset.pinProjectId)
        obj.accumulate("OldAssetTagNames", array)

        networkInterface.performNetworkOperation(deleteAssetTagUrl, headerMap, obj, RequestMethod.POST, false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        return null
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        return null
    }
}
