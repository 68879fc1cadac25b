package com.mivavik.tileviewer.Viewer.mathutils;

import android.graphics.Point;
import android.graphics.PointF;

import com.mivavik.tileviewer.Viewer.annot.calibration.PointD;
import com.mivavik.tileviewer.Viewer.annot.object.Line;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Geometry for annotations: bounding boxes as {left, top, right, bottom}, line handles and point
 * tests.
 */
public class MathUtil {

    /** The bounding box of the points; all zeros for none. */
    public static float[] calculateRectForAnyShape(ArrayList<PointF> points) {
        if (points == null || points.isEmpty()) {
            return new float[4];
        }
        float[] rect = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (PointF point : points) {
            rect[0] = Math.min(rect[0], point.x);
            rect[1] = Math.min(rect[1], point.y);
            rect[2] = Math.max(rect[2], point.x);
            rect[3] = Math.max(rect[3], point.y);
        }
        return rect;
    }

    /** The bounding box of the points in double precision; all zeros for none. */
    public static double[] calculateRectDForAnyShape(ArrayList<PointD> points) {
        if (points == null || points.isEmpty()) {
            return new double[4];
        }
        double[] rect = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (PointD point : points) {
            rect[0] = Math.min(rect[0], point.x);
            rect[1] = Math.min(rect[1], point.y);
            rect[2] = Math.max(rect[2], point.x);
            rect[3] = Math.max(rect[3], point.y);
        }
        return rect;
    }

    public static BigDecimal bigSqrt(BigDecimal value) {
        return value.sqrt(MathContext.DECIMAL64);
    }

    /** Whether pt lies in the triangle p1, p2, p3, edges included. */
    public static boolean isPointInTriangle(Point pt, Point p1, Point p2, Point p3) {
        long d1 = sign(pt, p1, p2);
        long d2 = sign(pt, p2, p3);
        long d3 = sign(pt, p3, p1);
        boolean hasNegative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean hasPositive = d1 > 0 || d2 > 0 || d3 > 0;
        return !(hasNegative && hasPositive);
    }

    private static long sign(Point p, Point a, Point b) {
        return (long) (p.x - b.x) * (a.y - b.y) - (long) (a.x - b.x) * (p.y - b.y);
    }

    /**
     * The handles of a line: {startX, startY, stopX, stopY}, each end pushed out along the line by
     * offset.
     */
    public static float[] getControlPointsForLine(Line line, int offset) {
        double length = Math.hypot(line.stopX - line.startX, line.stopY - line.startY);
        float dx = 0;
        float dy = 0;
        if (length > 0) {
            dx = (float) ((line.stopX - line.startX) / length * offset);
            dy = (float) ((line.stopY - line.startY) / length * offset);
        }
        return new float[]{line.startX - dx, line.startY - dy, line.stopX + dx, line.stopY + dy};
    }
}
