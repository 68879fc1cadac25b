/*
 * Sends each AbstractWork to the network or the local database and reports the outcome to the
 * work's own callback. getData gives the work a request code and keeps it in workMap until a
 * result or an error arrives. Network replies come back by that code through onSuccess or onError.
 * Database reads and stream parsing run as DataProviderAsync tasks on the thread pool, which
 * report back with the work itself. init must run before getData, because the network interface
 * and the DAO session are lateinit.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

import android.app.Activity
import android.os.AsyncTask

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.Request.RequestMode.AUTO
import com.mivavik.skysitemoduleinteractions.dataprovider.Request.RequestMode.DB
import com.mivavik.skysitemoduleinteractions.dataprovider.Request.RequestMode.INTERNET
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader
import java.util.HashMap
import java.util.regex.Pattern

import kotlin.math.roundToInt

object DataProvider : NetworkCallback, DataProviderAsyncInteraction {
    private const val ROUNDED_OFF_TO = 1000

    /**
     * Renamed on the JVM so the generated getter does not clash with the explicit getDaoSession
     * function below.
     */
    @get:JvmName("daoSessionProperty")
    lateinit var daoSession: DaoSession
    private lateinit var networkInterface: NetworkInterface
    lateinit var BASE_URL: String
    var BASE_URL_DOCUMENTTAG: String = ""
    var DOMAIN_NAME_USA: String = ""
    var IMAGE_URL_DOCUMENT_TAG: String = ""
    var ASSET_URL: String = ""
        private set
    var TOKEN_ASSET_STAGING: String = ""
        private set
    var APP_BASE_PATH: String = ""
        private set
    var BASE_URL_REPORT_MODULE: String = com.mivavik.framework.webservice.WebApi.server("https://reports.example/")
    var BASE_IMAGE_REPORT_API: String = ""
    var TOKEN_MODULE: String = ""
    var PIN_PROJECT_ID_MODULE: Long = 0
    var PIN_PROJECT_ID_STAGING: Long = 0
    /**
     * Renamed on the JVM for the same reason: the explicit getPWAccountID_STAGING_FNA function
     * below would otherwise clash with the getter.
     */
    @get:JvmName("pwAccountIDStagingFnaProperty")
    var PWAccountID_STAGING_FNA: Long = 0
        private set
    /**
     * Pending works, keyed by request code. getData adds each entry, and it is removed once the
     * work's callback has been told of success or failure.
     */
    private val workMap = HashMap<Int, AbstractWork>()
    var SERVER_BASE_URL_SHORTNING: String = ""
    var SEND_REPORT_LINK_URL: String = ""
    var ACTIVITY_TRACKING_URL: String = ""

    init {
        Pattern.compile("get[A-Za-z01-9]+")
    }

    fun init(networkInterface: NetworkInterface, daoSession: DaoSession, baseUrl: String) {
        this.networkInterface = networkInterface
        this.daoSession = daoSession
        BASE_URL = baseUrl
    }

    /**
     * Sets only the DAO session, not the network interface, so init still has to run before
     * getData.
     */
    fun initEquipmentStaging(apiUrl: String, daoSession: DaoSession, activityInteractions: ActivityInteractions, mActivity: Activity) {
        this.daoSession = daoSession
        TOKEN_ASSET_STAGING = activityInteractions.token
        PIN_PROJECT_ID_STAGING = activityInteractions.pinProjectId
        PWAccountID_STAGING_FNA = activityInteractions.accountId
        ASSET_URL = apiUrl
        APP_BASE_PATH=mActivity.getExternalFilesDir("ARCFacilities").toString()
    }

    fun getData(work: AbstractWork) {
        work.request.requestCode = createRequestCode()
        // The work is registered before any request goes out, so onSuccess can look up the reply
        // by its code and find this work.
        workMap[work.request.requestCode!!] = work
        when (work.request.requestMode) {
            AUTO -> if (networkInterface.isNetworkAvailable) {
                work.postRequestOnNetwork(networkInterface, this)
            } else {
                performDBRequest(work)
            }
            // Behaves like AUTO: with no network, the work is read from the database instead.
            INTERNET -> if (networkInterface.isNetworkAvailable) {
                work.postRequestOnNetwork(networkInterface, this)
            } else {
                performDBRequest(work)
            }
            DB -> {
                performDBRequest(work)
            }
        }
    }

    /**
     * In DB mode, DataProviderAsync calls getDBData. Its result comes back through
     * onDataFetchCompleted or onError(message, work).
     */
    private fun performDBRequest(abstractWork: AbstractWork) {
        DataProviderAsync(
                abstractWork,
                DB,
                daoSession,
                this
        )
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onDataFetchCompleted(result: Any?, work: AbstractWork) {
        work.request.resultData = result
        work.sourceCallback.onDataFetched(work)
        // The entry is removed only after the callback runs, so a getData call made inside the
        // callback cannot draw this same code.
        workMap.remove(work.request.requestCode!!)
    }

    override fun onError(message: String, work: AbstractWork) {
        work.sourceCallback.onError(work, message)
        workMap.remove(work.request.requestCode)
    }

    /**
     * Yields 0..1000 inclusive, e.g. 0.4996 * 1000 rounds to 500. A code already in workMap is
     * drawn again, so a pending entry is never replaced.
     */
    private fun createRequestCode(): Int {
        var code: Int
        do {
            code = (Math.random() * ROUNDED_OFF_TO).roundToInt()
        } while (workMap.containsKey(code))
        return code
    }

    /**
     * The stream is stored in resultData so that DataProviderAsync can parse it on a background
     * thread. A reply whose code is no longer in workMap is dropped.
     */
    override fun onSuccess(inputStreamReader: InputStreamReader, requestCode: Int) {
        val abstractWork = workMap[requestCode]

        if (abstractWork != null) {
            abstractWork.request.resultData = inputStreamReader
            DataProviderAsync(
                    abstractWork,
                    INTERNET,
                    daoSession,
                    this
            )
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Handles a network failure by request code. An unknown code is ignored.
     */
    override fun onError(string: String, requestCode: Int) {
        val abstractWork = workMap[requestCode]

        if (abstractWork != null) {
            abstractWork.sourceCallback.onError(abstractWork, string)
            workMap.remove(abstractWork.request.requestCode)
        }
    }

    var REPORT_MAIN_APP_BASE_URL: String = ""

    /**
     * Kotlin callers also use the getter forms of these two properties.
     */
    fun getDaoSession(): DaoSession = daoSession
    fun getPWAccountID_STAGING_FNA(): Long = PWAccountID_STAGING_FNA
}
