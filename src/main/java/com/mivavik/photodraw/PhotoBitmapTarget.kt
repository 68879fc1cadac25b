/*
 * Glide target for the loaded photo. It shows a mutable copy of the bitmap in ivImage, clears
 * Glide's disk cache in the background and fits the image inside zoomLayout by setting its minimum
 * and current zoom. Any failure is only logged.
 */
package com.mivavik.photodraw

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.otaliastudios.zoom.ZoomLayout

class PhotoBitmapTarget(private val activity: PhotoDrawActivity): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        try {
            activity.findViewById<ImageView>(R.id.ivImage)!!.setImageResource(0)
            // config!! throws for a bitmap without a config; the catch below logs it.
            val withMutableBitmap = resource.copy(resource.config!!, true)
            val drawable = BitmapDrawable(activity.resources, withMutableBitmap)
            // Glide's clearDiskCache must not run on the main thread, so it gets its own thread.
            Thread {
                Glide.get(activity).clearDiskCache()
            }.start()
            activity.findViewById<ImageView>(R.id.ivImage)!!.setImageDrawable(drawable)
            val widthRatio = activity.findViewById<ZoomLayout>(R.id.zoomLayout)!!.width / resource.width.toFloat()
            val heightRatio = activity.findViewById<ZoomLayout>(R.id.zoomLayout)!!.height / resource.height.toFloat()
            // Example: layout 1080x1920 and bitmap 2160x2880 give 0.5 and about 0.667, so 0.5 fits
            // the whole image.
            val stretchRatio = Math.min(widthRatio, heightRatio)
            activity.findViewById<ZoomLayout>(R.id.zoomLayout)!!.zoomTo(0f, false)
            activity.findViewById<ZoomLayout>(R.id.zoomLayout)!!.setMinZoom(stretchRatio, 1)
            // Kept in the view model so the fitted zoom stays available after this callback.
            activity.viewModel.minZoom = stretchRatio
            activity.findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoomTo(stretchRatio, false)
            activity.findViewById<ImageView>(R.id.ivImage)!!.invalidate()
        } catch (ex: Exception) {
            Log.e("LOADING", "LOADING " + ex.message)
        }
    }
}
