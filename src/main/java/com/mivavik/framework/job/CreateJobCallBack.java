package com.mivavik.framework.job;

/**
 * Receives a running job's progress (the job's DownloadInfo) while CreateJob and ProcessingJob work on it.
 */
public interface CreateJobCallBack<T> {
    void onCreateJOb(T info);
}
