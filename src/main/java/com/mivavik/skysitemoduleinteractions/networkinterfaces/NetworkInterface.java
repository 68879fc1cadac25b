/*
 * Network layer that the modules call without seeing its implementation. It gives the base URL, a
 * connectivity check, the user name, the token key and data encryption, and it sends requests in
 * several ways. Four performNetworkOperation overloads report through a callback, and a job
 * download reports through DownloadOperationCallBack. The two InSameThread methods instead return
 * the response reader to the caller.
 */
package com.mivavik.skysitemoduleinteractions.networkinterfaces;

import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A Java interface, so that Kotlin implementers override getMainAppBaseUrl() as a function while
 * Kotlin callers read mainAppBaseUrl, isNetworkAvailable and tokenKey as properties.
 */
public interface NetworkInterface {
    String getMainAppBaseUrl();

    boolean isNetworkAvailable();

    /**
     * @param executionType how the operation is scheduled
     */
    void performNetworkOperation(
            String requestUrl,
            HashMap<String, String> requestHeader,
            JSONObject requestBody,
            boolean isPost,
            boolean blockUi,
            int responseCode,
            NetworkCallback networkCallback,
            int executionType
    );

    /**
     * Download overload: the response goes to filePath, and completion comes through
     * NetworkDownloadCallBack rather than NetworkCallback.
     */
    void performNetworkOperation(String requestUrl, HashMap<String, String> requestHeader, JSONObject requestBody, boolean isPost, boolean blockUi, int responseCode, NetworkDownloadCallBack networkDownloadCallBack, String filePath);
    void performNetworkOperation(String requestUrl, HashMap<String, String> requestHeader, JSONObject requestBody, boolean isPost, boolean blockUi, int responseCode, NetworkCallback networkCallback);
    String getEncryptedData(String dataInput);
    String getUserName();
    String getTokenKey();
    /**
     * Same as the plain overload, except that a RequestMethod chooses the method instead of the
     * isPost flag.
     */
    void performNetworkOperation(String requestUrl, HashMap<String, String> requestHeader, JSONObject requestBody, RequestMethod requestMethod, boolean blockUi, int responseCode, NetworkCallback networkCallback);
    InputStreamReader performNetworkOperationInSameThread(String requestUrl, HashMap<String, String> requestHeader, JSONObject requestBody, boolean isPost);
    InputStreamReader performNetworkOperationInSameThreadWithoutEncoding(String requestUrl, HashMap<String, String> requestHeader, JSONObject requestBody, boolean isPost);
    /**
     * Takes the whole JobInfo, and the callback gets a JobInfo back when the download ends.
     */
    void performDownloadOperation(JobInfo jobInfo, DownloadOperationCallBack downloadOperationCallBack);
}
