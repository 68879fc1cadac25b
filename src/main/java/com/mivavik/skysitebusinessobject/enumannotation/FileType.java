/*
 * The PDF extension in lower case, with and without its dot.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileType {
	String PDF ="pdf";
	/**
	 * The same extension with a leading dot, usable for suffix checks on a file name.
	 */
	String _PDF =".pdf";
}
