/*
 * Callbacks for part save, delete after a delay, back presses and lost network; delete returns a
 * Timer.
 */
package com.mivavik.skysitewidgets.parts

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart

import java.util.Timer

interface PartsCallBack {
    fun onPartSaveClicked(part: AssetPart?, isEdit: Boolean, iscancel: Boolean): Boolean

    fun onPartDelete(part: AssetPart, delay: Long): Timer

    fun onBackPressedClick()

    fun onNetworkNotAvailable()


}
