/*
 * Image size strings, each made of a number followed by a comma. The comma is part of every value.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageServerImageSize {
    String FULL= "1024,";
    String V_CARD = "500,";
    String PASSPORT = "300,";
    String THUMBNAIL = "200,";
}
