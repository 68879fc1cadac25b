/*
 * Sends a PUT that copies an asset attachment into the project photo album. On success it records
 * the returned image in the photo store and repoints the matching local attachment at that image.
 * The caller supplies the body in request.obj, which createJsonObject can build, and init fixes
 * the URL and headers. parseNetworkData fills ProjectAlbumImageID, ImageName and PINProjectID from
 * the response before calling getDBData, which depends on those fields: run before a successful
 * parse, getDBData would search with a project id of 0 and an empty name. Both methods return a
 * Boolean that tells whether a local attachment was updated.
 */
package com.mivavik.equipmentmanagement.works.linkfiles

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.DaoSession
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

/*
 * adds an asset attachment to the SkySite photos and links the local attachment to the created image
 */
class AddToSkySitePhotosWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val mJsonObject: JSONObject
    private val url: String
    /**
     * Set from the response in parseNetworkData and written into the local attachment's objectId
     * by getDBData; it stays 0 until a successful parse.
     */
    private var ProjectAlbumImageID: Long = 0
    private var PINProjectID: Long = 0
    /**
     * Image name from the response, empty until parsed. getDBData strips its last extension before
     * matching.
     */
    private var ImageName: String

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        ActivityInteractionManager.getActivityInteractions().showProgress(1)
        networkInterface.performNetworkOperation(url,
                headerMap, mJsonObject, RequestMethod.PUT,
                false,
                request.requestCode!!,
                networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): Any {
        val queryBuilder = daoSession.assetAttachmentDao.queryBuilder()

        // Matches on the file name up to its last dot, e.g. "IMG_12.jpg" gives "IMG_12" and
        // "a.b.jpg" gives "a.b"; a name with no dot is used whole.
        queryBuilder.where(AssetAttachmentDao.Properties.PinProjectId.eq(PINProjectID),
                AssetAttachmentDao.Properties.OriginalFileName.eq(ImageName.substringBeforeLast(".")),
                AssetAttachmentDao.Properties.UserId.eq(ActivityInteractionManager.getActivityInteractions().getCurrentUserId()))
        // greenDAO's unique() gives null when no row matches and throws when more than one does,
        // so the three filters must select at most one attachment.
        val assetAttachment = queryBuilder.unique()
        var result = false
        if (assetAttachment != null) {
            assetAttachment.attachmentType = 3
            assetAttachment.objectId = ProjectAlbumImageID
            // originalExtension may be stored with or without a dot. For example "jpg" becomes
            // ".jpg" while ".jpg" is kept, so the rebuilt name is "IMG_12.jpg" either way.
            val extension = if (assetAttachment.originalExtension.contains(".")) {
                assetAttachment.originalExtension
            } else {
                "." + assetAttachment.originalExtension
            }
            // filePath and thumbnailPath come from the same file name and differ only in the first
            // argument passed to getImagePath.
            assetAttachment.filePath = ActivityInteractionManager.getActivityInteractions()
                    .getImagePath("1024,", assetAttachment.originalFileName + extension)
            assetAttachment.thumbnailPath = ActivityInteractionManager.getActivityInteractions()
                    .getImagePath("200,", assetAttachment.originalFileName + extension)
            // result becomes true only on this path, after the changed row is written back.
            daoSession.assetAttachmentDao.update(assetAttachment)
            result = true
        }
        return result
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        // The whole body is wrapped in brackets, so an object body parses as a one-element
        // array; that is why element 0 is taken.
        val arr = JSONArray("[" + inputStreamReader.readText() + "]")
        val jObj = arr.get(0) as JSONObject
        val result: Any
        // A missing or false success flag, or a first result element that is absent or not an
        // object, yields false without touching the database.
        if (jObj.optBoolean("success")) {
            val resultOBJ = jObj.optJSONArray("result").optJSONObject(0)
            if (resultOBJ != null) {
                ProjectAlbumImageID = resultOBJ.optLong("ProjectAlbumImageID")
                resultOBJ.optLong("ProjectAlbumID")
                resultOBJ.optString("ImageDescription")
                resultOBJ.optString("ImageTitle")
                resultOBJ.optLong("ImageSize")
                resultOBJ.optString("OriginalFileName")
                resultOBJ.optString("ThumbnailUrl")
                ImageName = resultOBJ.optString("ImageName")
                PINProjectID = resultOBJ.optLong("PINProjectID")
                resultOBJ.optLong("StorageID")
                // The photo record is inserted before the local attachment is looked up, and
                // getDBData then reads the fields assigned just above.
                createAndInsertIntoImageDb(resultOBJ)
                result = getDBData(DataProvider.getDaoSession())
            } else {
                result = false
            }

        } else {
            result = false

        }
        return result
    }

    private fun createAndInsertIntoImageDb(resultOBJ: JSONObject) {
        ActivityInteractionManager.getActivityInteractions().insertIntoPhotoDB(resultOBJ, "EQUIPMENT")
    }

    companion object {
        /**
         * Builds a request body with five keys, of the JSONObject type that init casts request.obj
         * to; AddToSkySiteWork.createJsonObject builds the same keys.
         */
        @Synchronized
        fun createJsonObject(pinProjectId: Long, assetAttachmentID: Long, pWAccountID: Long,
                             destAttachmentType: Int, directoryId: Long): JSONObject {
            val mJsonObject = JSONObject()
            mJsonObject.put("PINProjectID", pinProjectId)
            mJsonObject.put("AssetAttachmentID", assetAttachmentID)
            mJsonObject.put("PWAccountID", pWAccountID)
            mJsonObject.put("DestAttachmentType", destAttachmentType)
            mJsonObject.put("DirectoryId", directoryId)
            return mJsonObject
        }
    }

    init {
        mJsonObject = request.obj as JSONObject
        url = EquipmentWebApi.instance.getAddToSkySiteApi()
        ImageName = ""

        // These entries go into the map inherited from AbstractWork and are sent with the PUT in
        // postRequestOnNetwork.
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["moduleid"] = "PWC"
        headerMap["Content-Type"] = "application/json"
    }
}
