/*
 * Codes 0 to 3 for the number, modified date, submitter and date entries of a floating menu.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FloatingMenuType {
    int NUMBER = 0;
    int MODIFIED_DATE = 1;
    int SUBMITTER = 2;
    int DATE = 3;
}
