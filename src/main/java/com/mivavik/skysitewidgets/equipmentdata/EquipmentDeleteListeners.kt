package com.mivavik.skysitewidgets.equipmentdata

/**
 * Callback for the equipment delete and send link actions
 */
interface EquipmentDeleteListeners {


    /**
     * Delete and send-link clicks for the equipment. Neither passes the item.
     */
    fun onequipmentDeleteClick()
    fun onequipmentSendLinkClick()


}
