/*
 * Runs one work's database read or response parsing on a background thread, then hands the result,
 * or any exception, back through DataProviderAsyncInteraction when the task completes.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

import android.os.AsyncTask

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.dataprovider.Request.RequestMode.DB
import com.mivavik.skysitemoduleinteractions.dataprovider.Request.RequestMode.INTERNET

import java.io.InputStreamReader

class DataProviderAsync(private val work: AbstractWork, private val requestType: Request.RequestMode, private val daoSession: DaoSession, private val dataProviderAsyncInteraction: DataProviderAsyncInteraction) : AsyncTask<Request, Int, Any> () {


    /**
     * Exceptions are returned as the result instead of being thrown, so onPostExecute can tell
     * success from failure. Any other mode yields null.
     */
    override fun doInBackground(vararg params: Request): Any? {

        var result: Any? = null
        try {
            when (requestType) {
                DB -> result = work.getDBData(daoSession)
                // Expects resultData to hold the stream that DataProvider.onSuccess stored there.
                INTERNET -> result = work.parseNetworkData(work.request.resultData as InputStreamReader)
                else -> {}
            }
        } catch (e: Exception) {
            result = e
        }
        return result
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        try {
            if (result !is Exception) {
                dataProviderAsyncInteraction.onDataFetchCompleted(result, work)
            } else {
                // Falls back to the exception text when there is no message.
                dataProviderAsyncInteraction.onError(result.message ?: result.toString(), work)
            }
        } catch (ioException: Exception) {
            // An exception thrown by the callbacks themselves is only printed, not passed on.
            ioException.printStackTrace()
        }

    }

}
