/*
 * Applies a folder changeset to the local database by branching on the activity type code. A
 * removal deletes the folder subtree and its permission rows. A creation inserts the folder with
 * zeroed counts. A move decrements the old parent's child count, saves the folder, then increments
 * the new parent's. Any other code only saves the folder.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.utils.FrameworkUtil;

import java.util.List;

public class FolderChangeset extends AbstractChangeset {

    /**
     * Kept so that each call can build a fresh FolderHelper.
     */
    private Context mContext;
    public FolderChangeset(Context pContext){
        // item type for folders
        this.mItemType=2;
        mContext=pContext;
    }
    @Override
    protected void executeDbOperations(final Changeset pChangeset) {
        FolderHelper folderhelper = new FolderHelper(mContext);
        // 4: folder removed along with its child folders
        if (pChangeset.getActivityType().intValue() == 4) {
            List<Folder> folderRemovedList = folderhelper.deleteRecursiveChildFolders(pChangeset.getItemID());
            PermissionUtil.deleteFromPermissionTable(pChangeset.getItemID(), FrameworkUtil.getPINProjectId());
            if(folderRemovedList.size() > 0){
                // The parent is taken from the first removed folder; if nothing was removed, the
                // changeset's parent ID stays unchanged and the project refresh is skipped.
                pChangeset.setParentFolderID(folderRemovedList.get(0).getParentFolderID());
                ResponseUtils.getInstance().updateProjectTable(1234,FrameworkUtil.getPINProjectId(),FrameworkUtil.getUserId());
                DocumentHelper.updateProjectSyncStatus(FrameworkUtil.getPINProjectId());
            }
        // 1: new folder, starts with empty counts
        } else if (pChangeset.getActivityType().intValue() == 1) {
            if (pChangeset.getFolder() != null) {
                pChangeset.getFolder().setChildFolderCount(0);
                pChangeset.getFolder().setDocumentCount(0);
                folderhelper.insertOrUpdateFolderData(pChangeset.getFolder(),true);
                FolderHelper.updateFolderCount(pChangeset.getFolder().getProjectFolderID());
                FolderHelper.updateFileCount(pChangeset.getFolder().getProjectFolderID());
            }
        // 5: folder moved to another parent, child counts of both parents adjusted
        } else if (pChangeset.getActivityType().intValue() == 5) {

            // The old parent is read before the save on the next steps, while the stored record
            // still holds it.
            Long oldParentID = pChangeset.getFolder() != null ? FolderHelper.getParentFolderId(pChangeset.getFolder().getProjectFolderID()) : null;
            if(oldParentID != null) {
                FolderHelper.updateChildFolderCount(false, oldParentID);
            }
            if (pChangeset.getFolder() != null) {
                folderhelper.insertOrUpdateFolderData(pChangeset.getFolder(),false);
            }
            // Runs even when the changeset carries no folder, so the new parent's count rises
            // regardless.
            FolderHelper.updateChildFolderCount(true,pChangeset.getParentFolderID());
        } else {
            if (pChangeset.getFolder() != null) {
                folderhelper.insertOrUpdateFolderData(pChangeset.getFolder(),false);
            }
        }
    }
}
