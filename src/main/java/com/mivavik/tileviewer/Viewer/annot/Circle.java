package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

/**
 * Ellipse annotations (type 5, and the hyperlink circle 96) in the rect [left, top, right, bottom].
 */
public class Circle {

    /** Draws the ellipse being dragged: fill, then the border of the given width. */
    public static void transformCircleDraw(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint, float width,
            Rect clip, float scale) {
        float[] r = Rectangle.transformRectangle(rect);
        RectF oval = new RectF(r[0], r[1], r[2], r[3]);
        if (fillPaint != null) {
            canvas.drawOval(oval, fillPaint);
        }
        borderPaint.setStrokeWidth(width);
        canvas.drawOval(oval, borderPaint);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
    }

    /** Draws an ellipse annotation with the given paint and its fill; with showSelection, its frame and handles. */
    public static void transformCircleEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect,
            Canvas canvas, Paint paint, Rect clip, float scale, SelectedAnnotObject annotSelected,
            boolean showSelection) {
        float[] r = Rectangle.drawShape(rect, canvas, paint, annotSelected.getAnnotObject(), true);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
        if (showSelection) {
            Rectangle.drawSelection(canvas, r, true);
        }
    }

    /** As transformCircleEditDraw, for print: the paint's stroke takes the given width. */
    public static void transformCircleEditDrawPrint(TileViewerActivity activity, DrawView drawView, float[] rect,
            Canvas canvas, Paint paint, Rect clip, float scale, SelectedAnnotObject annotSelected,
            boolean showSelection, float width) {
        paint.setStrokeWidth(width);
        transformCircleEditDraw(activity, drawView, rect, canvas, paint, clip, scale, annotSelected, showSelection);
    }

    /** Draws a selected ellipse with its frame, and handles when asked. */
    public static void CircleSelectEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect,
            Canvas canvas, Paint paint, Rect clip, float scale, SelectedAnnotObject annotSelected, boolean handles) {
        float[] r = Rectangle.drawShape(rect, canvas, paint, annotSelected.getAnnotObject(), true);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
        Rectangle.drawSelection(canvas, r, handles);
    }
}
