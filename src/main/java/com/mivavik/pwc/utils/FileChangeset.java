/*
 * Applies a server changeset for file items to the local document data. The activity type picks
 * the work: deleting the document and refreshing the project table and sync status; upserting it;
 * updating its viewer angle; or moving it to the changeset's parent folder and recounting both
 * folders. Any other type upserts the document when one is present.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.RotationDataUtils;

public class FileChangeset extends AbstractChangeset {
    private Context mContext;
    /**
     * mItemType is inherited from AbstractChangeset.
     */
    public FileChangeset (Context context) {
        // item type for files
        mItemType = 3;
        mContext = context;
    }

    @Override
    protected void executeDbOperations(Changeset changeset) {
        DocumentHelper docHelper = new DocumentHelper(mContext);
        FolderHelper folderHelper = new FolderHelper(mContext);

        // activity types: 4 removes, 1 adds, 25 rotates, 5 moves the document
        if (changeset.getActivityType().intValue() == 4) {
            docHelper.deleteDocumentData(changeset.getItemID());
            ResponseUtils.getInstance().updateProjectTable(1234,
                    FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
            DocumentHelper.updateProjectSyncStatus(FrameworkUtil
                    .getPINProjectId());
        } else if (changeset.getActivityType().intValue() == 1) {
            if (changeset.getDocument() != null) {
               
               docHelper.insertOrUpdateDocumentData(changeset.getDocument(),
                       true);
             
            }
        } else if (changeset.getActivityType().intValue() == 25) {
            if(changeset.getDocument()!=null){
                RotationDataUtils.updateViewerAngleFromChangeSet(changeset);
            }
        } else if (changeset.getActivityType().intValue() == 5) {
            // The old folder is looked up before the document's folder ID is overwritten, so the
            // counts of both the source and the target folder can be refreshed.
            Long oldFolderId = changeset.getDocument() != null
                    ? DocumentHelper.getFolderId(changeset
                            .getDocument().getProjectDocumentID())
                    : null;
            if (changeset.getDocument() != null) {
                changeset.getDocument().setProjectFolderID(
                        changeset.getParentFolderID());
                docHelper.insertOrUpdateDocumentData(changeset.getDocument(),
                        false);
            }
            if (oldFolderId != null) {
                DocumentHelper.updateChildDocumentCount(oldFolderId.longValue());
            }
            // Runs even when the changeset carries no document.
            DocumentHelper.updateChildDocumentCount(changeset.getParentFolderID().longValue());
        } else if (changeset.getDocument() != null) {
            docHelper.insertOrUpdateDocumentData(changeset.getDocument(), false);
        }
    }
}
