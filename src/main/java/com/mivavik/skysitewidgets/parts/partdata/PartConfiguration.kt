/*
 * Configuration for the part dialog: it inflates the part data layout and shows the save control
 * only while a part is being added or edited.
 */
package com.mivavik.skysitewidgets.parts.partdata

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.PartDataBinding

class PartConfiguration(applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState) : WidgetConfiguration(applicationType, itemState) {
    fun getItemBinding(inflater: LayoutInflater): ViewDataBinding {
        return PartDataBinding.inflate(inflater)
    }

    fun getSaveVisibility(): Int {
        // The when covers all four states, so a new ItemState must be added here too.
        return when (itemState) {
            ItemState.Add, ItemState.Edit -> View.VISIBLE
            ItemState.Detail, ItemState.Selection -> View.GONE
        }
    }
}
