/*
 * Downloads one file on an AsyncTask background thread and reports the outcome on the main thread.
 * doInBackground takes the URL and target path from the DownloadInfo, filling in a timestamped
 * path under external storage when none is set. It then creates the parent directories, streams
 * the body to disk while publishing percentage progress, and returns that same DownloadInfo.
 * onPostExecute passes the result, or null after any exception, to the listener.
 */
package com.mivavik.pwc.utils.downloader

import android.os.AsyncTask
import android.os.Environment
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadTask(val downloadInfo: DownloadInfo, val downloadListener: DownloadCompletionListener) : AsyncTask<Any, Int, Any>(){


    override fun doInBackground(vararg params: Any?): Any? {
        try {

            /**Read input*/
            val downloadUrl = downloadInfo.downloadUrl

            val url = URL(downloadUrl)
            // This connection supplies both the content length and the body.
            val connection = url.openConnection()
            connection.connect() // for download progress
            // download the file
            val lengthOfFile = connection.contentLength
            val input = BufferedInputStream(connection.getInputStream(), 8 * 1024)


            /**Construct save file path based on Date and provided file Name
            will be something like "storageDirPath/ARCFacilitiesyyyy.MM.dd.HH.mm.ss/originalFileName.originalExtension"
             */
            if (downloadInfo.storagePath.isNullOrEmpty()) {
                // Only this branch needs originalFileName and originalExtension to be non-null; a
                // null makes !! throw, which the outer catch turns into a null result. For
                // "report.pdf" and ".pdf" the parts become "report" and "pdf".
                downloadInfo.originalFileName = downloadInfo.originalFileName!!.substringBeforeLast(".")
                downloadInfo.originalExtension = downloadInfo.originalExtension!!.replace(".", "")

                val format = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.US)

                downloadInfo.storagePath =
                    "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}ARCFacilities${format.format(
                        Date()
                    )}${File.separator}${downloadInfo.originalFileName}.${downloadInfo.originalExtension}"
            }

            /**Now creating the directory from file path
             * Everything up to the last "separator" occurrence is the directory path,
             * which is created if it does not exist yet.
             * */
            downloadInfo.storagePath?.let { downloadInfoStoragePath ->
                val filePathDirectories = downloadInfoStoragePath.substring(0,
                    downloadInfoStoragePath.lastIndexOf(File.separator) + 1
                )

                val fileDirectory = File(filePathDirectories)

                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs()
                }
            }

            // OutputStream to write file
            val fileDirectoryPath = downloadInfo.storagePath!!.substring(
                0,
                downloadInfo.storagePath!!.lastIndexOf(File.separator) + 1
            )
            // For a storagePath of /dir/sub/file.pdf the prefix is /dir/sub/ and the rest is
            // file.pdf, so the stream opens at storagePath itself and truncates any existing file.
            var output = FileOutputStream(
                fileDirectoryPath + downloadInfo.storagePath!!.replace(fileDirectoryPath, "")
            )

            val data = ByteArray(1024)
            var total: Long = 0
            try {
                var count = input.read(data)

                while (count != -1) {
                    output.write(data, 0, count)
                    total += count.toLong()
                    // Progress is the share of bytes written: 512 of 2048 gives (512*100)/2048 =
                    // 25; multiplying first keeps integer division from yielding 0.
                    publishProgress(((total * 100) / lengthOfFile).toInt())

                    count = input.read(data)
                }

                // flushing output
                output.flush()
            } finally {
                // closing streams
                try {
                    // The nested finally closes the input even if closing the output throws.
                    output.close()
                } finally {
                    input.close()
                }
            }

            return downloadInfo

        } catch (e: Exception) {
            // Every failure ends here, so the listener can tell success from failure only by the
            // null result.
            Log.e("Error: ", e.message ?: "")
        }

        return null
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)

        downloadListener.onDownloadCompleted(result)
    }

    interface DownloadCompletionListener{
        fun onDownloadCompleted(any: Any?)
    }
}
