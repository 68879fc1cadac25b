package com.mivavik.tileviewer.Utils;

/**
 * Stroke colour of a markup entity with alpha. Arguments run alpha, blue, green, red, as in
 * MarkUpFillColor.
 */
public class MarkupEntityColor {

    int mAlpha, mBlue, mGreen, mRed;

    public MarkupEntityColor(int alphaChannel, int mBlue, int mGreen, int mRed) {
        this.mAlpha = alphaChannel;
        this.mBlue = mBlue;
        this.mGreen = mGreen;
        this.mRed = mRed;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public int getBlue() {
        return mBlue;
    }

    public int getGreen() {
        return mGreen;
    }

    public int getRed() {
        return mRed;
    }
}
