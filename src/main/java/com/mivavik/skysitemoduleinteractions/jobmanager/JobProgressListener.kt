/*
 * Called by JobManager with each converted progress update for the registered job type.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

interface JobProgressListener {
    fun onNotifyProgress(jobInfo: JobInfo)
}
