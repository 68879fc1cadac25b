/*
 * Holds a fill color as separate alpha, red, green and blue ints. It is built either from four
 * channels, passed as alpha, blue, green, red, or from one packed ARGB int.
 */
package com.mivavik.tileviewer.Utils;

public class MarkUpFillColor {

    int mAlpha, mBlue, mGreen, mRed;

    public MarkUpFillColor(int alphaChannel, int mBlue, int mGreen, int mRed) {
        this.mBlue = mBlue;
        this.mGreen = mGreen;
        this.mRed = mRed;
        this.mAlpha = alphaChannel;
    }

    /**
     * The unsigned shift keeps alpha in 0..255, where >> would sign-extend. For example,
     * 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
     */
    public MarkUpFillColor(int colorValue) {
        this.mAlpha = (colorValue & 0xFF000000) >>> 24;
        this.mRed = (colorValue & 0x00FF0000) >> 16;
        this.mGreen = (colorValue & 0x0000FF00) >> 8;
        this.mBlue = colorValue & 0x000000FF;
    }

    public int getBlue() {
        return mBlue;
    }

    public void setBlue(int value) {
        this.mBlue = value;
    }

    public int getGreen() {
        return mGreen;
    }

    public void setGreen(int value) {
        this.mGreen = value;
    }

    public int getRed() {
        return mRed;
    }

    public void setRed(int value) {
        this.mRed = value;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int value) {
        this.mAlpha = value;
    }
}
