/*
 * Fetches the tags of one asset, either from the server or from the local tag table.
 * postRequestOnNetwork builds the URL from the asset's project id and asset id. parseNetworkData
 * turns the reply into SkysiteTag objects and returns them without storing them. getDBData instead
 * loads the local AssetTag rows whose asset id matches. The two paths return lists of different
 * element types, so callers must know which one produced the result.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetTagDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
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

class GetAssetTagsWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    /**
     * The asset is cast from request.obj when the work is constructed, and its ids drive both the
     * URL and the local query.
     */
    private val asset: Asset = request.obj as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The project id and asset id must be non-null, or the !! operators throw before the
        // request is made.
        val getAssetTagsUrl = EquipmentWebApi.instance.getTags(asset.pinProjectId!!, asset.assetId!!)
        networkInterface.performNetworkOperation(getAssetTagsUrl, headerMap, JSONObject(), false, false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): ArrayList<AssetTag> {
        val tagBuilder = daoSession.assetTagDao.queryBuilder()
        tagBuilder.where(AssetTagDao.Properties.AssetId.eq(asset.assetId))

        val tags = tagBuilder.build().list()

        // A null or empty query result becomes a new empty list, so callers never get null. A
        // non-empty result is copied into a new ArrayList.
        return if (tags != null && tags.size > 0) {
            ArrayList(tags)
        } else ArrayList()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): ArrayList<SkysiteTag> {
        val resultType = object : TypeToken<Result<ArrayList<SkysiteTag>>>() {

        }.type
        val result = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<SkysiteTag>>>(inputStreamReader, resultType)
        // A reply without a result list raises an exception. An empty list is returned unchanged.
        val tags = result.result ?: throw Exception("Error fetching data")

        return tags
    }
}
