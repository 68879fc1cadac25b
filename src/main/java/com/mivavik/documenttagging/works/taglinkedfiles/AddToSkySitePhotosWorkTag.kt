/*
 * Asks the document-tagging service to copy a tag attachment, then marks the matching local
 * attachment row with the copy's new identifier. postRequestOnNetwork sends the request's JSON
 * body as a PUT. parseNetworkData reads the reply into three private fields and then calls
 * getDBData, which queries and updates with those fields. getDBData only gives a meaningful answer
 * after a successful parse has filled them.
 */
package com.mivavik.documenttagging.works.taglinkedfiles

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

class AddToSkySitePhotosWorkTag(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * A request.obj that is not a JSONObject throws ClassCastException when the work is
     * constructed.
     */
    private val mJsonObject: JSONObject = request.obj as JSONObject
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/copy"

    /**
     * Sends the body unchanged as a PUT. requestCode must be non-null, or the !! throws before any
     * call is made.
     */
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        headerMap["moduleid"] = "PWC"
        headerMap["Content-Type"] = "application/json"
        networkInterface.performNetworkOperation(url, headerMap, mJsonObject,
                RequestMethod.PUT, false, request.requestCode!!,
                networkCallback)
    }

    /**
     * Looks up the current user's row by the parsed project id and name, sets type 3 and the new
     * album image id, and saves it. Returns true only when such a row existed; otherwise nothing
     * is written.
     */
    override fun getDBData(daoSession: DaoSession): Any? {

        // The stored original file name has no extension, so match on the part before the last dot
        val tagAttachmentsQueryBuilder = daoSession.tagAttachmentsDao.queryBuilder()
        // For example, "site.photo.jpg" matches on "site.photo". A name without a dot is used whole.
        // greenDAO's unique() throws if more than one row matches.
        tagAttachmentsQueryBuilder.where(TagAttachmentsDao.Properties.PinProjectId.eq(PINProjectID),
                TagAttachmentsDao.Properties.OriginalFileName.eq(ImageName.substringBeforeLast(".")),
                TagAttachmentsDao.Properties.PwUserId.eq(ActivityInteractionManager.activityInteractions.currentUserId))
        var attachments = tagAttachmentsQueryBuilder.unique()
        if (attachments != null) {
            attachments.attachmentType = 3
            attachments.objectId = ProjectAlbumImageID
            daoSession.tagAttachmentsDao.update(attachments)
            return true
        }
        return false
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The brackets around the whole body turn a body {"error":false} into
        // [{"error":false}], and get(0) takes that object.
        val response = JSONArray("[" + inputStreamReader.readText() + "]").get(0) as JSONObject
        // optBoolean gives false for a missing key, so a reply without an error field counts as
        // success.
        var error = response.optBoolean("error")
        if (!error) {
            // Only the first element of data is read. An empty array yields null, and the method
            // then returns false.
            val resultObj = response.optJSONArray("data").optJSONObject(0)
            if (resultObj != null) {
                // These fields feed getDBData, so they must be set before the call below.
                ProjectAlbumImageID = resultObj.optLong("ProjectAlbumImageID")
                val ProjectAlbumID = resultObj.optLong("ProjectAlbumID")
                val Title = resultObj.optString("ImageDescription")
                val ThumbnailSize = resultObj.optString("ImageTitle")
                val Size = resultObj.optLong("ImageSize")
                val Description = resultObj.optString("OriginalFileName")
                val ThumbnailUrl = resultObj.optString("ThumbnailUrl")
                ImageName = resultObj.optString("ImageName")
                PINProjectID = resultObj.optLong("PINProjectID")
                val PWAccountID = resultObj.optLong("StorageID")
                resultString = resultObj.toString()
                return getDBData(DataProvider.daoSession)
            }

        }
        // Reached both on a server error and on a missing result object, so false does not tell
        // the two apart.
        return false
    }

    private var ProjectAlbumImageID = 0L
    private var ImageName = ""
    private var PINProjectID = 0L

    var resultString = ""
        private set

    companion object {
        /**
         * Builds the five-key body that the constructor later takes from request.obj. The lock is
         * held on the companion object.
         */
        @Synchronized
        fun createJsonObject(
                pinProjectId: Long,
                assetAttachmentID: Long,
                pWAccountID: Long,
                destAttachmentType: Int,
                directoryId: Long): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("PINProjectID", pinProjectId)
            jsonObject.put("TagAttachmentID", assetAttachmentID)
            jsonObject.put("PWAccountID", pWAccountID)
            jsonObject.put("DestAttachmentType", destAttachmentType)
            jsonObject.put("DirectoryId", directoryId)
            return jsonObject
        }
    }

}
