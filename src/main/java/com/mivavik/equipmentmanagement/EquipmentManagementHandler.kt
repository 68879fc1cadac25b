/*
 * Sets up the equipment module by joining a given API root with the am/api segment. It hands the
 * joined address to both EquipmentWebApi and DataProvider's equipment staging. The companion init
 * builds a new handler on each call, stores it in a private field and runs initEquipment on it.
 */
package com.mivavik.equipmentmanagement

import android.app.Activity
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider

class EquipmentManagementHandler {
    private var EQUIPMENT_MANAGEMENT_ENDPOINT: String = "am/api"

    companion object {
        private var equipmentManagementHandler: EquipmentManagementHandler? = null
        fun init(apiStart: String, daoSession: DaoSession, activityInteractions: ActivityInteractions, mActivity: Activity) {
            equipmentManagementHandler = EquipmentManagementHandler()
            equipmentManagementHandler!!.initEquipment(apiStart, daoSession, activityInteractions, mActivity)
        }

    }

    fun initEquipment(apiStart: String, daoSession: DaoSession, activityInteractions: ActivityInteractions, mActivity: Activity) {
        // apiStart is joined without a separator, so it must end in '/'; a root of "x/" gives
        // "x/am/api".
        EquipmentWebApi.init(apiStart + EQUIPMENT_MANAGEMENT_ENDPOINT)
        DataProvider.initEquipmentStaging(apiStart + EQUIPMENT_MANAGEMENT_ENDPOINT, daoSession, activityInteractions, mActivity)
    }
}
