/*
 * Updates an asset's schedule report on the server with a PUT and returns the first maintenance
 * record in the reply. The asset comes from request.obj and the maintenance record from
 * request.additionalData. postRequestOnNetwork resolves the URL, replaces the asset's report
 * template list with that record, builds a partial JSON body through getPartJson and adds the
 * project id header before sending. parseNetworkData then decodes the reply as a Result holding a
 * list of AssetMaintainace.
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

class UpdateScheduleReportWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val asset : Asset = request.obj as Asset
    /**
     * Like the asset, this cast is checked at construction, so a wrongly typed additionalData
     * fails before any send.
     */
    private val assetMaintainace : AssetMaintainace = request.additionalData as AssetMaintainace

    init {
        headerMap?.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap?.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The URL is resolved on each send rather than stored in a field.
        val url  = EquipmentWebApi.instance.updateScheduleReport()
        // The caller's asset ends up with exactly this one report template. The list itself is not
        // sent, because the body comes only from getPartJson.
        asset.reporttemplates.clear()
        asset.reporttemplates.add(assetMaintainace)
        val jsonObject = getPartJson(asset, assetMaintainace)
        headerMap?.put("PINProjectID", asset.pinProjectId.toString())

        networkInterface.performNetworkOperation(url, headerMap!!, jsonObject, RequestMethod.PUT, true, request.requestCode!!.toInt(), networkCallback)


    }

    /**
     * Builds a body with only three keys: PreIntervalType from the asset, pinprojectid, and
     * PDFReport. PDFReport is the whole maintenance record serialized by Gson and parsed again, so
     * it nests as a JSON object rather than as a quoted string.
     */
    fun getPartJson(asset: Asset, assetMaintainace: AssetMaintainace) : JSONObject {
        var jsonObject = JSONObject()
            jsonObject?.put("PreIntervalType", asset.preIntervalType)

            jsonObject?.put("pinprojectid", asset.pinProjectId)
            jsonObject?.put("PDFReport", JSONObject(BusinessObjectUtils.gsonInstance.toJson(assetMaintainace)))

        return jsonObject

    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetMaintainace? {
        val listType = object : TypeToken<Result<ArrayList<AssetMaintainace>>>() {}.type
        val dataObj: Result<ArrayList<AssetMaintainace>> =
            BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, listType)
        // This throws if data is null or the list is empty. If the reply holds two records, only
        // the first is returned.
        return dataObj.data!![0]
    }

    override fun getDBData(daoSession: DaoSession): AssetMaintainace? {
        return null
    }
}
