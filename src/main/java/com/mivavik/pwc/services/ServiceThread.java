/*
 * Runs one metadata download step on a worker thread and reports its result to a
 * MetadataDownloaderService instance that every ServiceThread shares. The constructor fixes which
 * step runs, along with the project, user and paging values. run dispatches on that step number,
 * calls the matching helper, bumps the shared success counter and then asks the service to check
 * whether all steps are done. Step numbers outside 1 to 5 do nothing.
 */
package com.mivavik.pwc.services;

import android.util.Log;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.MarkupHelper;
import com.mivavik.pwc.utils.PermissionHelper;

class ServiceThread implements Runnable {
    /**
     * Static and created once when the class loads, so every thread updates the same
     * counterServiceSuccess and calls the same completion check.
     */
    static MetadataDownloaderService metadataDownloaderService = new MetadataDownloaderService();


    private int retryCount;
    private long pinProjectId, pwUserId;
    private int perPage, page;
    private InfolinkEnums.MetadataDownloadOptions downloadOptions;
    private int whichServiceWillbeExecute = 0;


    /**
     * perPage and page are used only by steps 4 and 5, the folder/file and album photo downloads;
     * pinProjectId is used by every step.
     */
    public ServiceThread(int whichServiceWillbeExecute, long pinProjectId, long pwUserId, int perPage, int page, InfolinkEnums.MetadataDownloadOptions downloadOptions) {
        this.whichServiceWillbeExecute = whichServiceWillbeExecute;
        this.pinProjectId = pinProjectId;
        this.pwUserId = pwUserId;
        this.perPage = perPage;
        this.page = page;
        this.downloadOptions = downloadOptions;
        this.retryCount = 3;

    }

    public void run() {
        // Each case increments the counter before calling
        // updateAndCheckAllServiceExecuteSuccessfully, so the check already counts this step; the
        // check runs in every case, including after a failed step 4 or 5.
        switch (whichServiceWillbeExecute) {
            // Steps 1 to 3 count as a success whenever the helper call returns, since its result
            // is not checked; an exception thrown there ends run before the counter or the check
            // is reached.
            case 1:
                Log.i(metadataDownloaderService.TAG, "Starting MetadataDownloaderService.MARKUP_SERVICE");
                MarkupHelper.downloadMarkupZip(pinProjectId);
                metadataDownloaderService.counterServiceSuccess.incrementAndGet();
                metadataDownloaderService.updateAndCheckAllServiceExecuteSuccessfully();
                Log.i(metadataDownloaderService.TAG, "END MetadataDownloaderService.MARKUP_SERVICE");
                break;
            case 2:
                Log.i(metadataDownloaderService.TAG, "Starting MetadataDownloaderService.CHANGE_SET_SERVICE");
                new ChangesetHelper(ARCFrameWork.getContext()).fetchChangesetFromServer(pinProjectId,11,1);
                metadataDownloaderService.counterServiceSuccess.incrementAndGet();
                metadataDownloaderService.updateAndCheckAllServiceExecuteSuccessfully();
                Log.i(metadataDownloaderService.TAG, "END MetadataDownloaderService.CHANGE_SET_SERVICE");
                break;
            case 3:
                Log.i(metadataDownloaderService.TAG, "Starting MetadataDownloaderService.PERMISSION_SERVICE");
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                metadataDownloaderService.counterServiceSuccess.incrementAndGet();
                metadataDownloaderService.updateAndCheckAllServiceExecuteSuccessfully();
                Log.i(metadataDownloaderService.TAG, "END MetadataDownloaderService.PERMISSION_SERVICE");
                break;
            case 4:
                Log.i(metadataDownloaderService.TAG, "Starting MetadataDownloaderService.FOLDER_FILE_SERVICE");
                // Steps 4 and 5 count only when the handler returns true; on false the check still
                // runs, with the counter one short.
                if (metadataDownloaderService.handleFolderFileInfoDownload(pinProjectId, pwUserId, perPage, page))
                    metadataDownloaderService.counterServiceSuccess.incrementAndGet();
                metadataDownloaderService.updateAndCheckAllServiceExecuteSuccessfully();
                Log.i(metadataDownloaderService.TAG, "END MetadataDownloaderService.FOLDER_FILE_SERVICE");
                break;
            case 5:
                Log.i(metadataDownloaderService.TAG, "Starting MetadataDownloaderService.ALBUM_IMAGE_SERVICE.");
                if (metadataDownloaderService.handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page))
                    metadataDownloaderService.counterServiceSuccess.incrementAndGet();
                metadataDownloaderService.updateAndCheckAllServiceExecuteSuccessfully();
                Log.i(metadataDownloaderService.TAG, "END MetadataDownloaderService.ALBUM_IMAGE_SERVICE.");
                break;
        }
    }


    private void processCommand() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
