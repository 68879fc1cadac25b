/*
 * Deletes a maintenance schedule for one form template on the server. Every identifying value goes
 * into the URL, and the body is an empty JSON object. parseNetworkData checks the success flag of
 * the first result entry. On success it returns the AssetFormTemplate from request.additionalData,
 * and otherwise it throws. getDBData returns the same object without reading or changing local
 * data.
 */
package com.mivavik.equipmentmanagement.works.maintenance

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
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

class DeleteTemplateScheduleWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private var asset = request.obj as Asset
    /**
     * request.additionalData must be an AssetFormTemplate, and request.obj must be an Asset, or
     * construction throws ClassCastException.
     */
    private var assetMaintainace = request.additionalData as AssetFormTemplate

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        // The URL combines the asset id, project id, template id and interval type, so all four
        // must be set before this call.
        val url = EquipmentWebApi.instance.deleteMaintainanceSchedule(asset.assetId, asset.pinProjectId,
                assetMaintainace.pdfReportTemplateID, assetMaintainace.intervalType)
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), RequestMethod.DELETE,
                true, request.requestCode!!, networkCallback)
    }

    /**
     * No local rows are removed here, so any locally stored copy of the schedule stays in the
     * database.
     */
    override fun getDBData(daoSession: DaoSession): Any {
        return assetMaintainace
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        val resultResponse: Result<ArrayList<ResultResponse>> = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, listType)
        // Only the first entry is read: a null result throws NullPointerException and an empty
        // list throws IndexOutOfBoundsException.
        val response = resultResponse.result!![0]
        // This response is judged by success, whereas DeletePhotosFromAssetWork checks deleted.
        if (response.success) {
            return assetMaintainace
        }

        // A false success flag turns into an exception that carries the server's message.
        throw Exception("Error deleting part. ${response.message}")
    }
}
