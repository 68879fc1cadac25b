/*
 * String keys under which values are stored and read back. Two constants with the same text would
 * address the same entry.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KeyConstant {

    /**
     * Does not follow the key_ prefix used by most of the keys here, so match it by its value, not
     * by pattern.
     */
    String KEY_PICKER_STRING_EXTRA = "result_file_path";
    String KEY_FORM_PDF_CONFIG = "key_form_pdf_config";
    String KEY_FORM_TITLE = "key_form_title";
    String APPROVAL_PERMISSION_KEY = "approval_permission_key";
    /**
     * Mixed case. Keys match only exactly, so the case must be the same on both ends.
     */
    String PIN_PROJECT_ID_KEY = "PinProjectID";
    String KEY_FILE_PATH = "key_file_path";
    String KEY_FILE_URI = "key_file_uri";
    String KEY_PDF_MODE = "key_pdf_mode";
    String KEY_ADVANCE_OPTION = "key_advance_enable";

    String KEY_LIST_TAGS = "key_list_tags";
    String KEY_LIST_ASSIGNEE = "key_list_assignee";
    String KEY_SCHEDULE_TYPE = "key_schedule_type";
    String KEY_SCHEDULE_DATE = "key_schedule_date";
    String KEY_LISTING_MODE = "key_listing_mode";

    String KEY_OPEN_REPORT_LIST_FRAGMENT = "key_open_report_list_fragment";


    String MODULE_TYPE="module_type";
}
