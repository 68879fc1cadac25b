/*
 * Creates a document tag on the server and then saves the server's version of it in the local tag
 * table. The constructor reads the tag, revision id, user id, annotation JSON and original file
 * name from the Request. postRequestOnNetwork builds the JSON body from these values.
 * parseNetworkData copies the server-assigned id, creation date, creator and icon title onto that
 * same tag object and hands it to getDBData, which stores it and returns it.
 */
package com.mivavik.documenttagging.works.tagwork

import com.mivavik.documenttagging.model.TagCreateResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import org.json.JSONObject

class CreateTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * Each cast below throws at construction if the Request field has another type, and the
     * non-null casts also throw if the field is null.
     */
    private val tag: DocumentTag = request.obj as DocumentTag
    private val url: String? = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags"
    private val documentRevisionId: Long = request.additionalData as Long
    private val pwUserId: Long? = request.pwUserID
    private val annotationJson = request.additionalDataMore as String
    private val originalFileName = request.extraData as String

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap!!.put("TokenKey", networkInterface.tokenKey)
        headerMap!!.put("PINProjectID", tag.pinProjectId!!.toString())
        val tagObject = ModelConverter.convertTagToServer(tag)
        val dataJson = JSONObject(BusinessObjectUtils.getGsonInstance().toJson(tagObject))
        dataJson.put("DocumentRevisionID", documentRevisionId)
        // The literal text "null" counts as no annotation, so the AnnotationJson key is left out
        // of the body.
        if (annotationJson != "null") {
            dataJson.put("AnnotationJson", annotationJson)
        }
        dataJson.put("OriginalFileName", originalFileName)
        // DocumentTagID is sent only when the tag already has an id; a tag without one is posted
        // without the key.
        if (tag.tagId != null) {
            dataJson.put("DocumentTagID", tag.tagId)
        }
        networkInterface.performNetworkOperation(url, headerMap, dataJson, true, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): DocumentTag? {
        // insertOrReplaceInTx overwrites any row with the same key, so repeated saves of one tag
        // leave one row.
        daoSession.documentTagDao.insertOrReplaceInTx(tag)
        return tag
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): DocumentTag? {

        val type = object : TypeToken<TagCreateResponse>() {

        }.type

        // Parsing is not guarded, so malformed JSON propagates as a Gson exception and the tag is
        // not stored.
        val tagResponse = BusinessObjectUtils.getGsonInstance().fromJson<TagCreateResponse>(inputStreamReader, type)

        tag.tagId = tagResponse.documentTag.documentTagID
        tag.createDate = DateTimeUtil.getDateFromServerString(tagResponse.documentTag.createDate)
        tag.createBy = tagResponse.documentTag.createBy
        tag.pinProjectId = tag.pinProjectId
        tag.pwUserId = pwUserId
        // A null or blank icon title from the server is replaced with "Change icon", so the stored
        // tag always has a title.
        tag.iconTitle = if(tagResponse.documentTag.iconTitle.isNullOrBlank()){
            "Change icon"
        } else {
            tagResponse.documentTag.iconTitle
        }

        // Persists the updated tag through the shared DataProvider session and returns the same
        // instance that was saved.
        return getDBData(DataProvider.getDaoSession())
    }
}
