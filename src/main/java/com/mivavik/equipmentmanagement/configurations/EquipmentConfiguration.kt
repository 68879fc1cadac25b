/*
 * Picks equipment layouts and QR code visibility from the item state given at construction, and
 * fixes isAdd once in init.
 */
package com.mivavik.equipmentmanagement.configurations

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ViewDataBinding

import com.mivavik.equipmentmanagement.databinding.EquipmentFragmentBinding
import com.mivavik.equipmentmanagement.databinding.EquipmentmenuBottomSheetBinding
import com.mivavik.skysitewidgets.WidgetConfiguration

class EquipmentConfiguration(
    applicationType: WidgetConfiguration.ApplicationType,
    itemState: WidgetConfiguration.ItemState,
) : WidgetConfiguration(applicationType, itemState) {
    /**
     * Assigned only in init: true for ItemState.Add, false for every other state.
     */
    val isAdd: Boolean
    /**
     * Hides QR code items while adding or editing and shows them in selection or detail; the when
     * names every state, so it needs no else branch.
     */
    fun getQRCodetemsVisibility(): Int {
        return when (itemState) {
            ItemState.Add, ItemState.Edit -> {
                View.GONE
            }
            ItemState.Selection, ItemState.Detail -> {
                View.VISIBLE
            }
        }
    }

    init {
        when (itemState) {
            ItemState.Add -> {
                isAdd = true
            }
            else -> {
                isAdd = false
            }
        }
    }

    fun getAddBottomSheetBinding(inflater: LayoutInflater): ViewDataBinding {
        return EquipmentmenuBottomSheetBinding.inflate(inflater)
    }

    fun getEquipmentBinding(inflater: LayoutInflater): ViewDataBinding {
        return EquipmentFragmentBinding.inflate(inflater)
    }
}
