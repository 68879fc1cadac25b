/*
 * Attachment origin codes. FNA and INTERNAL both equal 3, so a stored int cannot tell them apart.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AttachmentType {
    int EXTERNAL = 1;
    int PROJECT = 2;

    int FNA = 3;


    int INTERNAL = 3;
}
