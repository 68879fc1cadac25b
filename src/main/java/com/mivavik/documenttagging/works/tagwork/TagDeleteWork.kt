/*
 * Deletes a tag on the server with a DELETE request, then removes it from the local tag table once
 * the server reports no error. The body is the server form of the tag plus a lowercase
 * documenttagid sent as a string. parseNetworkData throws if the response carries the error flag.
 * Otherwise it calls getDBData, which removes the row and returns true.
 */
package com.mivavik.documenttagging.works.tagwork

import com.mivavik.documenttagging.model.TagDeleteResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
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
import org.json.JSONObject

class TagDeleteWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private val tag: DocumentTag = request.obj as DocumentTag
    private val url: String? = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags"

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap!!.put("TokenKey", networkInterface.tokenKey)
        // pinProjectId here and tagId below must be set, otherwise the !! throws before any
        // request is sent.
        headerMap!!.put("PINProjectID", tag.pinProjectId!!.toString())
        val tagObject = ModelConverter.convertTagToServer(tag)
        val dataJson = JSONObject(BusinessObjectUtils.getGsonInstance().toJson(tagObject))
        dataJson.put("documenttagid", tag.tagId!!.toString())
        networkInterface.performNetworkOperation(url, headerMap, dataJson, RequestMethod.DELETE, false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Boolean? {
        // delete removes the row matching the tag's key, and the method returns true without
        // checking whether a row existed.
        daoSession.documentTagDao.delete(tag)
        return true
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Boolean? {

        val type = object : TypeToken<TagDeleteResponse>() {

        }.type

        val tagResponse = BusinessObjectUtils.getGsonInstance().fromJson<TagDeleteResponse>(inputStreamReader, type)
        // When the server sets the error flag, the exception carries the server's message and the
        // local row is kept.
        if (tagResponse.error) {
            throw RuntimeException("Cannot Delete tag : " + tagResponse.message)
        }

        // The local row is removed only after the server response has been parsed without an error
        // flag.
        return getDBData(DataProvider.getDaoSession())
    }

}
