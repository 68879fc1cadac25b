/*
 * Integer job-state codes. The values 0 to 5 form a sequence, and 99 and 100 are set well apart
 * from it.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JobStatus {

    /**
     * job not  completed
     */
    int JOB_IN_NOT_PROCESS = 0;
    /**
     * job  in process
     */
    int JOB_IN_PROCESS =1;

    /**
     * job completed
     */
    int JOB_COMPLETED = 2;

    int JOB_FILE_VIEW=3;


    int JOB_FILE_DOWNLOAD_ON_DEMAND=4;

    int JOB_REMOVE=5;
    /**
     * Placed far above 0 to 5, so none of the ordinary states can collide with it.
     */
    int JOB_ALL_COMPLETED=99;

    int JOB_ERROR= 100;
}
