/*
 * Source-only int codes for a file's status. The values are inlined wherever they are used.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileStatus {

    // 0 - Legacy, 1- Added, 2- Deleted
    int LEGACY =0;
    int ADDED  =1;
    int DELETED=2;
}
