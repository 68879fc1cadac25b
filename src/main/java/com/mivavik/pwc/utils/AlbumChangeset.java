/*
 * Chain handler for album changesets. A delete removes the album and its child albums through
 * AlbumHelper and records the parent album id on the changeset. A create stores the new album with
 * zero children and images. Any other activity type writes the album through
 * insertOrUpdateAlbumData with a false flag, but only when the changeset carries an album.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.Changeset;

import java.util.List;

public class AlbumChangeset extends AbstractChangeset {

	private Context mContext;

	public AlbumChangeset(Context context) {
		mItemType = AbstractChangeset.ITEM_TYPE_ALBUM;
		mContext=context;
	}

	@Override
	protected void executeDbOperations(Changeset changeset) {

		List<Album> albums = null;
		AlbumHelper albumHelper = new AlbumHelper(mContext);

		if (changeset.getActivityType() == ACTIVITY_TYPE_DELETE) {
			albums = albumHelper.deleteRecursiveChildAlbums(changeset.getItemID());

			// When no album comes back, the changeset keeps whatever parent id it already had.
			if (albums.size() > 0) {
				changeset.setParentFolderID(albums.get(0).getParentAlbumID());
			}

		} else if (changeset.getActivityType() == ACTIVITY_TYPE_CREATE) {

			if (changeset.getAlbum() != null) {
				// A new album starts with zero child albums and zero images, whatever counts the
				// changeset carried.
				changeset.getAlbum().setChildAlbumCount(0);
				changeset.getAlbum().setImageCount(0);
				albumHelper.insertOrUpdateAlbumData(changeset.getAlbum(), true);
			}
		} else if (changeset.getAlbum() != null) {
			albumHelper.insertOrUpdateAlbumData(changeset.getAlbum(), false);

		}
	}

}
