package com.mivavik.skysitewidgets.equipmentdata

/**
 * ScheduleFragmentCallBack receives the dates chosen for a schedule
 */
interface ScheduleFragmentCallBack {

    /**
     * onScheduleSave set new date based on scheduleType
     */
    fun onScheduleSave(scheduleType: Int, scheduleServerDate: String)

    /**
     * onScheduleSave set new date based on scheduleType and an extra item
     */
    fun onScheduleSave(scheduleType: Int, scheduleServerDate: String, any: Any)


}
