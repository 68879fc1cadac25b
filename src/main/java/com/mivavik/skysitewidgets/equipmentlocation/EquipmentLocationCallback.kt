/*
 * Events the equipment location widget reports to its host: network loss, tag choice, saving or
 * cancelling asset changes, and edit and back actions.
 */
package com.mivavik.skysitewidgets.equipmentlocation

import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag

interface EquipmentLocationCallback {

    fun onNetworkNotAvailable()

    fun onTagSelected(documentTag: DocumentTag)

    fun onEquipmentSaved(asset: Asset)

    fun onEquipmentChangeCanceled(asset: Asset)

    fun onEditButtonClicked()

    fun onBackPressedClick()

}
