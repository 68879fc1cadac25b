/*
 * Maps a widget's item state to View visibility constants for data binding. Each visibility getter
 * switches on itemState and shows its controls in one or two states, and only when a shared flag
 * allows it. The flag is modifyEquipment for the add, edit and detail controls and viewEquipment
 * for the selection controls. The flags are companion ObservableFields, so every configuration
 * shares them, and the getters read them again on each access.
 */
package com.mivavik.skysitewidgets

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import java.io.Serializable

abstract class WidgetConfiguration(val applicationType: ApplicationType, open var itemState: ItemState) : BaseObservable(), Serializable {

    /**
     * Throws if modifyEquipment holds null. The visibility getters treat null as GONE instead.
     */
    val addEditEquipmentVisibility: Boolean get() = modifyEquipment.get()!!

    val deleteEquipmentVisibility: Boolean get() = deleteEquipment.get()!!

    open val addItemsVisibility: Int get() = when (itemState) {
        ItemState.Add -> if (modifyEquipment.get() != null && modifyEquipment.get()!!) View.VISIBLE else View.GONE
        ItemState.Edit -> View.GONE
        ItemState.Detail -> View.GONE
        ItemState.Selection -> View.GONE
    }

    open val editItemsVisibility: Int get() = when (itemState) {
        ItemState.Add -> View.GONE
        ItemState.Edit -> if (modifyEquipment.get() != null && modifyEquipment.get()!!) View.VISIBLE else View.GONE
        ItemState.Detail -> View.GONE
        ItemState.Selection -> View.GONE
    }

    open val detailItemsVisibility: Int get() = when (itemState) {
        ItemState.Add -> View.GONE
        ItemState.Edit -> View.GONE
        ItemState.Detail -> if (modifyEquipment.get() != null && modifyEquipment.get()!!) View.VISIBLE else View.GONE
        // Detail controls also show in the Selection state. With modifyEquipment true, Selection
        // gives VISIBLE here, and selectItemsVisibility also gives VISIBLE if viewEquipment is
        // true.
        ItemState.Selection -> if (modifyEquipment.get() != null && modifyEquipment.get()!!) View.VISIBLE else View.GONE
    }

    open val selectItemsVisibility: Int get() = when (itemState) {
        ItemState.Add -> View.GONE
        ItemState.Edit -> View.GONE
        ItemState.Detail -> View.GONE
        ItemState.Selection -> if (viewEquipment.get() != null && viewEquipment.get()!!) View.VISIBLE else View.GONE
    }

    /**
     * The back button shows in every state, whatever the flags are.
     */
    open val backButtonVisibility: Int get() = when (itemState) {
        ItemState.Add -> View.VISIBLE
        ItemState.Edit -> View.VISIBLE
        ItemState.Detail -> View.VISIBLE
        ItemState.Selection -> View.VISIBLE
    }

    enum class ItemState {
        Add, Edit, Detail, Selection
    }

    enum class ApplicationType {
        FNA, PROJECTS
    }

    companion object {
        val viewEquipment: ObservableField<Boolean> = ObservableField(true)
        var modifyEquipment: ObservableField<Boolean> = ObservableField(true)
        var deleteEquipment: ObservableField<Boolean> = ObservableField(true)
        val isEnabledEquipment: ObservableField<Boolean> = ObservableField(true)
    }
}
