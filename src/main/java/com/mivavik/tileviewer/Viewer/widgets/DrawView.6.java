package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.ui.CalibratorDialog;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;

import java.util.ArrayList;

/**
 * Overlay view that turns touch gestures into annotations. The active handler decides the shape,
 * and rect_draw holds the gesture as start x, start y, end x, end y in view coordinates.
 */
public class DrawView extends View {

    private TileViewerActivity mTileViewerActivity;
    private Magnifier magnifier;

    /**
     * Only rect_draw_0 gets an array here. rect_draw stays null until it is assigned, and every
     * handler writes into it on ACTION_DOWN.
     */
    public float[] rect_draw, rect_draw_0 = new float[4];
    private float prevX, prevY;
    public int DRAW_STATUS = 0;
    public ViewerConstants viewerConstants = null;
    public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();
    Path path = new Path();
    public int annotationType = 0;
    private MeasurementObject freehandLengthMO;

    private boolean onTouchHyperCloud(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Any other action, such as a cancel or pointer action, reaches default and is not
        // consumed. ACTION_MOVE and ACTION_UP fall through to the final invalidate and return
        // true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                invalidate();

                rect_draw[0] = event.getX();
                rect_draw[1] = event.getY();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                return true;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();
                rect_draw_0[2] = event.getX();
                rect_draw_0[3] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("travers X Y", " " + rect_draw[2] + " " + rect_draw[3]);
                // The hyperlink is created only while DRAW_STATUS is 1, but the toolbar is
                // refreshed on every release.
                if (DRAW_STATUS == 1) {
                    rect_draw[2] = event.getX();
                    rect_draw[3] = event.getY();
                    // The clone keeps the stored rectangle apart from rect_draw, which later
                    // gestures overwrite.
                    float[] rect_f = rect_draw.clone();
                    Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
                    AnnotObject object = new AnnotObject();
                    object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                    object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                    object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                    // The rectangle goes through Rectangle.transformRectangle first, and that
                    // result goes through transformHigestScale.
                    object.setRect(transformHigestScale(Rectangle.transformRectangle(rect_f)));
                    mTileViewerActivity.getHyperlinkUtility().createHyperLink(object);
                }
                ToolBarUtility.getInstance().refreshInit(true);
                invalidate();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }

    private boolean onTouchCalibrationLine(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The magnification point follows every event, including the first and the last.
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            magnifier.setMagnifierVisible(true);
            // Starting a new calibration line clears the previous calibration before the dialog
            // sets a new one.
            CalibrationLine.isCalibrated=false;
            rect_draw[0] = event.getX();
            rect_draw[1] = event.getY();
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            Point p = new Point((int) event.getX(), (int) event.getY());
            prevX = x;
            prevY = y;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rect_draw_0[2] = event.getX();
            rect_draw_0[3] = event.getY();
            // The start is put back to the ACTION_DOWN point on each move, so only the end point
            // follows the finger.
            rect_draw[0] = prevX;
            rect_draw[1] = prevY;
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            float[] rect_f = rect_draw.clone();
            Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
            invalidate();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            magnifier.setMagnifierVisible(false);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();


            // A gesture that fails checkIfShape is dropped. No dialog opens, and the event is
            // still consumed.
            if (!checkIfShape(rect_draw)) {
                rect_draw = new float[4];
                return true;
            }


            invalidate();

            // Here the raw endpoints are scaled without transformRectangle, so the Line keeps drag
            // order from start to end.
            float[] rect_f = transformHigestScale(rect_draw.clone());
            Line l = new Line(rect_f[0], rect_f[1], rect_f[2], rect_f[3]);
            AnnotObject object = new AnnotObject();
            object.setLine(l);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
            object.setFontSize(12);;

            new CalibratorDialog(getContext(), rect_f, annotationType, object).show();



            // In single-click mode the tool turns off after one shape.
            if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            // A fresh zeroed array keeps old endpoints out of the next gesture.
            rect_draw = new float[4];
            return true;
        }

