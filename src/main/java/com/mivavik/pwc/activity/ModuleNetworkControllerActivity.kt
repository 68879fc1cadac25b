package com.mivavik.pwc.activity

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivavik.framework.ARCFrameWork
import com.mivavik.framework.async.ArcBaseAsyncTask
import com.mivavik.framework.network.AmazonS3
import com.mivavik.framework.network.NetworkOperation
import com.mivavik.framework.network.PWPConstants
import com.mivavik.framework.network.ServerResponse
import com.mivavik.framework.utils.Encryption
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.utils.ModelConverter
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pwc.utils.ProgressDialogStateListener
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This is the base network operation Activity for the application which will store the call backs for the network calls and calls the performNetworkOperation
 */
open abstract class ModuleNetworkControllerActivity : ModuleMethodControllerActivity() {
    /**
     * Network call back map for the call back storage
     */
    val networkCallbacks = HashMap<Int, NetworkCallback>()

    /**
     * Download network call backs Map for the call back storage
     */
    val networkDownloadCallBacks = HashMap<Int, NetworkDownloadCallBack>()


    /**
     * The job info map for the storage of download job information
     */
    val jobInfos = HashMap<Int, JobInfo>()

    var mListener:  ProgressDialogStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is its own progress dialog listener. The blockUi branches depend on this
        // being set.
        mListener = this

    }

    /**
     * Method that will return the token key for the server request authentication
     *
     * @return token key for the server authentication
     */
    override fun getTokenKey(): String {
         return FrameworkUtil.getTokenKey()
    }


    override fun isNetworkAvailable(): Boolean {
       return ARCFrameWork.isNetworkAvailable()
    }

    /**
     * This method will be invoked by modules for initiating the network operation
     *
     * @param url             url of the service where the request has to be send
     * @param headerMap       header to be added to the network request
     * @param body            body of the network request
     * @param requestMethod   the HTTP request method
     * @param blockUi         boolean field to indicate network operation is to be done in background or blocking the screen
     * @param requestCode     a unique id for a particular web service will use to get to know the status of operation for partition of response in case of multiple request .
     * @param networkCallback call back for notifying the completion of the network request
     */
    override fun performNetworkOperation(url: String, headerMap: HashMap<String, String>, body: JSONObject, requestMethod: RequestMethod,
                                blockUi: Boolean, requestCode: Int, networkCallback: NetworkCallback) {
        // GET is only the initial value. Every RequestMethod value listed below maps to the
        // framework constant of the same name.
        var compliedRequestMethod = PWPConstants.RequestMethod.GET
        when (requestMethod) {
            (RequestMethod.GET) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.GET
            }
            (RequestMethod.PUT) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.PUT
            }
            (RequestMethod.POST) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.POST
            }
            (RequestMethod.HEAD) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.HEAD
            }
            (RequestMethod.OPTIONS) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.OPTIONS
            }
            (RequestMethod.DELETE) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.DELETE
            }

            (RequestMethod.TRACE) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.TRACE
            }
            (RequestMethod.PATCH) -> {
                compliedRequestMethod = PWPConstants.RequestMethod.PATCH
            }
            else -> {}
        }
        // These two entries go into the caller's own map and overwrite any "moduleid" or "csrc"
        // the caller supplied.
        headerMap.put("moduleid", "pwc")
        var csrcKey = Encryption.getInstance().encryptString("4")

        headerMap.put("csrc", csrcKey);

        /* put the network call back for the request code */
        networkCallbacks.put(requestCode, networkCallback)

        val queryParams = HashMap<Any, Any?>()

        // Keys 1 to 6 follow the argument order of networkCommunication seen in
        // performNetworkOperationInSameThread: url, headers, body, file list, true, then the
        // method.
        queryParams.put(1, url)
        queryParams.put(2, headerMap)
        queryParams.put(3, body)
        queryParams.put(4, JSONArray())
        queryParams.put(5, true)
        // Unlike the isPost overloads, slot 6 holds a framework request method, and the task calls
        // "networkCommunicationNew".
        queryParams.put(6, compliedRequestMethod)

        val arcBaseAsyncTask = ArcBaseAsyncTask<ServerResponse>(
                ServerResponse::class.java, NetworkOperation.getInstance(this), this, HashMap<Any, Any>(), "networkCommunicationNew");
        // The response is matched to its callback by this code. Registering another request with
        // the same code replaces the stored callback.
        arcBaseAsyncTask.responseCode = requestCode
        // This overload hands over the context but does not call showOrHide, unlike the isPost
        // overloads.
        if (blockUi) {
            arcBaseAsyncTask.setContext(this)
        }

        // This runs on the framework executor, so it may run in parallel with other requests.
        arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().executor, queryParams)

    }

    /**
     * This method will be invoked by modules for initiating the network operation
     *
     * @param url             url of the service where the request has to be send
     * @param headerMap       header to be added to the network request
     * @param body            body of the network request
     * @param isPost          boolean field GET service or POST service
     * @param blockUi         boolean field to indicate network operation is to be done in background or blocking the screen
     * @param requestCode     a unique id for a particular web service will use to get to know the status of operation for partition of response in case of multiple request .
     * @param networkCallback call back for notifying the completion of the network request
     */
    override fun performNetworkOperation(url: String, headerMap: HashMap<String, String>, body: JSONObject, isPost: Boolean,
                                blockUi: Boolean, requestCode: Int, networkCallback: NetworkCallback) {

        /* put the network call back for the request code */
        networkCallbacks.put(requestCode, networkCallback)

        headerMap.put("moduleid", "pwc")
        var csrcKey = Encryption.getInstance().encryptString("4")

        headerMap.put("csrc", csrcKey);

        val queryParams = HashMap<Any, Any>()

        queryParams.put(1, url)
        queryParams.put(2, headerMap)
        queryParams.put(3, body)
        queryParams.put(4, JSONArray())
        queryParams.put(5, true)
        queryParams.put(6, isPost)

        val arcBaseAsyncTask = ArcBaseAsyncTask<ServerResponse>(
                ServerResponse::class.java, NetworkOperation.getInstance(this), this, HashMap<Any, Any>(), "networkCommunication");
        arcBaseAsyncTask.responseCode = requestCode
        if (blockUi) {
            arcBaseAsyncTask.setContext(this)
            // This relies on onCreate having set mListener. A call made before onCreate throws
            // here.
            mListener!!.showOrHide(false)
        }
        arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().executor, queryParams)

    }

    /**
     * This method will be invoked by modules for initiating the network operation
     *
     * @param url             url of the service where the request has to be send
     * @param headerMap       header to be added to the network request
     * @param body            body of the network request
     * @param isPost          boolean field GET service or POST service
     * @param blockUi         boolean field to indicate network operation is to be done in background or blocking the screen
     * @param requestCode     a unique id for a particular web service will use to get to know the status of operation for partition of response in case of multiple request .
     * @param networkCallback call back for notifying the completion of the network request
     * @param executionType   8 runs the task on the framework executor, 9 on the serial executor
     */
    override fun performNetworkOperation(url: String, headerMap: HashMap<String, String>, body: JSONObject, isPost: Boolean,
                                blockUi: Boolean, requestCode: Int, networkCallback: NetworkCallback, executionType: Int) {

        /* put the network call back for the request code */
        networkCallbacks.put(requestCode, networkCallback)

        headerMap.put("moduleid", "pwc")
        var csrcKey = Encryption.getInstance().encryptString("4")

        headerMap.put("csrc", csrcKey);

        val queryParams = HashMap<Any, Any>()

        queryParams.put(1, url)
        queryParams.put(2, headerMap)
        queryParams.put(3, body)
        queryParams.put(4, JSONArray())
        queryParams.put(5, true)
        queryParams.put(6, isPost)

        val arcBaseAsyncTask = ArcBaseAsyncTask<ServerResponse>(
                ServerResponse::class.java, NetworkOperation.getInstance(this), this, HashMap<Any, Any>(), "networkCommunication");
        arcBaseAsyncTask.responseCode = requestCode
        if (blockUi) {
            arcBaseAsyncTask.setContext(this)
            mListener!!.showOrHide(false)
        }
        // An executionType other than 8 or 9 starts no task, although the callback is already
        // stored under requestCode.
        when (executionType) {
            /* 8 runs in parallel on the framework executor, 9 runs one after another on the serial executor */
            8 -> arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().executor, queryParams)
            // SERIAL_EXECUTOR is shared across the process, so these requests queue behind every
            // other serial AsyncTask.
            9 -> arcBaseAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    queryParams)
        }

    }

    /**
     * This method will be invoked by modules for performing the network operation on the calling thread
     *
     * @param url       url of the service where the request has to be send
     * @param headerMap header to be added to the network request
     * @param body      body of the network request
     * @param isPost    boolean field GET service or POST service
     * @return returns the input stream reader of the response, or null on error
     */
    override fun performNetworkOperationInSameThread(url: String, headerMap: HashMap<String, String>, body: JSONObject,
                                                     isPost: Boolean): InputStreamReader? {
        // Only FileNotFoundException is turned into null. Any other exception reaches the caller.
        try {

            headerMap.put("moduleid", "pwc")
            var csrcKey = Encryption.getInstance().encryptString("4")

            headerMap.put("csrc", csrcKey);

            val networkOperation = NetworkOperation.getInstance(this)

            val filenameList = JSONArray()

            val response = networkOperation.networkCommunication(url, headerMap, body, filenameList, true, isPost)

            if (response.isError) {
                // Only an HTTP status of -1 triggers the session expiry handling. Every other
                // error just returns null.
                if (response.custError.getmHttpStatusCode() == -1) {
                    onSessionExpire(response)
                }
                return null
            }
            val serverResponse = response.serverResponseStr
            val networkFilePath = serverResponse.getNetworkStreamFilePath()
            // The response body is read from the file the network call wrote. The caller owns the
            // returned reader and must close it.
            val fileInputStream = FileInputStream(networkFilePath)
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            return InputStreamReader(bufferedInputStream)

        } catch (exception: FileNotFoundException) {
            return null
        }

    }

    /**
     * This method will be invoked by modules for performing the network operation on the calling thread without encoding
     *
     * @param url       url of the service where the request has to be send
     * @param headerMap header to be added to the network request
     * @param body      body of the network request
     * @param isPost    boolean field GET service or POST service
     * @return returns the input stream reader of the response, or null on error
     */
    override fun performNetworkOperationInSameThreadWithoutEncoding(url: String, headerMap: HashMap<String, String>, body: JSONObject,
                                                                    isPost: Boolean): InputStreamReader? {

        try {

            headerMap.put("moduleid", "pwc")
            var csrcKey = Encryption.getInstance().encryptString("4")

            headerMap.put("csrc", csrcKey);

            val networkOperation = NetworkOperation.getInstance(this)

            val filenameList = JSONArray()

            // This differs from performNetworkOperationInSameThread only in the trailing false
            // argument.
            val response = networkOperation.networkCommunication(url, headerMap, body, filenameList, true, isPost, false)

            if (response.isError) {
                if (response.custError.getmHttpStatusCode() == -1) {
                    onSessionExpire(response)
                }
                return null
            }
            val serverResponse = response.serverResponseStr
            val networkFilePath = serverResponse.getNetworkStreamFilePath()
            val fileInputStream = FileInputStream(networkFilePath)
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            return InputStreamReader(bufferedInputStream)
        } catch (exception: FileNotFoundException) {
            return null
        }

    }

    /**
     * This method will be invoked when session is expired; it shows the alert box and, for most error codes,
     * terminates the running jobs and clears the stored credentials
     *
     * @param serverResponse the failed server response
     */
    fun onSessionExpire(serverResponse: ServerResponse) {

        try {
            // The error body must be JSON with an "ErrorMessage" field. If it is not, the
            // exception is only printed and no dialog appears, so the user is not sent to login.
            val message = JSONObject(serverResponse.serverResponseStr.getmBodyInfo()).getString("ErrorMessage")
            runOnUiThread { allertAlert(message, serverResponse.custError.getmCustomErrorCode()) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val errCode = serverResponse.custError.getmCustomErrorCode()
        // Codes -1, 18, 85 and 132 only show the alert. Any other code also broadcasts a
        // termination of all running jobs and wipes the stored credentials. This runs even when
        // the alert could not be built.
        if (errCode != -1 && errCode != 18 && errCode != 85 && errCode != 132) {

            val jobParameter = HashMap<String,Boolean>()

            val intent =  Intent(
                    "terminate_running_job");

            jobParameter.put("ALLJOB",true)
            val bundle =  Bundle()
            bundle.putSerializable("termination_params",jobParameter)
            intent.putExtras(bundle)
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)

            localBroadcastManager.sendBroadcast(intent)
            // commit() writes synchronously, so the credentials are already gone when this method
            // returns.
            getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).edit().clear().commit()

        }
    }
    /**
     * This method is used to show the alert box with the error message; its OK button leads to the login screen
     * unless the error code is 18, 85 or 132
     *
     * @param message   error message which should be shown in alert box
     * @param errorCode error code of the alert
     */
    fun allertAlert(message: String, errorCode: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        // The dialog cannot be dismissed by back or an outside touch, so the OK handler below
        // always decides what happens next.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok ) { dialog, which ->
            dialog.dismiss()

            /* Error codes other than 18, 132 and 85 send the user back to the login page*/
            if (errorCode != 18 && errorCode != 132 && errorCode != 85) {
                // Every code except 18, 85 and 132 opens the login screen and finishes this
                // activity. For those three, the dialog is only dismissed.
                startActivity(Intent(this, LoginOrForgotPwdActivity::class.java))

                finish()
            } else {
                println("Permssion Denied")
            }
        }

        builder.setNegativeButton("") { dialog, which ->

        }
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    /**
     * This method will be invoked by modules for initiating the download network operation
     *
     * @param url                     url of the service where the request has to be send
     * @param headerMap               header to be added to the network request
     * @param body                    body of the network request
     * @param isPost                  boolean field GET service or POST service
     * @param blockUi                 boolean field to indicate network operation is to be done in background or blocking the screen
     * @param requestCode             a unique id for a particular web service will use to get to know the status of operation for partition of response in case of multiple request.
     * @param networkDownloadCallBack call back for notifying the status of the download file operation
     * @param filePath                path where the file is to be stored
     */
    override fun performNetworkOperation(url: String, headerMap: HashMap<String, String>, body: JSONObject, isPost: Boolean,
                                blockUi: Boolean, requestCode: Int, networkDownloadCallBack: NetworkDownloadCallBack, filePath: String) {

        /* put the network call back for the request code */
        networkDownloadCallBacks.put(requestCode, networkDownloadCallBack)

        headerMap.put("moduleid", "pwc")
        var csrcKey = Encryption.getInstance().encryptString("4")

        headerMap.put("csrc", csrcKey);
        // The request code doubles as the job type, which performDownloadOperation checks against
        // 135 and 136.
        val jobInfo = JobInfo()
        jobInfo.jobFilePath = filePath
        jobInfo.jobType = requestCode

        // The job info and the download callback share the requestCode key, so a repeated code
        // replaces both.
        jobInfos.put(requestCode, jobInfo);

        val queryParams = HashMap<Any, Any>()

        queryParams.put(1, url)
        queryParams.put(2, headerMap)
        queryParams.put(3, body)
        queryParams.put(4, JSONArray())
        queryParams.put(5, true)
        queryParams.put(6, isPost)
        // Slot 7 carries the target path. It is only used for the "networkCommunicationForJob"
        // task.
        queryParams.put(7, filePath)

        val arcBaseAsyncTask = ArcBaseAsyncTask<ServerResponse>(
                ServerResponse::class.java, NetworkOperation.getInstance(this), this, HashMap<Any, Any>(), "networkCommunicationForJob");
        arcBaseAsyncTask.responseCode = requestCode
        if (blockUi) {
            // Passing the context is what lets the task block the screen. Without blockUi, no
            // context is given.
            arcBaseAsyncTask.setContext(this)
        }
        arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().executor, queryParams)

    }




    override fun getUserName(): String {
        return FrameworkUtil.getUserName()
    }
    /**
     * {@inheritDoc}
     */
    override fun getMainAppBaseUrl(): String {
        return WebApi.getInstance().getDomainName()
    }


    /**
     * Gives the encrypted String of the input
     *
     * @param dataInput String to be encrypted
     * @return encrypted string
     */
    override fun getEncryptedData(dataInput: String): String {
        // This is the same encryption used for the "csrc" header value.
        return Encryption.getInstance().encryptString(dataInput)
    }

    /**
     * Uploads a report or template file on the calling thread, as the viewer host does: type 0 under
     * "/PDFTemplates/", types 1 and 2 under "/PDFReports/". Returns the upload's result, 1 on success.
     */
    override fun uploadFileToS3Bucket(jobInfo: JobInfo?, fileObjectType: Int, blockUI: Boolean): Int {
        jobInfo!!.jobURL = WebApi.getInstance().s3Location
        val folder = when (fileObjectType) { 0 -> "/PDFTemplates/"; 1, 2 -> "/PDFReports/"; else -> null }
        return AmazonS3(ModelConverter.getInstance().convertJobInfoToDownloadInfo(jobInfo)).uploadFileToS3(folder)
    }

    /**
     * Performs the download operation for report and template jobs on the calling thread
     *
     * @param jobInfo               jobInfo which has to be downloaded by the Main application
     * @param downloadOperationCallBack call back which will be used to notify the completion of the download operation
     */
    override fun performDownloadOperation(jobInfo: JobInfo, downloadOperationCallBack: DownloadOperationCallBack) {


        // Only job types 135 and 136 are handled. For any other type this returns without calling
        // downloadOperationCallBack, so the caller must not wait on it for those.
        if (jobInfo.jobType == 135 || jobInfo.jobType == 136) {
            var reportPath: String? = jobInfo.jobFilePath
            // A null or empty path is rebuilt from the project id and file name, where type 136
            // selects the template location. It is written back into jobInfo so the converted
            // DownloadInfo carries it. A null project id throws here.
            if (reportPath == null || TextUtils.isEmpty(reportPath!!)) {
                val pId = jobInfo.pINProjectID!!
                reportPath = FrameworkUtil.getReportOrTemplateLocalPath(pId, jobInfo.fileName,
                        jobInfo.jobType == 136)
                jobInfo.jobFilePath = reportPath
            }
            try {
                // An existing file is removed first so old content cannot be read as this
                // download. A failing delete is ignored and the download still runs.
                val downloadedFile = File(reportPath!!)
                if (downloadedFile.exists()) {
                    downloadedFile.delete()
                }
            } catch (e: Exception) {

            }

            val downloadInfo = ModelConverter.getInstance().convertJobInfoToDownloadInfo(jobInfo)

            val networkOperation = NetworkOperation.getInstance(this)

            /* network call for the download purpose*/
            val serverResponseObject = networkOperation.networkCommunicationForJob(downloadInfo.getJobURL(), HashMap<String, String?>(), JSONObject(),
                    JSONArray(), false, false, downloadInfo.getJobFilePath(), null, null)

            // Any status other than 200 removes whatever was written and marks the job 100.
            // Otherwise it is marked 2. Either way the callback runs once with the converted
            // JobInfo.
            if (serverResponseObject.custError.getmHttpStatusCode() != 200) {
                /* Http status code is not 200*/
                FrameworkUtil.deleteFile(downloadInfo.getJobFilePath())
                downloadInfo.setJobStatus(100)
            } else {
                downloadInfo.setJobStatus(2)
            }
            downloadOperationCallBack.onDownloadComplete(ModelConverter.getInstance().convertDownloadInfoToJobInfo(downloadInfo))

        }

    }


}
