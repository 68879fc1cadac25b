/*
 * Callbacks for equipment search: opening filters, toggling one filter item, done and back.
 */
package com.mivavik.equipmentmanagement.interfaces

import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel

interface EquipmentSearchListener {
    fun onFilterClicked()
    fun onDoneButtonClick()
    fun onFilterItemSelected(isSelected:Boolean,item:SearchFilterModel)
    fun onBackPressedClick()
}
