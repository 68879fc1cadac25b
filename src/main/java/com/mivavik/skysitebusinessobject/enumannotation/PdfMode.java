package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * EDIT 0 means Current Document View is in EDIT Mode means markup able
 * VIEW 1 means Current Document is in in VIEW Mode mode means not markup able
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PdfMode {

    /**
     * EDIT is 0, so an int left at its default opens in the markup mode.
     */
    int EDIT= 0;
    int VIEW = 1;

}
