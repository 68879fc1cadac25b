/*
 * Loads all parts of one asset from the server and makes the local table match that list. The
 * asset comes from request.obj. parseNetworkData first deletes this asset's stored parts, then
 * inserts the fetched ones, then reads them back through getDBData. What it returns is therefore
 * always the database's view, not the parsed objects. getDBData can also run alone to serve the
 * parts already cached for the asset.
 */
package com.mivavik.equipmentmanagement.works.partworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetPartDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class GetPartsWork(request: Request, sourceCallback: DataSourceCallback):AbstractWork(request, sourceCallback) {

    private val asset = request.obj as Asset

    init {
        // set header map
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        val getAssetPartsRequest = EquipmentWebApi.instance.getAssetParts(asset.pinProjectId, asset.assetId)

        networkInterface.performNetworkOperation(getAssetPartsRequest, headerMap, JSONObject(), false, false,
                request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<AssetPart>? {

        val type = object : TypeToken<Result<ArrayList<AssetPart>>>() {}.type
        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetPart>>>(inputStreamReader, type)

        val assetParts = result.result

        // The sync is skipped when the asset id is not positive (for example 0) or the server
        // returned no list. In those cases the existing rows are returned unchanged. An empty list
        // passes this check: it clears every stored part of the asset, inserts nothing and yields
        // an empty result.
        if (asset.assetId > 0 && assetParts != null) {

            // delete existing data for this asset
            DataProvider.daoSession.assetPartDao.queryBuilder()
                    .where(AssetPartDao.Properties.AssetId.eq(asset.assetId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()

            // insert new data
            DataProvider.daoSession.assetPartDao.insertOrReplaceInTx(assetParts)
        }

        // The rows are queried again rather than returning assetParts, so the result follows the
        // filter in getDBData, which keeps only rows whose AssetId equals this asset's id.
        return getDBData(DataProvider.daoSession)
    }

    override fun getDBData(daoSession: DaoSession): List<AssetPart> {

        // query db
        val queryBuilder = daoSession.assetPartDao.queryBuilder()

        // Filters on the asset id alone, so the result holds every stored part of this asset and
        // nothing from other assets.
        queryBuilder.where(
                AssetPartDao.Properties.AssetId.eq(asset.assetId)
        )

        // Returns an empty list, not null, when the asset has no stored parts.
        return queryBuilder.build().list()
    }
}
