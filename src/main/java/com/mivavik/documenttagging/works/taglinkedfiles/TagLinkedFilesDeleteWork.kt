/*
 * Deletes one tag attachment on the server and then removes its local row. postRequestOnNetwork
 * sends a DELETE request whose JSON body holds the server-side attachment ID. parseNetworkData
 * reads the reply and throws if it reports an error. Only on success does it call getDBData, which
 * deletes the local row by its client-side key. Two IDs are therefore kept: one keys the database
 * row and the other names the attachment for the server.
 */
package com.mivavik.documenttagging.works.taglinkedfiles

import com.mivavik.documenttagging.model.TagDeleteResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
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

class TagLinkedFilesDeleteWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {
    /**
     * request.obj must be a Long, because it is used as the database key in getDBData; any other
     * type fails the cast at construction.
     */
    private val tagAttachmentsClientId =
        request.obj as Long
    private val tagAttachmentsId =
        request.additionalData
    private val pinProjectId =
        request.additionalDataMore
    private val url: String = DataProvider.BASE_URL_DOCUMENTTAG + "/tagattachments"
    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        headerMap["PINProjectID"] = pinProjectId.toString()

        val jsonBody = JSONObject()
        jsonBody.put("TagAttachmentID", tagAttachmentsId)

        // requestCode must be set on the request; the !! throws if it is null.
        networkInterface.performNetworkOperation(
            url,
            headerMap,
            jsonBody,
            RequestMethod.DELETE,
            true,
            request.requestCode!!,
            networkCallback
        )
    }

    override fun getDBData(daoSession: DaoSession): Boolean {
        // Deletes by primary key and returns true whether or not a row existed.
        daoSession.tagAttachmentsDao.deleteByKey(tagAttachmentsClientId)
        return true
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Boolean {
        val type = object : TypeToken<TagDeleteResponse>() {}.type
        var response: TagDeleteResponse =
            BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, type)
        // On an error reply the exception is thrown before getDBData runs, so the local row stays
        // in place.
        if (response.error) {
            throw RuntimeException("Cannot Delete tag attachments : ${response.message}")
        } else {
            return getDBData(DataProvider.getDaoSession())
        }
    }
}
