/*
 * Popup dismiss listener that does nothing when the popup closes.
 */
package com.mivavik.photodraw

import android.widget.PopupWindow

internal object NoOpDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
