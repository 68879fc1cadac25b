/*
 * Shows one photo or video, taken from a PhotosViewModel shared with the parent fragment, and acts
 * as the binding's listener for back, details and bottom-sheet dismissal. The view model is
 * fetched in onCreate, which must run before onCreateView asks its config for the binding. Opening
 * details binds the bottom-sheet variables, hands the sheet's behavior to the view model with a
 * drag callback from the parent EquipmentFragment, and expands it.
 */
package com.mivavik.equipmentmanagement.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.R
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener
import com.mivavik.skysitewidgets.photos.PhotosViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PhotoVideoDetailsFragment(): FullScreenDialogFragment(), PhotoVideoDetailsListener {

    lateinit var viewModel: PhotosViewModel

    lateinit var photoVideo: PhotoVideo

    lateinit var binding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the dialog is not shown as a child fragment. Scoping the view model to
        // the parent lets this dialog read the same photoVideo the parent selected.
        val parentFragment = parentFragment!!
        viewModel = parentFragment.run {
            ViewModelProviders.of(this).get(PhotosViewModel::class.java)
        }

        photoVideo = viewModel.photoVideo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = viewModel.config.getPhotoVideoDetailsBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setVariable(BR.viewModel, viewModel)

        binding.setVariable(BR.listener, this)

        binding.executePendingBindings()
    }

    override fun onBackArrowClicked() {
        dismissAllowingStateLoss()
    }

    override fun onDetailsClicked() {
        // Show properties of photo in bottom sheet

        viewModel.isPhotoVideoDetailsOpened = true

        // The cast is unconditional, so opening details under any parent other than
        // EquipmentFragment throws ClassCastException.
        val equipmentFragment = parentFragment as EquipmentFragment

        binding.setVariable(BR.photoVideoBottomSheet, photoVideo)
        binding.setVariable(BR.listenerBottomSheet, viewModel.listener)
        binding.setVariable(BR.viewModelBottomSheet, viewModel)

        binding.setVariable(BR.viewModel, viewModel)

        binding.executePendingBindings()

        // The sheet is looked up by id in the layout the config inflated, so that layout must
        // contain bottom_sheet_photo_video.
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.root.findViewById(R.id.bottom_sheet_photo_video))

        viewModel.setBottomSheetBehavior(bottomSheetBehavior)

        viewModel.mBottomSheetBehavior.setBottomSheetCallback(equipmentFragment.photosController.getBottomSheetDragCallback())

        viewModel.expandBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the flag set in onDetailsClicked, so the shared view model stops reporting
        // details as open once this view is gone.
        viewModel.isPhotoVideoDetailsOpened = false
    }

    override fun onBottomSheetDismiss() {
        viewModel.hideBottomSheet()
    }

}
