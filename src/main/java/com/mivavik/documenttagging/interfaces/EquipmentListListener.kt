/*
 * Callbacks for an equipment list: picking an asset, adding equipment, or cancelling.
 */
package com.mivavik.documenttagging.interfaces

import com.mivavik.skysitebusinessobject.entities.asset.Asset

interface EquipmentListListener {

    fun onEquipmentClick(asset: Asset)

    fun onAddEquipmentClick()

    fun onCancel()
}
