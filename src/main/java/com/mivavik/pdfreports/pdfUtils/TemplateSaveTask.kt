/*
 * Copies a document that the user picked, given as a content or file Uri, into the folder at
 * fileBasePath, and accepts it only when its MIME subtype or its file extension is pdf. AsyncTask
 * shows progress in onPreExecute on the UI thread. It then resolves the name, checks the type and
 * copies the bytes in doInBackground on a worker thread, and finishes in onPostExecute on the UI
 * thread. The background step always returns null and reports through the fields outFile, fileName
 * and errorText, which onPostExecute reads to either notify the listener or show a toast.
 */
package com.mivavik.pdfreports.pdfUtils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.mivavik.framework.s3.GUIDARC
import com.mivavik.camera.utils.FileSaveTask
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects

class TemplateSaveTask(
    private val uri: Uri,
    private val fileBasePath: String,
    private val remoteFileSaveListener: RemoteFileSaveListener,
    private val activity: Activity,
    private val activityInteraction: ActivityInteractions
) : AsyncTask<Any?, Int, Any?>() {
    interface RemoteFileSaveListener {
        /**
         * Called on the UI thread from onPostExecute with the copied file and the provider's
         * display name, not the generated stored name.
         */
        fun remoteFileSaveCompleted(selectedFile: File, filename: String)
    }

    private val TAG: String = FileSaveTask::class.java.simpleName
    private var contentResolver: ContentResolver = activity.contentResolver
    /**
     * Set only when the type check rejects the file, so other failures end with no toast.
     */
    private var errorText: String = ""
    /**
     * Stays null unless the copy succeeds; onPostExecute treats non-null as the only success
     * signal.
     */
    private var outFile: File? = null
    private var fileName: String = ""

    override fun onPreExecute() {
        super.onPreExecute()
        activityInteraction.showProgress(1)
    }

    override fun doInBackground(vararg params: Any?): Any? {
        try {
            val mime = getMime(uri, contentResolver)
            fileName = getFileName(uri)
            // An empty name ends the task without setting errorText, so the user sees nothing.
            if (fileName.isEmpty()) {
                return null;
            }
            var fileExt = File(fileName).extension
            // A name with no extension takes the MIME subtype as its extension, e.g.
            // "application/pdf" gives "pdf".
            if (fileExt.isNullOrEmpty()) {
                val mime = getMime(uri, contentResolver)
                if (mime != null) fileExt = mime[1]
            }
            // && binds tighter than ||, so this reads (MIME subtype is pdf) or (extension is pdf).
            // A null MIME array falls through to the extension test.
            if (mime != null && mime.size > 1 && mime[1].lowercase() == "pdf" || fileExt.lowercase() == "pdf") {
                val activityFolder = File(fileBasePath)
                if (!activityFolder.exists())
                    activityFolder.mkdirs()
                // A timestamped temp file is created empty and deleted again after the copy or on
                // copy failure; the copied bytes never go into it.
                var file = "temp_" + System.currentTimeMillis() + "." + fileExt;
                val outFile1 = File(activityFolder, file);
                if (outFile1.exists()) {
                    outFile1.delete();
                }
                outFile1.createNewFile()
                //Generate GUID
                file = GUIDARC.generateGuid()
                //Create file
                val outFile = File(fileBasePath, "$file.$fileExt")
                val selectedFilePath = outFile.absolutePath
                // Null means the copy hit an IOException; both the target and the temp file are
                // removed so no partial file remains.
                if (saveSelectedFile(uri, selectedFilePath) == null) {
                    outFile.delete()
                    outFile1.delete()
                    return null
                }
                // Assigned only here, after a successful copy, so any earlier return leaves the
                // field null.
                this.outFile = outFile
                if (outFile1.exists()) {
                    outFile1.delete();
                }
            } else {
                errorText = "Non PDF file found !"
                return null
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.message, ex)
            return null
        }
        return null
    }

    override fun onPostExecute(result: Any?) {
        // Progress is hidden before branching, so it closes on success, rejection and silent
        // failure alike.
        activityInteraction.showProgress(0)
        if (outFile != null) {
            remoteFileSaveListener.remoteFileSaveCompleted(outFile!!, fileName)
        } else if (errorText.isNotEmpty()) {
            Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Virtual documents have no direct byte stream and are opened through a typed asset
     * descriptor; others are opened directly. It returns outPath on success and null only for
     * IOException, while other exceptions reach doInBackground's catch.
     */
    private fun saveSelectedFile(uri: Uri, outPath: String): String? {
        return try {
            if (isVirtualFile(activity, uri)) {
                val inputStream = getInputStreamForVirtualFile(uri)
                toFile(inputStream, outPath)
                outPath
            } else {
                val inputStream = contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    toFile(inputStream, outPath)
                    outPath
                } else {
                    throw NullPointerException()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message, e)
            null
        }
    }

    private fun toFile(inputStream: InputStream, path: String){
        // The use blocks close both streams even if copyTo throws, and the output file is opened
        // only after the input exists.
        inputStream.use { input ->
            val outputStream = FileOutputStream(File(path))
            outputStream.use { output ->
                input.copyTo(output, BUFFER_SIZE)
            }
        }
    }

    /**
     * Get selected file name
     */
    private fun getFileName(uri: Uri): String {
        var result: String? = ""
        // DISPLAY_NAME is read first, falling back to the MediaStore TITLE column when it is null.
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        result = cursor.getString(nameIndex)
                        if (result == null) {
                            val nameIndex2 = cursor.getColumnIndex(MediaStore.Images.Media.TITLE)
                            result = cursor.getString(nameIndex2)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Without a provider name, the last path segment is used, e.g. "/storage/docs/report.pdf"
        // gives "report.pdf".
        if (result.isNullOrEmpty()) {
            try {
                result = uri.path
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result!!.substring(cut + 1)
                }
            } catch (ex: Exception) {
                Log.e(TAG, ex.message, ex)
            }
        }
        return result!!
    }

    /**
     * True only for document Uris whose flags include FLAG_VIRTUAL_DOCUMENT; an empty cursor
     * leaves flags at 0 and gives false.
     */
    private fun isVirtualFile(context: Context, uri: Uri): Boolean {
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return false
        }
        val cursor = contentResolver.query(
            uri,
            arrayOf(DocumentsContract.Document.COLUMN_FLAGS),
            null,
            null,
            null
        )
        var flags = 0
        assert(cursor != null)
        if (cursor!!.moveToFirst()) {
            flags = cursor.getInt(0)
        }
        cursor.close()
        return flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT != 0
    }

    @Throws(IOException::class)
    private fun getInputStreamForVirtualFile(uri: Uri): InputStream {
        // The first type the provider can stream is used; none raises FileNotFoundException, an
        // IOException, so saveSelectedFile returns null.
        val mimeTypes: Array<String>? = contentResolver.getStreamTypes(uri, "*/*")
        if (mimeTypes == null || mimeTypes!!.isEmpty()) {
            throw FileNotFoundException()
        }
        val openableMime = mimeTypes[0]
        return Objects.requireNonNull(
            contentResolver.openTypedAssetFileDescriptor(
                uri,
                openableMime,
                null
            )
        )!!
            .createInputStream()
    }

    companion object {
        /**
         * Chunk size passed to copyTo in toFile.
         */
        private var BUFFER_SIZE: Int = 4 * 1024 // 4k buffer

        /**
         * Get file Mime
         */
        internal fun getMime(uri: Uri, contentResolver: ContentResolver): Array<String>? {
            // A content Uri takes its type from the provider, and a file Uri derives it from the
            // extension in the Uri string; any other scheme yields null.
            val type: String?
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                type = contentResolver.getType(uri)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
            } else {
                type = null
            }
            // Splits the type at the slash, e.g. "application/pdf" becomes ["application", "pdf"];
            // a null type returns null.
            return type?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        }
    }
}
