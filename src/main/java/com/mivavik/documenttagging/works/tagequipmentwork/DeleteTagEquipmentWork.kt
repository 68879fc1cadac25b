/*
 * Deletes one equipment attachment from a document tag, first on the server and then in the local
 * database. The constructor takes the asset from the request's obj and the tag from its
 * additionalData. postRequestOnNetwork sends a DELETE with the asset's tag attachment ID.
 * parseNetworkData reads the reply and, when the server reports success, removes the matching
 * local row through getDBData. Headers are set up at construction and receive the token only when
 * the request is sent.
 */
package com.mivavik.documenttagging.works.tagequipmentwork

import com.mivavik.documenttagging.model.TagEquipmentDeleteResponse
import com.mivavik.documenttagging.model.common.TagAttachmentDeleteBody
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader
import java.util.HashMap

import org.json.JSONObject

class DeleteTagEquipmentWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * The request must carry an Asset in obj and a DocumentTag in additionalData, or these casts
     * throw during construction.
     */
    private val asset: Asset = request.obj as Asset
    private val tag: DocumentTag = request.additionalData as DocumentTag
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "/tagattachments"
    private val headerMapEquip = HashMap<String, String>()

    init {
        // The project header depends only on the tag, so it is set once. TokenKey is added in
        // postRequestOnNetwork because only the network interface supplies it.
        headerMapEquip["PINProjectID"] = tag.pinProjectId.toString()
        headerMapEquip["Content-Type"] = "application/json"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMapEquip["TokenKey"] = networkInterface.tokenKey
        val body = TagAttachmentDeleteBody()
        body.tagAttachmentID = asset.tagAttachmentId


        val jsonStrBody = BusinessObjectUtils.gsonInstance.toJson(body)
        networkInterface.performNetworkOperation(url, headerMapEquip, JSONObject(jsonStrBody),
                RequestMethod.DELETE, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        // The local row is deleted by the same attachment ID that was sent to the server. The null
        // return means a successful delete gives no data to the caller.
        daoSession.assetAttachmentDao.deleteByKey(asset.tagAttachmentId)
        return null
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val modelType = object : TypeToken<TagEquipmentDeleteResponse>() {}.type
        val response: TagEquipmentDeleteResponse = BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, modelType)

        // An error flag in the reply becomes a RuntimeException carrying the server message, and
        // the local row is left in place.
        if (response.error) {
            throw RuntimeException("Cannot Delete Equipment : ${response.message}")
        } else {
            return getDBData(DataProvider.daoSession)
        }
    }


}
