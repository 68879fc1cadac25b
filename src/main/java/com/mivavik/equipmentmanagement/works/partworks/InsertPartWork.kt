/*
 * Adds one part to an asset, first on the server and then in the local database. The part comes
 * from request.obj and the asset from request.additionalData. The post body wraps the part in an
 * object that also carries the asset id, the project id and a Parts array holding only this part.
 * parseNetworkData copies the server-issued id onto the part before getDBData inserts it. This
 * order matters: without it the local row would keep the id the part had before the call.
 */
package com.mivavik.equipmentmanagement.works.partworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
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
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader

class InsertPartWork(request: Request, sourceCallback: DataSourceCallback):AbstractWork(request, sourceCallback) {

    private val assetPart: AssetPart
    private val asset: Asset

    init {

        assetPart = request.obj as AssetPart
        asset = request.additionalData as Asset

        // set header map
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        val addPartRequest = EquipmentWebApi.instance.getInsertUpdateAssetParts()

        // The part goes through the shared Gson instance and is then parsed into a JSONObject, so
        // it can be nested inside the request body.
        val jsonString = BusinessObjectUtils.gsonInstance.toJson(assetPart)
        val partsObject = JSONObject(jsonString)

        val body = JSONObject()
        body.put("AssetID", asset.assetId)
        body.put("PINProjectID", asset.pinProjectId)
        // "Parts" is not yet present in body, so accumulate creates the entry rather than adding
        // to an existing one.
        body.accumulate("Parts", JSONArray().put(partsObject))

        networkInterface.performNetworkOperation(addPartRequest, headerMap, body,
                true, false, request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): AssetPart? {

        val listType = object : TypeToken<Result<ArrayList<AssetPart>>>() {}.type
        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetPart>>>(inputStreamReader, listType)

        // Only the first returned part is read. A null list or an empty list throws before
        // anything is stored.
        val response = result.result!![0]

        // A positive id marks success. A returned id of 0 or less throws "Error adding part.", and
        // no local insert happens.
        if(response.assetPartId > 0) {
            // success

            // assign partId issued by server
            assetPart.assetPartId = response.assetPartId

        } else {
            throw Exception("Error adding part.")
        }

        return getDBData(DataProvider.daoSession)
    }

    override fun getDBData(daoSession: DaoSession): AssetPart? {

        // Inserts through DataProvider.daoSession rather than through the parameter, storing the
        // part with the id that parseNetworkData assigned.
        DataProvider.daoSession.assetPartDao.insert(assetPart)

        return assetPart
    }
}
