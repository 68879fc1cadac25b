/*
 * Dialog click listener that does nothing for any button pressed.
 */
package com.mivavik.photodraw

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
