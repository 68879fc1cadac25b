/*
 * Configures the equipment location widget by tying its item state to an edit flag and to the
 * visibility of add controls. isEdit is true in the Add and Edit states and false in the Detail
 * and Selection states. It is set both at construction and whenever itemState is reassigned, so
 * the flag and the state stay in step. getWidgetBinding inflates the layout binding the widget
 * uses.
 */
package com.mivavik.skysitewidgets.equipmentlocation

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ViewDataBinding

import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetConfiguration.ApplicationType
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState
import com.mivavik.skysitewidgets.databinding.EquipmentLocationBinding

class EquipmentLocationConfiguration(applicationType: ApplicationType,
                                     itemState: ItemState
) :
    WidgetConfiguration(applicationType, itemState) {

    /**
     * Read-only outside the class; it changes only through itemState.
     */
    var isEdit = false
        private set

    override var itemState: ItemState = itemState
        get() {
            return field
        }
        set(value) {
            when (value) {
                ItemState.Add -> {
                    isEdit = true
                }
                ItemState.Edit -> {
                    isEdit = true
                }
                ItemState.Detail -> {
                    isEdit = false
                }
                ItemState.Selection -> {
                    isEdit = false
                }

            }
            field = value
        }

    /**
     * The property initializer writes the backing field without running the setter, so the flag
     * for the constructor state is set here.
     */
    init {
        when (itemState) {
            ItemState.Add -> {
                isEdit = true
            }
            ItemState.Edit -> {
                isEdit = true
            }
            ItemState.Detail -> {
                isEdit = false
            }
            ItemState.Selection -> {
                isEdit = false
            }
        }
    }

    override
    /**
     * Add and Edit show the add controls. Detail and Selection hide them without keeping their
     * space.
     */
    val addItemsVisibility: Int
        get() {
            return when (itemState) {
                ItemState.Add -> {
                    View.VISIBLE
                }
                ItemState.Edit -> {
                    View.VISIBLE
                }
                ItemState.Detail -> {
                    View.GONE
                }
                ItemState.Selection -> {
                    View.GONE
                }
            }
        }

    fun getWidgetBinding(inflater: LayoutInflater): ViewDataBinding {
        return EquipmentLocationBinding.inflate(inflater)!!
    }
}
