package com.mivavik.camera

import com.mivavik.photodraw.model.PhotoVideoType

import java.io.File

/**
 * CameraActivity implements these callbacks. They drive the gallery, capture and recent-thumbnail
 * flows.
 */
interface CameraActivityInteraction {

    /**
     * Opens device gallery selection for selecting the files from gallery
     */
    fun onOpenDeviceGallery()

    /**
     * Called when the skysite gallery is opened
     */
    fun onOpenSkysiteGallery()

    /**
     * Receives the file and its type for the photo or video captured
     */
    fun onPhotoVideoCaptured(file: File, type: PhotoVideoType)

    /**
     * Called when the recent captured thumbnail is clicked
     */
    fun onRecentCapturedThumbClick()

}
