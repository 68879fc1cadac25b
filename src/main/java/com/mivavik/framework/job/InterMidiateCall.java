package com.mivavik.framework.job;

/**
 * Receives the progress that an ArcJobAsyncTask relays from its running job.
 */
public interface InterMidiateCall<T> {
    void onProgressJobsStatus(T data);
}
