/*
 * A string tag whose value matches its constant name exactly.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FragmentTag {
    String LinkedFilesInformationFragment = "LinkedFilesInformationFragment";

}
