/*
 * Integer codes 1 to 8 for kinds of account package. The annotation is source-only, so only the
 * inlined constants remain after compilation.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountPackageType {

    int TRIAL = 1;
    int DEMO = 2;
    int STANDARD = 3;
    int CUSTOM = 4;
    int ADD_ON = 5;  /* add on type package */
    int RENEWAL = 6;
    int PWP_FREE = 7;
    int PWP_STANDARD = 8;
}
