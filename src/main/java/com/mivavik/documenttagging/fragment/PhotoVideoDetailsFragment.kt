/*
 * Shows a full-screen dialog with details of the photo or video held in a PhotosViewModel shared
 * with the parent fragment. onCreate fetches that view model, onCreateView inflates the binding
 * its config supplies, and onViewCreated binds it with this fragment as listener. Callbacks then
 * close the dialog, open or hide the bottom sheet and set isPhotoVideoDetailsOpened.
 */
package com.mivavik.documenttagging.fragment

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

class PhotoVideoDetailsFragment : FullScreenDialogFragment(),
    PhotoVideoDetailsListener {

    lateinit var viewModel: PhotosViewModel
    lateinit var binding: ViewDataBinding
    lateinit var photoVideo:PhotoVideo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the parent fragment, so both share one instance;
        // parentFragment!! throws if this dialog is shown without a parent.
        viewModel = ViewModelProviders.of(parentFragment!!).get(PhotosViewModel::class.java)
        // Read once here, so a later change to viewModel.photoVideo does not reach this dialog.
        photoVideo = viewModel.photoVideo
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreate must run first, because the layout comes from the view model's config.
        binding = viewModel.config.getPhotoVideoDetailsBinding(inflater)
        return binding.root
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(com.mivavik.skysitewidgets.BR.viewModel, viewModel)
        binding.setVariable(com.mivavik.skysitewidgets.BR.listener, this)
        binding.executePendingBindings()
    }

    override fun onBackArrowClicked() {
        dismissAllowingStateLoss()
    }

    override fun onDetailsClicked() {
        viewModel.isPhotoVideoDetailsOpened = true
        // Throws ClassCastException if the parent is not a TagDetailsFragment.
        val mDocsFragment = parentFragment as TagDetailsFragment

        binding.setVariable(BR.photoVideoBottomSheet, photoVideo)
        binding.setVariable(BR.listenerBottomSheet, viewModel.listener)
        binding.setVariable(BR.viewModelBottomSheet, viewModel)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()


        // The layout must contain bottom_sheet_photo_video with a bottom sheet behavior attached,
        // or from() throws.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.root.findViewById(R.id.bottom_sheet_photo_video))
        viewModel.setBottomSheetBehavior(bottomSheetBehavior)
        viewModel.mBottomSheetBehavior.setBottomSheetCallback(mDocsFragment.photosController.getBottomSheetDragCallback())
        viewModel.expandBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag set in onDetailsClicked.
        viewModel.isPhotoVideoDetailsOpened = false
    }

    override fun onBottomSheetDismiss() {
        viewModel.hideBottomSheet()
    }


}
