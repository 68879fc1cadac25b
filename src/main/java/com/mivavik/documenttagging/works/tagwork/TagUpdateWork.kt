/*
 * Sends one field change of a document tag to the server as a PUT, then writes the same tag object
 * into the local database. The request supplies the DocumentTag, an UpdateType that picks which
 * field goes into the outgoing TagObject, a user id and extra annotation data.
 * postRequestOnNetwork builds and sends the body. parseNetworkData reads the reply, merges any
 * returned tag detail into the tag, then calls getDBData to update the row and return the tag.
 */
package com.mivavik.documenttagging.works.tagwork

import com.mivavik.documenttagging.model.TagDetailResponse
import com.mivavik.documenttagging.model.common.TagObject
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
import org.json.JSONObject
import java.io.InputStreamReader

/**
 *
 * @description This is the Work that will be used when trying to execute local and network operation for various Tag Updates.
 *  Tag updates include : Description, Note, Public, TagIcon
 */
class TagUpdateWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * Taken from request.obj in init; any other object type there throws ClassCastException when
     * the work is built.
     */
    private val tag: DocumentTag
    val updateType: UpdateType
    private val url: String
    private val pwUserId: Long?

    enum class UpdateType {
        DESCRIPTION, NOTE, TAG_ICON, PUBLIC
    }

    init {
        this.tag = request.obj as DocumentTag
        this.url = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags"
        // additionalData must hold an UpdateType, or construction fails with ClassCastException.
        this.updateType = request.additionalData as UpdateType
        this.pwUserId = request.pwUserID
    }


    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
        val tagObject = TagObject()
        // The request's user id is used only when the tag has none, so an existing id is kept;
        // this changes the same tag that getDBData later saves.
        if (tag.pwUserId == null)
            tag.pwUserId = this@TagUpdateWork.pwUserId
        tagObject.documentTagID = tag.tagId
        // Only the field matching updateType is set; every other TagObject field stays as
        // TagObject() leaves it.
        when (updateType) {
            UpdateType.DESCRIPTION -> tagObject.tagDescription = tag.description
            UpdateType.NOTE -> tagObject.note = tag.notes
            UpdateType.TAG_ICON -> tagObject.tagIconID = tag.tagIconId
            UpdateType.PUBLIC -> {
                // For example, a tagIconId of 0 throws here, before any header or body is sent.
                if (tag.tagIconId <= 0) {
                    throw IllegalArgumentException("Cannot create a public tag with no Icon")
                }
                tagObject.isPublic = if (tag.isPublic) 1 else 0
            }
        }
        tagObject.annotationJson = request.additionalDataMore.toString()
        // The anonymous subclass keeps the full generic type so Gson can serialize TagObject with
        // it.
        val type = object : TypeToken<TagObject>() {

        }.getType()
        var json = BusinessObjectUtils.gsonInstance.toJson(tagObject, type)
        // The Gson string is parsed again because performNetworkOperation takes a JSONObject body.
        val jsonObject = JSONObject(json)
        // requestCode!! throws NullPointerException if the request has no code.
        networkInterface.performNetworkOperation(url, headerMap, jsonObject, RequestMethod.PUT, false, request.requestCode!!, networkCallback)
    }

    /**
     * Updates the stored row for this tag and returns the same instance, not a fresh read.
     */
    override fun getDBData(daoSession: DaoSession): Any? {
        daoSession.documentTagDao.update(tag)
        return tag
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val type = object : TypeToken<TagDetailResponse>() {

        }.getType()
        val response = BusinessObjectUtils.gsonInstance.fromJson<TagDetailResponse>(inputStreamReader, type)

        // Server values are merged only when the reply has a tagDetail; otherwise the locally
        // edited tag is saved as it is.
        if (response.data.tagDetail != null) {
            ModelConverter.updateTag(response.data.tagDetail, tag)
        }
        return getDBData(DataProvider.daoSession)
    }
}
