package com.mivavik.skysitewidgets.equipmentdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivavik.skysitebusinessobject.entities.asset.Asset

/**
 * EquipmentDataViewModel is the ViewModel for interaction with the EquipmentDataController.
 */
class EquipmentDataViewModel : ViewModel() {
    /**
     * bottomSpaceHeight is the height of the space at the bottom of the view
     */
    var bottomSpaceHeight : Int = 0

    val length_0 : Int = 0
    val length_50 : Int = 50

    /**
     * asset is the equipment being shown and edited
     */
    val asset = MutableLiveData<Asset>()

    /**
     * configuration is for the configuration object for the component
     */
    val configuration = MutableLiveData<EquipmentDataConfiguration>()

    fun getAssetValue(): Asset? {
        return asset.value

    }

    /**
     * init will be called from the controller when information becomes available, and will set default values
     */
    fun init(asset: Asset?, configuration: EquipmentDataConfiguration) {
        // Values are set only while empty. A view model kept for the fragment therefore keeps the
        // asset being edited when the controller calls init again.
        if (this.asset.value == null)
            this.asset.value = asset
        if (this.configuration.value == null)
            this.configuration.value = configuration
    }

    /**
     * updateAsset posts a new asset from the controller
     */
    fun updateAsset(asset: Asset?) {
        // postValue applies the asset later on the main thread. Right after this call, asset.value
        // still returns the previous asset.
        this.asset.postValue(asset)
    }

}
