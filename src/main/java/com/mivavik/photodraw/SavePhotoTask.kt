/*
 * Writes a full photo and its thumbnail as JPEG files on a background thread, can tag both with a
 * 270-degree EXIF orientation, and then reports back on the main thread. The progress bar is shown
 * when the task is built and hidden in onPostExecute. The listener callback is picked from the two
 * flags.
 */
package com.mivavik.photodraw

import android.graphics.Bitmap
import android.media.ExifInterface
import android.os.AsyncTask
import android.view.View
import android.widget.ProgressBar

import com.mivavik.photodraw.model.PhotoVideo

import java.io.FileOutputStream

class SavePhotoTask(
    private val photoBitmap: Bitmap,
    private val thumbBitmap: Bitmap,
    private val nextPhoto: PhotoVideo?,
    rotationAngle: Float,
    private val rlProgressBar: ProgressBar,
    private var doRotate: Boolean,
    private var isFromDone: Boolean,
    private val savePhotoListener: SavePhotoListener
) :
    AsyncTask<Any?, Int?, Any?>() {

    override fun doInBackground(vararg params: Any?): Any? {

        // nextPhoto and its photoPath must be set; each stream is closed in finally even if
        // compress throws.
        var fos = FileOutputStream(nextPhoto!!.photoPath)
        try {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        } finally {
            fos.close()
        }

        fos = FileOutputStream(nextPhoto.thumbnailPath)
        try {
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        } finally {
            fos.close()
        }

        // The tags are written after both JPEGs because reopening a file with FileOutputStream
        // truncates it, which would discard an earlier tag.
        if (doRotate) {
            val ei = ExifInterface(nextPhoto.photoPath!!)
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_270.toString())
            ei.saveAttributes()

            // The thumbnail only needs its own tag when it is a separate file.
            if (nextPhoto.photoPath != nextPhoto.thumbnailPath) {

                val ei_thumb = ExifInterface(nextPhoto.thumbnailPath!!)
                ei_thumb.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_270.toString())
                ei_thumb.saveAttributes()
            }
        }
        return null
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        rlProgressBar.visibility = View.GONE

        // doRotate takes precedence over isFromDone, so a rotation always reports through
        // onPhotoRotationComplete.
        if (doRotate){
            savePhotoListener.onPhotoRotationComplete(nextPhoto)
        } else if (isFromDone){
            savePhotoListener.onPhotoDoneComplete(nextPhoto)
        } else
            savePhotoListener.onPhotoAnnotationSaveComplete(nextPhoto)
    }

    init {
        if (rlProgressBar.visibility != View.VISIBLE) rlProgressBar.visibility = View.VISIBLE
    }

    interface SavePhotoListener {
        fun onPhotoAnnotationSaveComplete(nextPhoto: PhotoVideo?)
        fun onPhotoDoneComplete(nextPhoto: PhotoVideo?)
        fun onPhotoRotationComplete(nextPhoto: PhotoVideo?)
    }
}
