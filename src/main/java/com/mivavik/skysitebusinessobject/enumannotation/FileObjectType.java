package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
    ********Template - 0************
    ********Report(vr) - 1************
    ********Report Attachement(non - vr) - 2************
    ********Report Attachement(vr) - 3************
 */

@Retention(RetentionPolicy.SOURCE)
public @interface FileObjectType {

    /**
     * TEMPLATE is 0, so an int left at its default reads as a template rather than a report.
     */
    int TEMPLATE = 0;

    int REPORT = 1; //template file

    int REPORT_ATTACHMENT = 2;

    int REPORT_ATTACHMENT_PHOTO_VIDEO = 3; //contains  all photo/videos
}
