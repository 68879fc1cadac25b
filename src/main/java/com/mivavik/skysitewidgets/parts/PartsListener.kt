/*
 * Callbacks from the parts list UI for adding, opening, ordering, clearing a part and going back.
 */
package com.mivavik.skysitewidgets.parts

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart

interface PartsListener {
    fun onPartAddClick()
    fun onPartItemClick(part: AssetPart)
    fun onPartOrderClick(part: AssetPart)
    fun onPartClearClick(part: AssetPart)
    fun onBackPressedClick()
}
