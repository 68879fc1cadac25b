package com.mivavik.skysitebusinessobject.entities.tagging;

/**
 * Class that holds the constants required for document tagging
 * Job type starting with 6
 */
public interface DT_Constants {

    /**
     * Job type codes for tag attachments. Upload and create use adjacent codes, so keep them
     * distinct.
     */
    int JOBTYPE_TAG_ATTACHMENT_UPLOAD = 691;

    int JOBTYPE_TAG_ATTACHMENT_CREATE = 692;
}
