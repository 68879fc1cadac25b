/*
 * Builds on-disk paths for a tag's files and deletes tags together with their attachment rows and
 * files. deleteDocumentTagObjWithAttachment loads the tags that match the given ids and hands each
 * one to removeDocumentTagDetails. Only after that does it delete the tag rows, so attachment
 * cleanup happens while the tags can still be read. removeDocumentTagDetails works only on
 * attachments of the current user and project, and removes their files through removeExternalPath
 * before deleting their rows.
 */
package com.mivavik.documenttagging.utils

import com.mivavik.documenttagging.model.common.TagObject
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider

import java.io.File

object DocumentTagUtils {


    /**
     * Example: tagId 7 and pinProjectId 42 give APP_BASE_PATH + "/42/documentTag/7/"; the trailing
     * slash lets callers append a name directly.
     */
    @JvmStatic
    fun getTagRootPath(tagId: Long, pinProjectId: Long): String {
        return DataProvider.APP_BASE_PATH.toString() + "/" + pinProjectId +
                "/documentTag/" + tagId + "/"
    }

    /**
     * For tag 7 in project 42 with fileName a.jpg, the result ends in
     * /42/documentTag/7/attachments/a.jpg.
     */
    @JvmStatic
    fun getTagAttachmentPath(tagId: Long, pinProjectId: Long, fileName:String): String {
        return getTagRootPath(tagId, pinProjectId)+
                "attachments/$fileName"
    }



    fun deleteDocumentTagObjWithAttachment(deletedTagList: List<TagObject>) {

        // An empty list skips both queries, so no IN clause without ids is ever built.
        if (deletedTagList.isNotEmpty()) {
            val documentTagIdList =
                deletedTagList.map { tagObject: TagObject -> tagObject.documentTagID }
            val mDocumentTagQuery = DataProvider.daoSession.documentTagDao.queryBuilder()
            mDocumentTagQuery.where(
                DocumentTagDao.Properties.TagId.`in`(documentTagIdList)
            )

            // Attachments are cleaned per tag first, because the delete below removes only
            // DocumentTag rows.
            for (documentTag in mDocumentTagQuery.build().list()) {
                removeDocumentTagDetails(documentTag)
            }

            val deleteQuery =
                DataProvider.daoSession.documentTagDao.queryBuilder()
            deleteQuery.where(
                DocumentTagDao.Properties.TagId.`in`(documentTagIdList)
            )
            // Rows are deleted in the database, but entities already loaded in the session are not
            // detached.
            deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities()
        }

    }


    @JvmStatic
    fun removeDocumentTagDetails(documentTag: DocumentTag) {
        val removeAttachmentQuery = DataProvider.daoSession.tagAttachmentsDao.queryBuilder()
        removeAttachmentQuery.where(
            TagAttachmentsDao.Properties.DocumentTagId.eq(
                documentTag.tagId
            ),
            TagAttachmentsDao.Properties.PwUserId.eq(ActivityInteractionManager.getActivityInteractions().currentUserId),
            TagAttachmentsDao.Properties.PinProjectId.eq(ActivityInteractionManager.getActivityInteractions().pinProjectId)
        )
        for (tagAttachments in removeAttachmentQuery.build().list()) {
            // A null objectId counts as 0, so only attachments with a positive objectId lose their
            // files; all matched rows are still deleted below.
            if ((tagAttachments.objectId ?: 0L) > 0) {
                removeExternalPath(tagAttachments)
            }
        }
        // Uses the same three conditions as the query above, so it deletes exactly the rows that
        // were just scanned.
        val deleteAttachments =
            DataProvider.daoSession.tagAttachmentsDao.queryBuilder()
        deleteAttachments.where(
            TagAttachmentsDao.Properties.DocumentTagId.eq(
                documentTag.tagId
            ),
            TagAttachmentsDao.Properties.PwUserId.eq(ActivityInteractionManager.getActivityInteractions().currentUserId),
            TagAttachmentsDao.Properties.PinProjectId.eq(ActivityInteractionManager.getActivityInteractions().pinProjectId)
        )
        deleteAttachments.buildDelete()
            .executeDeleteWithoutDetachingEntities()


    }


    @JvmStatic
    fun removeExternalPath(tagAttachments: TagAttachments) {
        // Each path is checked on its own, so a null or missing file for one path does not stop
        // the other from being deleted; the result of delete is ignored.
        if (tagAttachments.filePath != null) {
            if (File(tagAttachments.filePath).exists()) {
                val fdelete = File(tagAttachments.filePath)
                fdelete.delete()
            }
        }
        if (tagAttachments.thumbnailPath != null) {
            if (File(tagAttachments.thumbnailPath).exists()) {
                val fdelete = File(tagAttachments.thumbnailPath)
                fdelete.delete()
            }
        }
    }


}
