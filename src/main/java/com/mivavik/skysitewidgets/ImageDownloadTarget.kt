package com.mivavik.skysitewidgets

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.mivavik.skysitewidgets.utility.ARCTarget
import java.io.File

/**
 * Receives an image or video that Glide downloaded to its cache, and hands it to
 * WidgetBindingAdapters.loadImageWhenResourceReady, which keeps it at fileImagePath and shows it.
 * A failed download shows the error drawable.
 */
class ImageDownloadTarget(
    private val imageView: ImageView,
    private val fileImagePath: File,
    private val requestOptions: RequestOptions,
    private val finishedListener: WidgetBindingAdapters.ImageDownloadCompletionListener?,
    private val objectType: Int?
) : ARCTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        WidgetBindingAdapters.loadImageWhenResourceReady(imageView, resource, fileImagePath, requestOptions, finishedListener, objectType)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }
}
