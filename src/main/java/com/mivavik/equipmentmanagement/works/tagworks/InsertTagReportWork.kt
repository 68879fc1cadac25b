/*
 * Attaches a scheduled report template to one document tag on the server and records each
 * attachment the server returns in the local tagAttachments table. The maintenance record comes
 * from request.obj and the document tag id, a Long, from request.additionalData. This work uses
 * its own header map: the project id is added at construction and the token at send time, and
 * requests always go to a fixed tag-attachment insert URL. postRequestOnNetwork sends one
 * attachment in the Attachments array, and parseNetworkData stores the reply. No asset data is
 * ever returned; both getDBData and parseNetworkData end with an empty list.
 */
package com.mivavik.equipmentmanagement.works.tagworks

import com.mivavik.equipmentmanagement.works.TagFormInsertResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

class InsertTagReportWork(request: Request, sourceCallback: DataSourceCallback) :
        AbstractWork(request, sourceCallback) {

    /**
     * This is assigned once in init and never changes for the life of the work.
     */
    private val url: String
    private val assetMaintainance = request.obj as AssetMaintainace
    private val tag = request.additionalData as Long

    /**
     * This map is kept apart from the inherited headerMap, which this work never fills, and it is
     * the only map passed with the request.
     */
    private val headerMapReport = HashMap<String, String>()


    init {
        url = DataProvider.BASE_URL_DOCUMENTTAG + "tagattachments/insert"
        // A null pinProjectID throws NullPointerException while the work is being built.
        headerMapReport["PINProjectID"] = assetMaintainance.pinProjectID!!.toString()
    }

    @Throws(Exception::class)
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {

        // The token is read from the network interface on every send, not stored at construction.
        headerMapReport["TokenKey"] = networkInterface.tokenKey

        val postData = JSONObject()

        val item = JSONObject()
        item.put("DocumentTagID", tag)
        // A template id is required; it is sent as a string, not a number.
        item.put("ObjectID", assetMaintainance.pdfReportTemplateID!!.toString())
        item.put("ObjectType", 5)
        item.put("DocumentName", assetMaintainance.getTemplateName())
        item.put("AttachmentType", TagAttachments.AttachmentType.FNA.code)
        // The schedule date is put into the string as is with ".0000" added, so a null date is
        // sent as the text "null.0000".
        item.put("StartDate", "${assetMaintainance.scheduleDate}.0000")
        item.put("IntervalType", assetMaintainance.getIntervalType().toString())
        // The flag is sent as the string "true", not as a JSON boolean.
        item.put("IsScheduled", "true")


        // The server expects an array, so the single attachment is wrapped in a one-element array.
        val grp = JSONArray()
        grp.put(item)
        postData.put("Attachments", grp)


        networkInterface.performNetworkOperation(url, headerMapReport, postData, true, true, request.requestCode!!, networkCallback)
    }

    /**
     * No database read happens here; a new empty list is always returned.
     */
    override fun getDBData(daoSession: DaoSession): List<Asset> {
        val assetsList = ArrayList<Asset>()

        return assetsList
    }

    @Throws(Exception::class)
    override fun parseNetworkData(inputStreamReader: InputStreamReader): List<Asset> {
        // Unlike replies wrapped in Result, this reply is parsed as a bare array of insert
        // responses.
        val listType = object : TypeToken<ArrayList<TagFormInsertResponse>>() {

        }.type
        val tagFormInsertedResponses = BusinessObjectUtils.gsonInstance.fromJson<ArrayList<TagFormInsertResponse>>(inputStreamReader, listType)

        // A null or empty reply throws, so no attachment rows are written.
        if (tagFormInsertedResponses == null || tagFormInsertedResponses.size == 0)
            throw RuntimeException("Cannot Insert Equipment ")

        for (response in tagFormInsertedResponses) {

            val tagAttachments = TagAttachments()
            tagAttachments.objectId = response.objectID
            tagAttachments.attachmentId = response.tagAttachmentID
            tagAttachments.createBy = response.createBy
            tagAttachments.createDate = DateTimeUtil.getDateFromServerString(response.createDate)

            // insertOrReplace overwrites an existing row with the same key instead of failing, so
            // a repeated reply entry leaves one row.
            DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(tagAttachments)

        }

        // The caller gets an empty list; the stored attachments can only be seen by reading the
        // tagAttachments table.
        return getDBData(DataProvider.daoSession)
    }


}
