/*
 * Int constants marking a template as app-specified (0) or custom (1); retained only in source.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemplateType {
    int APP_SPECIFIED = 0;
    int CUSTOM = 1;
}
