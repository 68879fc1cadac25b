/*
 * Writes a bitmap to disk off the main thread as a downsampled image plus a 200x200 thumbnail,
 * then reports the outcome to a listener on the main thread. doInBackground writes the input to a
 * temporary file, reads back only its bounds, decodes it again with a power-of-two sample size
 * aimed at 1024 pixels, and deletes the temporary file. It then saves the result under a
 * millisecond timestamp name and writes a thumbnail of the same name into a Thumbnail subfolder.
 * The saved file, or null after any exception, is passed to onPostExecute, which calls either
 * bitmapSaveCompleted or bitmapSaveFailed.
 */
package com.mivavik.camera.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import java.io.File
import java.io.FileOutputStream

class SaveBitmapToFileTask(private val bitmapToSave: Bitmap, private val fileBasePath:String, private val bitmapSaveListener : BitmapSaveListener,activity: Activity):AsyncTask<Any, Int, Any>(){

    /**
     * Called from onPostExecute, so on the main thread, and only one of the two methods is called
     * per run.
     */
    interface BitmapSaveListener{
        fun bitmapSaveCompleted(file : File)
        fun bitmapSaveFailed()
    }
    override fun doInBackground(vararg params: Any?): Any? {
        try {
            val baseDirectory = File(fileBasePath)
            baseDirectory.mkdirs()
            // One timestamp names the temporary file, the main image and the thumbnail, so all
            // three share the same number.
            val currentTime = System.currentTimeMillis()
            val timeInfoName = "${currentTime}.png"
            val tempImageName = "temp_${currentTime}.png"
            // Save it

            val tempFile = File(baseDirectory, tempImageName)
            if (tempFile.exists()) {
                tempFile.delete()
            }
            tempFile.createNewFile()
            FileOutputStream(tempFile).use { tempFos ->
                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, tempFos)
                tempFos.flush()
            }
            // Once its pixels are on disk the caller's bitmap is recycled and must not be drawn
            // afterwards.
            bitmapToSave.recycle()

            val bounds = BitmapFactory.Options()
            // With this flag set, decodeFile fills outWidth and outHeight without allocating
            // pixels.
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(tempFile.absolutePath, bounds)

            val size = 1024
            // Example: a 4000x3000 file gives half sizes 2000 and 1500; the loop doubles once to
            // 2, then 1500/2 is below 1024, so it decodes at about 2000x1500.
            bounds.inSampleSize = calculateInSampleSize(bounds, size, size)
            // The same options object is reused, so the flag must be cleared or the next decode
            // would again return no pixels.
            bounds.inJustDecodeBounds = false
            val bitmapScaled = BitmapFactory.decodeFile(tempFile.absolutePath, bounds)
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // Save it

            imgFile = File(baseDirectory, timeInfoName)
            if (imgFile.exists()) {
                imgFile.delete()
            }
            imgFile.createNewFile()
            FileOutputStream(imgFile).use { fos ->
                bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }

            // This is the directory that holds the saved image, so Thumbnail becomes a subfolder
            // beside it.
            val FILE_ROOT = imgFile.absolutePath.substring(0, imgFile.absolutePath.lastIndexOf("/"))
            val THUMBNAIL_DIR = "Thumbnail"
            val DIR_LOC = FILE_ROOT + File.separator + THUMBNAIL_DIR

            val thumbdirectory = File(DIR_LOC)
            thumbdirectory.mkdirs()
            val fileName = timeInfoName
            val file = File(thumbdirectory, fileName)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            // Width and height are both forced to 200, so the aspect ratio is not kept; a
            // 2000x1500 image is stretched to a square.
            val finalBitmap = Bitmap.createScaledBitmap(bitmapScaled, 200, 200, false)

            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            bitmapScaled.recycle()
            finalBitmap.recycle()

            return imgFile
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a decode that yields no bitmap and then fails on compress,
            // ends here and leads to bitmapSaveFailed.
            return null
        }

    }
    /**
     * Assigned only inside doInBackground, so reading it before a successful save throws.
     */
    lateinit var imgFile : File
    override fun onPostExecute(result: Any?) {
        if (result is File) {
            bitmapSaveListener.bitmapSaveCompleted(result)
        } else {
            bitmapSaveListener.bitmapSaveFailed()
        }
    }
    /**
     * Returns 1 when the image already fits, e.g. 800x600 against 1024x1024, otherwise the largest
     * power of two keeping both halved sides at least the requested size.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

}
