/*
 * Holds the state of a photo and video annotation screen: the list of photo and video items, the
 * shapes drawn on the current image, the selected shape and item, and upload or download flags for
 * data binding. The ArrayLists live here, and lazily created LiveData wrappers re-emit the same
 * list instance after each change. Each getter must run once to create its wrapper, because the
 * setters write through a null-safe call and do nothing before that. Deleted items that carry an
 * id are kept in deletedPhotoVideoList.
 */
package com.mivavik.photodraw

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.shape.Shape

class PhotoViewModel : ViewModel() {

    val selectedShape = MutableLiveData<Shape>()

    private val uploadingOrDownloading = ObservableBoolean(false)
    fun isUploadingOrDownloading() = uploadingOrDownloading
    val uploadingDownloading = ObservableField<String>()
    var isUploadingDownloadingComplete = true

    val shapeList = ArrayList<Shape>()

    private var photoVideoList = ArrayList<PhotoVideo>()
    val deletedPhotoVideoList = ArrayList<PhotoVideo>()

    private var livePhotoVideoList: MutableLiveData<ArrayList<PhotoVideo>>? = null
    private var liveDrawnShapes: MutableLiveData<ArrayList<Shape>>? = null
    var liveSelectedShapeList: MutableLiveData<ArrayList<Shape>>? = null
        private set
    private var liveDeletedPhotoVideoList: MutableLiveData<ArrayList<PhotoVideo>>? = null
    private val selectedPhotoVideo = MutableLiveData<PhotoVideo>()

    var minZoom: Float? = null

    // Only items that already have a server or client id are tracked as deleted.
    private fun addToDeletedPhotoVideoList(photoVideo: PhotoVideo) {

        if (liveDeletedPhotoVideoList == null) {
            liveDeletedPhotoVideoList = MutableLiveData()
        }
        // An id or client id of null counts as 0, so an item with id null and attachmentClientId 5
        // is kept, while one with both null or 0 is not tracked.
        if ((photoVideo.id ?: 0L) > 0L || (photoVideo.attachmentClientId ?: 0L) > 0L){
            deletedPhotoVideoList.add(photoVideo)
        }
    }

    fun setPhotoVideoList(mPhotoVideoList: ArrayList<PhotoVideo>) {

        // Until getLivePhotoVideoList has created the wrapper, this call is ignored and the old
        // list stays in place.
        if (livePhotoVideoList != null) {
            photoVideoList = mPhotoVideoList
            livePhotoVideoList?.value = photoVideoList
        }
    }

    fun updatePhotoVideoInList(photoVideo: PhotoVideo) {
        if (photoVideoList != null && photoVideoList.size > 0) {
            // The slot is found with equals(), so the passed item must compare equal to one
            // already in the list.
            photoVideoList[photoVideoList.indexOf(photoVideo)] = photoVideo
        }
    }

    fun getLivePhotoVideoList(): LiveData<ArrayList<PhotoVideo>> {

        if (livePhotoVideoList == null) {
            livePhotoVideoList = MutableLiveData()
            livePhotoVideoList?.value = photoVideoList
        }
        return livePhotoVideoList ?: throw NullPointerException()
    }

    fun deletePhotoVideo(photoVideo: PhotoVideo) {

        addToDeletedPhotoVideoList(photoVideo)
        photoVideoList.remove(photoVideo)

        livePhotoVideoList?.value = photoVideoList
    }

    fun setLiveEditShapelist(selectedShapeList: ArrayList<Shape>) {
        if (selectedShapeList.size > 0) {
            // Does nothing until getLiveEditShapelist has created the wrapper.
            liveSelectedShapeList?.value = selectedShapeList
        } else if (selectedShapeList.size == 0) {
            // An empty list clears the held list in place without setValue, so observers are not
            // notified.
            liveSelectedShapeList?.value?.clear()
        }
    }

    fun getLiveEditShapelist(): LiveData<ArrayList<Shape>> {
        if (liveSelectedShapeList == null) {
            liveSelectedShapeList = MutableLiveData()
        }
        return liveSelectedShapeList ?: throw NullPointerException()
    }

    fun setSelectedPhotoVideo(photoVideo: PhotoVideo) {
        selectedPhotoVideo.setValue(photoVideo)
    }

    fun getSelectedPhotoVideo(): LiveData<PhotoVideo> {
        return selectedPhotoVideo
    }

    fun addShape(shape: Shape) {

        // System.nanoTime gives each added shape an increasing id within this process.
        shape.annotID = System.nanoTime()
        shapeList.add(shape)
        liveDrawnShapes?.value = shapeList
    }

    fun getLiveShapeList(): LiveData<ArrayList<Shape>> {

        if (liveDrawnShapes == null) {
            liveDrawnShapes = MutableLiveData()
            liveDrawnShapes?.value = shapeList
        }
        return liveDrawnShapes ?: throw NullPointerException()
    }

    fun clearDrawnShapes() {
        // Only the backing list is emptied; liveDrawnShapes holds the same instance but emits
        // nothing until the next addShape.
        shapeList.clear()
    }

    override fun onCleared() {

        photoVideoList.clear()
        super.onCleared()
    }
}
