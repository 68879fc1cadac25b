package com.mivavik.skysitewidgets.utility

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget

// for not writing onLoadCleared method everytime
abstract class ARCTarget<ARC> : CustomTarget<ARC>() {
    /**
     * Left empty so subclasses only need to implement onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
