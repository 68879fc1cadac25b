/*
 * Fetches the tags of one project document from the network, stores them in the local DocumentTag
 * table and returns the stored rows for that document, pin project and user. postRequestOnNetwork
 * sends a GET-style call whose response reaches parseNetworkData, which parses it, empties the
 * table, upserts each tag that carries an annotation and then reads the result back through
 * getDBData. The three id fields and url are shared state: they build the request, filter the
 * query and are stamped onto inserted rows.
 */
package com.mivavik.documenttagging.works.tagiconwork

import android.util.Log
import com.mivavik.documenttagging.model.TagListResponse
import com.mivavik.documenttagging.model.common.TagObject
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

class GetAllTagFromDocumentID protected constructor() : AbstractWork(null, null) {

    private var projectDocumentID: Long? = null
    private var pinProjectId : Long? = null
    private var pwUserId: Long? = null
    private var url: String? = null

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        // The token is written into the shared header map on every request, replacing any earlier
        // value.
        headerMap["TokenKey"] = networkInterface.tokenKey
        // url is joined directly to "projectDocumentID=…", so it must already end with the query
        // separator.
        networkInterface.performNetworkOperation(
            "$url" + "projectDocumentID=$projectDocumentID",
            headerMap,
            JSONObject(),
            false,
            false,
            request.requestCode!!.toInt(),
            networkCallback
        )
    }

    override fun getDBData(daoSession: DaoSession): List<DocumentTag> {
        val builder = daoSession.documentTagDao.queryBuilder()
        // All three ids must match, so rows stored under another pin project or user are not
        // returned.
        builder.where(
            DocumentTagDao.Properties.ProjectDocumentId.eq(projectDocumentID),
            DocumentTagDao.Properties.PinProjectId.eq(pinProjectId),
            DocumentTagDao.Properties.PwUserId.eq(pwUserId)
        )
        return builder.list()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<DocumentTag> {
        val typeToken = object : TypeToken<TagListResponse?>() {}.type
        val tagListResponse =
            BusinessObjectUtils.gsonInstance.fromJson<TagListResponse>(
                inputStreamReader,
                typeToken
            )
        // deleteAll removes every DocumentTag row, including those of other documents, before the
        // response is inserted.
        DataProvider.daoSession.documentTagDao.deleteAll()
        insertOrUpdateTags(
            tagListResponse.data,
            DataProvider.daoSession
        )


        // The result is read from the database, so tags skipped for lacking an annotation are
        // absent from it.
        return getDBData(
            DataProvider.daoSession
        )

    }

    private fun insertOrUpdateTags(
        tags: List<TagObject>,
        daoSession: DaoSession
    ) {
        for (tag in tags) {
            // documentTagID is used as the primary key, so a known tag is updated in place rather
            // than duplicated.
            val tempTag = daoSession.documentTagDao.load(tag.documentTagID)
            // Tags whose annotationJson is null, blank or the literal text "null" are skipped
            // entirely.
            if(!tag.annotationJson.isNullOrBlank()&&tag.annotationJson!="null") {
                if (tempTag == null) {
                    val newTag = DocumentTag()
                    newTag.projectDocumentId = projectDocumentID
                    newTag.pinProjectId = pinProjectId
                    newTag.pwUserId = pwUserId
                    newTag.tagId = tag.documentTagID
                    newTag.tagIconId = tag.tagIconID
                    newTag.pageNo = tag.pageNo
                    updateLocation(newTag, tag)
                    daoSession.documentTagDao
                        .insert(newTag)


                } else {

                    // The update path keeps the row's existing pinProjectId and pwUserId.
                    tempTag.projectDocumentId = projectDocumentID
                    tempTag.tagIconId = tag.tagIconID
                    tempTag.pageNo = tag.pageNo
                    updateLocation(tempTag, tag)
                    daoSession.documentTagDao.update(
                        tempTag
                    )

                }
            }
        }
    }

    private fun updateLocation(tempTag: DocumentTag, tag: TagObject) {
        try {
            // Reads the "start" array of the annotation, e.g. {"start":[12.5,40]} gives X 12.5 and
            // Y 40; any parse failure is logged and the remaining coordinates keep their old
            // values.
            tempTag.locationX =
                (JSONObject(tag.annotationJson!!)["start"] as JSONArray)[0].toString().toFloat()
            tempTag.locationY =
                (JSONObject(tag.annotationJson!!)["start"] as JSONArray)[1].toString().toFloat()
        } catch (e: Exception) {
            Log.e(GetAllTagFromDocumentID::class.java.simpleName, "Exception: ${e.message}")
        }
    }


}
