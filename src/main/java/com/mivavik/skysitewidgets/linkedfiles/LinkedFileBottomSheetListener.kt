package com.mivavik.skysitewidgets.linkedfiles

import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions

/**
 * Actions of a linked file's bottom sheet: show its details, or add it to the archive through
 * the host.
 */
interface LinkedFileBottomSheetListener {
    var activityInteraction: ActivityInteractions
    fun onFileInfoClicked(linkedFile: LinkedFile?)
    fun onAddToArcClicked(linkedFile: LinkedFile?)
}
