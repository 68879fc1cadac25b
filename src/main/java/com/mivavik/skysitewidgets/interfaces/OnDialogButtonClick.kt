/*
 * Callback interface with one method for each of a dialog's positive and negative buttons.
 */
package com.mivavik.skysitewidgets.interfaces

interface OnDialogButtonClick {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
}
