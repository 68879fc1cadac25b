/*
 * Integer codes 105 to 109 for album, image, document, folder and project objects.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusinessObjectType {
	int ALBUM = 105;
	int IMAGE = 106;
	int DOCUMENT = 107;
	int FOLDER = 108;
	int PROJECT = 109;

}
