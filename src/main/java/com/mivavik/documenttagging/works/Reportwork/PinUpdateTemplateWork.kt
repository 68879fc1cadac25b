/*
 * Sends a PUT request that reschedules a PIN template attachment, using the tag and template that
 * the Request carries. The constructor reads the tag from request.obj and the template from
 * request.additionalData. postRequestOnNetwork builds the project and token headers plus a JSON
 * body of interval, start date and attachment id, and hands the request and callback to the
 * network interface. parseNetworkData reads the reply as a ResultResponse with the shared Gson
 * instance. getDBData supplies no local data.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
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

import org.json.JSONObject

class PinUpdateTemplateWork(
    request: Request,
    private val scheduleDate: String, private val interval: Int,
    sourceCallback: DataSourceCallback
) :
    AbstractWork(request, sourceCallback) {

    /**
     * Both casts run at construction, so a Request carrying other types fails as soon as the work
     * is created, not when it is sent.
     */
    private val template = request.additionalData as AssetFormTemplate
    private val tag = request.obj as DocumentTag

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        val url = PinApiHelper.getPinTemplateUpdateApi()
        val additionalHeader = HashMap<String, String>()
        // The project id goes in a header, not in the body.
        additionalHeader["PINProjectID"] = tag.pinProjectId.toString()
        // The token is read from the network interface on each send, so it is never cached in this
        // work.
        additionalHeader["TokenKey"] = networkInterface.tokenKey
        val obj = JSONObject()
        // The body pairs the interval type and start date with the attachment being rescheduled.
        obj.put("IntervalType", interval)
        obj.put("StartDate", scheduleDate)
        obj.put("TagAttachmentID", template.tagAttachmentID)
        networkInterface.performNetworkOperation(
            url,
            additionalHeader,
            obj,
            RequestMethod.PUT,
            true,
            request.requestCode!!,
            networkCallback
        )
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>? {
        // Returning null means there is no local copy to show before the server replies.
        return null
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): ResultResponse {
        // An anonymous TypeToken subclass keeps the full generic type for Gson.
        val tagCommentType =
            object : TypeToken<ResultResponse>() {}.type

        return BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, tagCommentType)
    }

}
