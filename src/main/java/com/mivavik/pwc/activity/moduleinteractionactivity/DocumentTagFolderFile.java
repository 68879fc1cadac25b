/*
 * Opens a tapped document in a viewer, downloading it first when it is not yet local. doSome must
 * be called before any click: it stores the activity, casts it to ProgressDialogStateListener and
 * keeps the callback later handed to the viewer. onItemClick branches on the document's sync
 * state: 1 shows a wait message, 2 or 3 builds a successful DownloadInfo and calls onResult
 * directly, and any other value starts a download when storage and network allow. onResult
 * dismisses the progress dialog, writes the document's new sync state to the job table and opens
 * the viewer.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.app.Activity;
import android.widget.Toast;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.fragment.ProjectFolderFileFragment;
import com.mivavik.pwc.services.MetadataDownloaderService;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;

import java.util.HashMap;

/**
 * Responsible for processing file download procedure
 */
public class DocumentTagFolderFile extends ProjectFolderFileFragment {
    protected ActivityCallback activityCallback;

    public void doSome(Activity mActivity, ActivityCallback callback) {
        this.activity = mActivity;
        // Throws ClassCastException when the activity does not implement the listener; onResult
        // calls mListener unconditionally, so this must run first.
        this.mListener = (ProgressDialogStateListener) activity;
        activityCallback = callback;
    }

    @Override
    public void onItemClick(Object fileFolder, int position) {
        // Clears any pending delete, share or move target before handling the tap.
        deleteFolderString = 0L;
        shareFolder = null;
        mMoveFolder = null;
        // Assumes every clicked item is a Document; any other type throws ClassCastException here.
        Document documentClicked = (Document) fileFolder;
        // Taps are ignored while a move is active.
        if (!isMoveActive) {
            if (documentClicked.getIsSynced() == 1) {
                Toast.makeText(getActivity(), "Please wait download in process", Toast.LENGTH_LONG).show();
            } else if (documentClicked.getIsSynced() == 2 || documentClicked.getIsSynced() == 3) {

                // For viewer flag 2 or 3, a markup-only metadata download for the current project
                // and user also starts before opening.
                if (documentClicked.getViewerFlag() == 2 || documentClicked.getViewerFlag() == 3) {
                    MetadataDownloaderService.startDownloadMetadata(activity, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 500, 1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_MARKUP_ONLY);
                }

                currentDocument = documentClicked;
                // Status 2 sends onResult down its success path, with the document id as the job
                // object id.
                DownloadInfo information = new DownloadInfo();
                information.setJobStatus(2);
                information.setJobTypeObjectId(String.valueOf(documentClicked.getProjectDocumentID()));
                onResult(information);
            } else {
                try {

                    // Storage is checked before network; an exception from either check or from
                    // starting the download shows the failure toast.
                    if (FrameworkUtil.isFreeInternalSDCard()) {
                        if (ARCFrameWork.isNetworkAvailable()) {
                            downloadAsyncTask(documentClicked);
                        } else {
                            Toast.makeText(getActivity(), "Internet not available, Please check your network settings.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Clears the alert-shown flag before asking the activity, cast to
                        // InfolinkMainActivity, to show the low-memory alert.
                        FrameworkUtil.setIsLowMemoryAlertShown(false);
                        ((InfolinkMainActivity) getActivity()).showLowMemoryAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onResult(DownloadInfo result) {
        // Progress is dismissed first on every path, including a null result.
        mListener.dismissProgress();
        if (result != null) {
            if (result.getJobStatus() == 2) {
                FrameworkUtil.getProjectSyncStatus(result.getPINProjectID());
                HashMap<Object, Object> hMap = new HashMap<Object, Object>();
                // A non-null document_open with sync state 2 marks the current document 2 and
                // checked with the current time; a null document_open marks it 3, unchecked, with
                // time 0.
                if (document_open != null) {
                    if (document_open.getIsSynced() == 2) {
                        // The row is written only when the state changes, so reopening an already
                        // downloaded document leaves the table alone.
                        if (currentDocument.getIsSynced() != 2) {
                            // Keys 1 to 7 carry the new state twice, a time, 0, the project id,
                            // the user id and the document id to the update statement.
                            hMap.put(1, 2);
                            hMap.put(2, 2);
                            hMap.put(3, System.currentTimeMillis());
                            hMap.put(4, 0);
                            hMap.put(5, result.getPINProjectID());
                            hMap.put(6, result.getPWUserID());
                            hMap.put(7, result.getJobTypeObjectId());
                            currentDocument.setIsSynced(2);
                            currentDocument.setIsChecked(1);
                            updateProjectSyncStatus();
                            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hMap);
                        }
                    }
                } else {
                    // This branch does not call updateProjectSyncStatus, unlike the document_open
                    // branch.
                    if (currentDocument.getIsSynced() != 3) {
                        hMap.put(1, 3);
                        hMap.put(2, 3);
                        hMap.put(3, 0);
                        hMap.put(4, 0);
                        hMap.put(5, result.getPINProjectID());
                        hMap.put(6, result.getPWUserID());
                        hMap.put(7, result.getJobTypeObjectId());
                        currentDocument.setIsSynced(3);
                        currentDocument.setIsChecked(0);
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hMap);
                    }
                }

                // currentDocument must be set before onResult runs; onItemClick sets it before its
                // synthetic call.
                ModuleInteractionsUtils.setIntentForViewer(
                        currentDocument,
                        activity,
                        InfolinkEnums.FromCode.ISFROMFOLDER.getCode(),
                        1,
                        activityCallback
                );
            } else {
                // getActivity is null once the fragment is detached, so the toast is skipped
                // rather than given a null context.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
            }
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
        }

    }
}
