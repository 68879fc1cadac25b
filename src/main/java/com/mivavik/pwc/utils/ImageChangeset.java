/*
 * Applies image changesets (item type 5) to the local database through ImageHelper, and the
 * activity type decides whether the image is deleted, inserted or updated.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.Changeset;

public class ImageChangeset extends AbstractChangeset{
	private Context mContext;
	
	public ImageChangeset(Context context){
		mItemType = 5;
		mContext = context;
	}
	
	@Override
	protected void executeDbOperations(Changeset changesetObj) {
		ImageHelper imgHelper = new ImageHelper(mContext);

		// activity 4 deletes the image, activity 1 inserts it, anything else updates it
		if (changesetObj.getActivityType() == 4) {
			imgHelper.deleteImageData(changesetObj.getItemID());
		} else if (changesetObj.getActivityType() == 1) {
			// Insert and update both skip a changeset that carries no image object.
			if (changesetObj.getImage() != null) {
				imgHelper.insertOrUpdateImageData(changesetObj.getImage(), true);
			}
		} else {
			if (changesetObj.getImage() != null) {
				imgHelper.insertOrUpdateImageData(changesetObj.getImage(), false);
			}
		}
	}
}
