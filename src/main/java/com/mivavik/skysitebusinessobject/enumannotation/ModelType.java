/*
 * String names for kinds of model, mostly lower-case words.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelType {

    String COMMENT = "comment";
    String TAG = "tag";
    String ATTACHMENT = "attachment_model";
    String TEMPLATE = "template";
    String TEMPLATE_ASSIGNEE = "template_assignee";
    /**
     * The only value that starts with a capital letter. String comparison is case-sensitive, so
     * "report" would not match it.
     */
    String REPORT = "Report";
    String REPORT_ASSIGNEE = "report_assignee";
}
