/*
 * Adds dashboard actions to the equipment management callbacks. Refresh and back press have empty
 * defaults, so implementers may leave them out.
 */
package com.mivavik.equipmentmanagement.interfaces

import android.view.View

import com.mivavik.skysitebusinessobject.entities.asset.Asset

interface EquipmentDashboardListeners : EquipmentManagementListener {
    fun onAddEquipmentClick()
    fun onRecentlyViewedMoreClick()
    fun onTagMoreClick()
    fun onDoneButtonClick()
    fun onRefresh() {}
    fun onbackPressed() {}

    /**
     * Only calls the inherited default, which is empty.
     */
    override fun onEquipmentItemClick(asset: Asset, v: View) {
        super.onEquipmentItemClick(asset, v)
    }

}
