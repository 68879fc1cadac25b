/*
 * Changes the schedule of an asset's report template with a PATCH request. The asset comes from
 * request.obj and the template, held in the field assetMaintainace, from request.additionalData.
 * postRequestOnNetwork empties the asset's report template list, builds a five-key body through
 * getPartJson, adds the project id header and sends it. parseNetworkData reads the reply with Gson
 * but returns the template that came with the request.
 */
package com.mivavik.equipmentmanagement.works.maintenance

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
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

class UpdateScheduleTemplateWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val asset : Asset = request.obj as Asset
    private val assetMaintainace : AssetFormTemplate = request.additionalData as AssetFormTemplate

    init {
        headerMap?.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap?.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url  = EquipmentWebApi.instance.updateTemplateScheduleReport()
        // This clears the caller's asset list and adds nothing back, so the list is empty after
        // every send. Nothing from the list goes into the body.
        asset.reporttemplates.clear()
        val jsonObject = getPartJson(asset, assetMaintainace)
        headerMap?.put("pinprojectid", asset.pinProjectId.toString())

        // headerMap and request.requestCode must be non-null here, or the !! throws.
        networkInterface.performNetworkOperation(url, headerMap!!, jsonObject, RequestMethod.PATCH, true, request.requestCode!!.toInt(), networkCallback)
    }

    /**
     * The body takes ScheduleType, ScheduleDate and PDFReportTemplateID from the template, and
     * PINProjectID and AssetID from the asset. The project id appears both here and in the
     * pinprojectid header. With org.json, putting a null value removes the key, so null fields are
     * left out of the body.
     */
    fun getPartJson(asset: Asset, assetMaintainace: AssetFormTemplate) : JSONObject {
        var jsonObject = JSONObject()

        jsonObject?.put("ScheduleType", assetMaintainace.scheduleType)
        jsonObject.put("PINProjectID", asset.pinProjectId)
        jsonObject.put("AssetID", asset.assetId)
        jsonObject.put("ScheduleDate", assetMaintainace.scheduleDate)
        jsonObject?.put("PDFReportTemplateID", assetMaintainace.pdfReportTemplateID)

        return jsonObject

    }

    /**
     * The reply is decoded as a Result of a list of AssetMaintainace, so malformed JSON makes Gson
     * throw. The value returned is still the template given in the request.
     */
    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetFormTemplate? {
        val listType = object : TypeToken<Result<ArrayList<AssetMaintainace>>>() {}.type
        val dataObj: Result<ArrayList<AssetMaintainace>> =
            BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, listType)
        return assetMaintainace
    }

    override fun getDBData(daoSession: DaoSession): AssetMaintainace? {
        // Always null, because nothing is read from the DaoSession.
        return null
    }
}
