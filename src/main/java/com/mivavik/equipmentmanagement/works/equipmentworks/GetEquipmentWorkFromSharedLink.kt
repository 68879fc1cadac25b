/*
 * Loads one asset's details either by its ids or by a share token, stores them locally and returns
 * the stored row. A token in additionalData selects the token endpoint. Without one, the request
 * asset's asset and project ids build the URL. parseNetworkData reads a Result holding a single
 * Asset under data. It can replace the work's asset field, then updates or inserts that asset
 * through DataProvider's shared session and reads it back through getDBData. When the stored asset
 * has no positive id, an empty Asset is returned.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.InputStreamReader

class GetEquipmentWorkFromSharedLink(request: Request, sourceCallback: DataSourceCallback): AbstractWork(request, sourceCallback) {
    /**
     * This is a var because parseNetworkData may swap in the server's asset. getDBData then looks
     * up the swapped id.
     */
    private lateinit var asset:Asset;
    /**
     * Any non-null value selects the token URL and must be a String, or the cast there throws.
     */
    private val token:Any?;

    init {
        asset = request.obj as Asset;
        token = request.additionalData;
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING;
        headerMap["ModuleId"] = "PWC";
    }

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        // A null token requires non-null assetId and pinProjectId on the request asset.
        val url:String = when(token){
            null->{
                EquipmentWebApi.instance.getAssetDetails(
                    asset.assetId!!,
                    asset.pinProjectId!!
                );
            }
            else->{
                EquipmentWebApi.instance.getAssetDetailsFromToken(
                    token as String
                );
            }
        }



        networkInterface.performNetworkOperation(
            url,
            headerMap,
            JSONObject(),
            false,
            true,
            request.requestCode!!,
            networkCallback
        );
    }

    override fun getDBData(daoSession: DaoSession): Asset? {
        return daoSession.assetDao.load(asset.assetId);
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Asset? {


        // This reply wraps one Asset under data, not a list under result as in the id-only fetch.
        val listType = object : TypeToken<Result<Asset>>() {}.type;

        val res: Result<Asset> = BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, listType);


        val apitt:Asset = res.data!!;
        // Only a request asset with a non-positive project id is replaced by the parsed one.
        // Otherwise the request's own object is flattened and stored, and the parsed asset is not
        // used further.
        if(this.asset.pinProjectId <=0){
            this.asset = apitt;
        }
        this.asset.flattenData();

        // With no positive asset id nothing is written, and the method falls through to return a
        // new empty Asset rather than throwing.
        if(this.asset.assetId > 0)
        {
            this.asset.__setDaoSession(DataProvider.daoSession);
            if(this.asset.findAsset(asset)!=null){
                DataProvider.daoSession.assetDao.update(this.asset);
            }else {
                DataProvider.daoSession.assetDao.insertOrReplace(this.asset);
            }

            // Reads the row back using the id of the asset just written.
            return getDBData(DataProvider.daoSession);

        }

        return Asset();
    }
}
