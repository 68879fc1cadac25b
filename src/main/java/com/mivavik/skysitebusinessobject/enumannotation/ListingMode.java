package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ListingMode {

    /**
     * Values start at 1, so an int left at 0 is neither mode.
     */
    int NONE = 1; // None is the default Value it is nothing just the basic Listing without any feature.
    int SELECTION = 2; // In Selection Mode you can select and unselect also delete operation you can perform.
}
