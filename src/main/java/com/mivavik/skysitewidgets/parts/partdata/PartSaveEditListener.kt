/*
 * Callbacks from the part layout for save, edit and back.
 */
package com.mivavik.skysitewidgets.parts.partdata

interface PartSaveEditListener {
    fun onPartSaveClicked()
    fun onPartEditClicked()
    fun onBackPressedClick()
}
