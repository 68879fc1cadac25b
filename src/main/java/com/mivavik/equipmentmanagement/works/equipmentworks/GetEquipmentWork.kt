/*
 * Fetches full details for the Asset given as the request object, stores them in the local
 * database and returns the stored row. The constructor sets the fixed headers.
 * postRequestOnNetwork builds the details URL from the asset and project ids. parseNetworkData
 * reads a Result holding a list of assets and takes the first one. It updates or inserts that
 * asset through DataProvider's shared session, then reads the row back through getDBData.
 * getDBData also serves as the local lookup by the request asset's id.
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

class GetEquipmentWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {

    val asset:Asset;
    init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING;
        headerMap["ModuleId"] = "PWC";
        asset = request.obj as Asset;
    }

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface, networkCallback:
        NetworkCallback
    ) {
        val url: String = EquipmentWebApi.instance.getAssetDetails(
            asset.assetId!!,
            asset.pinProjectId!!
        );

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


        val listType = object : TypeToken<Result<ArrayList<Asset>>>() {}.type;

        // The reply must wrap a list under result. A null or empty list throws at get(0).
        var res: Result<ArrayList<Asset>> = BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, listType);


        val asset: Asset = res.result!!.get(0);
        asset.flattenData();

        // A non-positive id is treated as a failed fetch, and a generic Exception is thrown
        // instead of anything being stored.
        if(asset.assetId > 0){
            asset.__setDaoSession(DataProvider.daoSession);
            // An asset that findAsset already knows is updated in place. Otherwise it is inserted
            // with insertOrReplace.
            if(asset.findAsset(asset)!=null){
                DataProvider.daoSession.assetDao.update(asset);
            }else {
                DataProvider.daoSession.assetDao.insertOrReplace(asset);
            }
        }else{
            throw Exception("Cannot get asset data");
        }


        // getDBData uses the field asset, not the parsed local variable that shadows it. The
        // returned row is the one stored under the requested asset's id.
        return getDBData(DataProvider.daoSession);
    }

}
