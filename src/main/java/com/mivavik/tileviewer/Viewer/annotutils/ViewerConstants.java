package com.mivavik.tileviewer.Viewer.annotutils;

import android.graphics.Color;

/**
 * Most fields are per-instance defaults, but mDisplayX, mDisplayY and mOpacityForHighLight are
 * static and shared by every instance.
 */
public class ViewerConstants {
    public static float mDisplayX = 1.0f, mDisplayY = 1.0f;
    public boolean isPageWdGtHt = true;
    // If this Flag is enabled, our Viewer will try to scale Annotation
    public boolean isToBeScaled = false;
    // If Scale value is 1, means no scaling will be applied.
    public float mScale = 1.0f, mScaleY = 1.0f, mScaleX = 1.0f;
    // Margin applied to the text area
    public int textviewPadding = 10;
    // Default FontSize
    public int fontSize = 20;
    // *************** Scribble constants *****************//
    public static int mOpacityForHighLight = 100;
    /**
     * Color.RED is 0xFFFF0000, matching sAlpha, sRed, sGreen and sBlue below, so change them
     * together.
     */
    public int sInitialcolor = Color.RED;
    public int sAlpha = 0xFF, sRed = 0xFF, sGreen = 0, sBlue = 0;
    public int fInitialcolor = 0;
    public int fAlpha = 0, fRed = 0, fGreen = 0, fBlue = 0;
    public int mThickness = 4; // Holds thickness of shapes
    public int mThicknessForHighLight = 16; // Holds thickness of Highlighter
    public int mOpacity = 255; // Holds Opacity size of shapes

    public int mOrientation = 2; //Used for toggle selection of orientation in toolbar

    // Default Color for Selected Annotation
    public int iInitialcolor = 0xffc39797, iAlpha = 0xff, iRed = 0xc3, iGreen = 0x97, iBlue = 0x97;

    public static final int DISABLE_HEADER_BUTTON_COLOR = Color.argb(255, 200, 200, 200);

    public int fMeasurementAlpha = 0x4d, fMeasurementRed = 0xaa, fMeasurementBlue = 0xaa, fMeasurementGreen = 0xaa;
    public int fMeasurementInitialColor = 0xaaaaaaaa;

}
