/*
 * Builds one open path through the points in list order, then strokes it with a dashed copy of the
 * given paint. The caller's paint keeps its own style and effect.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

import java.util.ArrayList;

/**
 * The lasso of the multi-selection tool: a dashed path through the touched points.
 */
public class SelectAnnotUtil {

    public static void transformPathDraw(ArrayList<PointF> points, Canvas canvas, Paint paint, Paint fillPaint,
            float width, Rect clip, ViewerConstants viewerConstants) {
        // A null or empty list draws nothing; a single point yields a path with no segments.
        if (points == null || points.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        Paint lasso = new Paint(paint);
        lasso.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are each 10 px long.
        lasso.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        canvas.drawPath(path, lasso);
    }
}
