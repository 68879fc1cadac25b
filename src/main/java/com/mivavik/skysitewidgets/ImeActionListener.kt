/*
 * Gets the view whose keyboard action was triggered.
 */
package com.mivavik.skysitewidgets

import android.view.View

interface ImeActionListener {
    fun onActionClicked(textView: View)
}
