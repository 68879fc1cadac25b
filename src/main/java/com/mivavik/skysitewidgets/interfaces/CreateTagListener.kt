/*
 * Callback interface of nine no-argument methods, each reporting a click on one element.
 */
package com.mivavik.skysitewidgets.interfaces

interface CreateTagListener {

    fun onTagIconClicked()

    fun onDescriptionClicked()

    fun onEquipmentClicked()

    fun onCommentsClicked()

    fun onNotesClicked()

    fun onLinkedFilesClicked()

    fun onCloseClicked()

    fun onReportsClicked()

    fun onNavigationBarRightButtonClicked()

}
