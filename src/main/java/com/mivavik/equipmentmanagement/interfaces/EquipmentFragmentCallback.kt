package com.mivavik.equipmentmanagement.interfaces

import com.mivavik.skysitebusinessobject.entities.asset.Asset

/**
 * Callback interface for handling equipment-related events in the Equipment fragment.
 */
interface EquipmentFragmentCallback {
    /**
     * The asset may be null, so receivers must handle that alongside isDelete.
     */
    fun onDismiss(value: Asset, isDelete: Boolean)
  }
