/*
 * String module identifiers. The values of PROJECT and FNA differ from their constant names, so
 * always compare against the value.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModuleType {

    String EQUIPMENT = "EQUIPMENT";
    String PROJECT = "PWP";
    String FNA = "PWC";
    String ALBUM="ALBUM";
    String PDF_REPORT = "PDF_REPORT";
     String DOCUMENT_TAG="DOCUMENT_TAG";
}
