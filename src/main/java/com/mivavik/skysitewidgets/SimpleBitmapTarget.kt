package com.mivavik.skysitewidgets

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.mivavik.skysitewidgets.utility.ARCTarget

/**
 * Shows a bitmap that Glide decoded in the image view.
 */
class SimpleBitmapTarget(private val imageView: ImageView) : ARCTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(resource)
    }
}
