/*
 * Declares the actions the linked-files widget raises for item taps, long presses and the more
 * button, the add-from choices, details, delete and back.
 */
package com.mivavik.skysitewidgets.linkedfiles

interface LinkedFileItemListeners {

    fun onLinkedFileItemClick(attachmentItem: LinkedFile)

    fun onLinkedFileItemLongClick(attachmentItem: LinkedFile):Boolean

    fun onLinkedFileMoreClick(attachmentItem: LinkedFile)

    fun onAddLinkedFileClick()

    fun onAddFromDeviceClick()

    fun onAddFromSkysiteClick()

    fun onBackPressedClick()

    fun onAddToSkysiteClick(localLinkedFile: LinkedFile)

    fun onDetailsLinkFileClick(linkedFile: LinkedFile)

    fun onDeleteLinkFileClick(linkedFile: LinkedFile)

}
