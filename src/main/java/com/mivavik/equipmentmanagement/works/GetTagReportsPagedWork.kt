/*
 * Fetches, one page at a time from the server, the form templates linked to a document tag, and
 * saves a TagAttachments record for each one. Every call rebuilds the request headers from the
 * token, page size and offset. There is no database read: getDBData always reports no data.
 * Failures of any kind end as -1 with an empty list.
 */
package com.mivavik.equipmentmanagement.works

import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetTagReportsPagedWork(pagedRequest: PagedRequest) :
    PagedAbstractWork<AssetFormTemplate>(pagedRequest) {
    /**
     * The tag id comes from additionalData and the project id from obj. A null value becomes the
     * text "null" in the URL and the header.
     */
    private val tagId = pagedRequest.additionalData
    private val pinProjectId = pagedRequest.obj
    private val url =
        DataProvider.BASE_URL + "forms/gettemplatelistbytagid?&documentTagID=$tagId"

    init {
        headerMap["PINProjectID"] = pinProjectId.toString()
    }

    /**
     * Always returns -1 with an empty list, so stored TagAttachments rows are never read back
     * through this class.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<AssetFormTemplate>> = -1 to ArrayList()

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<AssetFormTemplate>> {
        try {
            // The token is read on each call, so a token refreshed between pages is picked up.
            headerMap["TokenKey"] = networkInterface.tokenKey
            // With page size 20 and offset 40, the key is limit:20::offset:40 followed by the
            // fixed sort order and the project id.
            val key = "limit:$pageSize::offset:$offset::sortBy:CreateDate::sortOrder:desc::pinprojectid:$pinProjectId"
            headerMap["Key"] = key

            val jReader = networkInterface.performNetworkOperationInSameThread(url, headerMap, JSONObject(), false)

            val dataType = object : TypeToken<AssetTemplateListResponse>() {}.type
            val response: AssetTemplateListResponse? = BusinessObjectUtils.gsonInstance.fromJson(jReader, dataType)

            // no further page when the response is missing or its error flag is not false
            val nextIndex = (offset + pageSize).takeIf { response != null && response.error == false } ?: -1

            // A null response throws here and is caught, so the -1 from the line above is never
            // returned with data.
            val data = response!!.data as ArrayList<AssetFormTemplate>
            data.forEach {
                val tagAttachments = TagAttachments().apply {
                    // The client id and the attachment id both take tagAttachmentID, so
                    // insertOrReplace overwrites the earlier record for the same attachment.
                    tagAttachmentClientId = it.tagAttachmentID
                    attachmentId = it.tagAttachmentID
                    documentName = it.documentName
                    originalFileName = it.originalFileName
                    documentTagId = it.documentTagID
                    objectType = it.objectType
                    createBy = it.createBy.toLong()
                    createDate = DateTimeUtil.getDateFromServerString(it.createDate)
                }
                DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(tagAttachments)
            }
            // The templates are returned unchanged; the saved TagAttachments records are not part
            // of the result.
            return nextIndex to data
        } catch (e: Exception) {
            return -1 to ArrayList()
        }
    }

    /**
     * The comparator never reports two templates as equal.
     */
    override fun dataComparator(): Comparator<AssetFormTemplate> = Comparator { _, _ -> 1 }
}
