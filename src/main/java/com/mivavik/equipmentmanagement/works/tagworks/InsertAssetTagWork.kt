/*
 * Sends a batch of new tags for one asset to the server and stores them locally once the server
 * has assigned their ids. The tag list comes from request.obj and the owning asset from
 * request.additionalData. postRequestOnNetwork wraps the tags with the asset and project ids.
 * parseNetworkData copies the returned ids onto the same tag objects and then calls getDBData,
 * which writes those objects to the local table. Calling getDBData on its own also inserts rows,
 * so here it is a write, not a read.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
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
import org.json.JSONArray
import org.json.JSONObject

class InsertAssetTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * This is an unchecked cast, so only the list itself is checked at runtime; a list of other
     * objects gets through here and fails later when an element is used as an AssetTag.
     */
    private val assetTags = request.obj as ArrayList<AssetTag>
    private val asset = request.additionalData as Asset


   init {
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING
        headerMap["ModuleId"] = "PWC"
    }

    @Throws(Exception::class)
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = EquipmentWebApi.instance.getInsertAssetTag()
        // The tags are serialized with the shared Gson instance and reparsed into a JSONArray, so
        // the body uses Gson's field names inside the org.json object.
        val postDataStr = BusinessObjectUtils.gsonInstance.toJson(assetTags)

        val itemArray = JSONArray(postDataStr)

        val postData = JSONObject()
        // Both ids must be set; a null in either throws NullPointerException before the request
        // goes out.
        postData.put("AssetID", asset.assetId!!)
        postData.put("PINProjectID", asset.pinProjectId!!)
        postData.accumulate("AssetTags", itemArray)
        networkInterface.performNetworkOperation(url, headerMap, postData, true, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): ArrayList<AssetTag> {

        // All tags are inserted in one transaction. This goes through the shared
        // DataProvider.daoSession, not the session passed in.
        DataProvider.daoSession.assetTagDao.insertInTx(assetTags)

      // The same list objects from the request are returned, now carrying any ids copied from the
      // reply.
      return assetTags
    }


    @Throws(Exception::class)
    override fun parseNetworkData(inputStreamReader: InputStreamReader): ArrayList<AssetTag> {
        val listType = object : TypeToken<Result<ArrayList<AssetTag>>>() {

        }.type

        val result = BusinessObjectUtils.gsonInstance.fromJson<Result<ArrayList<AssetTag>>>(inputStreamReader, listType)

        // A reply with no tags is treated as a failure, so nothing is written locally.
        if (result.result == null || result.result!!.size <= 0) {
            throw Exception("Error adding part.")
        }

        // Copy the server-assigned ids onto the matching local tags
        for(assetTag in result.result!!){
            // The match relies on AssetTag's equals. If a returned tag equals none of the local
            // ones, indexOf gives -1 and the lookup throws IndexOutOfBoundsException.
            val src = assetTags[assetTags.indexOf(assetTag)]
            src.assetTagId = assetTag.assetTagId
            src.tagId = assetTag.tagId
        }

        // Local rows are written only after the ids are copied, so the stored tags carry the
        // server's assetTagId and tagId.
        return getDBData(DataProvider.daoSession)
    }
}
