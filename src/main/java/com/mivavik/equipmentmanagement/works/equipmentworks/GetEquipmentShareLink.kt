/*
 * Builds and sends a request for a share link for the Asset passed as the request object, and
 * turns the reply into a generic JSONObject. The constructor sets the fixed TokenKey and ModuleId
 * headers. postRequestOnNetwork uses those headers and a URL built from the asset's project and
 * asset ids, so both ids must be non-null. No local data backs this work.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.JsonParser
import org.json.JSONObject
import java.io.InputStreamReader

class GetEquipmentShareLink(request: Request, sourceCallback: DataSourceCallback): AbstractWork(request, sourceCallback) {
    private val asset:Asset;
    init {
        // The request object must be an Asset, or construction fails with a ClassCastException.
        asset = request.obj as Asset;
        headerMap["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING;
        headerMap["ModuleId"] = "PWC";
    }
    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        val url: String = EquipmentWebApi.instance.getSendLinkApiToken(
            asset.pinProjectId!!,
            asset.assetId!!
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
        // Always null, so no database copy of the link is read.
        return null;
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): JSONObject {
        val parser = JsonParser();
        // Gson parses the stream and the tree is re-serialised into an org.json JSONObject.
        // asJsonObject throws if the reply's root is not a JSON object.
        val data: String = parser.parse(inputStreamReader).asJsonObject.toString();
        return JSONObject(data);
    }
}
