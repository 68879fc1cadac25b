/*
 * Connects a paged photo and video list widget to its view model, its adapter, the photo drawing
 * screen and the caller's change listener. init builds the view model state and adapter, then
 * observers keep the adapter and the view model's plain photos list in step with each new paged
 * list. The binding stored by bindWidget is used by the photos observer, so it has to be set
 * before that list changes between empty and non-empty. Item actions either launch the drawing
 * activity or forward to the listener. Edits coming back through onActivityResult or
 * selectedImageList are merged into a copy of the current photos, replayed into the data source by
 * change state, and reported to the listener.
 */
package com.mivavik.skysitewidgets.photos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.DraggableBottomSheetListener
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState
import com.mivavik.skysitewidgets.WidgetController
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PhotosController(
    activity: FragmentActivity,
    private val fragment: Fragment,
    private val work: PagedAbstractWork<PhotoVideo>?,
    val photosConfig: PhotosConfig,
    private val photosChangeListener: PhotosChangeListener,
    asset: Asset?,
    private val activityInteractions: ActivityInteractions?
) : WidgetController<ArrayList<PhotoVideo>>(
    activity,
    photosConfig
),
    PhotosListener,
    DraggableBottomSheetListener,
    ActivityCallback {
    /**
     * Scoped to the fragment, so the same view model instance is returned for that fragment across
     * configuration changes.
     */
    val viewModel: PhotosViewModel = ViewModelProviders.of(fragment).get(PhotosViewModel::class.java)
    /**
     * Last seen size of the photos list, kept only to detect changes between empty and non-empty.
     */
    private var listSize = 0
    lateinit var adapter: PhotosAdapter
    private lateinit var binding: ViewDataBinding

    /**
     * Decides whether unchanged photos are re-added in updateDataSource and whether the photos
     * list is kept in invalidateList.
     */
    var currentFragmentItemState: ItemState = ItemState.Edit

    override fun init(data: ArrayList<PhotoVideo>?) {
        // Glide requires disk cache clearing off the main thread, so it runs on a new thread
        // without blocking setup.
        Thread {
            Glide.get(activity).clearDiskCache()
        }.start()
        // Both data and work must be non-null here, or the !! operators throw.
        viewModel.init(photosConfig, data!!)
        viewModel.pagedPhotos = PagedDataProvider.getData<PhotoVideo>(work!!)
        adapter = PhotosAdapter(viewModel, this)
        initObservers()
    }

    /**
    initializing all the observers
     */
    private fun initObservers() {
        // Rebinds the whole layout only when the list goes from empty to non-empty or back, for
        // example 0 to 3 or 3 to 0, but not 3 to 5.
        viewModel.photos.observe(fragment, Observer<ArrayList<PhotoVideo>> { photoList ->
            photoList?.let {
                if ((listSize > 0 && it.size == 0) || listSize == 0 && it.size > 0) {
                    binding.invalidateAll()
                }
                listSize = it.size
            }
        })

        // Each new paged list goes to the adapter, and a copy is handed to updateData so the plain
        // photos list follows the paged content.
        viewModel.pagedPhotos.observe(fragment, Observer { photoList ->
            adapter.submitList(photoList)
            viewModel.updateData(photoList?.toList())
        })
    }

    override fun bindWidget(viewDataBinding: ViewDataBinding) {
        viewDataBinding.setVariable(BR.photoViewModel, viewModel)
        viewDataBinding.setVariable(BR.photosAdapter, adapter)
        viewDataBinding.setVariable(BR.photosListener, this)

        binding = viewDataBinding
    }

    override fun onPhotoClicked(photoVideo: PhotoVideo) {
        // Clears all change states before the photos are serialized into the intent, so the
        // returned list marks only edits made in the drawing screen.
        resetPhotoList()
        // indexOf relies on equals and gives -1 when the photo is not in the current list.
        val photoIndex = viewModel.photos.value!!.indexOf(photoVideo)
        val intent = Intent(activity, PhotoDrawActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", viewModel.photos.value!!)
        bundle.putInt("com.mivavik.photodraw.keyPhotoSelected", photoIndex)
        bundle.putBoolean("com.mivavik.photodraw.keyDrawMode", true)
        intent.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
        // Request code 123 is one of the two request codes accepted in onActivityResult.
        fragment.startActivityForResult(intent, 123)
    }

    override fun onLongPhotoClick(photoVideo: PhotoVideo): Boolean {

            // The long-click action opens only for photos with a nonzero id (null counts as 0) and
            // an isSync value other than 0 or 1, and the click is always reported as consumed.
            if ((photoVideo.id?:0L) != 0L) {
                if(photoVideo.isSync != 1 && photoVideo.isSync != 0){
                    photosChangeListener.onPhotoVideoLongClicked(photoVideo, this)
                    viewModel.hideBottomSheet()
                }
            }


        return true
    }

    override fun onAddToSkysiteClick(photoVideo: PhotoVideo) {
            if (photoVideo.id == 0L) {
                Toast.makeText(activity, "Photo is not uploaded yet", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Runs only when activityInteractions is present: it keeps the photo in the view
                // model and sets immersive fullscreen flags before opening the browser. This
                // controller is passed as the callback, so the chosen folder arrives in
                // onSaveButtonClicked.
                activityInteractions?.apply {
                    viewModel.photoVideo = photoVideo
                    this@PhotosController.visibilityMode(
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    )
                    openFileBrowser(this@PhotosController)
                }
                viewModel.hideBottomSheet()
            }

    }

    override fun onDeletePhotoVideoClick(photoVideo: PhotoVideo) {
        // The listener takes a list, so the single photo is wrapped in one.
        val photoList = ArrayList<PhotoVideo>()
        photoList.add(photoVideo)
        photosChangeListener.onPhotoVideoDeleteClick(photoList)
        viewModel.hideBottomSheet()
    }


    override fun onDetailsPhotoVideoClick(photoVideo: PhotoVideo) {
        viewModel.setPhotoListener(this)
        viewModel.hideBottomSheet()
        photosChangeListener.onPhotoVideoDetailsClicked(photoVideo)
    }

    override fun onMakeDisplayPictureClick(photoVideo: PhotoVideo) {
        viewModel.hideBottomSheet()
        photosChangeListener.onMakeDisplayPictureClick(photoVideo)
    }

    override fun onAddPhotoClicked() {
        // The camera receives the current photo count, so the photos value must be set.
        activityInteractions!!.openCustomCamera(
            fragment,
            viewModel.photos.value!!.size
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        Thread {
            Glide.get(activity).clearDiskCache()
        }.start()
        val photos = ArrayList<PhotoVideo>()
        val photosToBeDeleted = ArrayList<PhotoVideo>()
        // Only request codes 123 or 234 together with result code 789 are read. For any other
        // result both lists stay empty, and the merge still rebuilds the data source from the
        // current photos and reports them.
        if ((requestCode == 123 || requestCode == 234) && resultCode == 789) {
            if (data.hasExtra("com.mivavik.photodraw.keyPhotoBundle")) {
                val photoBundle = data.extras!!["com.mivavik.photodraw.keyPhotoBundle"] as Bundle
                val photoList =
                    photoBundle.getSerializable("com.mivavik.photodraw.keyPhotoFiles") as ArrayList<PhotoVideo>
                photos.addAll(photoList)
            }
            // Deleted photos are read with safe casts, so a missing bundle or key simply adds
            // nothing.
            val photoBundle = data.extras?.get("com.mivavik.photodraw.keyPhotoBundle") as? Bundle
            val photoList =
                photoBundle?.getSerializable("com.mivavik.photodraw.keyDeletedPhotoFiles") as? ArrayList<PhotoVideo>
            photoList?.let { photosToBeDeleted.addAll(it) }
        }

        // Deletions are reported before the merged list.
        if (!photosToBeDeleted.isEmpty()) {
            photosChangeListener.onPhotoVideoDeleteClick(photosToBeDeleted)
        }

        // Only photos whose state is not NO_CHANGE take part in the merge.
        val photoListToBeSent =
            ArrayList(photos.filter { photo -> photo.changeState != PhotoChangeState.NO_CHANGE })

        photosChangeListener.onPhotosChanged(mergePhotoList(photoListToBeSent))
    }

    private fun resetPhotoList() {
        for (photo in viewModel.photos.value!!) {
            photo.changeState = PhotoChangeState.NO_CHANGE
        }
    }

    /**
     * merge the photo list that is received from the PhotoDraw activity.
     * The updates are made to the original list and only that list will be returned to the
     * user of the module
     * @param photoList List of changed photoVideo
     */
    private fun mergePhotoList(photoList: ArrayList<PhotoVideo>): ArrayList<PhotoVideo> {
        // Works on a copy. contains and remove rely on equals, while an update replaces the entry
        // found by attachmentClientId. Example: with original [A, B] and changes [B DELETED, C
        // ADDED], the result is [A, C].
        val originalList = ArrayList(viewModel.photos.value!!)
        photoList.forEach { photo ->
            if (originalList.contains(photo)) {
                when (photo.changeState) {
                    PhotoChangeState.DELETED -> originalList.remove(photo)
                    PhotoChangeState.UPDATED -> {
                        val indexOfPhotoToBeUpdated =
                            originalList.indexOfFirst { it.attachmentClientId == photo.attachmentClientId }
                        originalList[indexOfPhotoToBeUpdated] = photo
                    }
                    else -> {
                    }
                }
            } else {
                when (photo.changeState) {
                    PhotoChangeState.UPDATED -> originalList.add(photo)
                    PhotoChangeState.ADDED -> originalList.add(photo)
                    else -> {
                    }
                }
            }
        }
        updateDataSource(originalList)
        return originalList
    }

    /**
     * Update the datasource that is being used to display the photos in the adapter. According to
     * the state of each photoVideo the datasource is updated.
     * @param originalList List to be merged with the datasource
     */
    private fun updateDataSource(originalList: ArrayList<PhotoVideo>) {
        // Requires a current paged list whose data source is a PagedDataSource.
        val dataSource =
            viewModel.pagedPhotos.value!!.dataSource as PagedDataSource<PhotoVideo>
        // The cache is emptied, each photo is replayed by its state, and invalidate then triggers
        // a reload.
        dataSource.clearCache()
        originalList.forEach { photo ->
            when (photo.changeState) {
                PhotoChangeState.ADDED -> dataSource.addData(photo)
                PhotoChangeState.DELETED -> dataSource.removeData(photo)
                PhotoChangeState.UPDATED -> dataSource.updateData(photo)
                PhotoChangeState.NO_CHANGE -> {
                    // In Add state, unchanged photos are also re-added, so they stay in the
                    // rebuilt source.
                    if (currentFragmentItemState == ItemState.Add) {
                        dataSource.addData(photo)
                    }
                }
                null -> {}
            }
        }
        dataSource.invalidate()
        // The shared list is emptied here. The paged observer's updateData call is what fills it
        // again after the reload.
        viewModel.photos.value!!.clear()
    }

    override fun onAddFragmentDismiss() {
    }

    /**
     * filter the list and remove all the unchanged photos
     * @param photos List that is to be filtered
     */
    fun filterPhotoList(photos: ArrayList<PhotoVideo>) {
        photos.filter { photoVideo -> photoVideo.changeState != PhotoChangeState.NO_CHANGE }
        // Removes NO_CHANGE photos in place. The index advances only when a photo is kept, so the
        // item shifted into a removed slot is still checked. Example: [A NO_CHANGE, B ADDED]
        // removes A, then checks B at index 0 and keeps it.
        var index = 0
        while (index < photos.size) {
            if (photos[index].changeState == PhotoChangeState.NO_CHANGE) {
                photos.removeAt(index)
            } else {
                index++
            }
        }
    }

    fun getSelectedPhotosCount(): Int {
        // Returns 0 until init has created the adapter, otherwise the number of adapter items.
        return if(::adapter.isInitialized) adapter.itemCount else 0
    }

    fun invalidateList(){
        // Outside Add state the shared list is cleared before the data source reloads.
        if(currentFragmentItemState != ItemState.Add){
            viewModel.photos.value!!.clear()
        }

        val dataSource =
            viewModel.pagedPhotos.value!!.dataSource as PagedDataSource<PhotoVideo>
        dataSource.clearCache()
        dataSource.invalidate()
    }
    fun invalidateList(photoVideo: PhotoVideo){
        viewModel.photos.value!!.clear()
        val dataSource =
            viewModel.pagedPhotos.value!!.dataSource as PagedDataSource<PhotoVideo>
        // Removes just this photo from the data source, then reloads it.
        dataSource.removeDataWithEqualityCheck(photoVideo)
        dataSource.invalidate()
    }

    override fun onBottomSheetPeekedViewClicked() {
    }

    override fun onSlide(p0: View, p1: Float) {
    }

    override fun onItemSelected(selectedItemList: ArrayList<*>) {
        TODO("not implemented")
    }

    override fun onSaveButtonClicked(directoryId: Long) {
        // Logs the analytics event before passing the chosen directory to the listener.
        WidgetUtils.postToAnalytics("AddToARCFacilities","Photo")
        photosChangeListener.onDirectorySelected(directoryId)
    }

    override fun onTagSelected(documentTag: DocumentTag) {
     TODO("not implemented")
    }

    override fun selectedImageList(mMarkedImages: ArrayList<Any>) {
        // The caller's list is filtered in place, so the merge sees only changed photos.
        filterPhotoList(mMarkedImages as ArrayList<PhotoVideo>)
        photosChangeListener.onPhotosChanged(mergePhotoList( mMarkedImages))
    }

    /**
     * The overlay flag is true only when the sheet is expanded, and dragging or collapsing turns
     * it off. Other states leave it unchanged. notifyChange forces observers to update even when
     * set kept the same value.
     */
    override fun onStateChanged(p0: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
            viewModel.istransparentVisible.set(false)
            viewModel.istransparentVisible.notifyChange()
        } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            viewModel.istransparentVisible.set(false)
            viewModel.istransparentVisible.notifyChange()
        } else if (BottomSheetBehavior.STATE_EXPANDED == newState) {
            viewModel.istransparentVisible.set(true)
            viewModel.istransparentVisible.notifyChange()
        }
    }

    override fun onFacilitiesFileDownloadCompleted(any: Any?) {

    }
}