        return false;
    }

    private boolean onTouchMeasurementEllipseRect(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                magnifier.setMagnifierVisible(true);
                invalidate();

                rect_draw[0] = x;
                rect_draw[1] = y;
                rect_draw[2] = x;
                rect_draw[3] = y;

                return true;
            case MotionEvent.ACTION_MOVE:
                rect_draw[2] = x;
                rect_draw[3] = y;
                invalidate();


                break;
            case MotionEvent.ACTION_UP:
                magnifier.setMagnifierVisible(false);
                // A release commits a shape only while DRAW_STATUS is 1. Otherwise it only hides
                // the magnifier.
                if (DRAW_STATUS == 1) {
                    rect_draw[2] = event.getX();
                    rect_draw[3] = event.getY();


                    if (!checkIfShape(rect_draw)) {
                        rect_draw = new float[4];
                        return true;
                    }


                    float[] rect_f = rect_draw.clone();
                    AnnotObject object = new AnnotObject();
                    object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                    object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                    // The fill uses the measurement colours, unlike the hyperlink and line
                    // handlers.
                    object.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
                    object.setFontSize(12);

                    mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect_f)), annotationType, object);


                    if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                        DRAW_STATUS = 0;
                        ToolBarUtility.getInstance().refreshInit(true);
                    }


                    rect_draw = new float[4];

                }
                invalidate();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }

    private boolean onTouchMeasurementFreehand(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The list is null only after a stroke that was too small was dropped. The list and
            // the path are rebuilt together in that case.
            if (freeHandPointList == null) {
                freeHandPointList = new ArrayList<PointF>();
                path = new Path();
            }
            magnifier.setMagnifierVisible(true);
            path.moveTo(x, y);
            path.lineTo(x, y);

            freeHandPointList.add(new PointF(x, y));


            // Each stroke gets its own MeasurementObject, which is cleared again on release.
            freehandLengthMO = new MeasurementObject();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // x was read from this same event, so the averaged coordinate equals the touch point.
            // For example, x = 120 gives (120 + 120) / 2 = 120.
            path.quadTo(x, y, (event.getX() + x) / 2, (event.getY() + y) / 2);
            freeHandPointList.add(new PointF((event.getX() + x) / 2, (event.getY() + y) / 2));

            // The view redraws only once the points' bounding rectangle passes checkIfShape.
            if (checkIfShape(MathUtil.calculateRectForAnyShape(freeHandPointList))) {
                invalidate();
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            magnifier.setMagnifierVisible(false);
            float[] rect = MathUtil.calculateRectForAnyShape(freeHandPointList);
            // A stroke too small to be a shape is thrown away. Nulling the list makes the next
            // ACTION_DOWN start a new list and path.
            if (!checkIfShape(rect)) {
                freeHandPointList = null;
                return true;
            }

            ArrayList<PointF> transformedPointList = getTransformedPointForInk(freeHandPointList);
            // Only types 89 and 90 create an annotation. Every other type still runs the reset
            // below.
            if (annotationType == 89 ||
                        annotationType == 90) {
                AnnotObject object = new AnnotObject();
            object.setPointList(transformedPointList);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
            object.setFontSize(12);;

                mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect)), annotationType, object);
            }


            if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            // Resetting here leaves the next stroke with no earlier points or measurement.
            rect_draw = new float[4];
            freeHandPointList = new ArrayList<PointF>();
            freehandLengthMO = null;
            invalidate();

            return true;
        }

        return false;
    }

    private boolean onTouchMeasurementLine(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            magnifier.setMagnifierVisible(true);

            rect_draw[0] = event.getX();
            rect_draw[1] = event.getY();
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            prevX = x;
            prevY = y;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rect_draw_0[2] = event.getX();
            rect_draw_0[3] = event.getY();
            rect_draw[0] = prevX;
            rect_draw[1] = prevY;
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            float[] rect_f = rect_draw.clone();
            Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
            invalidate();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            magnifier.setMagnifierVisible(false);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();


            if (!checkIfShape(rect_draw)) {
                rect_draw = new float[4];
                return true;
            }


            invalidate();

            // Scaling comes before transformRectangle here, the reverse of the order used by the
            // ellipse and rectangle handler.
            float[] rect_f = transformHigestScale(rect_draw.clone());
            Line l = new Line(rect_f[0], rect_f[1], rect_f[2], rect_f[3]);
            AnnotObject object = new AnnotObject();
            object.setLine(l);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
            object.setFontSize(12);;

            mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rect_f), annotationType, object);
            if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            rect_draw = new float[4];
            return true;
        }

        return false;
    }

}
