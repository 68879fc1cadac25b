/*
 * App-side hooks JobManager needs: a receiver that forwards broadcasts to it, and a
 * payload-to-JobInfo converter.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

import android.content.BroadcastReceiver

interface JobManagerAppInteraction {
    fun getBroadcastReceiver(onJobReceiveInteraction: OnJobReceiveInteraction): BroadcastReceiver
    fun convertJob(downloadInfo: Any): JobInfo
}
