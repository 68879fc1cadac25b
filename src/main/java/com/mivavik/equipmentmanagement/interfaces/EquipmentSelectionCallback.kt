/*
 * Reports assets chosen or removed, each as a mutable java.util.ArrayList.
 */
package com.mivavik.equipmentmanagement.interfaces

import com.mivavik.skysitebusinessobject.entities.asset.Asset

import java.util.ArrayList

interface EquipmentSelectionCallback {
    /**
     * This matches the one-argument overload plus the isAddWorkOrder flag. Implementers must
     * override both overloads.
     */
    fun onSelectionSuccess(
        selectedAssets: ArrayList<Asset>,
        isAddWorkOrder: Boolean
    )
    fun onSelectionSuccess(
        selectedAssets: ArrayList<Asset>,
    )
    fun onSelectionRemove(
        selectedAssets: ArrayList<Asset>,
    )
}
