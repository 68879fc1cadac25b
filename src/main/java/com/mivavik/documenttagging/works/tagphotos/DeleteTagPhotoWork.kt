/*
 * Deletes one photo or video attachment of a document tag, first on the server and then in the
 * local database. The constructor reads the tag, the server attachment id and the client id from
 * the request and prepares the fixed headers. postRequestOnNetwork adds the token and sends a
 * DELETE whose JSON body carries only the server id. When the reply arrives, parseNetworkData
 * either throws with the server's message or calls getDBData, which removes the local row and
 * returns it.
 */
package com.mivavik.documenttagging.works.tagphotos

import com.mivavik.documenttagging.model.TagPhotoVideoDeleteResponse
import com.mivavik.documenttagging.model.common.TagAttachmentDeleteBody
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader
import java.util.HashMap

import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

class DeleteTagPhotoWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val documentTag: DocumentTag = request.obj as DocumentTag
    /**
     * Both ids are cast with `as Long`, so a request whose additional data is null or of another
     * type fails here, at construction.
     */
    private val attachmentId: Long = request.additionalData as Long
    private val attachmentClientId: Long = request.additionalDataMore as Long
    private val url: String = DataProvider.BASE_URL_DOCUMENTTAG + "/tagattachments"
    private val headerMapEquip: HashMap<String, String> = HashMap()

    init {
        this.headerMapEquip["PINProjectID"] = documentTag.pinProjectId.toString()
        this.headerMapEquip["Content-Type"] = "application/json"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The token comes from the network interface, so it is added on each send rather than in
        // init.
        headerMapEquip["TokenKey"] = networkInterface.tokenKey
        val body = TagAttachmentDeleteBody()
        body.tagAttachmentID = attachmentId
        val gson = BusinessObjectUtils.gsonInstance
        val json = gson.toJson(body)
        // The `!!` throws if the request has no request code, so the DELETE is never sent without
        // one.
        networkInterface.performNetworkOperation(url, headerMapEquip, JSONObject(json), RequestMethod.DELETE, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        // The row is read before it is deleted so that the removed attachment can be handed back
        // to the caller. It is null when no row has this client id.
        val queryBuilder: QueryBuilder<*> = daoSession.tagAttachmentsDao.queryBuilder()
        queryBuilder.where(TagAttachmentsDao.Properties.TagAttachmentClientId.eq(attachmentClientId))
        val attachments = queryBuilder.build().unique() as TagAttachments?
        daoSession.tagAttachmentsDao.deleteByKey(this.attachmentClientId)
        return attachments
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val typeToken = object : TypeToken<TagPhotoVideoDeleteResponse>() {

        }.type
        val response: TagPhotoVideoDeleteResponse = BusinessObjectUtils.gsonInstance.fromJson<TagPhotoVideoDeleteResponse>(inputStreamReader, typeToken)
        // The local row is removed only after the server reports success. On an error flag, the
        // RuntimeException carries the server message and the database is left untouched.
        if (response.error) {
            throw RuntimeException("Cannot Delete Photo : " + response.message)
        } else {
            return getDBData(DataProvider.getDaoSession())
        }
    }
}
