/*
 * Supplies the data-binding inflaters for the maintenance widget and its list rows, and decides
 * from the item state whether detail items show. The two widget-level bindings inflate with no
 * parent. The row bindings inflate against a parent without attaching, so the list that owns them
 * attaches each row itself. Visibility reads the viewEquipment and modifyEquipment flags held by
 * the base WidgetConfiguration, so those flags must be set before bound views evaluate
 * detailItemsVisibility.
 */
package com.mivavik.skysitewidgets.maintenancereport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.MaintainceDeatilsInspectionReportBinding
import com.mivavik.skysitewidgets.databinding.MaintainceInspectionReportBinding
import com.mivavik.skysitewidgets.databinding.MaintenanceHistoryItemBinding
import com.mivavik.skysitewidgets.databinding.MaintenanceItemBinding
import com.mivavik.skysitewidgets.databinding.MaintenancePendingItemBinding
import com.mivavik.skysitewidgets.databinding.MaintenanceTemplateItemBinding

class MaintenanceConfiguration (
    applicationType: WidgetConfiguration.ApplicationType,
    itemState: WidgetConfiguration.ItemState,
    )
    : WidgetConfiguration(applicationType, itemState) {

    fun getWidgetBinding(inflater: LayoutInflater): ViewDataBinding {
        return MaintainceInspectionReportBinding.inflate(inflater)
    }
    fun getMaintenanceDetailsWidgetBinding(inflater: LayoutInflater): ViewDataBinding {
        return MaintainceDeatilsInspectionReportBinding.inflate(inflater)
    }

    /**
     * Passing parent lets the row take the parent's layout params, and false leaves adding the
     * view to the caller.
     */
    fun getHistoryItemBinding(inflater: LayoutInflater,parent: ViewGroup): ViewDataBinding {
        return MaintenanceHistoryItemBinding.inflate(inflater,parent, false)
    }
    fun getPendingItemBinding(inflater: LayoutInflater,parent: ViewGroup): ViewDataBinding {
        return MaintenancePendingItemBinding.inflate(inflater,parent, false)
    }
    fun getMaintenanceItemBinding(inflater: LayoutInflater,parent: ViewGroup): ViewDataBinding {
        return MaintenanceItemBinding.inflate(inflater,parent, false)
    }
    fun getMaintenanceTemplateItemBinding(inflater: LayoutInflater,parent: ViewGroup): ViewDataBinding {
        return MaintenanceTemplateItemBinding.inflate(inflater,parent, false)
    }

    /**
     * Recomputed on every read, so bound views see a new value only after the configuration
     * notifies a change.
     */
    override val detailItemsVisibility: Int get() {
        // Used as an expression with no else branch, so the compiler requires every ItemState case
        // to be covered.
        return when(itemState){
            ItemState.Detail -> {
                // Both a null flag and a false flag give GONE: for example, Detail with
                // modifyEquipment unset hides detail items.
                if (modifyEquipment.get() != null && modifyEquipment.get() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            ItemState.Add -> {
                View.VISIBLE
            }
            ItemState.Edit -> View.GONE
            // Selection follows viewEquipment rather than modifyEquipment, while Add always shows
            // and Edit always hides.
            ItemState.Selection -> {
                if (viewEquipment.get() != null && viewEquipment.get() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
