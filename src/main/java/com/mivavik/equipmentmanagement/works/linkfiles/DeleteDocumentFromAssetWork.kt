/*
 * Deletes an asset attachment on the server with a DELETE call and, once the server confirms,
 * removes the matching local rows. request.obj must be a Bundle holding the project, attachment
 * and user ids, as built by createBundleObject, and request.additionalData must be a LinkedFile.
 * postRequestOnNetwork uses the project and attachment ids to form the URL. parseNetworkData
 * checks the first response entry and then calls getDBData, which also filters by user id. The
 * request itself is returned, with the LinkedFile set as its resultData.
 */
package com.mivavik.equipmentmanagement.works.linkfiles

import android.os.Bundle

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
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile

import java.io.InputStreamReader
import java.util.ArrayList

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/**
 * Deletes the AssetAttachment from the network
 *
 *
 * Sends the request for deleting AssetAttachment from the network and parses the response
 */

class DeleteDocumentFromAssetWork
/**
 * Constructor for DeleteDocumentFromAssetWork
 *
 * @param request  The request instance carrying the task to be performed against the data provider
 * @param sourceCallback The Callback which is to be invoked to notify activity that the data related to
 * the request has been refreshed to UI
 */
constructor(request: Request, sourceCallback: DataSourceCallback)
    : AbstractWork(request, sourceCallback) {
    private val mBundle: Bundle
    private val linkedFile: LinkedFile

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // Each get(...) as Long throws if its key is absent. The bundle must therefore come from
        // createBundleObject or hold the same keys as Longs.
        val PINProjectId = mBundle.get(PIN_PROJECT_ID_KEY) as Long
        val assetAttachmentId = mBundle.get(ASSET_ATTACHMENT_ID_KEY) as Long

        networkInterface.performNetworkOperation(EquipmentWebApi.instance
                .getDeleteAttachmentFromDocument(PINProjectId, assetAttachmentId),
                headerMap,
                JSONObject(),
                RequestMethod.DELETE,
                true,
                request.requestCode!!,
                networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val type = object : TypeToken<Result<ArrayList<ResultResponse>>>() {

        }.type

        // Gson needs the TypeToken above to keep the nested generic types of
        // Result<ArrayList<ResultResponse>>.
        val response = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<ResultResponse>>>(inputStreamReader, type)
        val responseArray = response.result
        // Only the first entry decides success. An empty result list fails on this index, and a
        // deleted value of false throws an Exception carrying the server message, so local rows
        // are removed only after the server reports a deletion.
        val responseBool = responseArray!![0].deleted

        if (!responseBool!!) {
            throw Exception("Error deleting part. " + responseArray[0].message)
        }

        return getDBData(DataProvider.getDaoSession())
    }

    override fun getDBData(daoSession: DaoSession): Any {
        val deleteAssetAttachmentQuery = daoSession.assetAttachmentDao.queryBuilder()
        deleteAssetAttachmentQuery.where(AssetAttachmentDao.Properties.AssetAttachmentId.eq(mBundle.get(ASSET_ATTACHMENT_ID_KEY) as Long),
                AssetAttachmentDao.Properties.PinProjectId.eq(mBundle.get(PIN_PROJECT_ID_KEY) as Long),
                AssetAttachmentDao.Properties.UserId.eq(mBundle.get(USER_ID_KEY) as Long))
        // executeDeleteWithoutDetachingEntities leaves already loaded entities in the session
        // cache. daoSession.clear() below drops them, so later reads do not return the deleted
        // rows.
        deleteAssetAttachmentQuery.buildDelete().executeDeleteWithoutDetachingEntities()
        // The caller gets back the LinkedFile it passed in additionalData, carried on the request
        // returned below.
        request.resultData = linkedFile
        daoSession.clear()
        return request
    }

    init {
        mBundle = request.obj as Bundle
        linkedFile = request.additionalData as LinkedFile

        // initialize the header
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    companion object {
        private const val PIN_PROJECT_ID_KEY = "PIN_PROJECT_ID_KEY"
        private const val ASSET_ATTACHMENT_ID_KEY = "ASSET_ATTACHMENT_ID_KEY"
        private const val USER_ID_KEY = "USER_ID_KEY"

        /**
         * pinProjectId and assetAttachmentId are nullable but dereferenced with !!, so passing
         * null throws before any bundle is built.
         */
        @Synchronized
        fun createBundleObject(
                pinProjectId: Long?,
                assetAttachmentId: Long?,
                userId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong(PIN_PROJECT_ID_KEY, pinProjectId!!)
            bundle.putLong(ASSET_ATTACHMENT_ID_KEY, assetAttachmentId!!)
            bundle.putLong(USER_ID_KEY, userId)
            return bundle
        }
    }

}
