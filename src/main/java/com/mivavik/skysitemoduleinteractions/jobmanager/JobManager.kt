/*
 * Routes job broadcasts to listeners by job type. init registers an app-supplied receiver that
 * calls back into onNotifyStatus or onNotifyProgress. Each of these converts the raw payload to
 * JobInfo through the app hook, then notifies every listener registered under that JobInfo's
 * jobType. The register and deregister methods fill and empty the listener maps, and a job type
 * with no listeners is ignored.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object JobManager : OnJobReceiveInteraction {

    /**
     * Keyed by jobType. A list is created on the first registration for a type and stays in the
     * map, even when empty, after deregistration. Each list holds a listener at most once, in
     * registration order.
     */
    private val statusListeners = HashMap<Int, ArrayList<JobStatusListener>>()
    private val progressListeners = HashMap<Int, ArrayList<JobProgressListener>>()
    /**
     * Set only by init. Both notify methods read it, so init must run before either is called.
     */
    private lateinit var jobManagerAppInteraction: JobManagerAppInteraction

    fun init(localBroadcastManager: LocalBroadcastManager, intentFilter: IntentFilter, jobManagerAppInteraction: JobManagerAppInteraction) {
        this.jobManagerAppInteraction = jobManagerAppInteraction
        // The receiver is built around this object, so broadcasts matching intentFilter come back
        // here as onNotifyStatus or onNotifyProgress calls.
        localBroadcastManager.registerReceiver(jobManagerAppInteraction.getBroadcastReceiver(this@JobManager), intentFilter)
    }

    override fun onNotifyStatus(downloadInfo: Any) {
        // Only the jobType of the converted JobInfo chooses the listeners: a status payload that
        // converts to jobType 3 reaches only listeners registered under 3.
        val jobInfo = jobManagerAppInteraction.convertJob(downloadInfo)
        if (statusListeners.containsKey(jobInfo.jobType)) {
            val statusListenerList = statusListeners[jobInfo.jobType]
            if (statusListenerList != null) {
                if (!statusListenerList.isEmpty()) {
                    val listenerRemoved = ArrayList<JobStatusListener>()
                    // Looping over a copy lets a listener register or deregister from inside its
                    // callback without changing the list being iterated.
                    for (statusListener in statusListenerList.toList()) {
                        if (statusListener == null) {
                            listenerRemoved.add(statusListener)
                        } else {
                            statusListener.onNotifyStatus(jobInfo)
                        }
                    }
                    statusListenerList.removeAll(listenerRemoved)
                    statusListeners[jobInfo.jobType] = statusListenerList
                }
            }
        }
    }

    override fun onNotifyProgress(downloadInfo: Any) {
        val jobInfo = jobManagerAppInteraction.convertJob(downloadInfo)
        if (progressListeners.containsKey(jobInfo.jobType)) {
            val progressListenerList = progressListeners[jobInfo.jobType]
            if (progressListenerList != null) {
                if (!progressListenerList.isEmpty()) {
                    val listenerRemoved = ArrayList<JobProgressListener>()
                    for (progressListener in progressListenerList!!) {
                        if (progressListener == null) {
                            listenerRemoved.add(progressListener)
                        } else {
                            progressListener.onNotifyProgress(jobInfo)
                        }
                    }
                    progressListenerList.removeAll(listenerRemoved)
                    progressListeners[jobInfo.jobType] = progressListenerList
                }
            }
        }
    }

    /**
     * Duplicates, judged by equals, are ignored, so registering the same listener twice still
     * gives one callback per update.
     */
    fun registerProgressListener(jobType: Int, progressListener: JobProgressListener) {
        if (progressListeners.containsKey(jobType)) {
            if (!progressListeners[jobType]!!.contains(progressListener)) {
                progressListeners[jobType]!!.add(progressListener)
            }
        } else {
            val progressListenerList = ArrayList<JobProgressListener>()
            progressListenerList.add(progressListener)
            progressListeners[jobType] = progressListenerList
        }
    }

    fun registerStatusListener(jobType: Int, statusListener: JobStatusListener) {
        if (statusListeners.containsKey(jobType)) {
            if (!statusListeners[jobType]!!.contains(statusListener)) {
                statusListeners[jobType]!!.add(statusListener)
            }
        } else {
            val statusListenerList = ArrayList<JobStatusListener>()
            statusListenerList.add(statusListener)
            statusListeners[jobType] = statusListenerList
        }
    }

    /**
     * Does nothing if the type or the listener is not registered. Removing the last listener
     * leaves an empty list under that type.
     */
    fun deregisterStatusListener(jobType: Int, statusListener: JobStatusListener) {
        if (statusListeners.containsKey(jobType)) {
            if (statusListeners[jobType]!!.contains(statusListener)) {
                statusListeners[jobType]!!.remove(statusListener)
            }
        }
    }

    /**
     * Same rules as deregisterStatusListener, applied to progress listeners.
     */
    fun deregisterProgressListener(jobType: Int, progressListener: JobProgressListener) {
        if (progressListeners.containsKey(jobType)) {
            if (progressListeners[jobType]!!.contains(progressListener)) {
                progressListeners[jobType]!!.remove(progressListener)
            }
        }
    }

}
