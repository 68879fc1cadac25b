/*
 * Holds the state behind a photo and video list. That state is a LiveData list of PhotoVideo
 * items, the current PhotosConfig, a listener and a bottom sheet behavior that callers must
 * supply. init seeds the list once and stores the config, and updateData merges later items into
 * that list. The visibility getters combine the list size, the config and the observable flags on
 * WidgetConfiguration. config must be set through init and the sheet through
 * setBottomSheetBehavior before any member that reads them is called.
 */
package com.mivavik.skysitewidgets.photos

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PhotosViewModel : ViewModel() {
    val photos = MutableLiveData<ArrayList<PhotoVideo>>()
    lateinit var pagedPhotos: LiveData<PagedList<PhotoVideo>>
    lateinit var photoVideo :PhotoVideo
    var isPhotoVideoDetailsOpened=false
    lateinit var config:PhotosConfig
    lateinit var listener: PhotosListener
    val istransparentVisible = ObservableField<Boolean>(false)

    fun init(config: PhotosConfig, photos:ArrayList<PhotoVideo>) {

        // Only the first call seeds the list, so a list already held is kept, while config is
        // replaced on every call.
        if (this.photos.value==null) {
            this.photos.value = photos
        }
        this.config = config
    }

    fun isListEmpty(): Boolean {
        // Throws if no list has been stored yet, because the value is asserted non-null.
        return photos.value!!.size==0
    }
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

   fun updateData(photoList:List<PhotoVideo>?) {
        if(photoList!=null) {
            // Merging through a HashSet drops incoming items equal to ones already held, and the
            // new list follows the set's iteration order, not insertion order; current [a, b] plus
            // [b, c] yields the three items a, b, c in no fixed order. A null argument leaves the
            // list untouched.
            val set = HashSet<PhotoVideo>(this.photos.getValue()!!)
            set.addAll(photoList)
            this.photos.value = ArrayList(set.toList())
        }
    }

    fun setBottomSheetBehavior(mBottomSheetBehavior: BottomSheetBehavior<View>){
        this.mBottomSheetBehavior = mBottomSheetBehavior
    }

    val detailItemsVisibility: Int
        get() {
            // Add always hides the detail items. Selection shows them only when viewEquipment is
            // true and the list is empty. Detail and Edit hide them when modifyEquipment is true
            // and otherwise show them only for an empty list; for example, Detail with
            // modifyEquipment false and no photos gives VISIBLE.
            return when (config!!.itemState) {
                WidgetConfiguration.ItemState.Add -> View.GONE
                WidgetConfiguration.ItemState.Selection -> if (WidgetConfiguration.viewEquipment.get() != null &&
                    WidgetConfiguration.viewEquipment.get() == true && isListEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                WidgetConfiguration.ItemState.Detail, WidgetConfiguration.ItemState.Edit -> if (WidgetConfiguration.modifyEquipment.get() != null && WidgetConfiguration.modifyEquipment.get() == true ) {
                    View.GONE
                } else {
                    if (!isListEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

    fun hideBottomSheet() {
        if (mBottomSheetBehavior != null) {
            // Only an expanded sheet is collapsed; any other state is left as it is.
            if (mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)
                mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        } else
            throw RuntimeException("BottomSheetBehavior is not initialised. Use setBottomSheetBehavior() in your PhotosViewModel.class")
    }

    fun getAddEditVisibility(photoVideo:PhotoVideo): Boolean {
        // Videos always get false. Other items get true only when addItemsVisibility is 0 and
        // skysiteImageID is 0, and a null id is written back into the item as 0L as a side effect.
        return if (photoVideo.type==PhotoVideoType.VIDEO) {
            false
        }else if(config.addItemsVisibility==0){
                // A missing image id counts as a not yet uploaded image
                photoVideo.skysiteImageID = photoVideo.skysiteImageID?:0L
                photoVideo.skysiteImageID!! == 0L
        }else
            false
    }
    fun getDeleteButtonVisibility(): Boolean {
        // A null or false modifyEquipmentValue both give false.
        return config!!.modifyEquipmentValue == true
    }

    fun expandBottomSheet() {
        if (mBottomSheetBehavior != null) {
            // Setting the state is skipped when the sheet is already expanded.
            if (mBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior!!.state =BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            throw RuntimeException("BottomSheetBehavior is not initialised. Use setBottomSheetBehavior() in your PhotosViewModel.class")
        }
    }

    fun setPhotoListener(listener: PhotosListener){
        this.listener = listener
    }

    fun getAddPhotoVisibility(): Int {
        // Shown only when modifyEquipment is true and the list has no items.
        return if (WidgetConfiguration.modifyEquipment.get() != null &&
            WidgetConfiguration.modifyEquipment.get() == true && isListEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
