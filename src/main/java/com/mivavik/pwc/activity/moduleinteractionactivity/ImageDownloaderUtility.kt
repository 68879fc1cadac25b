/*
 * Loads a document's thumbnail with Glide and passes the loaded drawable, or the error drawable on
 * failure, to an ImageListener.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity

import android.content.Context
import android.graphics.drawable.Drawable
import com.mivavik.businessobject.models.Document
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.pwc.activity.R
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

object ImageDownloaderUtility {


    fun getThumbnailOfDocument(
        document: Document,
        mContext: Context,
        imageListener: ImageListener
    ) {
        // A viewerFlag equal to 3 makes the ic_password_protected resource the image, the
        // placeholder and the error image. Any other value, including null, loads the thumbnail
        // file.
        val isViewable: Boolean = document.viewerFlag != null && document.viewerFlag == 3

        // Holds either an Int resource id or a File; Glide's load accepts both.
        val path: Any = if (isViewable) {
                R.drawable.ic_password_protected
            } else {
                File(FrameworkUtil.getFileThumbNailPath(document.originalFileName))
        }
        // Skipping both the disk and memory caches makes every call read the file again, not reuse
        // an earlier copy for the same path. The as Int casts run only in the viewable branch,
        // where path holds the resource id; otherwise the icon for the file extension is used.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(if (isViewable) path as Int else TileViewerUtil.getImgResourceId(document.originalExtension))
            .error(if (isViewable) path as Int else TileViewerUtil.getImgResourceId(document.originalExtension))
        val target: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // imageListener gets the loaded image here, or the error drawable in onLoadFailed.
                imageListener.onLoadImage(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageListener.onLoadImage(errorDrawable)
            }
        }
        // Glide.with(mContext) ties the request to the lifecycle of that context.
        Glide.with(mContext).asDrawable().load(path).apply(options).into(target)
    }




    interface ImageListener {
        fun onLoadImage(resource: Drawable?)
    }

}
