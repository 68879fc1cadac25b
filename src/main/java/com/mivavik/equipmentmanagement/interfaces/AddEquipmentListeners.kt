/*
 * Receives save clicks, with the clicked view, and back presses.
 */
package com.mivavik.equipmentmanagement.interfaces

import android.view.View

interface AddEquipmentListeners {
    fun onSaveClicked(v:View)
    fun onBackPressedClick()
}
