/*
 * Derives display flags from the widget's item state: Add and Edit show the add-item controls and
 * mark editing, while Selection and Detail hide them and clear it.
 */
package com.mivavik.skysitewidgets.equipmentdata

import android.view.View
import com.mivavik.skysitewidgets.WidgetConfiguration

/**
 * EquipmentDataConfiguration is configuration specific to the EquipmentDataWidgetUI.
 */
class EquipmentDataConfiguration(applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState) : WidgetConfiguration(applicationType, itemState) {

    /**
     * Recomputed from itemState on each read, so it follows state changes without being stored.
     */
    override val addItemsVisibility: Int
        get() = when (itemState) {
            ItemState.Add, ItemState.Edit -> View.VISIBLE
            ItemState.Selection, ItemState.Detail -> View.GONE
        }

    var isEdit: Boolean = when (itemState) {
        ItemState.Add, ItemState.Edit -> true
        ItemState.Selection, ItemState.Detail -> false
    }
        /**
         * Only the itemState setter updates isEdit after construction, which keeps the two in
         * step.
         */
        private set

    override var itemState: WidgetConfiguration.ItemState = itemState
        set(value) {
            isEdit = when (value) {
                ItemState.Add, ItemState.Edit -> true
                ItemState.Selection, ItemState.Detail -> false
            }

            field = value
        }
}
