/*
 * Fetches one tag's details from the server by its id, merges them into the local tag and removes
 * the attachments that the server lists as deleted. postRequestOnNetwork sends the request with an
 * empty JSON body. parseNetworkData parses leniently and first removes the files and rows of the
 * deleted attachments. It then validates the tag detail, merges it through
 * ModelConverter.updateTag and saves it. It returns the row that getDBData loads by tagId, so the
 * result reflects what ended up in the database rather than the in-memory tag.
 */
package com.mivavik.documenttagging.works.tagwork

import com.mivavik.documenttagging.model.TagDetailResponse
import com.mivavik.documenttagging.model.common.TagAttachmentDeleteBody
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStreamReader
import java.util.InputMismatchException
import org.json.JSONObject

class GetTagDetailsWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback) {
    private val tag: DocumentTag = request.obj as DocumentTag
    /**
     * The URL is fixed when the object is built, so it uses the tagId the tag had at that moment.
     */
    private val url: String? = DataProvider.BASE_URL_DOCUMENTTAG + "documenttags/" + tag.tagId

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        // The map is cleared first, so the request carries only the two headers added next.
        headerMap!!.clear()
        headerMap!!.put("TokenKey", networkInterface.tokenKey)
        headerMap!!.put("PINProjectID", tag.pinProjectId!!.toString())
        networkInterface.performNetworkOperation(url, headerMap, JSONObject(), false, true, request.requestCode!!, networkCallback)
    }

    override fun getDBData(daoSession: DaoSession): DocumentTag? {
        // load looks the tag up by primary key and returns null when no row has that id.
        return daoSession.documentTagDao.load(tag.tagId)
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): DocumentTag? {
        //Nullable so that a response which cannot be parsed is tolerated
        val type = object : TypeToken<TagDetailResponse>() {
        }.type

        // Any parse failure is caught and leaves response null, and the check further down turns
        // that into InputMismatchException.
        var response: TagDetailResponse? = null

        try {
            response = BusinessObjectUtils.getGsonInstance().fromJson<TagDetailResponse>(inputStreamReader, type)
        }
        catch (e: Exception) {
            e.stackTrace
        }

        //For deleting the deleted attachments
        if (response != null && response.data.deletedAttachments != null && response.data.deletedAttachments.size > 0) {
            for (delFile in response.data.deletedAttachments) {
                // Each deleted attachment is matched on tag id, project id and attachment id
                // together, and unique() expects at most one matching row.
                val tagAttachments = DataProvider.getDaoSession().tagAttachmentsDao.queryBuilder()
                        .where(TagAttachmentsDao.Properties.DocumentTagId.eq(tag.tagId),
                                TagAttachmentsDao.Properties.PinProjectId.eq(tag.pinProjectId),
                                TagAttachmentsDao.Properties.AttachmentId.eq(delFile.tagAttachmentID)).build().unique()
                if (tagAttachments != null) {
                    //For deleting from database as well as from storage
                    //file path
                    if (!tagAttachments.filePath.isNullOrBlank()) {
                        val file = File(tagAttachments.filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }

                    //thumbnail path
                    if (!tagAttachments.thumbnailPath.isNullOrBlank()) {
                        val file = File(tagAttachments.thumbnailPath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }

                    // The row is removed only after its files, and only when the lookup above
                    // found it.
                    DataProvider.getDaoSession().tagAttachmentsDao.delete(tagAttachments)
                }
            }
        }

        // Checks run in this order: a missing detail throws InputMismatchException and isDeleted
        // == 1 throws NoSuchFieldException, both after the attachment cleanup above has already
        // run.
        if (response?.data?.tagDetail == null) {
            throw InputMismatchException("Data not in correct format")
        } else if (response?.data?.tagDetail != null && response.data.tagDetail?.isDeleted == 1) {
            throw NoSuchFieldException("Tag already deleted")
        } else {
            ModelConverter.updateTag(response?.data?.tagDetail ?: throw NullPointerException(), tag)
        }

        // After the merge, a null isDeleted counts as not deleted; a tag with isDeleted == 1 is
        // not written, so the result is whatever row was already stored, or null.
        if(tag.isDeleted == null || tag.isDeleted != 1) {
            DataProvider.getDaoSession().documentTagDao.insertOrReplace(tag)
        }

        // This second pass deletes by primary key alone, without the tag and project filter, and
        // does not touch files on storage.
        response!!.data.deletedAttachments?.let { deleteAttachments(it) }

        //Update daoEntity
        tag.refresh()
        return getDBData(DataProvider.getDaoSession())
    }

    /**
     * Deletes attachment rows by their key; ids with no matching row are skipped without error.
     */
    private fun deleteAttachments(deletedAttachments: List<TagAttachmentDeleteBody>) {
        for (attachment in deletedAttachments) {
            DataProvider.getDaoSession().tagAttachmentsDao.deleteByKey(attachment.tagAttachmentID)
        }
    }
}
