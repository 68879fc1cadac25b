package com.mivavik.tileviewer.Viewer.geom;

/**
 * Integer sizes scaled and unscaled by a float zoom factor, rounded to the nearest pixel.
 */
public class FloatMathHelper {

    public static int scale(int base, float multiplier) {
        return (int) ((base * multiplier) + 0.5);
    }

    public static int unscale(int base, float multiplier) {
        return (int) ((base / multiplier) + 0.5);
    }
}
