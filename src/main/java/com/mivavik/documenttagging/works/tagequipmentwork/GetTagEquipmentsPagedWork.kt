/*
 * Loads one page of equipment assets attached to a document tag. getNetworkData fetches a page of
 * equipment-type tag attachments and stores them locally. It then asks the asset service for the
 * assets those attachments point to, and pairs each asset with its attachment ID. The returned
 * pair holds the next offset, or -1 when paging is over. getDBData supplies no rows, so every
 * entry comes from the network. dataComparator orders assets by descending asset ID, and
 * filterData narrows them by the request's filter text.
 */
package com.mivavik.documenttagging.works.tagequipmentwork

import android.text.TextUtils

import com.mivavik.documenttagging.model.TagAssetListResponse
import com.mivavik.documenttagging.model.TagAttachmentListResponse
import com.mivavik.documenttagging.model.common.TagAssetResponse
import com.mivavik.documenttagging.model.common.TagAttachmentResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader
import java.util.Comparator
import java.util.HashMap

import org.json.JSONObject

class GetTagEquipmentsPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<Asset>(pagedRequest) {

    private val tag: DocumentTag = pagedRequest.obj as DocumentTag
    private val url: String = DataProvider.BASE_URL + "tagattachments/get?documentTagID=" + tag.tagId + "&objectType=" + TagAttachments.ObjectType.EQUIPMENT.code
    private val assetsBaseUrl = DataProvider.ASSET_URL + "/assets?pinprojectid=" + tag.pinProjectId + "&assetid="
    private val assetsHeaderMap = HashMap<String, String>()

    init {
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
        // The asset service uses its own header map, which gets a fixed module ID here and the
        // token later.
        assetsHeaderMap["moduleid"] = "pwp"
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {
        try {
            headerMap["TokenKey"] = networkInterface.tokenKey
            assetsHeaderMap["TokenKey"] = networkInterface.tokenKey
            // The Key header carries the paging and sort settings. For example, pageSize 20 and
            // offset 40 give
            // "limit:20::offset:40::sortBy:CreateDate::sortOrder:desc::pinprojectid:…", which asks
            // for the newest attachments first.
            headerMap["Key"] = "limit:$pageSize::offset:$offset::sortBy:CreateDate::sortOrder:desc::pinprojectid:" + tag.pinProjectId

            val reader: InputStreamReader = networkInterface.performNetworkOperationInSameThread(url, headerMap, JSONObject(), false)
            val modelType =object : TypeToken<TagAttachmentListResponse>() {}.type
            val response: TagAttachmentListResponse = BusinessObjectUtils.gsonInstance.fromJson(reader, modelType)
            val lastOffset: Int
            // count is compared with the end of the requested window. With offset 40 and pageSize
            // 20, a count of 45 gives -1 because 45 is less than 60, so paging stops. A count of
            // 60 gives a next offset of 60.
            if(response == null || response.count < (offset + pageSize))
                lastOffset = -1
            else
                lastOffset = offset + pageSize

            val tagAttachmentsList = ArrayList<TagAttachments>()
            // Object IDs are collected in the same order as the attachments, and each one names an
            // asset to fetch.
            var objectIDList = ArrayList<Long>()

            for (item: TagAttachmentResponse in response.data) {
                val tagAttachmentObject = ModelConverter.convertAttachmentFromServer(item)
                tagAttachmentsList.add(tagAttachmentObject)
                objectIDList.add(tagAttachmentObject.objectId)
            }

            // Attachments are saved in one transaction before the asset request. They therefore
            // stay stored even if the later asset call fails.
            DataProvider.daoSession.tagAttachmentsDao.insertOrReplaceInTx(tagAttachmentsList)

            // IDs are joined with commas, so object IDs 7 and 12 give "...&assetid=7,12".
            val assetsUrl = assetsBaseUrl + TextUtils.join(",",objectIDList)
            val assetsReader: InputStreamReader = networkInterface.performNetworkOperationInSameThread(assetsUrl, assetsHeaderMap, JSONObject(), false)
            val assetsModelType = object : TypeToken<TagAssetListResponse>() {}.type
            val assetsResponse: TagAssetListResponse = BusinessObjectUtils.gsonInstance.fromJson(assetsReader, assetsModelType)

            return Pair(lastOffset, convertTagAssetsToAssets(assetsResponse.result, tagAttachmentsList ))

        } catch (e: Exception) {
            return Pair(-1, ArrayList())
        }

    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<Asset>> {
        // Nothing is read from the database. The offset is returned unchanged with an empty list.
        return Pair(offset, ArrayList())
    }

    override fun dataComparator(): Comparator<Asset> {
        return object : Comparator<Asset> {
            override fun compare(o1: Asset?, o2: Asset?): Int {
                val value1: Long = o1!!.assetId
                val value2: Long = o2!!.assetId
                // The sign is flipped to give descending order. For IDs 5 and 9 the plain
                // comparison is -1, which becomes 1, so 9 sorts before 5.
                return -1 * (if (value1 < value2) -1 else if (value1 == value2) 0 else 1)
            }
        }
    }

    override fun filterData(data: List<Asset>): List<Asset> {
        val query = pagedRequest.filter as String?
        if (query != null && query.isNotEmpty()) {
            // Both the keyword and the asset name are lower-cased, so matching ignores case.
            val searchKeyword = query.toLowerCase()
            val filteredData = ArrayList<Asset>()
            for (i in 0 until data.size) {
                val item = data[i]
                val lowercaseName = item.assetName.toLowerCase()
                if (lowercaseName.contains(searchKeyword)) {
                    filteredData.add(item)
                } else {
                    val pieces = lowercaseName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (piece in pieces) {
                        if (piece.contains(searchKeyword)) {
                            filteredData.add(item)
                            break
                        }
                    }
                }
            }
            return filteredData
        } else {
            return data
        }
    }

    private fun convertTagAssetsToAssets(tagAssets: List<TagAssetResponse>, tagAttachments: List<TagAttachments>): ArrayList<Asset> {
        val assetsList = ArrayList<Asset>()

        for (tagAsset: TagAssetResponse in tagAssets) {
            // The attachment ID stays 0 when no stored attachment points at this asset.
            var tagAttachmentId :Long = 0
            for (tagAttachment: TagAttachments in tagAttachments) {
                if (tagAsset.assetID == tagAttachment.objectId) {
                    // The first attachment whose objectId equals the asset ID supplies the
                    // attachment ID, which DeleteTagEquipmentWork later uses as its delete key.
                    tagAttachmentId = tagAttachment.attachmentId
                    break
                }
            }
            assetsList.add(ModelConverter.convertAttachmentResponseToAsset(tagAsset, tag.pinProjectId.toLong(), tagAttachmentId))
        }

        return assetsList
    }


}
