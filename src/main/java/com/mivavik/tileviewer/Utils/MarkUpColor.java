/*
 * Holds a markup stroke color as three int channels with no alpha; the constructor takes them in
 * blue, green, red order, not red first.
 */
package com.mivavik.tileviewer.Utils;

public class MarkUpColor {

    int mBlue, mGreen, mRed;

    public MarkUpColor(int mBlue, int mGreen, int mRed) {
        this.mBlue = mBlue;
        this.mGreen = mGreen;
        this.mRed = mRed;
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
}
