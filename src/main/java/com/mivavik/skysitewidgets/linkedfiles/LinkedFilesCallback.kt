/*
 * Declares the results the linked-files widget reports outward: files added or deleted, a download
 * requested, a limit exceeded, a directory chosen for a file, details, long clicks and back
 * navigation.
 */
package com.mivavik.skysitewidgets.linkedfiles

interface LinkedFilesCallback {

    fun downloadLinkedFile(linkedFile: LinkedFile)

    fun onLinkedFilesAdded(linkedFiles: List<LinkedFile>?)

    fun onLimitExceed()

    fun onAddFromSkysiteDismiss()

    fun onLinkedFileDeleted(linkedFile: LinkedFile)

    fun onDirectoryIdSelected(directoryId: Long,linkedFile: LinkedFile)

    fun onLinkedFileDetailsClicked(linkedFiles: LinkedFile)

    fun onLinkedFileLongClicked(linkedFile: LinkedFile)

    fun onBackPressedClick()
}
