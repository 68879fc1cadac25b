/*
 * Loads a user's recently viewed assets in one unpaged request and mirrors them into the local
 * asset table. postRequestOnNetwork starts an asynchronous call that reports back through the
 * NetworkCallback under the request's code. parseNetworkData then tags each asset with the user
 * and project, resolves its image path, and updates or inserts its row. getDBData serves the
 * stored rows for the same user and project, in reverse of the query's order.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.AssetDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class GetEquipmentRecentlyViewedWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {

    private val pinProjectId: Long = request.obj as Long
    private val userid: Long = request.additionalData as Long

    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun getDBData(daoSession: DaoSession): ArrayList<Asset> {

        val queryBuilder = DataProvider.daoSession.assetDao.queryBuilder()
        queryBuilder.where(AssetDao.Properties.PWUserID.eq(userid))
        queryBuilder.where(AssetDao.Properties.PinProjectId.eq(pinProjectId))
        val assets: ArrayList<Asset>
        val list = queryBuilder.list()
        // The reversed view is copied into a new ArrayList; an empty query gives an empty list.
        if (list.size > 0) assets = ArrayList(list.asReversed()) else assets = ArrayList()
        return assets
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): ArrayList<Asset> {
        val responseType = object : TypeToken<Result<ArrayList<Asset>>>() {

        }.type


        // Parse errors are not caught here and propagate to the caller, and a response without
        // result throws on the !!.
        val result: Result<ArrayList<Asset>> = BusinessObjectUtils.getGsonInstance().fromJson<Result<ArrayList<Asset>>>(inputStreamReader,
                responseType)

        for (asset in result.result!!) {
            asset.setIsInRecentlyViewed(1)
            asset.setPWUserID(userid)
            asset.setPinProjectId(pinProjectId)

            // For a positive objectID the image is looked up in the album by the original file
            // name and extension joined without a separator, and left empty when the album lacks
            // it. Otherwise the path is derived from the asset id, the project id and the file
            // name.
            if (asset.objectID > 0) {
                if (ActivityInteractionManager.getActivityInteractions().isImageExistsInAlbum(asset.objectID)) {
                    asset.imagePath = ActivityInteractionManager.getActivityInteractions()
                            .getImagePath("200,", asset.originalFileName + asset.originalExtension)
                } else {
                    asset.imagePath = ""
                }
            } else {
                asset.imagePath = EquipmentUtils.getAssetPhotoPath(asset.assetId, asset.pinProjectId, asset.originalFileName + asset.originalExtension)
            }
            // The DAO session is attached just before findAsset. Its result picks update for an
            // asset already stored and insert for a new one.
            asset.__setDaoSession(DataProvider.daoSession)
            val dbAsset = asset.findAsset(asset)
            if (dbAsset != null) {
                DataProvider.daoSession.assetDao.update(asset)
            } else {
                DataProvider.daoSession.assetDao.insert(asset)
            }

        }

        getDBData(DataProvider.daoSession)
        // Returns the parsed network list, not the reordered database rows.
        return if (result.result!!.size > 0) result.result!! else ArrayList()
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The fixed arguments 20 and 0 mean every call sends the same request for the project.
        val url: String = EquipmentWebApi.instance.getAssetRecentlyViewed(pinProjectId, 20, 0)
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false, true,
                request.requestCode!!.toInt(), networkCallback)

    }
}
