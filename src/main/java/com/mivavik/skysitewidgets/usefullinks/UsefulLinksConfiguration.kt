/*
 * Supplies the useful-links widget's layouts and visibility rules for data binding, on top of the
 * shared application type and item state. The visibility getters split the list into three states:
 * null shows progress, empty shows the no-item text, and a non-empty list shows the recycler. The
 * search field always stays hidden.
 */
package com.mivavik.skysitewidgets.usefullinks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.UsefulLinkAddBinding
import com.mivavik.skysitewidgets.databinding.UsefulLinkItemBinding
import com.mivavik.skysitewidgets.databinding.UsefulLinksBinding

class UsefulLinksConfiguration(applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState) : WidgetConfiguration(applicationType, itemState) {

    fun getWidgetBinding(inflater: LayoutInflater): ViewDataBinding {
        return UsefulLinksBinding.inflate(inflater)
    }

    fun getItemBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // Inflates without attaching, so the RecyclerView can attach the row itself.
        return UsefulLinkItemBinding.inflate(inflater, parent, false)
    }

    fun getAddLinkBinding(inflater: LayoutInflater): ViewDataBinding {
        return UsefulLinkAddBinding.inflate(inflater)
    }

    fun getRecyclerViewVisibility(data: ArrayList<AssetUsefulLink>?): Boolean {
        // Returns a Boolean, unlike the other getters, which return View visibility constants.
        return data != null && data.size != 0
    }

    fun getNoItemTextVisibility(data: ArrayList<AssetUsefulLink>?): Int {
        return if (data != null && data.size == 0) View.VISIBLE else View.GONE

    }

    fun getProgressVisibility(data: ArrayList<AssetUsefulLink>?): Int {
        return if (data == null) View.VISIBLE else View.GONE

    }

    fun getSearchFieldVisibility(): Int {
        return View.GONE
    }
}
