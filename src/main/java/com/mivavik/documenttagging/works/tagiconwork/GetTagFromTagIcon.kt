/*
 * Fetches the placed tags for a set of tag icons in one project document, saves them in the local
 * DocumentTag table and returns the matching rows. The constructor reads the tag icon IDs from the
 * request's obj and the other IDs from its additionalData map, then sets the PINProjectID header.
 * postRequestOnNetwork adds the token and sends the request. parseNetworkData deserialises the
 * reply, upserts each tag through insertOrUpdateTags and updateLocation, and then returns a fresh
 * read from getDBData, so callers get stored rows rather than the raw reply.
 */
package com.mivavik.documenttagging.works.tagiconwork

import android.text.TextUtils
import android.util.Log
import com.mivavik.documenttagging.model.TagListResponse
import com.mivavik.documenttagging.model.common.TagObject
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader
import java.net.URLEncoder

class GetTagFromTagIcon(
        request: Request,
        sourceCallback: DataSourceCallback,
) :
        AbstractWork(request, sourceCallback) {
    /**
     * Keys of the request's additionalData map, whose values are all read as Long.
     */
    enum class RequestParams {
        PINProjectID, PWUserID, ProjectDocumentID, LoadMode
    }

    private val tagIconIds: ArrayList<Long> = request.obj as ArrayList<Long>
    private val data: HashMap<RequestParams, Long> = request.additionalData as HashMap<RequestParams, Long>
    /**
     * Each of these IDs is null when its key is absent from the map; they filter the local query
     * and are copied onto every saved tag.
     */
    private val pinProjectId: Long? = data[RequestParams.PINProjectID]
    private val pwUserId: Long? = data[RequestParams.PWUserID]
    private val projectDocumentID: Long? = data[RequestParams.ProjectDocumentID]
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags/getTagLocations?"

    init {
        // Set once at construction; TokenKey is added on each post because it comes from the
        // network interface.
        headerMap["PINProjectID"] = pinProjectId.toString()
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        // IDs are comma-joined and then URL-encoded, so [3, 7] becomes "3,7" and then "3%2C7" in
        // the query string.
        val encodedTagIconIds = URLEncoder.encode(TextUtils.join(",", tagIconIds), "utf-8")
        val url = "${this.url}projectDocumentID=$projectDocumentID&tagIconIDs=$encodedTagIconIds"
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false,
                false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): List<DocumentTag> {
        val daoSession1 = DataProvider.daoSession
        // Clearing the session drops cached entities, so the query returns rows as just written by
        // insertOrUpdateTags rather than in-memory copies.
        daoSession1.clear()
        val query = daoSession1.documentTagDao?.queryBuilder()
        query?.where(DocumentTagDao.Properties.ProjectDocumentId.eq(projectDocumentID),
                DocumentTagDao.Properties.PinProjectId.eq(pinProjectId), DocumentTagDao.Properties.PwUserId.eq(pwUserId), DocumentTagDao.Properties.TagIconId.`in`(tagIconIds))
        return query?.list()!!
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<DocumentTag>? {
        val type = object : TypeToken<TagListResponse?>() {}.type
        val response: TagListResponse = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, type)
        val tags: List<TagObject> = response.data
        insertOrUpdateTags(tags, DataProvider.daoSession)
        // Returns the database view, so a tag skipped here for missing annotation JSON can still
        // appear if it was stored earlier.
        return getDBData(DataProvider.daoSession)
    }

    private fun insertOrUpdateTags(tags: List<TagObject>, daoSession: DaoSession) {
        for (tag in tags) {
            // Looks up an existing row by the server's DocumentTagID to choose between insert and
            // update.
            val tempTag = daoSession.documentTagDao.load(tag.getDocumentTagID())
            val annotationJson = tag.getAnnotationJson()
            // Tags whose annotation JSON is null, blank or the text "null" are skipped entirely,
            // leaving any stored row unchanged.
            if (!annotationJson.isNullOrBlank() && annotationJson != "null") {
                if (tempTag == null) {
                    val newTag = DocumentTag()
                    newTag.projectDocumentId = projectDocumentID
                    newTag.pinProjectId = pinProjectId
                    newTag.pwUserId = pwUserId
                    newTag.tagId = tag.getDocumentTagID()
                    newTag.tagIconId = tag.getTagIconID()
                    newTag.pageNo = tag.getPageNo()
                    newTag.rotationAngle = tag.getRotationAngle()
                    updateLocation(newTag, tag)
                    daoSession.documentTagDao.insert(newTag)
                } else {
                    tempTag.projectDocumentId = projectDocumentID
                    tempTag.tagIconId = tag.getTagIconID()
                    tempTag.pageNo = tag.getPageNo()
                    tempTag.pinProjectId = pinProjectId
                    tempTag.pwUserId = pwUserId
                    tempTag.rotationAngle = tag.getRotationAngle()
                    updateLocation(tempTag, tag)
                    daoSession.documentTagDao.update(tempTag)
                }
            }
        }
    }

    /**
     * Reads the annotation's "start" array as the position: {"start":[12.5,40]} gives locationX
     * 12.5 and locationY 40.0.
     */
    private fun updateLocation(tempTag: DocumentTag, tag: TagObject) {
        try {
            val annotationObjectJson = JSONObject(tag.getAnnotationJson()!!)
            val jsonArray = annotationObjectJson.get("start") as JSONArray
            tempTag.locationX = jsonArray[0].toString().toFloat()
            tempTag.locationY = jsonArray[1].toString().toFloat()
        } catch (e: Exception) {
            Log.e(GetTagFromTagIcon::class.java.simpleName, "Exception: " + e.message)
        }
    }
}
