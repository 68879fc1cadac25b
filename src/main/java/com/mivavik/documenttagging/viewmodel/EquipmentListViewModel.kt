/*
 * Holds the assets for an equipment list screen and derives the visibility of the list, the
 * progress indicator and the add button from them. A null value means the data has not arrived
 * yet. Once a list is set, the progress indicator hides and the add button shows. init must run
 * before getViewDataBinding because config is lateinit. updateEquipments merges incoming assets
 * into the current list and publishes a new list.
 */
package com.mivavik.documenttagging.viewmodel

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.documenttagging.config.TagConfig
import com.mivavik.documenttagging.databinding.FragmentListEquipmentBinding
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitewidgets.WidgetConfiguration

class EquipmentListViewModel : ViewModel() {
    lateinit var config: TagConfig
    val equipments = MutableLiveData<ArrayList<Asset>?>()

    fun init(config: TagConfig, equipments: ArrayList<Asset>?) {
        this.config = config
        // The list is stored as passed, not copied, and a null puts the screen back into its
        // loading state.
        this.equipments.value = equipments
    }

    fun getViewDataBinding(inflater: LayoutInflater): ViewDataBinding {
        return when (config.applicationType) {
            WidgetConfiguration.ApplicationType.FNA -> {
                FragmentListEquipmentBinding.inflate(inflater)!!
            }
            WidgetConfiguration.ApplicationType.PROJECTS -> {
                FragmentListEquipmentBinding.inflate(inflater)!!
            }
        }
    }

    fun getRecyclerViewVisibility(): Int {
        if (equipments.value != null) {
            // An empty list hides the recycler view; this class manages no empty-text view.
            if (equipments.value?.size != 0) return View.VISIBLE
        }
        return View.GONE
    }

    fun getProgressVisibility(): Int {
        if (equipments.value != null) {
            return View.GONE
        }
        return View.VISIBLE
    }

    fun getAddButtonVisibility(): Int {
        if (equipments.value != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while loading.
            return View.VISIBLE
        }
        return View.INVISIBLE
    }

    fun updateEquipments(assets: List<Asset>) {
        if (this.equipments.value != null) {
            val outputList = ArrayList(this.equipments.value)
            for (asset in assets) {
                // Asset equality decides between replacing and appending; assigning a new list
                // below notifies LiveData observers.
                if (outputList.contains(asset)) {
                    outputList[outputList.indexOf(asset)] = asset
                } else
                    outputList.add(asset)
            }
            this.equipments.value = outputList
        } else {
            this.equipments.value = ArrayList(assets)
        }


    }

}
