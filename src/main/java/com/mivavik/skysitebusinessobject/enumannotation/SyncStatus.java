package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SyncStatus {


    int NOT_IN_PROCESS = 0; // at that time it started and updated  download status for file
    int IN_PROCESS = 1;
    int COMPLETED = 2; // when complete download complete, Generate Image.
    /**
     * ERROR is 100 like JobStatus.JOB_ERROR; 4 is unused between UPLOAD_COMPLETED and NONE.
     */
    int ERROR =  100;
    int UPLOAD_COMPLETED =3 ;
    // Use in tag and and comment to indicate no Upload or Download is there.
    int NONE =5;

}
