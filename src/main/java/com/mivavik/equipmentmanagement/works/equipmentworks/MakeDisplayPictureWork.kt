/*
 * Sends a PUT request carrying a project id, asset id and attachment id to the display-picture
 * endpoint, and turns the server's reply into an attachment id. The caller builds the body with
 * createDisplayPictureJSONBody and passes it as the request object. postRequestOnNetwork sends
 * that body with the headers set at construction. parseNetworkData later reads assetattachmentid
 * back from the same body. Nothing is read from or written to the local database.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

import org.json.JSONObject

class MakeDisplayPictureWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {
    /**
     * The request object must be a JSONObject, or the cast throws at construction;
     * parseNetworkData reads assetattachmentid from this same object.
     */
    private var jsonBody: JSONObject = request.obj as JSONObject
    private val url = EquipmentWebApi.instance.getMakeDisplayPictureApi()

    init {

        // Both headers are set once here and reused by postRequestOnNetwork.
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        // requestCode must be set on the request, or the !! throws before anything is sent.
        networkInterface.performNetworkOperation(
            url,
            headerMap, jsonBody, RequestMethod.PUT, true,
            request.requestCode!!,
            networkCallback
        )
    }

    override fun getDBData(daoSession: DaoSession): Any {
        // No local lookup is made; a fresh empty Asset stands as the database-side result.
        return Asset()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        // Only the first ResultResponse decides the outcome; a null result or an empty list throws
        // instead of giving 0. For example, success true with a body attachment id of 42 gives
        // 42L.
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        // On success the attachment id that was sent is returned, otherwise 0
        return when (BusinessObjectUtils.getGsonInstance()
            .fromJson<Result<ArrayList<ResultResponse>>>(inputStreamReader, listType).result!![0].success) {
            true -> jsonBody.getLong("assetattachmentid")
            else -> 0L
        }
    }

    companion object {
        /**
         * The keys must match what parseNetworkData reads: assetattachmentid is read back with
         * getLong, so a body built without it makes a successful reply throw.
         */
        val createDisplayPictureJSONBody: (asset: Asset, assetAttachmentId: Long) -> JSONObject =
            { asset, assetAttachmentId ->
                JSONObject().apply {
                    this.put("pinprojectid", asset.pinProjectId)
                    this.put("assetid", asset.assetId)
                    this.put("assetattachmentid", assetAttachmentId)
                }
            }
    }
}
