package com.mivavik.skysitewidgets.equipmentdata

/**
 * Callback for clicks on date items
 * It is implemented by the EquipmentDataController and bound as dateItemListener
 */
interface DateItemClickListener {

    /**
     * onDateItemClick will called when click on the date widget item
     *
     * @param key represent for which type of date is invoke
     */
    fun onDateItemClick(key: String)
}
