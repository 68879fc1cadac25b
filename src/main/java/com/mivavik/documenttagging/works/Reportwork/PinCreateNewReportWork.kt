/*
 * Attaches a PDF report to a document tag through the pin report attachment endpoint.
 * postRequestOnNetwork sends the tag's project id and token as headers and a JSON body built from
 * the report and the tag. The network layer later passes the reply to parseNetworkData, which
 * deserializes it into a ResultResponse. The local database is not used, so getDBData returns
 * null.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class PinCreateNewReportWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val report: Report
    private val tag: DocumentTag

    init {
        // Wrong types in additionalData or obj throw ClassCastException at construction.
        report = request.additionalData as Report
        tag = request.obj as DocumentTag
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val pinReportAttachmentApi = PinApiHelper.getPinReportAttachmentApi()
        val headers = HashMap<String, String>()

        val pinProjectID = tag.pinProjectId.toLong().toString()

        headers["PINProjectID"] = pinProjectID
        headers["TokenKey"] = networkInterface.tokenKey
        val params = JSONObject()
        // The body pairs a fixed ObjectType of 6 with the tag id as ObjectID, the report's
        // pdfReportID and its reportDate as StartDate.
        params.put("ObjectType", 6)
        params.put("PDFReportID", report.pdfReportID)
        val tagId: Long = tag.tagId
        params.put("ObjectID", tagId)
        params.put("StartDate", report.reportDate)
        // Asynchronous: the reply reaches networkCallback under the request code, and
        // requestCode!! throws NullPointerException first if the request has none.
        networkInterface.performNetworkOperation(pinReportAttachmentApi, headers, params, true, true, request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): ResultResponse {
        val resultType = object : TypeToken<ResultResponse?>() {}.type
        return BusinessObjectUtils.gsonInstance.fromJson<ResultResponse>(inputStreamReader, resultType)
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>? {
        return null
    }
}
