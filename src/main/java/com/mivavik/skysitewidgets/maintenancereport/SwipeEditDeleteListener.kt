/*
 * Callback for edit and delete actions on the list item at position pos.
 */
package com.mivavik.skysitewidgets.maintenancereport

interface SwipeEditDeleteListener {
    fun onEditItemClick(pos: Int)
    fun onDeleteItemClick(pos: Int)
}
