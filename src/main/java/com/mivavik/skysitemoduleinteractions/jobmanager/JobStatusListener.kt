/*
 * Called by JobManager with each converted status update for the registered job type.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

interface JobStatusListener {
    fun onNotifyStatus(jobInfo: JobInfo)
}
