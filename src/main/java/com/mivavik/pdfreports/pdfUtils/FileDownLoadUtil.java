/*
 * Downloads a report file in two network steps: it asks the server for a pre-signed URL, then
 * hands that URL to the network layer as a download job. downloadFile stores the file name and
 * project id in fields. fetchPreSignUrl sends the request with this object as the callback.
 * onSuccess parses the reply and starts initiateDownloadFile on a new thread. The finished
 * download and failures of the pre-sign step both end in
 * DownloadOperationCallBack.onDownloadComplete. downloadPath is read only when the job is built,
 * so it has to be set before the pre-sign reply arrives.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.os.Handler;
import android.os.Looper;

import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.PreSignResponse;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

public class FileDownLoadUtil implements NetworkCallback {

    private NetworkInterface networkInterface;
    private DownloadOperationCallBack downloadOperationCallBack;

    public FileDownLoadUtil(NetworkInterface networkInterface, DownloadOperationCallBack downloadOperationCallBack){
        this.networkInterface = networkInterface;
        this.downloadOperationCallBack = downloadOperationCallBack;
    }
    /**
     * These fields hold the name and project id from downloadFile until the pre-sign reply
     * arrives. Calling downloadFile again before then replaces them for the pending download.
     */
    private String originalFileName;
    private long pinProjectId;

    public String downloadPath;

    public void downloadFile(String originalFileName, long pinProjectId, String fileObjectType){
        this.originalFileName = originalFileName;
        this.pinProjectId = pinProjectId;
        fetchPreSignUrl(originalFileName, pinProjectId, fileObjectType);
    }


    /**
     * Does nothing, and so never calls back, when there is no network interface or no network. A
     * name with no ".pdf" anywhere, in any case, gets the suffix appended: "Site Visit" becomes
     * "Site Visit.pdf", while "plan.PDF" is left as it is. The request code sent with the empty
     * JSON body is what routes the reply to onSuccess or onError.
     */
    protected void fetchPreSignUrl(String originalFileName, long pinProjectID, String fileObjectType){
        if(networkInterface != null && networkInterface.isNetworkAvailable()){

            if (!originalFileName.toLowerCase().contains(".pdf"))
                originalFileName+=".pdf";

            String url = ReportWebApi.getInstance().getTemplatePreSignUrlApi(pinProjectID, originalFileName, fileObjectType);

            JSONObject jsonObject = new JSONObject();

            networkInterface.performNetworkOperation(url, getHeaderMap(), jsonObject, false, true, JobType.CODE_FETCH_PRE_SIGN_URL, this);
        }
    }

    protected void initiateDownloadFile(String preSignUrl){

        // A new thread is started for each download so the job call runs off the caller's thread.
        // The network check is repeated on that thread before the job is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(networkInterface != null && networkInterface.isNetworkAvailable()){

                    JobInfo jobInfo = new JobInfo();

                    jobInfo.setJobURL(preSignUrl);
                    jobInfo.setPINProjectID(pinProjectId);
                    jobInfo.setFileName(originalFileName);
                    // The job type is a fixed value. An unset download path becomes an empty
                    // string.
                    jobInfo.setJobType(135);
                    jobInfo.setJobFilePath(downloadPath != null ? downloadPath : "");

                    // The download runs on this thread; its outcome reaches the screen on the main thread.
                    networkInterface.performDownloadOperation(jobInfo, completedJob -> new Handler(Looper.getMainLooper()).post(() -> downloadOperationCallBack.onDownloadComplete(completedJob)));
                }
            }
        }).start();
    }

    /**
     * Builds the headers for the pre-sign request: the token key from the network interface plus a
     * JSON content type. It is called only after fetchPreSignUrl has checked that the interface is
     * not null.
     */
    protected HashMap<String, String> getHeaderMap(){
        HashMap<String, String> header = new HashMap<>();
        header.put("tokenkey", networkInterface.getTokenKey());
        header.put("Content-Type","application/json");
        return header;
    }

    @Override
    public void onSuccess(InputStreamReader response, int requestCode) {

        // Replies for other request codes are ignored. A body that Gson cannot parse, or any
        // exception while starting the download, becomes an error job carrying the exception
        // message.
        if(requestCode == JobType.CODE_FETCH_PRE_SIGN_URL){ //PRESIGN URL CODE
            Type type = new TypeToken<PreSignResponse>() {}.getType();
            try {
                PreSignResponse preSignResponse = (PreSignResponse) BusinessObjectUtils.Companion.getGsonInstance().fromJson(response, type);
                initiateDownloadFile(preSignResponse.getGetSignedURL());

            }catch (Exception e){
                e.printStackTrace();
                downloadOperationCallBack.onDownloadComplete(createErrorJob(e.getMessage()));
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        if(requestCode == JobType.CODE_FETCH_PRE_SIGN_URL){ //PRESIGN URL CODE

            downloadOperationCallBack.onDownloadComplete(createErrorJob(error));
        }
    }

    /**
     * The error job carries only a fixed status value and the message to display. It holds no URL,
     * name or path.
     */
    protected JobInfo createErrorJob(String errorMessage){
        JobInfo jobInfo = new JobInfo();
        jobInfo.setJobStatus(100);
        jobInfo.setJobDescDisplay(errorMessage);
        return jobInfo;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
