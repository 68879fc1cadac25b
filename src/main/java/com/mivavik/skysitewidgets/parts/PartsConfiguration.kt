/*
 * Supplies the row and screen bindings and the visibility values for parts views. The three list
 * checks split the states: a null list shows only the progress indicator, an empty list shows only
 * the no-items text, and a non-empty list shows only the RecyclerView.
 */
package com.mivavik.skysitewidgets.parts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.PartsBinding
import com.mivavik.skysitewidgets.databinding.PartsItemBinding

class PartsConfiguration (
    applicationType: ApplicationType,
    itemState: ItemState
) : WidgetConfiguration(applicationType, itemState) {
     fun getItemBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return PartsItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

     fun getPartsBinding(layoutInflater: LayoutInflater): ViewDataBinding {
        return PartsBinding.inflate(layoutInflater)!!
    }


    fun getRecyclerViewVisibility(parts: ArrayList<AssetPart>?): Int {
        return if (parts == null || parts.size == 0) View.GONE else View.VISIBLE
    }

    fun getNoItemTextVisibility(parts: ArrayList<AssetPart>?): Int {
        return if (parts != null && parts.size == 0) View.VISIBLE else View.GONE
    }

    fun detailItemsVisibility(part: AssetPart): Int {
        // Detail items show only for a part with a non-empty attach URL.
        return if (part.getAttachURL() != null && part.getAttachURL()?.length!! > 0) View.VISIBLE else View.GONE
    }



     fun getProgressVisibility(parts: ArrayList<AssetPart>?): Int {
        return if (parts == null) View.VISIBLE else View.GONE
    }


    /**
     * Always GONE, whatever the configuration's type or state.
     */
    fun addItemsVisibility(): Int {
        return View.GONE

    }

}
