/*
 * Pairs a font name with a font size, both kept as strings, so the size is never parsed or checked
 * as a number here.
 */
package com.mivavik.tileviewer.Utils;

public class EntityFont {

	String mFontName;
	String mFontSize;

	public EntityFont(String fontName, String fontSize) {
		super();
		mFontName = fontName;
		mFontSize = fontSize;
	}

	public String getFontName() {
		return mFontName;
	}

	public void setFontName(String fontName) {
		this.mFontName = fontName;
	}

	public String getFontSize() {
		return mFontSize;
	}

	public void setFontSize(String fontSize) {
		this.mFontSize = fontSize;
	}

}
