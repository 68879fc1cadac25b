/*
 * Loads the fragment's current video file as a bitmap through Glide into the recent-capture
 * thumbnail view, and once a bitmap arrives, replaces the fragment's video file with a new
 * timestamp-named path in the base directory.
 */
package com.mivavik.camera

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.io.File

internal class VideoThumbnailTask(private val fragment: CameraFragment, private val requestOptions: RequestOptions) : Runnable {

    override fun run() {

        // Passing the fragment to Glide.with ties this load to the fragment's lifecycle.
        Glide.with(fragment)
            .asBitmap()
            .load(fragment.videoFile.absolutePath)
            .apply(requestOptions)
            .into(object : BitmapImageViewTarget(fragment.recentCapturedThumb) {

                override fun setResource(resource: Bitmap?) {
                    super.setResource(resource)
                    // A null bitmap leaves videoFile pointing at the video that was just loaded.
                    if (resource != null) {

                        val directoryPath = CameraActivity.getBasePath(fragment.activity!!)

                        // The name is the current epoch millis, e.g. "1700000000000.mp4", inside
                        // the base directory.
                        val fileName = System.currentTimeMillis().toString() + ".mp4"
                        fragment.videoFile = File(directoryPath, fileName)
                    }
                }
            })
    }
}
