package com.mivavik.skysitewidgets.dialogUtil

/**
 * FullScreenDialogListener is interface to interact with FullScreenDialog
 */
interface FullScreenDialogListener {
}
