/*
 * Entry points the app's broadcast receiver calls with raw payloads. JobManager implements them.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

interface OnJobReceiveInteraction {
    fun onNotifyStatus(downloadInfo: Any)
    fun onNotifyProgress(downloadInfo: Any)
}
