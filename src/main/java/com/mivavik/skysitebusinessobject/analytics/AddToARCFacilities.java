/*
 * Holds two string constants; LinkedFile's value is "File", not its own name.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface AddToARCFacilities {
   String Photo = "Photo";
   String LinkedFile = "File";
}
