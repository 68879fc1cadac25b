/*
 * Loads the useful links of one asset, first from the server and then from the local store.
 * postRequestOnNetwork asks for the links of the asset's project id and asset id. parseNetworkData
 * replaces that asset's cached links with the parsed list. It then returns getDBData, which reads
 * back from the DAO every row whose AssetId matches. getDBData is also the plain local read, so
 * both paths return the same kind of list.
 */
package com.mivavik.equipmentmanagement.works.usefullinkworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetUsefulLinkDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader
import java.util.ArrayList

import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetUsefulLinksWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * request.obj must be the Asset; any other type throws a ClassCastException when the work is
     * built.
     */
    private val asset: Asset = request.obj as Asset

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val webApi = EquipmentWebApi.instance.getAssetUsefulLinks(asset.pinProjectId, asset.assetId)
        // The endpoint carries both ids, so the body is an empty JSONObject.
        networkInterface.performNetworkOperation(webApi, headerMap, JSONObject(), false, false, request.requestCode!!, networkCallback)
    }

    /**
     * Returns a list of the stored links for this asset; an empty list when none are cached.
     */
    override fun getDBData(daoSession: DaoSession): Any? {
        val qb = daoSession.assetUsefulLinkDao.queryBuilder()
        // Only rows of this asset are returned.
        qb.where(AssetUsefulLinkDao.Properties.AssetId.eq(asset.assetId))
        return qb.build().list()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any? {
        val type = object : TypeToken<Result<ArrayList<AssetUsefulLink>>>() {}.type
        val assetList: ArrayList<AssetUsefulLink>? = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<AssetUsefulLink>>>(inputStreamReader, type).result
        // The cache is rewritten only when assetId is above zero and the reply had a result. For
        // example, assetId 0 or a null result leaves the stored rows untouched, and the existing
        // rows are still returned.
        if (asset.assetId > 0) if (assetList != null) {
            // Only this asset's links are replaced; other assets' cached links stay.
            DataProvider.daoSession.assetUsefulLinkDao.queryBuilder()
                    .where(AssetUsefulLinkDao.Properties.AssetId.eq(asset.assetId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            // Deleting first makes links no longer sent by the server disappear locally. The new
            // list is written in one transaction, replacing rows that share a key.
            DataProvider.daoSession.assetUsefulLinkDao.insertOrReplaceInTx(assetList)
        }
        // The result comes from the database, not the parsed list, so any returned link with a
        // different AssetId is stored but not included.
        return getDBData(DataProvider.daoSession)
    }

}
