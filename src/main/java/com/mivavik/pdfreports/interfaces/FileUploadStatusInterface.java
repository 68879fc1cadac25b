/*
 * Declares one callback passing a JobInfo plus integer status and progress values.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

public interface FileUploadStatusInterface {
    void onUploadComplete(JobInfo jobInfo, int status, int progress);
}
