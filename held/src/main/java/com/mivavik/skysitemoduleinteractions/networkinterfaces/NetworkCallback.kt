package com.mivavik.skysitemoduleinteractions.networkinterfaces

import java.io.InputStreamReader

/**
 * One callback can serve several requests, since onSuccess gets the requestCode back. The reader
 * may be null.
 */
interface NetworkCallback {
    /**
     * Handles success part of result
     *
     * @param reader
     * @param requestCode Allows an integer code that is propagated through the request of the API to identify the api response to the caller
     */
    fun onSuccess(reader: InputStreamReader?, requestCode: Int)

    /**
     * Handles error part of result
     *
     * @param message   Error message
     * @param errorCode
     */
    fun onError(message: String, errorCode: Int)
}
