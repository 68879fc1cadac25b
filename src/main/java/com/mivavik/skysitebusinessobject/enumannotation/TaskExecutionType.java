/*
 * Int constants for parallel or serial task execution; the annotation itself is kept only in
 * source.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskExecutionType {
    int PARALLEL = 8;
    int SERIAL = 9;
}
