/*
 * Add, back and refresh actions, which MaintenanceController implements and forwards.
 */
package com.mivavik.skysitewidgets.maintenancereport

interface MaintenanceListener {
    fun onAddMaintenanceClicked()
    fun onBackPressedClicked()
    fun onRefresh()
}
