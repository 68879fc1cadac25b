/*
 * Sends a PUT request asking the report module to move a PDF report attachment into SkySite, and
 * passes back the server's result. The caller builds the request body with createJsonObject and
 * stores it in the Request object. The constructor fixes the URL and headers. postRequestOnNetwork
 * then sends that body, and parseNetworkData reads the response envelope. No local database copy
 * exists, so getDBData returns false.
 */
package com.mivavik.pdfreports.reportWork

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader

import kotlin.io.readText

import org.json.JSONArray
import org.json.JSONObject

class AddToSkySitePhotosWork(request: Request, sourceCallback: DataSourceCallback) :
        AbstractWork(request, sourceCallback) {
    /**
     * The request object must be a JSONObject, or construction fails with a ClassCastException; it
     * is sent unchanged as the PUT body.
     */
    private val mJsonObject: JSONObject = request.obj as JSONObject
    private val url: String = DataProvider.BASE_URL_REPORT_MODULE + "pdf-report/move-to-skysite"

    /**
     * Headers are set once at construction, so every request from this work carries the same
     * token, module id and JSON content type.
     */
    init {
        getHeaderMap()["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        getHeaderMap()["moduleid"] = "PWC"
        getHeaderMap()["Content-Type"] = "application/json"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The non-null assertion throws if the request has no requestCode.
        networkInterface.performNetworkOperation(url, headerMap,
                mJsonObject, RequestMethod.PUT, false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any {
        return false
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        // The response body is wrapped into a JSON array; its first element is the response envelope
        val result = JSONArray("[" + inputStreamReader.readText() + "]")
        // The wrapping gives exactly one element for a single object body, so index 0 is the whole
        // envelope.
        val jsonObject = result[0] as JSONObject
        if (jsonObject.optBoolean("success")) {
            val jsonObject1 = jsonObject.optJSONObject("result")
            // A "result" that is an object is returned as a JSONObject; any other value is
            // returned as it is.
            return jsonObject1 ?: jsonObject.opt("result")
        }
        // An envelope whose "success" is missing or false gives an empty JSONObject, so callers
        // never get an error value here.
        return JSONObject()
    }

    companion object {
        /**
         * Keys are written with the casing the server's body expects, for example PDFReportID and
         * DirectoryId.
         */
        @Synchronized
        fun createJsonObject(pdfReportID: Long, pinProjectID: Long, reportAttachmentID: Long,
                             destAttachmentType: Int, directoryId: Long): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("PDFReportID", pdfReportID)
            jsonObject.put("PINProjectID", pinProjectID)
            jsonObject.put("ReportAttachmentID", reportAttachmentID)
            jsonObject.put("DestAttachmentType", destAttachmentType)
            jsonObject.put("DirectoryId", directoryId)
            return jsonObject
        }
    }
}
