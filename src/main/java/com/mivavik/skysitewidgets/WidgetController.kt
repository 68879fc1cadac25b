/*
 * Base class for widget controllers. When it is built, it reads the display metrics and stores a
 * usable width. Subclasses take their data in init and attach it to a binding in bindWidget.
 */
package com.mivavik.skysitewidgets

import android.util.DisplayMetrics

import androidx.databinding.ViewDataBinding

import androidx.fragment.app.FragmentActivity

abstract class WidgetController<T>(val activity: FragmentActivity, val widgetConfiguration: WidgetConfiguration) {
    var width: Int
        private set

    init {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        val maxheight = if (activity.resources.getBoolean(R.bool.isFromTab)) width else displayMetrics.heightPixels
        // Tablets get 70% of the screen width. For example, a display 1600 pixels wide gives (1600
        // * 0.7).toInt() = 1120, while a phone keeps the full width.
        width = if (activity.resources.getBoolean(R.bool.isFromTab)) (width * 0.7).toInt() else displayMetrics.widthPixels
    }

    /** The widget's current data, for controllers that keep it. */
    open val data: T? get() = null

    abstract fun init(data: T?)

    abstract fun bindWidget(binding: ViewDataBinding)
}
