/*
 * Callbacks for equipment lists: item clicks, deletion, selection and finishing a selection.
 */
package com.mivavik.equipmentmanagement.interfaces

import android.view.View

import com.mivavik.skysitebusinessobject.entities.asset.Asset

interface EquipmentManagementListener {
    /**
     * Callers may omit isFromDocumentTag, which is then false.
     */
    fun onEquipmentItemClick(asset: Asset, isFromDocumentTag:Boolean=false)
    fun onEquipmentDelete(asset: Asset)
    fun onEquipmentItemClick()
    fun onEquipmentSelectionClick(isSelectAll: Boolean, asset: Asset)
    fun onEquipmentSelectionDoneClick()
    /**
     * This is the only overload with a body, and it is empty, so implementers need not override
     * it.
     */
    fun onEquipmentItemClick(asset: Asset, v: View) {}

}
