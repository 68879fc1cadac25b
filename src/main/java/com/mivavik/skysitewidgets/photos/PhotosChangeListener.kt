/*
 * Callbacks through which the photos widget tells its host about deleting a selection, long
 * presses, display-picture and details requests, directory choice and a changed photo list.
 */
package com.mivavik.skysitewidgets.photos

import com.mivavik.photodraw.model.PhotoVideo

import java.util.ArrayList

interface PhotosChangeListener
{
	fun onPhotoVideoDeleteClick(selectedPhotoVideo: ArrayList<PhotoVideo>)

	fun onPhotoVideoLongClicked(
		photoVideo: PhotoVideo,
		photosListener: PhotosListener,
	)

	fun onMakeDisplayPictureClick(photoVideoForDisplayPicture: PhotoVideo)

	fun onPhotoVideoDetailsClicked(photoVideo: PhotoVideo)

	fun onDirectorySelected(photoVideoDirectoryId: Long)

	fun onPhotosChanged(photos: ArrayList<PhotoVideo>)
}
