/*
 * Loads one page of tags for a project, either from the server or from the local tag table. The
 * constructor unpacks the request into a project id, an offset and a dialog flag.
 * postRequestOnNetwork fetches the page, parseNetworkData stores it, and getDBData reads the same
 * page window back from the database. A page at offset 0 first clears the project's stored tags,
 * so a fresh first load replaces the cache while later pages add to it.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.equipmentmanagement.EquipmentWebApi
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
import java.io.InputStreamReader
import org.json.JSONObject

class GetTagWork(private val pagedRequest: PagedRequest, sourceCallback: DataSourceCallback) : AbstractWork(pagedRequest, sourceCallback)
{

    private val pinProjectID: Long
    private val offset: Int
    private val isDialogNeeded: Boolean

    init
    {
        // The request's obj must hold the project id as a Long; any other type fails this cast
        // while the work is being built.
        pinProjectID = request.obj as Long
        // A missing additionalData means the first page, offset 0.
        offset = if (request.additionalData == null) 0 else request.additionalData as Int
        isDialogNeeded = request.additionalDataMore as Boolean
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback)
    {
        // Page size and offset come from the same request, so the server page and the database
        // window in getDBData cover the same rows.
        val url = EquipmentWebApi.instance.getTag(pinProjectID, pagedRequest.pageSize,
                offset)
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false, isDialogNeeded, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): ArrayList<SkysiteTag>
    {
        val tagQueryBuilder = daoSession.skysiteTagDao.queryBuilder()
        tagQueryBuilder.where(SkysiteTagDao.Properties.PinProjectId.eq(pinProjectID))
        tagQueryBuilder.limit(pagedRequest.pageSize)
        tagQueryBuilder.offset(offset)
        // Rows are reversed within the page only; with page size 20 and offset 40, rows 41 to 60
        // of the query come back with the last row first.
        val list = tagQueryBuilder.list().asReversed().toList()
        return if (list.isNotEmpty()) ArrayList(list) else ArrayList()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Result<ArrayList<SkysiteTag>>
    {
        // The anonymous TypeToken subclass keeps the generic Result<ArrayList<SkysiteTag>> type,
        // which Gson would otherwise lose to erasure.
        val type = object : TypeToken<Result<ArrayList<SkysiteTag>>>()
        { }.type

        val serverResult = BusinessObjectUtils.gsonInstance
                .fromJson<Result<ArrayList<SkysiteTag>>>(inputStreamReader, type)

        val serverList: ArrayList<SkysiteTag>? = serverResult.result as ArrayList<SkysiteTag>?

        if (offset == 0)
        {
            // Deleting only on the first page means later pages are added on top of what the first
            // page stored.
            DataProvider.daoSession.skysiteTagDao.queryBuilder()
                    .where(SkysiteTagDao.Properties.PinProjectId.eq(pinProjectID))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
        }

        // A null or empty first page leaves no stored tags for this project.
        if (serverList != null && serverList.size > 0)
        {
            // All tags are written in one transaction, and rows with the same key are replaced.
            DataProvider.daoSession.skysiteTagDao.insertOrReplaceInTx(serverList)
        }
        getDBData(DataProvider.daoSession)

        return serverResult
    }
}
