/*
 * Fetches a pre-signed download URL off the main thread. doInBackground sends a GET with the given
 * headers, reads the whole body and parses the URL out of the JSON, and onPostExecute hands that
 * string, or null, to the listener. A malformed URL, a network error, a non-200 status and an
 * unparseable body all end as a null result rather than a thrown exception. Two response shapes
 * are accepted: a result array whose first item holds DownloadURL, or a top-level downloadurl
 * field.
 */
package com.mivavik.pwc.utils.downloader

import android.os.AsyncTask
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 *  This class is used for get the pre-signed url ...
 */
class PreSignedUrlTask(
    val mUrl: String?,
    val mHeader: HashMap<String, String>,
    val mListener: PreSignedUrlTaskCompletionListener
) :
        AsyncTask<Any, Int, Any>() {

    /**
     * Runs on a worker thread. The params are ignored because the URL and headers come from the
     * constructor.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        // Calling pre-signed api to get pre-signed url
        return getPreSignedUrl(mUrl, mHeader)
    }

    /**
     * Runs on the main thread after doInBackground returns. getPreSignedUrl only returns a String
     * or null, so the cast holds.
     */
    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        // Sending processing completion callback
        mListener.onPreSignedUrlFetched(result as String?)
    }

    /**
     * Get pre signed url
     */
    private fun getPreSignedUrl(mUrl: String?, headerMap: HashMap<String, String>?): String? {
        // Collects the body line by line, adding a newline after each line. It stays empty when
        // the request fails, and the JSON step below turns an empty body into null.
        val sbs = StringBuffer()
        var line: String?
        var inputStream: BufferedInputStream
        var bufferedReader: BufferedReader
        try {
            val urlConnection = URL(mUrl).openConnection() as HttpURLConnection
            urlConnection.apply {
                doInput = true
                doOutput = false
                requestMethod = "GET"
                useCaches = false
                // 15-second limits apply to both connecting and reading. A timeout throws, the
                // outer catch swallows it, and the method returns null.
                connectTimeout = 15000
                readTimeout = 15000
            }
            // Adding headers to connection
            headerMap?.run {

                if (this.size > 0) {
                    for (key in this.keys) {
                        urlConnection.setRequestProperty(key, this[key])
                    }
                }

                // Reading responseCode sends the request, so every header must be set before this
                // point. Any status other than 200 leaves the buffer empty.
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = BufferedInputStream(urlConnection.inputStream)
                    bufferedReader = BufferedReader(InputStreamReader(inputStream))

                    try {
                        while (true) {
                            line = bufferedReader.readLine()
                            if (line == null) break
                            sbs.append(line + "\n")
                        }
                    } finally {
                        // The nested finally makes disconnect run even if closing a stream throws.
                        try {
                            bufferedReader.close()
                            inputStream.close()
                        } finally {
                            urlConnection.disconnect()
                        }
                    }
                }
            }
                    ?: throw NullPointerException()

        } catch (e: Exception) {
        }
        var downloadUrl: String? = null
        try {
            val resultPayload = JSONObject(sbs.toString())
            // {"result":[{"DownloadURL":"u"}]} yields u, and so does {"downloadurl":"u"}. A result
            // key holding an empty array or a non-array leaves the URL null.
            if (resultPayload.has("result")) {
                val resultsArray = resultPayload.optJSONArray("result")
                if (resultsArray != null && resultsArray.length() > 0) {
                    val presignedUrlPayload = resultsArray[0] as JSONObject
                    if (presignedUrlPayload.has("DownloadURL"))
                        downloadUrl = presignedUrlPayload.optString("DownloadURL")


                }
            } else if (resultPayload.has("downloadurl")) {
                downloadUrl = resultPayload.optString("downloadurl")
            }
        } catch (e: JSONException) {
            // An empty or malformed response leaves the URL null
        }

        return downloadUrl
    }

    /**
     * Callback interface for task completion callback
     */
    interface PreSignedUrlTaskCompletionListener {
        fun onPreSignedUrlFetched(preSignedUrl: String?)
    }
}
