/*
 * Downloads one document in the background while the hosting activity shows a progress dialog,
 * then either reports success through a completion listener or shows a toast about the file's
 * state. The activity must implement ProgressDialogStateListener, which init checks. That listener
 * holds the shared dialog state, including the cancelled flag that startDownload clears and
 * cancelDownloadTask reads. DownloadingTask starts the framework download, keeps the returned job
 * task so it can be cancelled, and gets the job result through its onResult methods. When the
 * download call returns false, the stored document's vcStatus decides which message the user sees.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity

import android.app.Activity
import android.os.AsyncTask
import android.widget.Toast
import com.mivavik.businessobject.models.Document
import com.mivavik.framework.async.Callback
import com.mivavik.framework.job.ArcJobAsyncTask
import com.mivavik.framework.job.DownloadInfo
import com.mivavik.framework.job.InterMidiateCall
import com.mivavik.framework.job.JobCallBack
import com.mivavik.framework.job.JobOperationSQL
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.utils.InfolinkEnums
import com.mivavik.pwc.utils.DocumentHelper
import com.mivavik.pwc.utils.MarkupHelper
import com.mivavik.pwc.utils.ProgressDialogStateListener
import com.mivavik.tileviewer.Utils.Utils
import java.util.Arrays
import java.util.HashMap
import java.util.Objects

class DocumentDownloadingTask(val document: Document, val activity: Activity) {

    /**
     * Passed into each DownloadingTask, which keeps its own property; assigning that property
     * inside the inner task does not change this field.
     */
    internal var mDownloadTask: ArcJobAsyncTask<DownloadInfo>? = null
    /**
     * Always the activity itself after construction, because init throws for any other activity,
     * so the !! uses on it cannot fail for a null value.
     */
    var mListener: ProgressDialogStateListener?
    fun startDownload(listener: DocumentDownloadCompletionListener) {
        // Clears a cancel left over from an earlier download, so cancelDownloadTask does not abort
        // this one.
        mListener!!.setProgressBarDialogCancelled(false)
        DownloadingTask(mListener, document, mDownloadTask, activity, listener).execute()
    }

    class DownloadingTask(val mListener: ProgressDialogStateListener?,val document: Document,var mDownloadTask: ArcJobAsyncTask<DownloadInfo>?,val mActivity: Activity,val listener: DocumentDownloadCompletionListener) : AsyncTask<Any?, Any?, Boolean>(), JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, Callback<Objects> {

        internal var passwordAttemptsLeft = 3
        override fun onPreExecute() {
            super.onPreExecute()
            // Shows the dialog only when it is neither showing nor already added, so starting a
            // second download during another does not open a second dialog.
            if (!mListener!!.isShowing && !mListener!!.isAdded) {
                mListener!!.showProgress()
                mListener!!.showOrHide(true)
            }
        }

        override fun doInBackground(vararg params: Any?): Boolean {
            // The first entry of the returned map pairs the started job task with a Boolean
            // result. This task is passed as both the result callback and the intermediate
            // callback.
            val entry = FrameworkUtil.downloadAsync(document, this, this)
                .entries.iterator().next() as MutableMap.MutableEntry<*, *>
            var result = false
            // A null key means no job task came back, so the result stays false and onPostExecute
            // goes on to the status check.
            if (entry.key != null) {
                mDownloadTask = entry.key as ArcJobAsyncTask<DownloadInfo>
                result = entry.value as Boolean

                //  Markup : Download the markups for the newly downloaded file
                MarkupHelper.downloadMarkupZip(FrameworkUtil.getPINProjectId())

                // Runs on the background thread, so its 100 ms sleep does not block the UI.
                cancelDownloadTask()
            }
            return result
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // Only a false result leads to the status check. The document is reloaded from the
            // database by its project document ID and the current user to read its latest
            // vcStatus. Any exception here, including a null ID, is printed and ignored.
            if (!result) {
                try {
                    val mDoc = Utils.getDocumentFromDb(
                        document.projectDocumentID!!,
                        FrameworkUtil.getUserId()
                    )
                    checkVcStatus(mDoc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun checkVcStatus(mDoc: Document) {
            // The dialog is dismissed first, so it closes even when vcStatus is null and the next
            // line throws into the caller's catch.
            mListener!!.dismissProgress()
            val vcStatus = mDoc.vcStatus!!
            if (vcStatus == InfolinkEnums.VCStatus.INPROGRESS.code) {
                Toast.makeText(
                    mActivity.applicationContext,
                    "We are processing your file. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
                // Only in the in-progress case is a background download of the document started
                // again after the message. FAILED shows the same text with no retry, and any
                // status not listed here shows nothing.
                DocumentHelper.downloadFileInBackground(mDoc)
            } else if (vcStatus == InfolinkEnums.VCStatus.FAILED.code) {
                Toast.makeText(
                    mActivity.applicationContext,
                    "We are processing your file. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            } else if (vcStatus == InfolinkEnums.VCStatus.FILECORRUPTED.code || vcStatus == InfolinkEnums.VCStatus.FILENOTFOUND.code
                || vcStatus == InfolinkEnums.VCStatus.APPLICATIONERROR.code
            ) {
                Toast.makeText(
                    mActivity.applicationContext,
                    "We are unable to process file. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        fun cancelDownloadTask() {
            try {
                Thread.sleep(100)
                // Cancels only when the user has cancelled the dialog and a job task exists. The
                // flag is reset after cancelling, so the next download starts uncancelled.
                if (mListener!!.isProgressBarDialogCancelled && mDownloadTask != null) {
                    if (mDownloadTask!!.status !== AsyncTask.Status.FINISHED) {
                        mDownloadTask!!.cancel(true)
                        mListener!!.setProgressBarDialogCancelled(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onProgressJobsStatus(response: DownloadInfo?) {
        }

        override fun onResult(response: DownloadInfo?) {
            mListener!!.dismissProgress()

            if(response!=null) {
                // Only jobStatus 2 leads to recording and notifying. Any other status, like a null
                // response, gets the failure toast.
                if (response.jobStatus == 2) {
                    FrameworkUtil.getProjectSyncStatus(response.pinProjectID!!)
                    // Keys 1 through 7 are filled and passed with the statement from
                    // getJobUpdateSQLDocImage(0) to updateTable. Key 3 is the current time in
                    // milliseconds, and keys 5 to 7 come from the response.
                    val doc_arr: HashMap<Any, Any> = HashMap()
                    doc_arr[1] = 2
                    doc_arr[2] = 2
                    doc_arr[3] = System.currentTimeMillis()
                    doc_arr[4] = 1
                    doc_arr[5] = response.pinProjectID
                    doc_arr[6] = response.pwUserID
                    doc_arr[7] = response.jobTypeObjectId
                    // The in-memory document is marked before being handed to the listener, so the
                    // caller sees these values without reading the database again.
                    document.isSynced = 2
                    document.isChecked = 1
                    JobOperationSQL.getInstance()
                        .updateTable(JobOperationSQL.getInstance()
                            .getJobUpdateSQLDocImage(0),
                            doc_arr)
                    listener.onDocumentDownloadCompleted(document)
                } else {
                    Toast.makeText(
                        mActivity.applicationContext,
                        "Failed to download file, please try again...",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }else{
                Toast.makeText(
                    mActivity.applicationContext,
                    "Failed to download file, please try again...",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun onResult(response: Collection<*>?, responseCode: Int) {
            val TotalFolders = Arrays.asList(response)[0] as List<Any>
            mListener!!.dismissProgress()
        }
    }

    /**
     * Implemented by the caller of startDownload. onResult calls it only after a jobStatus 2
     * download has been written to the job table.
     */
    interface DocumentDownloadCompletionListener {
        fun onDocumentDownloadCompleted(document: Document)
    }

    init {
        if (activity is ProgressDialogStateListener) {
            mListener = activity
        } else {
            throw RuntimeException("$activity must implement OnLoginFragmentInteractionListener")
        }
    }

}
