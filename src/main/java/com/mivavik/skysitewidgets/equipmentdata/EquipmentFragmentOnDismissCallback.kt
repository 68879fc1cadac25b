package com.mivavik.skysitewidgets.equipmentdata

/**
 * EquipmentFragmentOnDismissCallback is the callback for the equipment fragment actions
 */
interface EquipmentFragmentOnDismissCallback {


    /**
     * to back to previous view
     */
    fun onBackPressClick()

    /**
     * call details between edit/add view
     */
    fun onDetailsClick()

    /**
     * create equipment button click
     */
    fun createEquipment()
}
