/*
 * Deletes one asset attachment on the server and then removes it from the local database. The
 * caller builds a Bundle with createBundleObject and passes it as request.obj.
 * postRequestOnNetwork sends a DELETE whose URL is built from the project id and attachment id in
 * that Bundle. parseNetworkData reads the first result entry and calls getDBData only when the
 * server reports the deletion. getDBData clears the local file path when needed, deletes the
 * matching rows, clears the DAO session and returns the request.
 */
package com.mivavik.equipmentmanagement.works.linkfiles

import android.os.Bundle
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse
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
import java.util.ArrayList

class DeletePhotosFromAssetWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * request.obj must be a Bundle built by createBundleObject, or construction fails with a
     * ClassCastException.
     */
    private val mBundle = request.obj as Bundle

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    companion object {
        @Synchronized
        fun createBundleObject(pinProjectId: Long?, assetAttachmentId: Long?, userId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong("PIN_PROJECT_ID_KEY", pinProjectId!!)
            bundle.putLong("ASSET_ATTACHMENT_ID_KEY", assetAttachmentId!!)
            bundle.putLong("USER_ID_KEY", userId)
            return bundle
        }
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // Only the project and attachment ids go into the URL, and the body is an empty JSON
        // object. The user id is used only to narrow the local query in getDBData.
        val url = EquipmentWebApi.instance.getDeleteAttachmentFromDocument(mBundle.get("PIN_PROJECT_ID_KEY") as Long,
                mBundle.get("ASSET_ATTACHMENT_ID_KEY") as Long)

        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), RequestMethod.DELETE,
                true, request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        val listType = object : TypeToken<Result<ArrayList<ResultResponse>>>() {}.type
        val resultResponse: Result<ArrayList<ResultResponse>> = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, listType)
        // Only the first entry is checked: a null result throws NullPointerException and an empty
        // list throws IndexOutOfBoundsException.
        val response = resultResponse.result!![0]
        if (response.deleted)
            return getDBData(DataProvider.daoSession)

        // Any response with deleted false ends here, so the local rows are left untouched.
        throw Exception("Error deleting part. ${response.message}")
    }

    override fun getDBData(daoSession: DaoSession): Any {
        val queryBuilder = daoSession.assetAttachmentDao.queryBuilder()
        queryBuilder.where(AssetAttachmentDao.Properties.AssetAttachmentId.eq(mBundle.get("ASSET_ATTACHMENT_ID_KEY") as Long),
                AssetAttachmentDao.Properties.PinProjectId.eq(mBundle.get("PIN_PROJECT_ID_KEY") as Long),
                AssetAttachmentDao.Properties.UserId.eq(mBundle.get("USER_ID_KEY") as Long))

        // unique() throws if more than one row matches, and returns null if none does.
        val deletedAttachment = queryBuilder.build().unique()
        // Local storage cleanup runs only when objectId is null or 0. For example, an attachment
        // with objectId 42 skips this step, but its row is still deleted below.
        if (deletedAttachment != null && (deletedAttachment.objectId == null || deletedAttachment.objectId == 0L)) {
            EquipmentUtils.deleteAttachmentLocalStoragePath(deletedAttachment)
        }

        // The same three conditions are added to the same builder again, so the delete targets the
        // rows matched above. Because unique() succeeded, that is at most one row.
        queryBuilder.where(AssetAttachmentDao.Properties.AssetAttachmentId.eq(mBundle.get("ASSET_ATTACHMENT_ID_KEY") as Long),
                AssetAttachmentDao.Properties.PinProjectId.eq(mBundle.get("PIN_PROJECT_ID_KEY") as Long),
                AssetAttachmentDao.Properties.UserId.eq(mBundle.get("USER_ID_KEY") as Long)
        ).buildDelete().executeDeleteWithoutDetachingEntities()

        // executeDeleteWithoutDetachingEntities leaves already loaded entities in the session
        // cache, and clearing the session drops them so later reads do not return deleted rows.
        daoSession.clear()

        // The result is the original request, not the deleted attachment.
        return request
    }
}
