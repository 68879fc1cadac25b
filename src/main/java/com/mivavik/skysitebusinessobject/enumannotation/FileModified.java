package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileModified {

    /**
     * NO is 0, so an int left at its default reads as not modified.
     */
    int NO= 0;

    int YES = 1;

//    NO (0) - this will  always be 0 for FNA.
//    YES (1) - the file uploaded were modified on the device
}
