package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

/**
 * Line annotations (type 2). While dragged the rect holds {startX, startY, stopX, stopY}; a saved
 * line's rect is its bounding box, and its Line's direction tells which corners it joins.
 */
public class LineDrawUtil {

    public static void transformLineDraw(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint, float width,
            Rect clip, float scale) {
        borderPaint.setStrokeWidth(width);
        canvas.drawLine(rect[0], rect[1], rect[2], rect[3], borderPaint);
        clip.set((int) Math.min(rect[0], rect[2]), (int) Math.min(rect[1], rect[3]),
                (int) Math.max(rect[0], rect[2]), (int) Math.max(rect[1], rect[3]));
    }

    /** Draws a selected line with its end handles. */
    public static void transformLineEditDraw(TileViewerActivity activity, float[] rect, Line line, Canvas canvas,
            Paint paint, Rect clip, float scale, SelectedAnnotObject annotSelected) {
        Line drawn = line != null ? line : endsOf(rect, null);
        canvas.drawLine(drawn.startX, drawn.startY, drawn.stopX, drawn.stopY, paint);
        drawHandles(canvas, drawn);
        clip.set((int) Math.min(drawn.startX, drawn.stopX), (int) Math.min(drawn.startY, drawn.stopY),
                (int) Math.max(drawn.startX, drawn.stopX), (int) Math.max(drawn.startY, drawn.stopY));
    }

    /** Draws a saved line across its bounding rect. */
    public static void transformLineDrawSave(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint,
            float width, Rect clip, float scale, AnnotObject annotObject) {
        Line drawn = endsOf(rect, annotObject.getLine());
        borderPaint.setStrokeWidth(width);
        canvas.drawLine(drawn.startX, drawn.startY, drawn.stopX, drawn.stopY, borderPaint);
    }

    /** The end points across the rect that the direction of line (1 when none) gives. */
    static Line endsOf(float[] rect, Line line) {
        float[] r = Rectangle.transformRectangle(rect);
        int direction = line != null ? line.getDirection() : 1;
        Line ends;
        switch (direction) {
            case 2:
                ends = new Line(r[2], r[3], r[0], r[1]);
                break;
            case 3:
                ends = new Line(r[0], r[3], r[2], r[1]);
                break;
            case 4:
                ends = new Line(r[2], r[1], r[0], r[3]);
                break;
            default:
                ends = new Line(r[0], r[1], r[2], r[3]);
                break;
        }
        return ends;
    }

    /** Round handles on both ends, border_diff beyond them. */
    static void drawHandles(Canvas canvas, Line line) {
        float[] points = MathUtil.getControlPointsForLine(line, Utils.getBorder_diff());
        Paint handle = PaintUtil.getSelectionBorderColor();
        handle.setStyle(Paint.Style.FILL);
        canvas.drawCircle(points[0], points[1], 10, handle);
        canvas.drawCircle(points[2], points[3], 10, handle);
    }
}
