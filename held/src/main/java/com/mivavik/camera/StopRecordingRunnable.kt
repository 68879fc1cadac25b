package com.mivavik.camera

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Run on the UI thread when a recording stops: shows a frame of the recorded video as the
 * recent-capture thumbnail.
 */
class StopRecordingRunnable(
    private val fragment: CameraFragment,
    private val requestOptions: RequestOptions
) : Runnable {
    override fun run() {
        if (fragment.activity == null) {
            return
        }
        Glide.with(fragment).load(fragment.videoFile).apply(requestOptions).into(fragment.recentCapturedThumb)
        fragment.recentCapturedThumb.visibility = View.VISIBLE
    }
}
