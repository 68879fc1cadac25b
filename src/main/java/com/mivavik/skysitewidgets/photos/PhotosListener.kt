/*
 * Click callbacks that PhotosAdapter binds into each photo row, plus the add-photo action.
 * onLongPhotoClick is the only one that returns a value.
 */
package com.mivavik.skysitewidgets.photos

import com.mivavik.photodraw.model.PhotoVideo

interface PhotosListener
{
	fun onLongPhotoClick(photoVideo: PhotoVideo): Boolean

	fun onPhotoClicked(photoVideo: PhotoVideo)

	fun onAddPhotoClicked()

	fun onAddToSkysiteClick(photoVideo: PhotoVideo)

	fun onDeletePhotoVideoClick(photoVideo: PhotoVideo)

	fun onDetailsPhotoVideoClick(photoVideo: PhotoVideo)

	fun onMakeDisplayPictureClick(photoVideo: PhotoVideo)

}
