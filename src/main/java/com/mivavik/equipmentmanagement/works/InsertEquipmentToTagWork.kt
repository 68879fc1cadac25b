/*
 * Attaches a list of equipment assets to one document tag by posting them to the tag attachment
 * insert endpoint. The constructor turns each asset into a tag attachment keyed by asset id.
 * postRequestOnNetwork converts those attachments into the server model and sends them together as
 * one JSON array. parseNetworkData only checks that the server answered with a non-empty array.
 * Nothing is written to or read from the local database, and getDBData returns an empty list,
 * which is also the work's result.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.documenttagging.model.common.TagAttachmentResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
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
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class InsertEquipmentToTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback)
{
    private val assets: ArrayList<Asset>
    private val tagId: Long
    private val url: String
    /**
     * Headers for this call: the project id is set at construction and the token key just before
     * sending.
     */
    private val headerMapEquip: HashMap<String, String>
    /**
     * Attachments are keyed by asset id, so an asset listed twice produces a single attachment,
     * and the later entry wins.
     */
    private val hashMap: HashMap<Long, TagAttachments>

    init
    {
        @Suppress("UNCHECKED_CAST")
        assets = request.obj as ArrayList<Asset>
        // additionalData must hold the target tag id as a Long.
        tagId = request.additionalData as Long
        url = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/insert"
        headerMapEquip = HashMap()
        hashMap = HashMap()
        // The project id header comes from the first asset alone, so the list must be non-empty
        // and that asset must have a project id, or construction throws.
        headerMapEquip["PINProjectID"] = assets[0].pinProjectId!!.toString()

        assets
                .map { convertAssetToTagAttachment(it.assetId!!, tagId) }
                .forEach {
                    // Every attachment is sent with the location-update flag set to 0.
                    it.setIsLocationUpdateRequired(0)
                    hashMap[it.objectId] = it
                }
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback)
    {
        // The token key is read from the network interface at send time, not in the constructor.
        headerMapEquip["TokenKey"] = networkInterface.tokenKey
        val list = hashMap.values
                .mapTo(ArrayList()) { convertTagAttachmentToServerAttachment(it) }
        // The list is serialized with Gson and parsed again into a JSONArray so it can sit under
        // the Attachments key of the body, giving {"Attachments": [...]}.
        val json = Gson().toJson(list)
        val jsonObject = JSONObject()
                .put("Attachments", JSONArray(json))
        networkInterface.performNetworkOperation(url,
                headerMapEquip, jsonObject, true,
                false, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>
    {
        //no need to return any data from here
        return ArrayList()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<Asset>
    {
        // The response items are parsed as untyped values, because only their count is checked.
        val type = object : TypeToken<ArrayList<Any>>()
        { }.type
        val serverList = BusinessObjectUtils.gsonInstance.fromJson<ArrayList<Any>>(inputStreamReader, type)
        // A null or empty response counts as a failed insert and is thrown to the caller as an
        // exception.
        if (serverList == null || serverList.size == 0)
        {
            throw RuntimeException("Cannot Insert Equipment ")
        }
        return getDBData(DataProvider.daoSession)
    }


    /**
     * Builds the local attachment for one asset, with the equipment object type code and the
     * target tag id.
     */
    private fun convertAssetToTagAttachment(assetId: Long, tagId: Long): TagAttachments
    {
        val attachments = TagAttachments()
        attachments.objectId = assetId
        attachments.objectType = TagAttachments.ObjectType.EQUIPMENT.code
        attachments.documentTagId = tagId
        // Both creation and modify times are the moment of conversion in the constructor, not the
        // time the request is sent.
        attachments.createDate = Date()
        attachments.modifyDate = Date()
        return attachments
    }


    /**
     * Copies each field into the server model. Fields that convertAssetToTagAttachment does not
     * set, such as document name or storage id, pass on the TagAttachments defaults, and both
     * dates are formatted by DateTimeUtil.getServerDateString.
     */
    private fun convertTagAttachmentToServerAttachment(tagAttachments: TagAttachments): TagAttachmentResponse
    {
        val attachmentResponse = TagAttachmentResponse()
        attachmentResponse.objectID = tagAttachments.objectId
        attachmentResponse.attachmentType = tagAttachments.attachmentType
        attachmentResponse.createBy = tagAttachments.createBy
        attachmentResponse.createDate = DateTimeUtil.getServerDateString(tagAttachments.createDate)
        attachmentResponse.documentName = tagAttachments.documentName
        attachmentResponse.documentRevisionID = tagAttachments.documentRevisionId
        attachmentResponse.storageID = tagAttachments.storageId
        attachmentResponse.documentTagID = tagAttachments.documentTagId
        attachmentResponse.fileSize = tagAttachments.fileSize
        attachmentResponse.modifyBy = tagAttachments.modifyBy
        attachmentResponse.modifyDate = DateTimeUtil.getServerDateString(tagAttachments.modifyDate)
        attachmentResponse.objectType = tagAttachments.objectType
        attachmentResponse.originalExtension = tagAttachments.originalExtension
        attachmentResponse.originalFileName = tagAttachments.originalFileName
        attachmentResponse.setIsLocationUpdateRequired(tagAttachments.isLocationUpdateRequired)
        return attachmentResponse
    }


}
