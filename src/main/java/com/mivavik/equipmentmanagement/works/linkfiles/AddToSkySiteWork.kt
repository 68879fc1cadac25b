/*
 * Sends a PUT that copies an asset attachment into the project documents. It records the returned
 * document through insertIntoDocumentDB, then links or builds the local AssetAttachment for it.
 * The body comes from request.obj, and the URL comes from the same API entry that
 * AddToSkySitePhotosWork uses. parseNetworkData stores projectId, S3FileName, userId and the
 * document and revision ids in fields, and getDBData then matches and fills the attachment from
 * them, so the two must run in that order. The result is the AssetAttachment, or null when the
 * response reports no success.
 */
package com.mivavik.equipmentmanagement.works.linkfiles

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONObject

class AddToSkySiteWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private val url: String
    private val mJsonObject: JSONObject
    private var projectId: Long = 0
    private var projectDocumentId: Long = 0
    private var projectDocumentRevisionId: Long = 0
    /**
     * File name from the response. It is matched exactly against OriginalFileName with no
     * extension stripping, unlike in AddToSkySitePhotosWork.
     */
    private var S3FileName: String
    /**
     * The user filter comes from the response here, whereas the photo work uses the current user.
     */
    private var userId: Long = 0

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        networkInterface.performNetworkOperation(url,
                headerMap, mJsonObject, RequestMethod.PUT,
                false,
                request.requestCode!!,
                networkCallback)
        // Progress is shown after the request has been handed to the network interface;
        // parseNetworkData calls showProgress(0) only on its failure paths.
        ActivityInteractionManager.getActivityInteractions().showProgress(1)
    }

    override fun getDBData(daoSession: DaoSession): Any? {
        val queryBuilder = daoSession.assetAttachmentDao.queryBuilder()

        queryBuilder.where(AssetAttachmentDao.Properties.PinProjectId.eq(projectId),
                AssetAttachmentDao.Properties.OriginalFileName.eq(S3FileName), AssetAttachmentDao.Properties.UserId.eq(userId))

        // unique() returns null when nothing matches and throws when several rows match.
        var forDocResponse = queryBuilder.unique()
        var result: Any? = null
        if (forDocResponse != null) {
            forDocResponse.objectId = projectDocumentId
            forDocResponse.documentRevisionId = projectDocumentRevisionId
            forDocResponse.attachmentType = 3
            // insertOrReplace stores the linked row with the document id, the revision id and type
            // 3.
            daoSession.assetAttachmentDao.insertOrReplace(forDocResponse)
        } else {
            // When no row matches, a fresh entity carrying the same ids and the file name is built
            // and returned, but it is not written to the dao here.
            forDocResponse = AssetAttachment()
            forDocResponse.objectId = projectDocumentId
            forDocResponse.documentRevisionId = projectDocumentRevisionId
            forDocResponse.attachmentType = 3
            forDocResponse.originalFileName = S3FileName
        }
        result = forDocResponse
        return result
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The brackets around the whole body turn an object body into a one-element array, hence
        // get(0).
        val arr = JSONArray("[" + inputStreamReader.readText() + "]")
        val jObj = arr.get(0) as JSONObject
        val result: Any?
        if (jObj.optBoolean("success")) {
            // The result is read as a single object here, whereas the photo work reads an array;
            // getJSONObject throws JSONException when the key is missing or not an object.
            val resultOBJ = jObj.getJSONObject("result")
            if (resultOBJ != null) {
                projectId = resultOBJ.optLong("projectId")
                S3FileName = resultOBJ.optString("S3FileName")
                userId = resultOBJ.optLong("userId")
                projectDocumentId = resultOBJ.optLong("projectDocumentId")
                projectDocumentRevisionId = resultOBJ.optLong("projectDocumentRevisionId")
                // The document record is inserted before getDBData looks up the attachment using
                // the fields just set.
                createAndInsertDocumentOBJ(resultOBJ)
                result = getDBData(DataProvider.getDaoSession())
            } else {
                result = null
                ActivityInteractionManager.getActivityInteractions().showProgress(0)
            }
        } else {
            result = null
            ActivityInteractionManager.getActivityInteractions().showProgress(0)

        }
        return result
    }

    private fun createAndInsertDocumentOBJ(resultOBJ: JSONObject) {
        ActivityInteractionManager.getActivityInteractions().insertIntoDocumentDB(resultOBJ, "EQUIPMENT")

    }

    init {

        mJsonObject = request.obj as JSONObject
        url = EquipmentWebApi.instance.getAddToSkySiteApi()
        S3FileName = ""

        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["moduleid"] = "PWC"
        headerMap["Content-Type"] = "application/json"
    }

    companion object {

        /**
         * Builds the five-key body that init casts request.obj to; it is identical to the builder
         * in AddToSkySitePhotosWork.
         */
        @Synchronized
        fun createJsonObject(pinProjectId: Long, assetAttachmentID: Long, pWAccountID: Long, destAttachmentType: Int, directoryId: Long): JSONObject {
            val mJsonObject = JSONObject()
            mJsonObject.put("PINProjectID", pinProjectId)
            mJsonObject.put("AssetAttachmentID", assetAttachmentID)
            mJsonObject.put("PWAccountID", pWAccountID)
            mJsonObject.put("DestAttachmentType", destAttachmentType)
            mJsonObject.put("DirectoryId", directoryId)
            return mJsonObject
        }
    }
}
