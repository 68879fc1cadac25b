package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

/**
 * Rectangle annotations (type 7) on a [left, top, right, bottom] rect: drawn while dragged, as
 * saved, and selected with a dashed frame and, while unsaved, eight handles. Also the rect
 * normalisation and selection frame the other shapes use.
 */
public class Rectangle {

    /** A copy of the rect with left not above right and top not above bottom. */
    public static float[] transformRectangle(float[] rect) {
        return new float[]{Math.min(rect[0], rect[2]), Math.min(rect[1], rect[3]),
                Math.max(rect[0], rect[2]), Math.max(rect[1], rect[3])};
    }

    public static double[] transformRectangle(double[] rect) {
        return new double[]{Math.min(rect[0], rect[2]), Math.min(rect[1], rect[3]),
                Math.max(rect[0], rect[2]), Math.max(rect[1], rect[3])};
    }

    /** Draws the rect being dragged: fill, then the border of the given width. */
    public static void transformRectangleDraw(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint,
            float width, Rect clip, float scale) {
        float[] r = transformRectangle(rect);
        RectF rectF = new RectF(r[0], r[1], r[2], r[3]);
        if (fillPaint != null) {
            canvas.drawRect(rectF, fillPaint);
        }
        borderPaint.setStrokeWidth(width);
        canvas.drawRect(rectF, borderPaint);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
    }

    /**
     * Draws a rectangle annotation with the border paint and its fill colour; when it is not drawn
     * for its own view (isFromAddEditAnnot false), the selection frame goes round it too.
     */
    public static void transformRectangleEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect,
            Canvas canvas, Paint borderPaint, Rect clip, float scale, SelectedAnnotObject annotSelected,
            boolean isFromAddEditAnnot) {
        float[] r = drawShape(rect, canvas, borderPaint, annotSelected.getAnnotObject(), false);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
        if (!isFromAddEditAnnot) {
            drawSelection(canvas, r, !annotSelected.getAnnotObject().isSaved());
        }
    }

    /** Draws a selected rectangle with its frame, and handles while it is unsaved. */
    public static void RectSelectEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect, Canvas canvas,
            Paint borderPaint, Rect clip, float scale, SelectedAnnotObject annotSelected) {
        RectSelectEditDraw(activity, drawView, rect, canvas, borderPaint, clip, scale, annotSelected.getAnnotObject());
    }

    public static void RectSelectEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect, Canvas canvas,
            Paint borderPaint, Rect clip, float scale, AnnotObject annotObject) {
        float[] r = drawShape(rect, canvas, borderPaint, annotObject, false);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
        drawSelection(canvas, r, !annotObject.isSaved());
    }

    /** Fills the rect or oval with the annotation's fill colour and strokes it with the border paint. */
    static float[] drawShape(float[] rect, Canvas canvas, Paint borderPaint, AnnotObject annotObject, boolean oval) {
        float[] r = transformRectangle(rect);
        RectF rectF = new RectF(r[0], r[1], r[2], r[3]);
        AnnotColor fill = annotObject != null ? annotObject.getFillColor() : null;
        if (fill != null && fill.getAlpha() > 0 && borderPaint.getStyle() == Paint.Style.STROKE) {
            Paint fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setARGB(fill.getAlpha(), fill.getRed(), fill.getGreen(), fill.getBlue());
            if (oval) {
                canvas.drawOval(rectF, fillPaint);
            } else {
                canvas.drawRect(rectF, fillPaint);
            }
        }
        if (oval) {
            canvas.drawOval(rectF, borderPaint);
        } else {
            canvas.drawRect(rectF, borderPaint);
        }
        return r;
    }

    /**
     * The dashed frame border_diff outside the rect and, with handles, circles at its corners and
     * squares at its side middles, 20 px across.
     */
    static void drawSelection(Canvas canvas, float[] r, boolean handles) {
        int diff = Utils.getBorder_diff();
        Paint frame = PaintUtil.getSelectionBorderColor();
        frame.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        RectF outer = new RectF(r[0] - diff, r[1] - diff, r[2] + diff, r[3] + diff);
        canvas.drawRect(outer, frame);
        if (!handles) {
            return;
        }
        Paint handle = new Paint();
        handle.setStyle(Paint.Style.FILL);
        handle.setARGB(128, 0, 0, 0);
        float[] xs = {outer.left, outer.centerX(), outer.right};
        float[] ys = {outer.top, outer.centerY(), outer.bottom};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (i == 1 && j == 1) {
                    continue;
                }
                RectF h = new RectF(xs[i] - 10, ys[j] - 10, xs[i] + 10, ys[j] + 10);
                if (i != 1 && j != 1) {
                    canvas.drawOval(h, handle);
                } else {
                    canvas.drawRect(h, handle);
                }
            }
        }
    }
}
