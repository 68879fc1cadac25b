/*
 * Draws one measurement annotation in view-local coordinates. The constructor resets the
 * measurement's start and end and gives the measurement object a frame at the origin with the
 * caller's size. For freehand types it also translates the points into the view. It then rewrites
 * the caller's array with that local frame, widened to fit the measurement text, and
 * CalibrationUpdater reads the array back to size and place the view. onDraw passes the stored
 * points or frame to static helpers chosen by annotation type.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import java.util.ArrayList;
import java.util.Iterator;

public class MeasurementCanvas extends View {


    Context cntx;
    TileView mTileView;
    AnnotObject mAnnotObject;
    /**
     * Local frame copied before the text widening; the ellipse and rectangle helper draws from it.
     */
    float[] rect = null;
    /**
     * Filled only for the freehand types, with points in view-local coordinates; null otherwise.
     */
    ArrayList<PointF> pointList;

    Paint borderPaint;
    Paint fillPaint;


    public MeasurementCanvas(Context cntx, float[] rectpoints, AnnotObject annotObject, TileView mTileView) {
        super(cntx);

        MeasurementObject mo = annotObject.getMeasurementObject();
        mo.setStart(new PointF(0, 0));
        mo.setEnd(new PointF(0, 0));

        RectF mextRect = new RectF();

        // Same array as the caller's, so the text-based widening below is visible to it
        float[] unitframepoints = rectpoints;

        // The frame moved to the origin, so a caller rect of 100,100,300,200 becomes 0,0,200,100.
        float[] unitframepoints3 = {0f, 0f, unitframepoints[2] - unitframepoints[0], unitframepoints[3] - unitframepoints[1]};
        RectF mframe1 = new RectF(unitframepoints3[0], unitframepoints3[1], unitframepoints3[2], unitframepoints3[3]);


        switch (annotObject.getAnnotType()) {
            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:

                pointList = new ArrayList<PointF>();

                // With no point list, setParams is skipped and the loop reads whatever apoints the
                // measurement object already holds.
                if (annotObject.getPointList() != null) {
                    mo.setParams(mframe1, (ArrayList<PointF>) annotObject.getPointList().clone(), annotObject.getAnnotType(), 1);
                }

                Iterator<PointF> iterator = annotObject.getMeasurementObject().getApoints().iterator();
                float currentStrokeOffset = Float.parseFloat(annotObject.getAntEntity().getEntityThicknes());

                while (iterator.hasNext()) {
                    PointF arrayPoint = iterator.next();

                    // Subtracting the frame's corner and adding half the thickness matches the
                    // half-thickness margin the caller subtracts. With corner 100,100 and
                    // thickness 4, point 150,120 becomes 52,22.
                    float macrof = arrayPoint.x - unitframepoints[0];
                    float macrof1 = (arrayPoint.y - unitframepoints[1]) + currentStrokeOffset / 2;
                    PointF point = new PointF();
                    point.x = macrof + currentStrokeOffset / 2;
                    point.y = macrof1;

                    pointList.add(point);
                }


                mo.convertPointList(pointList).computeBounds(new RectF(), true);
                // The caller's array now holds the local frame in place of the layout coordinates
                // it passed in.
                unitframepoints[0] = mframe1.left;
                unitframepoints[1] = mframe1.top;
                unitframepoints[2] = mframe1.right;
                unitframepoints[3] = mframe1.bottom;


                mextRect = mo.getTextRect(mframe1, mo.getDisplayText(annotObject.getAnnotType()),
                        mo.getTextPaint(Color.BLACK, 1), 1);

                break;

            case AnnotationType.MEASUREMENT_ELLIPSE:
            case AnnotationType.MEASUREMENT_RECTANGLE:

                mo.setParams(mframe1, new ArrayList<PointF>(), annotObject.getAnnotType(), 1);
                unitframepoints[0] = mframe1.left;
                unitframepoints[1] = mframe1.top;
                unitframepoints[2] = mframe1.right;
                unitframepoints[3] = mframe1.bottom;
                mextRect = mo.getTextRect(mframe1, mo.getDisplayText(annotObject.getAnnotType()),
                        mo.getTextPaint(Color.BLACK, 1), 1);
                break;
        }

        // Taken before the widening, so drawing keeps the frame size while the caller sees the
        // text-sized rect.
        rect = new float[]{unitframepoints[0], unitframepoints[1], unitframepoints[2], unitframepoints[3]};


        // Each axis is replaced on its own, so text -20,40,220,60 on a 0,0,200,100 frame widens
        // only left and right, to -20 and 220. For types the switch skips, mextRect stays empty
        // and nothing changes.
        if (mextRect.right - mextRect.left > (unitframepoints[2] - unitframepoints[0])) {
            unitframepoints[0] = mextRect.left;
            unitframepoints[2] = mextRect.right;
        }

        if (mextRect.bottom - mextRect.top > (unitframepoints[3] - unitframepoints[1])) {
            unitframepoints[1] = mextRect.top;
            unitframepoints[3] = mextRect.bottom;
        }


        this.mAnnotObject = annotObject;
        this.cntx = cntx;
        this.mTileView = mTileView;


        // Both paints take the border colour and thickness; only fillPaint is set to fill.
        borderPaint = new Paint();
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
        borderPaint.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
        borderPaint.setAlpha(annotObject.getBoderColor().getAlpha());


        fillPaint = new Paint();
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
        fillPaint.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
        fillPaint.setStyle(Paint.Style.FILL);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Types the constructor did not handle draw nothing beyond the base view.
        switch (mAnnotObject.getAnnotType()) {
            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:

                MeasurementFreehand.transformMeasurementFreehandDrawSave(pointList, canvas, mAnnotObject);

                break;

            case AnnotationType.MEASUREMENT_ELLIPSE:
            case AnnotationType.MEASUREMENT_RECTANGLE:

                MeasurementEllipseRect.transformMeasurementEllipseRectSaveDraw(rect, canvas, mAnnotObject);

                break;
        }
    }


}
