/*
 * Uploads one file in the background while a progress dialog is shown, then reports the status.
 * AsyncTask runs onPreExecute on the main thread to show the dialog. It runs doInBackground on a
 * worker thread to call uploadFileToS3Bucket, then runs onPostExecute back on the main thread with
 * the returned status.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.content.Context;
import android.os.AsyncTask;

import com.mivavik.pdfreports.interfaces.FileUploadStatusInterface;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

public class FileUploadAsync extends AsyncTask<Void, Void, Integer> {
    JobInfo jobInfo;
    FileUploadInterface fileUploadInterface;
    FileUploadStatusInterface fileUploadStatusInterface;
    int fileObjectType;

    ARCProgressDialog arcProgressDialog;

    Context context;

    public FileUploadAsync(Context context, JobInfo jobInfo, FileUploadStatusInterface fileUploadStatusInterface,
                           FileUploadInterface fileUploadInterface, int fileObjectType, boolean isFullScreenProgress) {
        this.jobInfo = jobInfo;
        this.fileUploadStatusInterface = fileUploadStatusInterface;
        this.fileUploadInterface = fileUploadInterface;
        this.fileObjectType = fileObjectType;

        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        arcProgressDialog = new ARCProgressDialog(context);
        arcProgressDialog.show();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // The integer status from the upload interface passes unchanged to onPostExecute. The
        // third argument is false for every upload from this task.
        return fileUploadInterface.uploadFileToS3Bucket(jobInfo, fileObjectType, false);
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        // The listener hears the result before the dialog is dismissed. The isShowing check skips
        // dismissing a dialog that is already gone.
        fileUploadStatusInterface.onUploadComplete(jobInfo, fileObjectType, status);

        if (arcProgressDialog != null && arcProgressDialog.isShowing())
            arcProgressDialog.dismiss();
    }
}
