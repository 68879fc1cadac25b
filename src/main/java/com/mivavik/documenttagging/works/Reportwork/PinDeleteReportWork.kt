/*
 * Deletes a PIN report by its PDFReportID with a DELETE request scoped to the tag's PIN project.
 * It hands back the server's ResultResponse as it is. Unlike PinDeleteTemplateWork, it changes
 * neither the tag's reportsCount nor the local database. getDBData returns null.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader
import java.util.HashMap

import org.json.JSONObject

class PinDeleteReportWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * The casts fail when the work is built unless additionalData is an AssetMaintainace and obj
     * is a DocumentTag.
     */
    private val report: AssetMaintainace = request.additionalData as AssetMaintainace
    private val tag: DocumentTag = request.obj as DocumentTag
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = PinApiHelper.getDeletePinReportApi()
        val headerMap = HashMap<String, String>()
        // The project ID comes from the tag and the session token from the network layer, the same
        // header pair the other PIN works send.
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
        headerMap["TokenKey"] = networkInterface.tokenKey
        val jsonObject = JSONObject()
        jsonObject.put("PDFReportID", report.pdfReportID)
        // The report ID travels in a JSON body even though the method is DELETE; requestCode must
        // be set or !! throws.
        networkInterface.performNetworkOperation(url, headerMap, jsonObject, RequestMethod.DELETE, true,
            request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        val type = object : TypeToken<ResultResponse>() {}.type
        // Nothing here checks isError, so the caller must read the ResultResponse to learn whether
        // the delete succeeded.
        return BusinessObjectUtils.getGsonInstance().fromJson<ResultResponse>(inputStreamReader,type)
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>? {
        return null
    }
}
