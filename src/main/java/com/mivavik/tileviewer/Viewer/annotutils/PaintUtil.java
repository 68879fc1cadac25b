package com.mivavik.tileviewer.Viewer.annotutils;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints shared by the annotation drawing code.
 */
public class PaintUtil {

    /** A new stroke paint for the frame around a selected annotation. */
    public static Paint getSelectionBorderColor() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(0, 122, 255));
        return paint;
    }
}
