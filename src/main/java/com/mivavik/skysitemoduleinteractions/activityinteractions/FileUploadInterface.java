package com.mivavik.skysitemoduleinteractions.activityinteractions;

import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

/**
 * Implemented by the host activity: uploads a job's file to the S3 bucket of the given file object
 * type and returns the job's status.
 */
public interface FileUploadInterface {
    int uploadFileToS3Bucket(JobInfo jobInfo, int fileObjectType, boolean blockUI);
}
