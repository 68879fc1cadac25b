/*
 * Configuration for the photos widget, fixed to the Edit state when built. It inflates the row and
 * details bindings. It also decides, from the current item state and the viewEquipment or
 * modifyEquipment flags, whether the add-items control is shown.
 */
package com.mivavik.skysitewidgets.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetConfiguration.ApplicationType
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState
import com.mivavik.skysitewidgets.databinding.PhotosItemBinding
import com.mivavik.skysitewidgets.databinding.PhotovideoDetailsFragmentBinding

class PhotosConfig(applicationType: ApplicationType) :
    WidgetConfiguration(applicationType, ItemState.Edit) {
    fun getItemBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // Both application types inflate the same row layout; the when is exhaustive, so a new
        // ApplicationType fails to compile until it gets a branch.
        return when (applicationType) {
            ApplicationType.FNA -> {
                PhotosItemBinding.inflate(inflater, parent, false)
            }
            ApplicationType.PROJECTS -> {
                PhotosItemBinding.inflate(inflater, parent, false)
            }
        }
    }

    fun getPhotoVideoDetailsBinding(inflater: LayoutInflater): ViewDataBinding {
        return PhotovideoDetailsFragmentBinding.inflate(inflater)
    }

    override val addItemsVisibility: Int
        get() = when (itemState) {
            ItemState.Selection -> {
                if (viewEquipment.get() != null && viewEquipment.get() as Boolean) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            ItemState.Detail, ItemState.Edit -> {
                if (modifyEquipment.get() != null && modifyEquipment.get() as Boolean) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            ItemState.Add -> View.GONE
        }
    /**
     * Null while modifyEquipment holds no value.
     */
    val modifyEquipmentValue: Boolean?
        get() = modifyEquipment.get() as Boolean?
}
