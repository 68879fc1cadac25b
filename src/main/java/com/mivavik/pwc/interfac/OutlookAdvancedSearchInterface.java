/*
 * Groups constants for an Outlook advanced search. The KEY_ and TAG_ strings are field names. The
 * VALUE_, FILTER_TYPE_ and DATA_TYPE_ numbers and the two remaining strings are values to place in
 * those fields, such as the module type, operator, sort property and direction, and the not-global
 * flag.
 */
package com.mivavik.pwc.interfac;

public interface OutlookAdvancedSearchInterface {
    /**
     * The attachment filter's selected value is the text True, not a boolean.
     */
    String ATTACHMENT_SELECTED_VALUE = "True";
    int DATA_TYPE_FROM_TO_CC_SUBJECT = 1;
    int DATA_TYPE_DATE = 3;
    int DATA_TYPE_ATTACHMENT = 4;
    String KEY_SEARCH_FILTER = "SearchFilter";
    String KEY_SEARCH = "SearchKey";
    String KEY_PAGE_INFO = "PageInfo";
    String SORT_PROPERTY_NAME = "co.createdate";
    int VALUE_OPERATOR = 1;
    int VALUE_PAGE_DIRECTION_OF_SORT = 1;
    int VALUE_NOT_GLOBAL_SEARCH = 1;
    int VALUE_SEARCH_MODULE_TYPE_OUTLOOK = 17;
    String TAG_SEARCH_MODULE = "SearchModules";
    String TAG_FILTER_TYPE = "FilterKey";
    String TAG_FIELD_DATA_TYPE = "FieldDataType";
    String TAG_OPERATOR = "Operator";
    String TAG_SELECTED_VALUE = "SelectedValue";
    String TAG_OTHER_DATA = "OtherData";
    String TAG_PW_ACCOUNT_ID = "PWAccountID";
    String TAG_PW_USER_ID = "PWUserID";
    String TAG_PIN_PROJECT_ID = "PINProjectID";
    String TAG_CURRENT_PAGE_NO = "CurrentPageNo";
    String TAG_PAGE_SIZE = "PageSize";
    String TAG_CURRENT_PAGE_INDEX = "CurrentPageIndex";
    String TAG_SORT_PROPERTY = "SortPropertyName";
    String TAG_SORT_DIRECTION = "DirectionOfSort";
    String TAG_IS_NOT_GLOBAL_SEARCH = "IsNotGlobalSearch";

    /**
     * The filter codes are not consecutive, and no constant here uses 11.
     */
    int FILTER_TYPE_TO = 7;
    int FILTER_TYPE_SUBJECT = 8;
    int FILTER_TYPE_FROM = 9;
    int FILTER_TYPE_CC = 10;
    int FILTER_TYPE_DATE = 12;
    int FILTER_TYPE_ATTACHMENT = 13;
}
