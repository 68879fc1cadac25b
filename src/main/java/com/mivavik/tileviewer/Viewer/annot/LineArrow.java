/*
 * Lets LineDrawUtil draw the shaft in each of three cases: dragging, selected editing, and saved
 * or printed. drawHead then adds the tip at the stop end with the same paint. While dragging, the
 * rect's four values are the two ends and become the Line directly. For saved arrows, endsOf
 * rebuilds the ends from the bounding rect and the stored line's direction.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.object.Line;

/**
 * Arrow annotations (type 3): a line with a filled head at its stop end, sized from the stroke.
 */
public class LineArrow {

    public static void transformLineDraw(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint, float width,
            Rect clip, float scale, boolean withHead) {
        LineDrawUtil.transformLineDraw(rect, canvas, borderPaint, fillPaint, width, clip, scale);
        if (withHead) {
            // With withHead false only the plain line is drawn.
            drawHead(canvas, new Line(rect[0], rect[1], rect[2], rect[3]), borderPaint);
        }
    }

    public static void transformLineEditDraw(TileViewerActivity activity, float[] rect, Line line, Canvas canvas,
            Paint paint, Rect clip, float scale, SelectedAnnotObject annotSelected) {
        LineDrawUtil.transformLineEditDraw(activity, rect, line, canvas, paint, clip, scale, annotSelected);
        // Without a line, the rect is read as a bounding box joined from top-left to bottom-right.
        drawHead(canvas, line != null ? line : LineDrawUtil.endsOf(rect, null), paint);
    }

    public static void transformLineDrawSavePrint(float[] rect, Canvas canvas, Paint borderPaint, Paint fillPaint,
            float width, Rect clip, float scale, AnnotObject annotObject) {
        LineDrawUtil.transformLineDrawSave(rect, canvas, borderPaint, fillPaint, width, clip, scale, annotObject);
        drawHead(canvas, LineDrawUtil.endsOf(rect, annotObject.getLine()), borderPaint);
    }

    /** A triangle at the stop end, pointing along the line; its length is four strokes, at least 10 px. */
    static void drawHead(Canvas canvas, Line line, Paint paint) {
        double angle = Math.atan2(line.stopY - line.startY, line.stopX - line.startX);
        float length = Math.max(10, paint.getStrokeWidth() * 4);
        Path head = new Path();
        head.moveTo(line.stopX, line.stopY);
        // Each wing lies 30 degrees either side of the reversed line direction. Example: line
        // (0,0)-(100,0) with stroke 2 gives length max(10, 8) = 10 and angle 0, so the corners are
        // (91.34, 5) and (91.34, -5).
        head.lineTo((float) (line.stopX - length * Math.cos(angle - Math.PI / 6)),
                (float) (line.stopY - length * Math.sin(angle - Math.PI / 6)));
        head.lineTo((float) (line.stopX - length * Math.cos(angle + Math.PI / 6)),
                (float) (line.stopY - length * Math.sin(angle + Math.PI / 6)));
        head.close();
        // A copy, so setting the fill style leaves the caller's stroke paint unchanged.
        Paint headPaint = new Paint(paint);
        headPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(head, headPaint);
    }
}
