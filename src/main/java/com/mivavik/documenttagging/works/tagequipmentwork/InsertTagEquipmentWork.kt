/*
 * Uploads tag attachments that link a set of assets to one document tag, then stores them locally.
 * The constructor turns each asset into an attachment in hashMap, keyed by object id.
 * postRequestOnNetwork sends that map's values, and parseNetworkData copies server ids and creator
 * data back onto the same map entries. getDBData then saves them and reloads the matching assets.
 * The map is the state shared by all three steps, so the response must be parsed after the request
 * built from it.
 */
package com.mivavik.documenttagging.works.tagequipmentwork

import com.mivavik.equipmentmanagement.works.TagFormInsertResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONObject

class InsertTagEquipmentWork(request: Request, sourceCallback: DataSourceCallback): AbstractWork(request, sourceCallback)
{

    /**
     * request.obj must be an ArrayList and additionalDataMore a Boolean, or construction fails
     * with ClassCastException; list elements are only checked as they are used.
     */
    private val assets = request.obj as ArrayList<Asset>
    private val tag = request.additionalData as DocumentTag
    private val url = "${DataProvider.BASE_URL}tagattachments/insert"
    private val headerMapEquip = HashMap<String, String>()
    /**
     * One attachment per asset object id: assets sharing an id collapse to the last one converted,
     * so the request and the returned list can be shorter than assets.
     */
    private val hashMap = HashMap<Long, TagAttachments>()
    private val shouldUpdateLocation = request.additionalDataMore as Boolean

    init {

        headerMapEquip["PINProjectID"] = tag.pinProjectId.toString()
        assets.forEach {
            val attachment = ModelConverter.convertAssetToAttachment(it, tag)
            // The flag is stored as an integer, 1 for true and 0 for false, and is the same for
            // every attachment in this request.
            attachment.setIsLocationUpdateRequired(if (shouldUpdateLocation) 1 else 0)
            hashMap[attachment.objectId] = attachment
        }

    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The token is added only here, just before sending; PINProjectID was already set at
        // construction.
        headerMapEquip["TokenKey"] = networkInterface.getTokenKey()

        val json = ArrayList<Any>()
        hashMap.values.forEach { json.add(ModelConverter.convertTagAttachmentToServerAttachment(it)) }
        val jsonElement = Gson().toJson(json)
        // Gson output is re-parsed into a JSONArray, so the body is a JSON object whose
        // Attachments array holds one entry per map value.
        val body = JSONObject().put("Attachments", JSONArray(jsonElement))
        networkInterface.performNetworkOperation(url ,headerMapEquip, body, true, true, request.requestCode!!.toInt(), networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): List<Asset> {
        // Rows with the same key are replaced in one transaction; assets are then loaded in the
        // map's iteration order, not the order of the original list.
        daoSession.tagAttachmentsDao.insertOrReplaceInTx(hashMap.values)
        return arrayListOf<Asset>().apply {
            hashMap.values.forEach { add(daoSession.assetDao.load(it.objectId))  }
        }
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<Asset> {
        val listType = object : TypeToken<ArrayList<TagFormInsertResponse>>() { }.type
        val list = BusinessObjectUtils.gsonInstance.fromJson<ArrayList<TagFormInsertResponse>>(inputStreamReader, listType)
        // A null or empty response returns an empty list and skips the database write entirely.
        if(list == null || list.size == 0)
        {
            return emptyList()
        }
        list.forEach {
            // Every returned objectID must be one of the ids sent; an unknown id makes !! throw
            // NullPointerException, and the parse fails before anything is saved.
            hashMap[it.objectID]!!.apply {
                this.attachmentId = it.tagAttachmentID
                this.createBy = it.createBy
                this.createDate = DateTimeUtil.getDateFromServerString(it.createDate)
                hashMap[this.objectId] = this
            }
        }
        // Saving happens only after all responses are applied; entries the server did not answer
        // for are still saved with whatever values the converter gave them.
        return getDBData(DataProvider.daoSession)
    }

}
