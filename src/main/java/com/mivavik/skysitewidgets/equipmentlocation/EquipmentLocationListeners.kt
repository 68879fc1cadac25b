/*
 * Click handlers for the location view's edit, save, location, cancel and back actions.
 */
package com.mivavik.skysitewidgets.equipmentlocation

interface EquipmentLocationListeners {

    fun onLocationEditClicked()

    fun onLocationSaveClicked()

    fun onEquipmentLocationClicked()

    fun onLocationCancelClicked()

    fun onBackPressedClick()
}
