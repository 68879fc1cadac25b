/*
 * The callback given to getTemplateList and openReportFragment, reporting template data, back
 * presses, dismissal and created reports.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

interface GetTemplateListCallBack {

    fun getTemplateList(any: Any?, interval: Int, date: String)

    fun onBackClick()

    fun onTemplateFragdismiss()

    fun onReportCreated(any: Any?)
}
