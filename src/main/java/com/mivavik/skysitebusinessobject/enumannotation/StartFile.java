package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Start file is depending upon Building.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StartFile {

    /**
     * BUILDING is 0, so an int left at its default picks the building start file.
     */
    int BUILDING = 0;
    int EMERGENCY = 1;
    int TENANT = 2;
}
