package com.mivavik.skysitemoduleinteractions.activityinteractions;

import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

/**
 * Told when a download started through NetworkInterface.performDownloadOperation ends; the job's
 * status tells success from failure.
 */
public interface DownloadOperationCallBack {
    void onDownloadComplete(JobInfo jobInfo);
}
