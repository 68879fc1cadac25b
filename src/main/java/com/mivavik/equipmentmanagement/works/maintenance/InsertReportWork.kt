/*
 * Posts a filled-in FormData for an asset and gives the Gson type for its response. Construction
 * casts request.obj to the form and request.additionalData to the asset, fixes the form insert URL
 * and sets the token and module headers. postRequestOnNetwork adds the asset's project id header
 * and sends the form as a JSON POST. Unlike the maintenance insert, it leaves the asset's report
 * template list untouched, and it offers no database data.
 */
package com.mivavik.equipmentmanagement.works.maintenance

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitebusinessobject.entities.asset.FormData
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

class InsertReportWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * Both casts run at construction, so a Request carrying other types fails with
     * ClassCastException before anything is sent.
     */
    private val formData : FormData = request.obj as FormData
    private val asset : Asset = request.additionalData as Asset
    private val url : String


    init {
        url = EquipmentWebApi.instance.insertForm()
        headerMap?.put("TokenKey", DataProvider.TOKEN_ASSET_STAGING)
        headerMap?.put("ModuleId", "PWC")
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The header key is spelled Pinprojectid here, and its value is the asset's project id as
        // text. The asset supplies only this header and is not serialized.
        headerMap?.put("Pinprojectid", asset.pinProjectId.toString())
        val jsonString = BusinessObjectUtils.gsonInstance.toJson(formData)
        val jsonObject = JSONObject(jsonString)
        // requestCode is converted to Int. Both it and headerMap must be non-null, or the !!
        // throws.
        networkInterface.performNetworkOperation(url, headerMap!!, jsonObject, RequestMethod.POST, true, request.requestCode!!.toInt(), networkCallback)
    }

    // Returns the expected response type rather than parsed data
    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The response type is the same as in the maintenance insert: a Result wrapping a list of
        // AssetMaintainace.
        return object : TypeToken<Result<ArrayList<AssetMaintainace>>>() {}.type
    }


    override fun getDBData(daoSession: DaoSession): Any? {
        // Always null, because this work reads nothing from the DaoSession.
        return null
    }
}
