/*
 * Gets chip events, where T identifies the chip that was clicked or cleared.
 */
package com.mivavik.skysitewidgets

interface ChipListener<T> {
    fun onChipClick(isClosePressed: Boolean, position: T)
    fun onChipClearClick(position: T)
    fun onCheckChanged(isChecked: Boolean)
}
