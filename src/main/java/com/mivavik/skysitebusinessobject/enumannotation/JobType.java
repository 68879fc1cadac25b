/*
 * Integer codes for background jobs and request identifiers. Every value in this set is distinct.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JobType {


    int JOBTYPE_CAMPUS_IMAGE_UPLOAD = 99;
    /**
     * Report Attachment Upload
     */
    int JOBTYPE_REPORT_ATTACHMENT_UPLOAD = 19;
    int JOBTYPE_ASSET_ATTACHMENT_UPLOAD = 20;
    int JOB_TYPE_REPORT_ATTACHMENT_DOWNLOAD = 30;

    int JOBTYPE_TEMPLATE_UPLOAD = 23;

    /**
     * The values 131 to 143 form a consecutive block, and each number in it is used once.
     */
    int CODE_TAG_LIST_FETCH = 131;
    int CODE_CREATE_REPORT_FOLDER = 132;
    int CODE_CREATE_TEMPLATE_REPORT = 133;
    int CODE_FETCH_PRE_SIGN_URL = 134;
    int CODE_TEMPLATE_DOWNLOAD = 135;
    int CODE_REPORT_DOWNLOAD = 136;
    int CODE_TEMPLATE_DELETE = 137;
    int CODE_REPORT_ATTACHMENT_ADD = 138;
    int CODE_REPORT_ATTACHMENT_DELETE = 139;
    int CODE_PDF_REPORT_RESULT = 140;
    int CODE_REPORT_MERGE_API_CALL = 141;
    /**
     * Lies outside the 131 to 143 block, at 124.
     */
    int CODE_TEMPLATE_DETAIL_SERVER_FETCH = 124;
    int CODE_REPORT_EXPORT = 142;
    int CODE_TEMPLATE_EXPORT = 143;
    /**
     * Stands apart from both blocks at 159, so it must not be confused with the 131 to 143 codes.
     */
    int JOBTYPE_PROFILE_PICTURE_UPLOAD = 159;

    /**
     * id For pdf Chooser Selection
     */
    int REQUEST_CODE_PDF_CHOOSER = 2001;
}
