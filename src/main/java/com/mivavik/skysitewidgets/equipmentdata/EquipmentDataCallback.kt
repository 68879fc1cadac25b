package com.mivavik.skysitewidgets.equipmentdata

import com.mivavik.skysitebusinessobject.entities.asset.Asset

/**
 * EquipmentDataCallback is passed to the EquipmentDataController to report the results of user actions
 */
interface EquipmentDataCallback {

    /**
     * onEquipmentSaved will be called when save button pressed on view
     *
     * @param asset is new altered asset to feed save
     */
    fun onEquipmentSaved(asset: Asset?)

    /**
     * onEquipmentChangeCanceled will be called when cancel button pressed on view
     *
     * @param asset is original asset to feed back
     */
    fun onEquipmentChangeCanceled(asset: Asset?)

    /**
     * onNetworkNotAvailable will be called when save button pressed on view and no network is available
     *
     */
    fun onNetworkNotAvailable()


    /**
     * Called when the back action is pressed on the view. The controller forwards its own
     * onBackPressedClick here unchanged.
     */
    fun onBackPressedClick()
}
