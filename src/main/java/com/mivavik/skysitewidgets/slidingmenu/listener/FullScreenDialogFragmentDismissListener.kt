/*
 * Declares no members, so any class can implement it freely.
 */
package com.mivavik.skysitewidgets.slidingmenu.listener

interface FullScreenDialogFragmentDismissListener {
}
