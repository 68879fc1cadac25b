package com.mivavik.skysitewidgets.dialogUtil

/**
 * DialogDismissListener
 */
interface DialogDismissListener {

    /**
     * onDialogDismiss set dismiss dialog
     */
    fun onDialogDismiss()
}
