/*
 * Callbacks for back, details and bottom-sheet dismissal on a photo or video details view.
 */
package com.mivavik.skysitewidgets.photos

interface PhotoVideoDetailsListener
{

	fun onBackArrowClicked()

	fun onDetailsClicked()

	fun onBottomSheetDismiss()
}
