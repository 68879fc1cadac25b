/*
 * A single-method callback for downloadFile, reporting success, the file, its id and any error
 * message.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

interface VideoDownloadCompleteListener {
    fun videoDownloadComplete(isSuccess: Boolean, videoFile: String, fileId: Long, errorMessage: String)
}
