/*
 * Swipe action codes: 0 for delete and 1 for duplicate, kept as source-only ints.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwipeChild {

    int DELETE = 0;
    int DUPLICATE = 1;
}
