/*
 * Integer codes for user activities. Every constant has a distinct value between 10 and 370, and
 * the values are not listed in numeric order. Unlike most annotations here, this one has no
 * @Retention, so the default class-file retention applies. New codes must not reuse any value
 * already listed.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

public @interface ActivityType {
    int ADD_EQUIPMENT_IN_PIN = 368;
    int ADD_FORM_IN_PIN = 367;
    int CAMPUS_MAKE_OFFLINE = 366;
    int CAMPUS_SETTING_VIEW = 365;
    int RECENTLY_VIEWED_FILE = 364;
    int MAKE_OFFLINE = 363;
    int BACKGROUND = 362;
    int FOREGROUND = 361;
    int CREATE_PIN = 313;
    int ADD_LOCATION = 350;
    int VIEW_EQUIPMENT_LIST = 326;
    int FORM_MODULE = 327;
    int ENTER_BUILDING = 329;
    int ENTER_CLOSEOUT = 331;
    int ENTER_EMERGENCIES = 330;
    int SEND_LINK_ANNOTATION = 334;
    int SEND_LINK_WITHOUT_ANNOTATION = 335;
    int SHARE_FOLDER = 10;
    int FILE_FOLDERS = 336;
    int SEARCH_FILE = 337;
    int VIEW_FILE = 192;
    int DELETE_FILE=126;
    int PRINT_FILE_WITH_OUT_MARKUP = 343;
    int PRINT_FILE_WITH_MARKUP=344;
    int SET_BUILDING_START_FILE =338;
    int SET_EMERGENCY_START_FILE =339;
    int SET_CLOSEOUTS_START_FILE =340;
    int ENTER_ALBUM=369;
    int ADD_PROJECT_ALBUM_IMAGE = 108;

    int SEARCH_FORM_BY_TAGS = 370;
}
