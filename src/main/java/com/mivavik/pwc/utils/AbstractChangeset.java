/*
 * Passes a changeset along a linked chain of handlers, where each handler is bound to one item
 * type. The first handler whose type matches the changeset runs its own database work, and the
 * changeset stops there. If no handler in the chain matches, the changeset is dropped with no
 * error. The constants give the item-type and activity-type codes that changesets carry.
 */
package com.mivavik.pwc.utils;

import com.mivavik.businessobject.models.Changeset;

public abstract class AbstractChangeset {
	
	public static final int ITEM_TYPE_PROJECT = 1;
	public static final int ITEM_TYPE_FOLDER = 2;
	public static final int ITEM_TYPE_FILE = 3;
	public static final int ITEM_TYPE_ALBUM = 4;
	public static final int ITEM_TYPE_IMAGE =5;
	public static final int ITEM_TYPE_PERMISSION = 6;

	public static final int ACTIVITY_TYPE_CREATE = 1;
	public static final int ACTIVITY_TYPE_RENAME = 2;
	public static final int ACTIVITY_TYPE_UPDATE = 3;
	public static final int ACTIVITY_TYPE_DELETE = 4;
	public static final int ACTIVITY_TYPE_MOVE = 5;
	public static final int ACTIVITY_TYPE_COMPLETE = 6;
	public static final int ACTIVITY_TYPE_ONHOLD = 7;
	public static final int ACTIVITY_TYPE_DELETE_TEAM_MEMBER = 8;
	public static final int ACTIVITY_TYPE_ROTATION = 25;
	public static final int PARENT_TYPE=11;
	
	/**
	 * Set by each subclass constructor and compared with the changeset's item type.
	 */
	protected int mItemType;
	protected AbstractChangeset mNextChangeset;
	
	public void setNextChangeset(AbstractChangeset nextChangeset) {
		this.mNextChangeset = nextChangeset;
	}
	
	/**
	 * Each handler checks its own type first and only forwards when there is no match.
	 */
	public void applyChangeset(Changeset changeset){
		
		if (mItemType == changeset.getItemType()) {
			executeDbOperations(changeset);
		} else {
			if(mNextChangeset!=null){
				mNextChangeset.applyChangeset(changeset);
			}
			
		}
	}
	
	protected abstract void executeDbOperations(Changeset changeset);

}
