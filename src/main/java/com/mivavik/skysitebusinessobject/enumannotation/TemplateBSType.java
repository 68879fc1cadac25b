/*
 * Int constants 1 to 9 naming template actions such as select, upload, export and download; only
 * source keeps the annotation, while the values are compiled in.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemplateBSType {
    int SELECT = 1;
    int UPLOAD = 2;
    int EXPORT = 3;
    int CANCEL = 4;
    int EXTRA = 5;
    int DESELECT = 6;
    int EDIT = 7;
    int DOWNLOAD = 8;
    int LAYOUT_CONTAINER = 9;
}
