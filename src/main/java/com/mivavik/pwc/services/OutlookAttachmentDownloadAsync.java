/*
 * Runs one attachment download in the background and relays its progress to the attachment list.
 * Before execute, the caller sets the attachment with setObj, a JobCallBack, and the adapter and
 * fragment. doInBackground passes these to FrameworkUtil.downloadAsync along with this task as the
 * InterMidiateCall listener. onProgressJobsStatus then pushes each DownloadInfo through
 * publishProgress to the adapter on the UI thread. When the job does not report success, a
 * DownloadInfo with progress and status 100 and the file name goes to the fragment's onResult.
 * cancelAsync stops both this task and the inner job it obtained.
 */
package com.mivavik.pwc.services;

import android.os.AsyncTask;

import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.fragment.OutlookSwipeMailFragment;

import java.util.HashMap;
import java.util.Map;

public class OutlookAttachmentDownloadAsync extends AsyncTask<Object, DownloadInfo, Boolean> implements InterMidiateCall<DownloadInfo> {
    private OutlookSwipeMailFragment.OutlookAttachmentAdapter outlookAttachmentAdapter;
    public OutlookAttachmentDownloadAsync outlookAttachmentDownloadAsync;

    /**
     * Inner job taken from the downloadAsync result; it is kept so cancelAsync can cancel it too,
     * and stays null unless that result reported success.
     */
    ArcJobAsyncTask arcJobAsyncTask;
    /**
     * Item to download; only an OutlookAttachment starts a download, and invokeErrorDownload casts
     * it to that type.
     */
    Object obj;
    JobCallBack<DownloadInfo> callback;
    private OutlookSwipeMailFragment outlookSwipeMailFragment;


    public OutlookAttachmentDownloadAsync getInstance() {
        if (outlookAttachmentDownloadAsync != null)
            return outlookAttachmentDownloadAsync;
        else
            return new OutlookAttachmentDownloadAsync();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(Object[] objects) {
        Boolean bResult = false;
        // Any other type of obj, null included, skips the download and returns false, which
        // onPostExecute then reports as an error.
        if (obj instanceof OutlookAttachment) {
            // The returned map's first entry pairs the started job with its success flag; this
            // task is passed as the listener that receives progress.
            HashMap<Object, Object> mhmoneTimeJob = FrameworkUtil.downloadAsync(obj, callback, OutlookAttachmentDownloadAsync.this);
            // Only the first entry is read, and the map must hold at least one entry for next() to
            // work; a null key or a false value leaves bResult false.
            if (mhmoneTimeJob.entrySet().iterator().next().getKey() != null && (Boolean) mhmoneTimeJob.entrySet().iterator().next().getValue()) {
                Map.Entry<Object, Object> entrySet = mhmoneTimeJob.entrySet().iterator().next();
                arcJobAsyncTask = ((ArcJobAsyncTask) entrySet.getKey());
                bResult = (Boolean) entrySet.getValue();
            }
        }
        return bResult;
    }


    @Override
    protected void onProgressUpdate(DownloadInfo... values) {
        super.onProgressUpdate(values);
        // Only the first DownloadInfo of each batch is shown, and progress is dropped when no
        // adapter was set.
        if (null != outlookAttachmentAdapter)
            outlookAttachmentAdapter.updateAttachmentView(values[0]);

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Only a false result triggers a report here; on success nothing more happens.
        if (!aBoolean) {
            invokeErrorDownload();
        }
    }

    /**
     * Runs from onPostExecute, so the fragment receives the record on the UI thread; it is skipped
     * when no fragment was set.
     */
    private void invokeErrorDownload() {
        OutlookAttachment outlookAttachment = (OutlookAttachment) obj;
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setJobProgress(100);
        downloadInfo.setJobStatus(100);
        downloadInfo.setFileName(outlookAttachment.getOriginalFileName());
        if (outlookSwipeMailFragment != null)
            outlookSwipeMailFragment.onResult(downloadInfo);

    }

    @Override
    public void onProgressJobsStatus(DownloadInfo downloadInfo) {
        // publishProgress moves the value from the download thread to onProgressUpdate on the UI
        // thread.
        publishProgress(downloadInfo);
    }


    public void cancelAsync() {

        // This task is cancelled first, then the inner job if one has been stored; if cancelAsync
        // runs before doInBackground has stored the job, only this task is cancelled.
        this.cancel(true);
        if (arcJobAsyncTask != null)
            arcJobAsyncTask.cancel(true);

    }

    public void setOutlookAttachmentAdapter(OutlookSwipeMailFragment.OutlookAttachmentAdapter outlookAttachmentAdapter) {
        this.outlookAttachmentAdapter = outlookAttachmentAdapter;
    }


    public void setObj(Object obj) {
        this.obj = obj;
    }

    public JobCallBack<DownloadInfo> getCallback() {
        return callback;
    }

    public void setCallback(JobCallBack<DownloadInfo> callback) {
        this.callback = callback;
    }

    public ArcJobAsyncTask getArcJobAsyncTask() {
        return arcJobAsyncTask;
    }

    public void setArcJobAsyncTask(ArcJobAsyncTask arcJobAsyncTask) {
        this.arcJobAsyncTask = arcJobAsyncTask;
    }

    public void setOutlookSwipeMailFragment(OutlookSwipeMailFragment outlookSwipeMailFragment) {
        this.outlookSwipeMailFragment = outlookSwipeMailFragment;
    }
}
