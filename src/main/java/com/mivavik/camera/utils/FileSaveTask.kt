/*
 * Copies a list of picked content or file URIs into a local folder on a background thread while a
 * progress dialog that cannot be cancelled is shown. onPreExecute filters the URIs by MIME type
 * and gives each kept URI a new GUID. doInBackground then copies each kept URI through a temp
 * file. Images are rewritten as an upright, downsampled JPEG plus a 200x200 thumbnail named with
 * that GUID, and other files are copied as they are. Each saved output path is mapped to the
 * source's display name, and onPostExecute passes that map to the listener if it is not empty.
 */
package com.mivavik.camera.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AlertDialog

import com.mivavik.camera.R
import com.mivavik.framework.s3.GUIDARC

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects

class FileSaveTask(private val uriToSave: ArrayList<Uri>, private val fileBasePath: String,
                   private val remoteFileSaveListener: RemoteFileSaveListener, private val activity: Activity,
                   private val isPhoto: Boolean)
    : AsyncTask<Any, Int, Any>() {


    private val TAG = FileSaveTask::class.java.simpleName
    /**
     * Built in init and shown in onPreExecute. It is dismissed in onPostExecute; because it cannot
     * be cancelled, it stays up for the whole save.
     */
    private val progressDialog: AlertDialog
    private val contentResolver: ContentResolver
    private var additionalData: Any? = null
    /**
     * Compared case-insensitively with the first part of each URI's MIME type, for example "image"
     * in "image/jpeg". It must be set before execute, since onPreExecute reads it.
     */
    var mimeFilter: String? = null
    /**
     * Compared with the second part of the MIME type, for example "jpeg", not with the file name's
     * extension.
     */
    private var extensionFilter: String? = null
    /**
     * Maps the absolute path of each saved output to the source's display name; this map is what
     * the listener receives.
     */
    private val outPathFileNameHashMap = HashMap<String, String>()
    /**
     * Only URIs present here are processed by doInBackground; the GUID becomes the output file's
     * base name.
     */
    private val uriGUIDHashmap = HashMap<Uri, String>()

    init {
        val builder = AlertDialog.Builder(activity)

        builder.apply {
            if (isPhoto) {
                builder.setTitle("Adding Photos")
            } else {
                builder.setTitle("Adding Files")
            }
            builder.setCancelable(false)
            builder.setView(LayoutInflater.from(activity).inflate(R.layout.adding_files_dialog, null, false))
        }

        progressDialog = builder.create()
        contentResolver = activity.contentResolver
    }

    override fun onPreExecute() {
        super.onPreExecute()

        // Runs on the UI thread before doInBackground. A URI whose MIME type cannot be determined
        // is dropped whenever a filter is set.
        for (uri: Uri in uriToSave) {
            val mime: Array<String>? = getMime(uri, contentResolver)

            if (mimeFilter != null) {
                if (mime == null || !mime[0].equals(mimeFilter!!.lowercase(Locale.getDefault()), ignoreCase = true))
                    continue
            }

            if (extensionFilter != null) {
                if (mime == null || !mime[1].equals(extensionFilter!!.lowercase(Locale.getDefault()), ignoreCase = true))
                    continue
            }

            //out path
            val guid = GUIDARC.generateGuid()
            uriGUIDHashmap[uri] = guid

        }

        progressDialog.show()

    }

    override fun doInBackground(vararg objects: Any): Any? {
        var pendingTempFile: File? = null
        try {
            // The whole loop shares one try block, so an exception stops every remaining URI.
            // Outputs already written stay in outPathFileNameHashMap and are still reported.
            uriGUIDHashmap.keys.forEach {
                val fileName = getFileName(it)
                // Only a content URI can produce a name; for any other scheme getFileName returns
                // an empty string and the URI is skipped.
                if (fileName != "") {
                    var extension = File(fileName).extension
                    // With no extension in the display name, the MIME subtype is used instead, for
                    // example "png" from "image/png".
                    if (extension == null || extension.isEmpty()) {
                        val mime: Array<String>? = getMime(it, contentResolver)
                        if (mime != null) {
                            extension = mime[1]
                        }
                    }

                    //Create directory
                    val tempDir = File(fileBasePath)
                    tempDir.mkdirs()

                    //Create Temp file
                    val tempFileName = "temp_" + System.currentTimeMillis() + "." + extension
                    val tempFile = File(tempDir, tempFileName)
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    tempFile.createNewFile()
                    // Remembered so the catch block can remove this partly written temp file if a
                    // later step throws.
                    pendingTempFile = tempFile


                    if (isImageFile(tempFile.absolutePath)) {
                        saveSelectedFile(it, tempFile.absolutePath)

                        // read exif information
                        val ei = ExifInterface(tempFile.absolutePath)
                        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL)


                        Log.d("EXIF", "Exif: $orientation")
                        val matrix = Matrix()
                        // 6, 3 and 8 are the ExifInterface values for rotate 90, 180 and 270. Any
                        // other value, including flips, leaves the matrix as identity.
                        if (orientation == 6) {
                            matrix.postRotate(90f)
                        } else if (orientation == 3) {
                            matrix.postRotate(180f)
                        } else if (orientation == 8) {
                            matrix.postRotate(270f)
                        }


                        val options = BitmapFactory.Options()
                        // This first decode only fills outWidth and outHeight, so
                        // calculateInSampleSize can choose a scale before any pixels are loaded.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(tempFile.absolutePath, options)

                        // Calculate inSampleSize
                        options.inSampleSize = calculateInSampleSize(options, 1024, 1024)

                        // Decode bitmap with inSampleSize set
                        options.inJustDecodeBounds = false
                        val bitmap = BitmapFactory.decodeFile(tempFile.absolutePath, options)
                        if (bitmap == null) {
                            tempFile.delete()
                            // An undecodable image is skipped like a continue: its temp file is
                            // removed and no output is recorded.
                            return@forEach
                        }


                        // Applies the EXIF rotation to the pixels, so the JPEG written below no
                        // longer depends on its orientation tag.
                        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)


                        val newFileName = "${uriGUIDHashmap[it]}.$extension"

                        //Main File
                        val outFile = File(tempDir, newFileName)
                        if (outFile.exists()) {
                            outFile.delete()
                        }
                        outFile.createNewFile()
                        // Quality 100 JPEG, whatever the source format was, though the file name
                        // keeps the source extension.
                        FileOutputStream(outFile).use { outStream ->
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                            outStream.flush()
                        }

                        //Thumbnail
                        val thumbnailFilePath = outFile.absolutePath.substring(0,
                                outFile.absolutePath.lastIndexOf("/")) + File.separator + "Thumbnail"
                        val thumbnailDir = File(thumbnailFilePath)
                        thumbnailDir.mkdirs()
                        val thumbNailFile = File(thumbnailDir, newFileName)
                        if (thumbNailFile.exists()) {
                            thumbNailFile.delete()
                        }
                        thumbNailFile.createNewFile()

                        // Scaled to exactly 200x200 without keeping the aspect ratio.
                        val resized = Bitmap.createScaledBitmap(rotatedBitmap, 200, 200, false)
                        FileOutputStream(thumbNailFile).use { streamThumb ->
                            resized.compress(Bitmap.CompressFormat.JPEG, 100, streamThumb)
                            streamThumb.flush()
                        }

                        rotatedBitmap.recycle()
                        resized.recycle()

                        outPathFileNameHashMap[outFile.absolutePath] = fileName


                    } else {
                        // Non-images are copied straight to their final name. The empty temp file
                        // created above is only deleted afterwards.
                        val newFileName = "${uriGUIDHashmap[it]}.$extension"
                        val outPath = File(fileBasePath, newFileName).absolutePath
                        if (saveSelectedFile(it, outPath) != null) {
                            outPathFileNameHashMap[outPath] = fileName
                        }
                    }

                    //delete temp file
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }

                }
            }

        } catch (e: Exception) {
            pendingTempFile?.delete()
            Log.e(TAG, e.message ?: e.toString())
        }

        return null
    }

    override fun onPostExecute(result: Any?) {

        // Runs on the UI thread after doInBackground, including when the loop ended early with an
        // exception.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (outPathFileNameHashMap.size > 0) {
            remoteFileSaveListener.remoteFileSaveCompleted(outPathFileNameHashMap, additionalData)
        }
    }

    /**
     * Returns outPath on success or null if an IOException occurred. A null stream from
     * openInputStream raises a NullPointerException instead, which reaches doInBackground's catch.
     */
    private fun saveSelectedFile(uri: Uri, outPath: String): String? {
        return try {
            // Virtual documents have no plain byte stream, so they are read through a typed asset
            // descriptor.
            if (isVirtualFile(activity, uri)) {
                val inputStream = getInputStreamForVirtualFile(uri)
                toFile(inputStream, outPath)
                return outPath
            }

            toFile(contentResolver.openInputStream(uri) ?: throw NullPointerException(), outPath)

            // File copied successfully!
            outPath

        } catch (e: IOException) {

            // The copy failed; no path is returned.
            null
        }
    }

    private fun toFile(inputStream: InputStream, path: String) {
        // Both streams are closed by use, even when copyTo throws; the copy uses a 4096-byte
        // buffer.
        inputStream.use { fos ->
            FileOutputStream(File(path)).use({ it ->
                fos.copyTo(it, BUFFER_SIZE)
            })
        }
    }

    private fun getFileName(uri: Uri): String {
        // Stays empty for non-content URIs. It becomes null only if the provider returns no
        // display name, and then it falls back to the last segment of the URI path.
        var result: String? = ""
        try {
            if (uri.scheme == "content") {
                val cursor = contentResolver.query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } finally {
                    cursor?.close()
                }
            }
            if (result == null) {
                result = uri.path
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result!!.substring(cut + 1)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: e.toString())
        }

        return result!!
    }

    private fun isVirtualFile(context: Context, uri: Uri): Boolean {
        // Only document-provider URIs can carry the virtual flag, so other URIs are reported as
        // not virtual without querying.
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return false
        }

        val cursor = contentResolver.query(
                uri,
                arrayOf(DocumentsContract.Document.COLUMN_FLAGS),
                null, null, null) ?: throw NullPointerException()

        var flags = 0
        if (cursor.moveToFirst()) {
            flags = cursor.getInt(0)
        }
        cursor.close()

        // Tests the FLAG_VIRTUAL_DOCUMENT bit in the document's flags; an empty cursor leaves
        // flags at 0, meaning not virtual.
        return flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT != 0
    }

    @Throws(IOException::class)
    private fun getInputStreamForVirtualFile(uri: Uri): InputStream {

        // Asks which MIME types the provider can convert the document to and opens it as the first
        // one offered. If none are offered, FileNotFoundException is thrown, which
        // saveSelectedFile treats as a failed copy.
        val openableMimeTypes = contentResolver.getStreamTypes(uri, "*/*")

        return if (openableMimeTypes == null || openableMimeTypes.isEmpty()) {
            throw FileNotFoundException()

        } else Objects.requireNonNull<AssetFileDescriptor>(contentResolver
                .openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null))
                .createInputStream()

    }


    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * Example with 4000x3000 and 1024: the halves are 2000 and 1500, so 1 passes and becomes 2;
     * then 1000 < 1024 stops the loop, giving 2 and a 2000x1500 decode. An image such as 1500x1200
     * gives 1, because 750 is already below 1024.
     */
    fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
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

    fun isImageFile(path: String): Boolean {
        // TIFF names are reported as non-images, so they are copied unchanged rather than decoded
        // and re-encoded.
        if (File(path).extension.lowercase(Locale.getDefault()).contains("tif")) {
            return false
        }
        // Decided only from the file name's extension, not from its contents.
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("image")
    }

    interface RemoteFileSaveListener {
        fun remoteFileSaveCompleted(pathFileNameHashMap: HashMap<String, String>, additionalData: Any?)
    }

    companion object {
        private val BUFFER_SIZE = 4096

        /**
         * Get the `{MimeType, Extension}` tuple of the file represented by the
         * given Uri. The file is not actually accessed, only inspected by
         * properties available to the ContentResolver.
         *
         * @param uri The URI for which the file's MIME type should be returned.
         *
         * @param contentResolver The API for performing high level operations
         * with a ContentProvider.
         *
         * @return The parts of the file's MIME type, or null if it cannot be determined.
         */
        internal fun getMime(uri: Uri, contentResolver: ContentResolver): Array<String>? {
            var mimeType: String? = null
            if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
                mimeType = contentResolver.getType(uri)
            } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
                // For file URIs the type comes only from the extension in the URI string; any
                // other scheme yields null.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
            }

            if (mimeType != null) {
                // Splits, for example, "image/jpeg" into ["image", "jpeg"]; callers read index 0
                // as the type and index 1 as the subtype.
                return mimeType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }

            return null
        }
    }
}
