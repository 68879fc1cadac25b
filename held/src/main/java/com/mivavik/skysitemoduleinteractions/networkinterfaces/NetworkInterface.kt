/*
 * Defines what module code needs from the host app's networking: a connectivity check and requests
 * whose results come back through a NetworkCallback, a NetworkDownloadCallBack or a
 * DownloadOperationCallBack, or are returned directly. It also covers data encryption and the
 * current user name and token. The performNetworkOperation overloads differ in how the HTTP method
 * is picked (an isPost flag or a RequestMethod), whether header and body may be null, and which
 * callback gets the result.
 */
package com.mivavik.skysitemoduleinteractions.networkinterfaces

import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo

import java.io.InputStreamReader
import java.util.HashMap

import org.json.JSONObject

interface NetworkInterface {
    val mainAppBaseUrl: String

    fun isNetworkAvailable(): Boolean

    /**
     * @param executionType how the operation is scheduled
     */
    fun performNetworkOperation(
            requestUrl: String,
            requestHeader: HashMap<String, String>?,
            requestBody: JSONObject?,
            isPost: Boolean,
            blockUi: Boolean,
            responseCode: Int,
            networkCallback: NetworkCallback,
            executionType: Int
    )

    /**
     * This download overload needs a non-null header and body, and also takes a filePath.
     */
    fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>, requestBody: JSONObject, isPost: Boolean, blockUi: Boolean, responseCode: Int, networkDownloadCallBack: NetworkDownloadCallBack, filePath: String)
    fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>?, requestBody: JSONObject?, isPost: Boolean, blockUi: Boolean, responseCode: Int, networkCallback: NetworkCallback)
    fun getEncryptedData(dataInput: String): String
    fun getUserName(): String
    fun getTokenKey(): String
    /**
     * Picks the HTTP method through RequestMethod instead of the isPost flag that the other
     * overloads take.
     */
    fun performNetworkOperation(requestUrl: String, requestHeader: HashMap<String, String>?, requestBody: JSONObject?, requestMethod: RequestMethod, blockUi: Boolean, responseCode: Int, networkCallback: NetworkCallback)
    /**
     * Hands the response reader back to the caller instead of using a callback, so the request is
     * done before the call returns. The result may be null.
     */
    fun performNetworkOperationInSameThread(requestUrl: String, requestHeader: HashMap<String, String>?, requestBody: JSONObject?, isPost: Boolean): InputStreamReader?
    fun performNetworkOperationInSameThreadWithoutEncoding(requestUrl: String, requestHeader: HashMap<String, String>, requestBody: JSONObject, isPost: Boolean): InputStreamReader?
    fun performDownloadOperation(jobInfo: JobInfo?, downloadOperationCallBack: DownloadOperationCallBack?)
}
