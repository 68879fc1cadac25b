package com.mivavik.skysitemoduleinteractions.activityinteractions;

import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

/**
 * Told when a download to a file, started through NetworkInterface.performNetworkOperation, ends.
 */
public interface NetworkDownloadCallBack {
    void onNetworkDownloadComplete(JobInfo jobInfo);
}
