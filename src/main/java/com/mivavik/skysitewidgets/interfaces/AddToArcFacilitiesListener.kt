/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.mivavik.skysitewidgets.interfaces

interface AddToArcFacilitiesListener {
    fun onAddToArcFacilitiesSuccess()
}
