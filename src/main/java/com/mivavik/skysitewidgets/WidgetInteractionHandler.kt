/*
 * Singleton that offers an init hook which takes an Activity.
 */
package com.mivavik.skysitewidgets

import android.app.Activity

object WidgetInteractionHandler {
    fun init(mAct: Activity) {
    }
}
