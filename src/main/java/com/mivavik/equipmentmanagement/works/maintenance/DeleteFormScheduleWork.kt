/*
 * Deletes one maintenance report schedule on the server with a DELETE request. The report is
 * identified by PDFReportID in the JSON body, and the asset's project id is sent as a header.
 * parseNetworkData and getDBData both return the AssetMaintainace from request.additionalData
 * unchanged, and neither touches the database.
 */
package com.mivavik.equipmentmanagement.works.maintenance

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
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

class DeleteFormScheduleWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * request.obj must be an Asset and request.additionalData an AssetMaintainace, or construction
     * throws ClassCastException.
     */
    private var asset = request.obj as Asset
    private var assetMaintainace = request.additionalData as AssetMaintainace

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = EquipmentWebApi.instance.deleteScheduleReport()
        // This header is set here rather than in init because it depends on the asset. Each call
        // writes it again with the current pinProjectId.
        headerMap["PINProjectID"] = asset.pinProjectId.toString()
        networkInterface.performNetworkOperation(url, headerMap, partJson, RequestMethod.DELETE,
                true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any {
        return assetMaintainace
    }

    /**
     * Each access builds a new JSONObject whose only field is PDFReportID.
     */
    val partJson: JSONObject
        get() {
            val partJson = JSONObject()
            partJson.put("PDFReportID", assetMaintainace.pdfReportID)
            return partJson
        }

    /**
     * The stream is never read, so no server reply raises an error here, and the caller always
     * gets back the same schedule object.
     */
    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        return assetMaintainace
    }
}
