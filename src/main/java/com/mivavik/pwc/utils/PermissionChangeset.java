/*
 * Applies permission changeset entries, tagged with item type 6, by passing each changeset's
 * permission list to PermissionHelper's changeset write path with the stored context.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.Changeset;

public class PermissionChangeset extends AbstractChangeset {

    private Context mContext;

    public PermissionChangeset(Context context) {
        this.mItemType = 6;
        mContext = context;
    }

    @Override
    protected void executeDbOperations(Changeset changeSetObject) {
        new PermissionHelper(mContext).insertOrUpdatePermissionDataChangeSet(changeSetObject.getPermission());
    }
}
