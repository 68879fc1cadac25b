/*
 * Fetches the tags attached to one asset, either from the server or from the local database. The
 * asset comes from request.obj when the work is built, and the init block adds the token and
 * module headers. postRequestOnNetwork asks for the asset's tags by project id and asset id, and
 * parseNetworkData turns the reply into a tag list. getDBData answers the same question locally by
 * filtering stored tags on the asset id.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetTagDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import org.json.JSONObject

class GetProjectAssetTagsWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {


    /**
     * The cast runs at construction, so a request whose obj is not a non-null Asset fails before
     * any network or database call.
     */
    private val asset = request.obj as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    @Throws(Exception::class)
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        // Both ids are required here; a null in either throws NullPointerException before the
        // request is sent.
        val url = EquipmentWebApi.instance.getProjectAssetTag(asset.pinProjectId!!, asset.assetId!!)

        // The body is an empty JSON object because the asset and project ids travel in the URL.
        val postData = JSONObject()
        networkInterface.performNetworkOperation(url, headerMap, postData, false, true, request.requestCode!!, networkCallback)
    }


    override fun getDBData(daoSession: DaoSession): ArrayList<AssetTag> {
        val qb = daoSession.assetTagDao.queryBuilder()
        qb.where(AssetTagDao.Properties.AssetId.eq(asset.assetId))

        // The query's list is copied into an ArrayList to match the declared return type.
        return ArrayList(qb.build().list())

    }


    @Throws(Exception::class)
    override fun parseNetworkData(inputStreamReader: InputStreamReader): ArrayList<AssetTag> {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds AssetTag
        // objects inside the Result wrapper instead of generic maps.
        val listType = object : TypeToken<Result<ArrayList<AssetTag>>>() {

        }.type

        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetTag>>>(inputStreamReader, listType)


        // A missing result list becomes an exception, but an empty list is returned as is.
        return result.result ?: throw Exception("Error fetching data")
    }
}
