package com.mivavik.skysitewidgets.equipmentdata

/**
 * Callback for interaction elements of the equipment data view
 * It is implemented by the EquipmentDataController and bound as listener
 */
interface EquipmentDataListeners {


    /**
     * Called when the back action is pressed. The controller forwards it to
     * EquipmentDataCallback.onBackPressedClick.
     */
    fun onBackPressedClick()
    /**
     * onGeneralFieldSaveClicked will called when click on the save button
     */
    fun onGeneralFieldSaveClicked()

    /**
     * onGeneralFieldEditClicked will called when click on the edit button
     */
    fun onGeneralFieldEditClicked()


    /**
     * onGeneralFieldCancelClicked will called when click on the cancel button
     */
    fun onGeneralFieldCancelClicked()


}
