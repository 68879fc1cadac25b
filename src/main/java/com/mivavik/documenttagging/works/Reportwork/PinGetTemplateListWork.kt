/*
 * Loads one page of the templates attached to a document tag from PIN, newest first by the
 * server's sort. Each item is copied into the local TagAttachments table as the page is read.
 * PagedAbstractWork calls getNetworkData with an offset and a page size, and these paging options
 * travel in a Key header rather than in the URL. Both the network path and the local path pair
 * their list with -1. Any exception during the call or the parsing yields an empty page.
 */
package com.mivavik.documenttagging.works.Reportwork

import com.mivavik.documenttagging.utils.PinApiHelper
import com.mivavik.equipmentmanagement.works.AssetTemplateListResponse
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

import org.json.JSONObject

class PinGetTemplateListWork(pagedRequest: PagedRequest) : PagedAbstractWork<AssetFormTemplate>(pagedRequest) {
    override fun dataComparator(): Comparator<AssetFormTemplate> {
        return object : Comparator<AssetFormTemplate> {
            /**
             * Returns 1 for every pair of templates, whatever their fields hold.
             */
            override fun compare(o1: AssetFormTemplate?, o2: AssetFormTemplate?): Int {
                return 1
            }
        }
    }

    /**
     * obj must be a DocumentTag; its tagId selects the list URL, and its pinProjectId goes into
     * two headers.
     */
    private val tag: DocumentTag = pagedRequest.obj as DocumentTag

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<AssetFormTemplate>> {
        try {
            val url = PinApiHelper.getPinTemplateListApi(tag.tagId.toString())
            val headerMap = HashMap<String, String>()
            headerMap["PINProjectID"] = tag.pinProjectId.toString()
            headerMap["TokenKey"] = networkInterface.tokenKey
            // Example: pageSize 20, offset 40 and project 7 give
            // "limit:20::offset:40::sortBy:CreateDate::sortOrder:desc::pinprojectid:7".
            headerMap["Key"] = "limit:${pageSize}::offset:$offset::sortBy:CreateDate::sortOrder:desc::pinprojectid:${tag.pinProjectId}"
            // Runs on the calling thread, so this method blocks until the server answers and then
            // passes the raw result to Gson.
            val result = networkInterface.performNetworkOperationInSameThread(url, headerMap, JSONObject(), false)
            val type = object : TypeToken<AssetTemplateListResponse>() {}.type
            val responseModel: AssetTemplateListResponse = BusinessObjectUtils.getGsonInstance().fromJson(result, type)
            (responseModel.data as ArrayList<AssetFormTemplate>).forEach {
                val attachments = TagAttachments()
                // The server's attachment ID fills both the client ID field and the server ID
                // field.
                attachments.tagAttachmentClientId = it.tagAttachmentID
                attachments.attachmentId = it.tagAttachmentID
                attachments.documentName = it.documentName
                attachments.originalFileName = it.originalFileName
                attachments.documentTagId = it.documentTagID
                attachments.objectType = it.objectType
                // createBy is parsed from a string; a non-numeric value throws
                // NumberFormatException, and the page comes back empty even though earlier items
                // were already saved.
                attachments.createBy = it.createBy.toLong() // this create by is string
                attachments.createDate = DateTimeUtil.getDateFromServerString(it.createDate)
                DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(attachments)
            }
            // -1 is the first element in every return; an empty data list gives an empty page.
            if(responseModel.data.isNullOrEmpty()) return Pair(-1, ArrayList<AssetFormTemplate>())
            return Pair(-1, responseModel.data as ArrayList<AssetFormTemplate>)
        }catch (e: Exception) {
            // Any failure in the network call, the parsing, a cast or a number conversion ends
            // here as an empty page, and no error is passed up.
            return Pair(-1, ArrayList<AssetFormTemplate>())
        }
    }
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<AssetFormTemplate>> {
        // With no local source, this path always gives -1 and an empty list, so pages come only
        // from the network.
        return Pair(-1, ArrayList<AssetFormTemplate>())
    }
}
