/*
 * Schedules a template as an attachment on a document tag through the PIN attachment API, then
 * saves each attachment the server returns in the local database. The constructor takes the tag
 * and the template from the request. postRequestOnNetwork builds the headers and a one-item
 * Attachments array. parseNetworkData reads the response, writes a TagAttachments row for each
 * item and raises the tag's reportsCount by one per item. getDBData returns null, so this work has
 * no local source.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.equipmentmanagement.works.TagFormInsertResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * scheduleDate is a var because an empty value is replaced with the current time when the request
 * is posted; interval is sent unchanged as IntervalType.
 */
class PinCreateNewTemplateWork(request: Request, private var scheduleDate: String, private val interval: Int,  sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    /**
     * The casts throw when the work is built unless additionalData is a Template and obj is a
     * DocumentTag.
     */
    private val template: Template = request.additionalData as Template
    private val tag: DocumentTag = request.obj as DocumentTag
    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        val url = PinApiHelper.getPinTemplateAttachmentApi()
        val headerMap = HashMap<String, String>()
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
        headerMap["TokenKey"] = networkInterface.tokenKey
        // The field itself is overwritten, so a second post of the same work reuses the time set
        // on the first post instead of taking a new one.
        if (scheduleDate.isEmpty()) {
            scheduleDate = DateTimeUtil.parseDateToFormat(
                DateTimeUtil.getDateFromCalendar(Calendar.getInstance()), "yyyy-MM-dd HH:mm:ss")
        }
        val body = JSONObject()
        val attachment = JSONObject()
        attachment.put("DocumentTagID", tag.tagId)
        attachment.put("ObjectID", template.pdfReportTemplateID)
        attachment.put("ObjectType", 5)
        attachment.put("DocumentName", template.templateName)
        attachment.put("AttachmentType", TagAttachments.AttachmentType.FNA.code)
        // Appends ".0000" to the time, so a value in yyyy-MM-dd HH:mm:ss form goes out with a
        // four-digit fraction of seconds.
        attachment.put("StartDate", "$scheduleDate.0000")
        attachment.put("IntervalType", interval)
        attachment.put("IsScheduled", true)
        val attachmentArray = JSONArray()
        attachmentArray.put(attachment)
        body.put("Attachments", attachmentArray)
        networkInterface.performNetworkOperation(url, headerMap, body, true, true, request.requestCode!!, networkCallback)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): DocumentTag? {
        val type = object : TypeToken<ArrayList<TagFormInsertResponse>>() {}.type
        val result: ArrayList<TagFormInsertResponse>? = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, type)
        // A null or empty list counts as failure: nothing is inserted and reportsCount is left as
        // it was.
        if (result.isNullOrEmpty()) throw java.lang.RuntimeException("Cannot Insert Form from Pin ")
        for (data in result) {
            val attachments = TagAttachments()
            attachments.objectId = data.objectID
            attachments.attachmentId = data.tagAttachmentID
            attachments.createBy = data.createBy
            attachments.createDate = DateTimeUtil.getDateFromServerString(data.createDate)
            // insertOrReplace overwrites a stored row with the same key instead of adding a second
            // one.
            DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(attachments)
            // Example: a response with 2 items raises reportsCount from 3 to 5; !! throws if the
            // count was never set.
            tag.reportsCount = tag.reportsCount!! + 1
        }
        // Returns the same tag instance the work was built with, now updated.
        return tag
    }

    override fun getDBData(daoSession: DaoSession): List<Asset>? {
        return null
    }
}
