/*
 * Removes a template attachment from a document tag through the PIN delete-template API, naming it
 * by TagAttachmentID. It keeps the in-memory tag's reportsCount in step with the server.
 * postRequestOnNetwork sends the DELETE. parseNetworkData decodes the ResultResponse and lowers
 * the count only when the server reports no error. The local TagAttachments row is not removed
 * here, and getDBData returns null.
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
import java.util.HashMap

import org.json.JSONObject

class PinDeleteTemplateWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * additionalData must be an AssetFormTemplate, the item type PinGetTemplateListWork returns,
     * and obj a DocumentTag; otherwise the casts throw when the work is built.
     */
    private val template: AssetFormTemplate = request.additionalData as AssetFormTemplate
    private val tag: DocumentTag = request.obj as DocumentTag
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = PinApiHelper.getDeletePinTemplateApi()
        val headerMap = HashMap<String, String>()
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
        headerMap["TokenKey"] = networkInterface.tokenKey
        val body = JSONObject()
        // The request is keyed by the attachment ID, the same value PinGetTemplateListWork stores
        // as attachmentId.
        body.put("TagAttachmentID", template.tagAttachmentID)
        networkInterface.performNetworkOperation(url, headerMap, body,RequestMethod.DELETE, true,
            request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        val type = object : TypeToken<ResultResponse>() {}.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<ResultResponse>(inputStreamReader,type) as ResultResponse
        // Example: reportsCount 3 drops to 2 on success and stays at 3 when isError is true; !!
        // throws if the count is null.
        if(!result.isError){
            tag.reportsCount = tag.reportsCount!! - 1
        }
        return result
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>? {
        return null
    }
}
