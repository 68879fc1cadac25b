/*
 * Holds a colour both as its packed ARGB int and as separate alpha, red, green and blue values.
 * The setters change single components without touching mInitialColor, so the two can drift apart.
 */
package com.mivavik.tileviewer.Utils;

public class AnnotColor {
    private int mAlpha;
    private int mRed;
    private int mBlue;
    private int mGreen;
    private int mInitialColor;
    /**
     * The components are stored as given, with no range check, and initialColor does not have to
     * match them.
     */
    public AnnotColor(int a,int r,int g,int b,int initialColor)
    {
        this.mAlpha=a;
        this.mRed=r;
        this.mBlue=b;
        this.mGreen=g;
        this.mInitialColor=initialColor;
    }
    public AnnotColor(int initialColor)
    {
        // The unsigned shift keeps alpha in the range 0–255. For 0x80FF0000, alpha is 128 and red
        // is 255; a signed shift would make alpha negative.
        this.mAlpha = ( initialColor & 0xFF000000 ) >>> 24;
        this.mRed = ( initialColor & 0x00FF0000 ) >> 16;
        this.mGreen = ( initialColor & 0x0000FF00 ) >> 8;
        this.mBlue = initialColor & 0x000000FF;
        this.mInitialColor=initialColor;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int mAlpha) {
        this.mAlpha = mAlpha;
    }

    public int getRed() {
        return mRed;
    }

    public void setRed(int mRed) {
        this.mRed = mRed;
    }

    public int getBlue() {
        return mBlue;
    }

    public void setBlue(int mBlue) {
        this.mBlue = mBlue;
    }

    public int getGreen() {
        return mGreen;
    }

    public void setGreen(int mGreen) {
        this.mGreen = mGreen;
    }
    public int getInitialColor() {
        return mInitialColor;
    }

    public void setInitialColor(int mInitialColor) {
        this.mInitialColor = mInitialColor;
    }
}
