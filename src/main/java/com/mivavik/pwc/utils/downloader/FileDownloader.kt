/*
 * Drives a two-step download of an attachment described by a DownloadInfo. When no download URL is
 * set, it runs a PreSignedUrlTask to fetch one, stores it in the DownloadInfo and calls
 * startDownloading again, which then runs a DownloadTask. Both tasks report back through the
 * listener callbacks this class implements. Success, failure and cancellation all reach the caller
 * through FileDownloadCompletionListener. The task that is running is kept in processingTask so
 * cancelTask can stop whichever step is active.
 */
package com.mivavik.pwc.utils.downloader

import android.os.AsyncTask
import com.mivavik.framework.utils.FrameworkUtil
import java.util.HashMap

class FileDownloader(val downloadInfo: DownloadInfo?, val fileDownloadListener: FileDownloadCompletionListener) :
        PreSignedUrlTask.PreSignedUrlTaskCompletionListener, DownloadTask.DownloadCompletionListener {

    /**
     * Replaced at each step, so cancelTask acts on the step in progress.
     */
    lateinit var processingTask: AsyncTask<Any, Int, Any>

    /**
     * Starting Download process
     */
    fun startDownloading() {
        // A null DownloadInfo or a null pinProjectId makes this a no-op: no task runs and the
        // listener is never called.
        if (downloadInfo?.pinProjectId != null) {
            // Without a download URL, fetch a pre-signed one first
            if (downloadInfo.downloadUrl.isNullOrEmpty()) {
                val apiUrl: String
                val headerMap = HashMap<String, String>()

                headerMap["Content-Type"] = "application/json"
                headerMap["Accept-Encoding"] = "gzip"
                headerMap["Accept-Language"] = "en-us"
                headerMap["moduleid"] = "pwc"
                headerMap["TokenKey"] = FrameworkUtil.getTokenKey()
                headerMap["PINProjectID"] = downloadInfo.pinProjectId.toString()

                // The module type picks the endpoint. For PDF_REPORT and any other type the URL is
                // empty, so the lookup returns null and the listener gets "Download failed".
                when (downloadInfo.moduleType) {
                    "EQUIPMENT" -> {
                        apiUrl = "${downloadInfo.baseUrl}/attachments/downloadurl?assetattachmentid=${downloadInfo.attachmentId
                        }&pinprojectid=${downloadInfo.pinProjectId}"
                    }

                    "DOCUMENT_TAG" -> {
                        apiUrl = "${downloadInfo.baseUrl}tagattachments/download?TagAttachmentID=${downloadInfo.attachmentId}"
                    }

                    "PDF_REPORT" -> {
                        apiUrl = ""
                    }

                    else -> {
                        apiUrl = ""
                    }
                }
                // Passing this as the listener routes the lookup result to onPreSignedUrlFetched,
                // which AsyncTask calls on the main thread.
                processingTask = PreSignedUrlTask(apiUrl, headerMap, this)
                processingTask.execute()
            } else {
                processingTask = DownloadTask(downloadInfo, this)
                processingTask.execute()
            }
        }
    }

    /**
     * Cancelling file download async task
     */
    fun cancelTask() {
        if (!processingTask.isCancelled) {
            // Canceling background API processing task
            processingTask.cancel(true)
        }
        // The listener is told of the cancellation whether or not the task was still running.
        fileDownloadListener.onFileDownloadCompleted(false, "Download cancelled", downloadInfo!!)
    }

    /**
     * Callback for pre-signed URL task completion callback
     */
    override fun onPreSignedUrlFetched(preSignedUrl: String?) {
        if (!preSignedUrl.isNullOrEmpty()) {
            // Storing the URL in the shared DownloadInfo makes the repeated startDownloading take
            // the DownloadTask branch instead of fetching again.
            downloadInfo?.downloadUrl = preSignedUrl
            startDownloading()
        } else
            fileDownloadListener.onFileDownloadCompleted(false, "Download failed", downloadInfo!!)
    }

    /**
     * A non-null result is taken as the finished DownloadInfo and reported as success with an
     * empty message. A null result reports failure with this downloader's own DownloadInfo.
     */
    override fun onDownloadCompleted(any: Any?) {
        if (any != null)
            fileDownloadListener.onFileDownloadCompleted(true, "", any as DownloadInfo)
        else
            fileDownloadListener.onFileDownloadCompleted(false, "Download failed", downloadInfo!!)
    }

    /**
     * Callback interface for file download process completion callback
     */
    interface FileDownloadCompletionListener {
        fun onFileDownloadCompleted(isSuccess: Boolean?, errorMessage: String?, downloadInfo: DownloadInfo)
    }

}
