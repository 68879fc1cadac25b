/*
 * A search filter entry that data binding can observe and that can be copied; onFilterItemTouched
 * toggles its selection state.
 */
package com.mivavik.skysitebusinessobject.entities.common

import androidx.databinding.BaseObservable

class SearchFilterModel(var filterId: Int = 0, var filterText: String? = null, var filterItemTag: String? = null) : BaseObservable(), Cloneable {

    /**
     * This is the shallow Object.clone, so the copy shares its field references.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SearchFilterModel {
        return super.clone() as SearchFilterModel
    }

    var isSelected: Boolean = false

    /**
     * It returns the same instance, so callers can chain or pass on the result.
     */
    fun onFilterItemTouched(): SearchFilterModel {
        isSelected = !isSelected
        return this
    }
}
