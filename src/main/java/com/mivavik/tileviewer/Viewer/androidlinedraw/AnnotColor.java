/*
 * Holds one color as separate alpha, red, green and blue ints plus a packed ARGB int, built either
 * from given parts or by unpacking a packed int. Only the unpacking constructors compute the
 * packed value, and each setter changes just its own field, so after a setter the parts and
 * getInitialColor() can disagree.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

import android.graphics.Color;

public class AnnotColor {

	private int mAlpha;
	private int mRed;
	private int mBlue;
	private int mGreen;

	private int mInitialColor;

	/**
	 * Parts and packed value are stored as given; nothing checks that initialColor matches them or
	 * that each part lies in 0..255.
	 */
	public AnnotColor(int Alpha, int Red, int Green, int blue, int initialColor) {
		this.mAlpha = Alpha;
		this.mRed = Red;
		this.mBlue = blue;
		this.mGreen = Green;
		this.mInitialColor = initialColor;
	}

	// splits a packed color into alpha, red, green and blue
	public AnnotColor(int mColor) {
		// The unsigned shift keeps alpha in 0..255: for 0x80FF0000 it gives 128, where a signed
		// shift would give -128.
		mAlpha = (mColor & 0xff000000) >>> 24;
		mRed = (mColor & 0x00ff0000) >> 16;
		mGreen = (mColor & 0x0000ff00) >> 8;
		mBlue = (mColor & 0x000000ff);
		mInitialColor = Color.argb(getAlpha(), getRed(), getGreen(), getBlue());

	}

	// takes red, green and blue from the packed color and alpha from mColorInfo
	public AnnotColor(int mColor, AnnotColor mColorInfo) {
		mAlpha = mColorInfo.getAlpha();
		mRed = (mColor & 0x00ff0000) >> 16;
		mGreen = (mColor & 0x0000ff00) >> 8;
		mBlue = (mColor & 0x000000ff);
		mInitialColor = Color.argb(getAlpha(), getRed(), getGreen(), getBlue());
	}

	public int getAlpha() {
		return mAlpha;
	}

	public void setAlpha(int Alpha) {
		this.mAlpha = Alpha;
	}

	public int getRed() {
		return mRed;
	}

	public void setRed(int Red) {
		this.mRed = Red;
	}

	public int getBlue() {
		return mBlue;
	}

	public void setBlue(int blue) {
		this.mBlue = blue;
	}

	public int getGreen() {
		return mGreen;
	}

	public void setGreen(int Green) {

		this.mGreen = Green;

	}

	public int getInitialColor() {
		return mInitialColor;
	}

	public void setInitialColor(int initialColor) {
		this.mInitialColor = initialColor;

	}

}
