/*
 * Fetches one page of tags for a project from the server and keeps them in the SkysiteTag table.
 * The project id, page offset, dialog flag and an optional search listener are read from the
 * request when the work is built. postRequestOnNetwork sends the call with the callback;
 * parseNetworkData then refreshes the cache and notifies the listener, and getDBData reads a page
 * back.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.equipmentmanagement.interfaces.OnSearchDataReceived
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.SkysiteTagDao
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class GetDashboardTagWork(pagedRequest: PagedRequest, sourceCallback: DataSourceCallback) :
    AbstractWork(pagedRequest, sourceCallback) {
    private val pagedRequest = pagedRequest
    private val pinProjectID = request.obj as Long
    /**
     * A missing additionalData means the first page, offset 0.
     */
    private val offset = if (request.additionalData == null) 0 else request.additionalData as Int
    private val isDialogNeeded = request.additionalDataMore as Boolean
    /**
     * Used only in parseNetworkData, and only for pages past the first.
     */
    private var onSearchDataReceived = request.extraData


    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The request's requestCode must be set; a null one throws here.
        networkInterface.performNetworkOperation(
            EquipmentWebApi.instance.getTag(pinProjectID, pagedRequest.pageSize, offset),
            headerMap, JSONObject(), false, isDialogNeeded, request.requestCode!!, networkCallback
        )
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Result<ArrayList<SkysiteTag>>? {
        val type = object : TypeToken<Result<ArrayList<SkysiteTag>>>() {}.type
        val result: Result<ArrayList<SkysiteTag>> =
            BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, type)
        val tags = result.result
        // Parsed as (empty list) || offset == 0. The first page or an empty reply clears the cached
        // tags of this project.
        if (tags != null && tags.size == 0 || offset == 0) {
            DataProvider.getDaoSession().skysiteTagDao.queryBuilder()
                .where(SkysiteTagDao.Properties.PinProjectId.eq(pinProjectID))
                .buildDelete().executeDeleteWithoutDetachingEntities()
        }
        // insertOrReplaceInTx writes the whole page in one transaction, replacing rows whose key
        // already exists.
        if (tags != null && tags.size > 0) {
            DataProvider.getDaoSession().skysiteTagDao.insertOrReplaceInTx(tags)
        }
        // Listeners get only the tags of this page, not the cached list, and the first page is
        // never passed on.
        if (offset > 0 && onSearchDataReceived != null) {
            (onSearchDataReceived as OnSearchDataReceived<ArrayList<SkysiteTag>?>).onDataReceived(tags)
        }
        // The list read here is discarded; the parsed server result is what gets returned.
        getDBData(DataProvider.getDaoSession())
        return result
    }

    override fun getDBData(daoSession: DaoSession): ArrayList<SkysiteTag> {
        val list: List<SkysiteTag> = daoSession.skysiteTagDao.queryBuilder().apply {
            where(SkysiteTagDao.Properties.PinProjectId.eq(pinProjectID))
            limit(pagedRequest.pageSize)
            offset(offset)
        }.list()
        return if (list.isEmpty()) {
            ArrayList()
        } else {
            // Only the fetched page is reversed, using the same offset and page size as the
            // network call. With no sort order set, the base order is whatever the table returns.
            ArrayList(list.asReversed())
        }
    }
}
