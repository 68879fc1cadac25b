/*
 * Events the maintenance widget reports to its host: back presses, template and maintenance item
 * clicks, report creation and upload, template list requests, refresh and offline notices.
 */
package com.mivavik.skysitewidgets.maintenancereport

import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace

interface MaintenanceCallback {
    fun onBackPressedClicked()
    fun onTemplateDeatilsListClick(assetFormTemplate: AssetFormTemplate)
    fun onPendingItemClick(maintenanceModel: AssetMaintainace)
    fun onHistoryItemClick(maintenanceModel: AssetMaintainace)
    fun onCreateReportClick(assetFormTemplate: AssetFormTemplate)
    fun onTemplateListBackPress()
    /**
     * MaintenanceController forwards its own getTemplateList here, and its non-null assertion
     * means any is never null on arrival.
     */
    fun getTemplateList(any : Any? , interval: Int, date: String )
    fun onRefresh()
    fun onNetworkNotAvailable()
    fun onReportUploadDone(any: Any?)
}
