package com.mivavik.skysitewidgets.equipmentdata

/**
 * OnTabchange is notified when the selected tab changes
 */
interface OnTabchange {

    /**
     * onTabchange is called with the index of the new tab
     */
    fun onTabchange(tabIndex: Int)
}
