/*
 * Deletes one tag attachment through the document-tag service. It sends a DELETE to the fixed
 * tagattachments URL with a JSON body holding the attachment id of the AssetFormTemplate in
 * request.obj. It uses its own header map instead of the inherited one. The project id from
 * request.additionalData is set as a header at construction, and the token key and content type
 * are added just before sending. parseNetworkData throws when the reply flags an error and
 * otherwise returns an empty list, so no local data is read or changed.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.documenttagging.model.TagDeleteResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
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
import java.util.HashMap

class DeleteTagReportWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private val assetMaintainace: AssetFormTemplate
    private val url: String
    private val headerMapReport: HashMap<String, String>
    /**
     * This initializer is declared above the init block, so it runs first and is already set when
     * the header below is built. A null value becomes the text "null".
     */
    private val pinProjectId: Any? = request.additionalData

    init {
        url = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments"

        assetMaintainace = request.obj as AssetFormTemplate
        headerMapReport = HashMap()
        headerMapReport["PINProjectID"] = pinProjectId.toString()
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The token is taken from the network interface at send time rather than at construction.
        headerMapReport["TokenKey"] = networkInterface.tokenKey
        headerMapReport["Content-Type"] = "application/json"
        val obj = JSONObject()
        obj.put("TagAttachmentID", assetMaintainace.tagAttachmentID)

        networkInterface.performNetworkOperation(url, headerMapReport, obj, RequestMethod.DELETE, true, request.requestCode!!, networkCallback)
    }

    /**
     * Always returns a new empty list. The daoSession is not queried.
     */
    override fun getDBData(daoSession: DaoSession): List<Asset> {
        return ArrayList()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<Asset> {
        val type = object : TypeToken<TagDeleteResponse>() {

        }.type
        val tagDeleteResponse = BusinessObjectUtils.getGsonInstance().fromJson<TagDeleteResponse>(inputStreamReader, type)

        // A reply flagged as an error becomes a RuntimeException carrying the server's message.
        // Otherwise the empty list from getDBData is returned.
        if (tagDeleteResponse.error) {
            throw RuntimeException("Cannot Delete tag attachments : " + tagDeleteResponse.message)
        }
        return getDBData(DataProvider.getDaoSession())
    }

}
