/*
 * Writes the compressed bytes of a captured JPEG image to a file when run, for example on a
 * background thread, and offers a separate static helper that sets the EXIF orientation tag of an
 * already saved file. The two steps are independent: the caller saves with run first and then
 * calls updateExifInformation on the same file.
 */
package com.mivavik.camera

import android.media.ExifInterface
import android.media.Image
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a JPEG [Image] into the specified [File].
 */
class ImageSaver(
    /**
     * The JPEG image
     */
    private val image: Image,

    /**
     * The file we save the image into.
     */
    private val file: File
) : Runnable {
    override fun run() {
        // For a JPEG image the whole compressed picture is held in plane 0, so copying that
        // buffer's remaining bytes gives the complete file contents.
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        var output: FileOutputStream? = null

        try {
            output = FileOutputStream(file)
            output.write(bytes)
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        } finally {
            // The image is closed in finally so it is freed whether or not the write succeeded.
            image.close()
            try {
                if (null != output) {
                    output.close()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }

        }
    }

    companion object {

        /**
         * Tag for the [Log].
         */
        private const val TAG = "ImageSaver"

        /**
         * Converts the rotation in degrees from CameraUtil.getExifRotation into an ExifInterface
         * constant; any value other than 90, 180 or 270, including 0, is stored as normal.
         * saveAttributes rewrites the file on disk, and I/O errors are not caught here.
         */
        fun updateExifInformation(currentOrientation: Int, sensorOrientation: Int, file: File, rearCamera: Boolean) {
            val exifOrientation = CameraUtil.getExifRotation(currentOrientation, sensorOrientation, rearCamera)
            val ei = ExifInterface(file.absolutePath)
            val orientation = when (exifOrientation) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                180 -> ExifInterface.ORIENTATION_ROTATE_180
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_NORMAL
            }
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            ei.saveAttributes()
        }
    }
}
