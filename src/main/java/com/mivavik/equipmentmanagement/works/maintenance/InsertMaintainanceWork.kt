/*
 * Sends one asset maintenance record to the server as a POST request and gives the Gson type for
 * its response. The constructor takes the maintenance record from request.obj and the asset from
 * request.additionalData, fixes the endpoint URL and sets the token and module headers.
 * postRequestOnNetwork then rewrites the asset's report template list, adds the project id header
 * and posts the record as JSON. No local database data is offered.
 */
package com.mivavik.equipmentmanagement.works.maintenance

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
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

class InsertMaintainanceWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * Both casts run at construction, so a Request carrying other types throws ClassCastException
     * before any network call.
     */
    private val assetMaintenance : AssetMaintainace = request.obj as AssetMaintainace
    private val asset : Asset = request.additionalData as Asset
    private val url : String


    init {
        url = EquipmentWebApi.instance.updateTemplateScheduleReport()
        headerMap?.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap?.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // This changes the caller's Asset: its reporttemplates list is left holding only this
        // record, so three entries become one.
        asset.reporttemplates.clear()
        asset.reporttemplates.add(assetMaintenance)
        // The header is set at send time rather than in init, so it carries the asset's project id
        // as it is now. The body is only the maintenance record serialized by Gson, not the asset.
        headerMap?.put("pinprojectid", asset.pinProjectId.toString())
        val jsonString = BusinessObjectUtils.gsonInstance.toJson(assetMaintenance)
        val jsonObject = JSONObject(jsonString)
        // headerMap and request.requestCode must be non-null here, or the !! throws.
        networkInterface.performNetworkOperation(url, headerMap!!, jsonObject, RequestMethod.POST, true, request.requestCode!!.toInt(), networkCallback)
    }
    // Returns the expected response type rather than parsed data
    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        return object : TypeToken<Result<ArrayList<AssetMaintainace>>>() {}.type
    }
    override fun getDBData(daoSession: DaoSession): Any? {
        return null
    }
}
