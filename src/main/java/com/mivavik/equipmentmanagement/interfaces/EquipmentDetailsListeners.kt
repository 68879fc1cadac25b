/*
 * Thirteen callbacks for the equipment details screen, one per section, action, selection toggle
 * or bottom-sheet dismissal. None has a default, so implementers must override every one.
 */
package com.mivavik.equipmentmanagement.interfaces

interface EquipmentDetailsListeners {
    fun onGenerateQrCodeClicked()
    fun onEquipmentNotesClicked()
    fun onUnSelectClick()
    fun onSelectClick()
    fun onEquipmentReportsClicked()
    fun onEquipmentPartsClicked()
    fun onEquipmentDetailsClicked()
    fun onEquipmentTagsClicked()
    fun onEquipmentUsefulLinksClicked()
    fun onEquipmentLinkedFilesClicked()
    fun onEquipmentSaveClicked()
    fun onEquipmentLocationClicked()
    fun onBottomSheetDismiss()

}
