/*
 * Asks the document-tagging service to copy a tag attachment into a project document, then returns
 * the matching local attachment entity. postRequestOnNetwork sends the request's JSON body as a
 * PUT. parseNetworkData stores the reply's data object and five values from it, then calls
 * getDBData, which uses those values to find or build the entity. If getDBData is called before a
 * successful parse, it works with the fields' initial values.
 */
package com.mivavik.documenttagging.works.taglinkedfiles

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

class AddToSkySiteWorkTag(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private val mJsonObject: JSONObject = request.obj as JSONObject
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/copy"

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        headerMap["moduleid"] = "PWC"
        headerMap["Content-Type"] = "application/json"
        networkInterface.performNetworkOperation(url, headerMap, mJsonObject,
                RequestMethod.PUT, false, request.requestCode!!,
                networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any? {

        // Matches the row by the parsed project id, by the S3 file name compared against the
        // stored original name, and by user id. unique() returns null when nothing matches.
        val query = daoSession.tagAttachmentsDao.queryBuilder().where(TagAttachmentsDao.Properties.PinProjectId.eq(projectId),
                TagAttachmentsDao.Properties.OriginalFileName.eq(S3FileName),
                TagAttachmentsDao.Properties.PwUserId.eq(userId))
        var tagAttachment = query.unique()
        val attachmentType = 3
        // An existing row gets the new document and revision ids and type 3, and is written back
        // through the DAO.
        if (tagAttachment != null) {
            tagAttachment.setObjectId(projectDocumentId)
            tagAttachment.setDocumentRevisionId(projectDocumentRevisionId)
            tagAttachment.setAttachmentType(attachmentType)
            daoSession.tagAttachmentsDao.update(tagAttachment)
        }

        // With no row, a new entity with the same values plus the file name is built and returned.
        // This method makes no DAO call for it.
        if (tagAttachment == null) {
            tagAttachment = TagAttachments()
            tagAttachment.setObjectId(projectDocumentId)
            tagAttachment.setDocumentRevisionId(projectDocumentRevisionId)
            tagAttachment.setAttachmentType(attachmentType)
            tagAttachment.setOriginalFileName(S3FileName)
        }
        return tagAttachment

    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val response = JSONArray("[" + inputStreamReader.readText() + "]").get(0) as JSONObject
        var error = response.optBoolean("error")
        if (!error) {
            // getJSONObject throws JSONException when data is missing or not an object, so the
            // null check below does not catch that case.
            tagAttachmentResult = response.getJSONObject("data")
            if (tagAttachmentResult != null) {
                // The ?. and !! are needed because a mutable property cannot be smart-cast after
                // the null check. optLong and optString supply defaults for missing keys.
                projectId = tagAttachmentResult?.optLong("projectId")!!
                S3FileName = tagAttachmentResult?.optString("S3FileName")!!
                userId = tagAttachmentResult?.optLong("userId")!!
                projectDocumentId = tagAttachmentResult?.optLong("projectDocumentId")!!
                projectDocumentRevisionId = tagAttachmentResult?.optLong("projectDocumentRevisionId")!!
                return getDBData(DataProvider.daoSession)
            }

        }
        // An error reply returns true without touching the database; for example, {"error":true}
        // yields true. Callers therefore cannot tell it from success by this value alone.
        return true
    }

    private var projectId: Long = 0
    private var S3FileName: String = ""
    private var userId: Long = 0
    private var projectDocumentId: Long = 0
    private var projectDocumentRevisionId: Long = 0
    var tagAttachmentResult: JSONObject? = null
        private set

    companion object {
        /**
         * Builds the same five-key body as the photo variant, under the companion object's lock.
         */
        @Synchronized
        fun createJsonObject(
                pinProjectId: Long,
                tagAttachmentID: Long,
                pWAccountID: Long,
                destAttachmentType: Int,
                directoryId: Long): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("PINProjectID", pinProjectId)
            jsonObject.put("TagAttachmentID", tagAttachmentID)
            jsonObject.put("PWAccountID", pWAccountID)
            jsonObject.put("DestAttachmentType", destAttachmentType)
            jsonObject.put("DirectoryId", directoryId)
            return jsonObject
        }
    }
}
