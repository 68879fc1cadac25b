package com.mivavik.camera

import android.graphics.Bitmap
import android.media.ImageReader
import com.mivavik.photodraw.model.PhotoVideoType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.io.File

/**
 * This a callback object for the [ImageReader]. "onImageAvailable" will be called when a still image is ready to be saved.
 */
internal class ImageAvailableListener(private val fragment: CameraFragment) : ImageReader.OnImageAvailableListener {

    /**
     * Runs once per still frame delivered by the ImageReader; the saving work is queued on the
     * background handler, which then queues the thumbnail update on the UI thread.
     */
    override fun onImageAvailable(reader: ImageReader) {

        // Saving runs on the fragment's background handler; if that handler is null, the image is
        // neither saved nor reported, and no thumbnail is shown. The thumbnail step is queued on the
        // UI thread only once the file is saved and reported.
        fragment.backgroundHandler?.post {

            val finalImage = reader.acquireNextImage()
            ImageSaver(finalImage, fragment.file).run()

            // EXIF orientation is written after ImageSaver has written the file, and the host is
            // notified only after both steps.
            ImageSaver.updateExifInformation(
                fragment.currentOrientation,
                fragment.sensorOrientation,
                fragment.file,
                fragment.rearCamera
            )

            //notify the host activity of the photo capture
            fragment.cameraActivityInteration.onPhotoVideoCaptured(fragment.file, PhotoVideoType.PHOTO)

            // Thumbnail is decoded at 80x80 and center-cropped.
            val requestOptions = RequestOptions().override(80).centerCrop()

            fragment.activity?.runOnUiThread {
                if (fragment.file.exists()) {
                    Glide.with(fragment)
                        .asBitmap()
                        .load(fragment.file.absolutePath)
                        .apply(requestOptions)
                        .into(object : BitmapImageViewTarget(fragment.recentCapturedThumb) {

                            override fun setResource(resource: Bitmap?) {
                                super.setResource(resource)
                                if (resource != null) {

                                    // Once the thumbnail has been set, the fragment gets a fresh
                                    // timestamped target file, so the next capture does not overwrite
                                    // this one. A null bitmap keeps the current path.
                                    val directoryPath = CameraActivity.getBasePath(fragment.activity!!)
                                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                                    fragment.file = File(directoryPath, fileName)
                                }
                            }
                        })
                }
            }
        }
    }
}
