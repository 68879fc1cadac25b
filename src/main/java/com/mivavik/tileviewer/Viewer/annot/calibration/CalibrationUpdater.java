/*
 * Rebuilds the views of measurement annotations and tracks which calibration line sets the scale.
 * updateValues replaces the view of each annotation in annotObjectViewHashMap with a new canvas
 * sized from its frame, thickness and text, placed at the annotation's index in scaleLayout.
 * setActiveCalibrator turns a calibrator's known value and pixel length into the shared scale,
 * recolours calibrators and then triggers that rebuild; getActiveCalibrator and
 * resetAllMeasurement read and clear the same state. That state lives in static fields of
 * CalibrationLine, so every caller sees the same values.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.PointF;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalibrationUpdater {


    /**
     * Because the colour constants built from this are instance fields, the static methods create
     * a new CalibrationUpdater whenever they need one.
     */
    ViewerConstants viewerConstants = new ViewerConstants();

    public final AnnotColor ACTIVE_CALIBRATION_LINE_COLOR = new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen,
            viewerConstants.sBlue, viewerConstants.sInitialcolor);
    /**
     * resetCalibrators puts this on every calibrator before setActiveCalibrator applies the active
     * colour to one.
     */
    public final AnnotColor INACTIVE_CALIBRATION_LINE_COLOR = new AnnotColor(viewerConstants.iAlpha, viewerConstants.iRed, viewerConstants.iGreen,
            viewerConstants.iBlue, viewerConstants.iInitialcolor);


    /**
     * Called by setActiveCalibrator after the calibration changes, so every measurement view is
     * rebuilt with the new state.
     */
    public static void updateValues(TileViewerActivity mtileView) {

        // Keys are copied first because reCreateAnnotCanvas writes to this map while the loop
        // runs.
        ArrayList<AnnotObject> keys = new ArrayList<>();
        keys.addAll(mtileView.annotObjectViewHashMap.keySet());

        for (AnnotObject annotObject : keys) {

            annotObject.getMeasurementObject().setParamsSet(false);
            reCreateAnnotCanvas(annotObject, mtileView);


        }

    }

    /**
     * Builds a replacement view and swaps it in. The new view is inserted at the annotation's
     * index, which pushes the old one up by one, and the old one is removed last, so the new view
     * takes its place in child order. Types outside 89 to 93 add nothing, yet their old view is
     * still removed.
     */
    private static void reCreateAnnotCanvas(AnnotObject annotObject, TileViewerActivity mtileView) {

        // Fetched before the switch because each branch overwrites this map entry.
        View oldview = mtileView.annotObjectViewHashMap.get(annotObject);

        float[] framePoints = annotObject.getRect();

        switch (annotObject.getAnnotType()) {

            case 89:
            case 90:

                annotObject.getMeasurementObject().setFrame(framePoints);
                float[] unitframepoints1;
                annotObject.getMeasurementObject().setApoints(annotObject.getPointList());
                // ArrayList.set throws unless arryObj already reaches this index.
                mtileView.arryObj.set(annotObject.getIndex(), annotObject);

                // A separate copy, because the canvas overwrites it with its local rect at 0,0
                // while the size check below still needs the original frame.
                unitframepoints1 = new float[]{framePoints[0], framePoints[1], framePoints[2], framePoints[3]};
                // The canvas widens unitframepoints1 in place when the measurement text needs more room
                MeasurementCanvas mmeasurementCanvas = new MeasurementCanvas(mtileView, unitframepoints1, annotObject, mtileView.getTileView());


                RelativeLayout.LayoutParams m_Params1;

                // Text fits both ways, so the view is the frame size plus 1.5 times the thickness,
                // offset half a thickness up and left. A frame of 100,100,300,200 with thickness 4
                // gives 206 by 106 at 98,98.
                if ((unitframepoints1[2] - unitframepoints1[0]) <= (framePoints[2] - framePoints[0])
                        && (unitframepoints1[3] - unitframepoints1[1]) <= (framePoints[3] - framePoints[1])) {
                    m_Params1 = new RelativeLayout.LayoutParams((int) ((framePoints[2] - framePoints[0])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5), (int) ((framePoints[3] - framePoints[1])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5));
                    m_Params1.setMargins((int) (framePoints[0] - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2),
                            (int) (framePoints[1] - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2), 0, 0);
                } else {
                    // Text overflows, so the size follows the widened rect and the left margin
                    // moves back by the text's overhang. Text from -20 to 220 on that frame gives
                    // width 246 at left 78, while the top margin still follows the frame.
                    m_Params1 = new RelativeLayout.LayoutParams((int) ((unitframepoints1[2] - unitframepoints1[0])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5), (int) ((unitframepoints1[3] - unitframepoints1[1])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5));
                    m_Params1.setMargins((int) (framePoints[0] - Math.abs(unitframepoints1[0]) - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2),
                            (int) (framePoints[1] - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2), 0, 0);
                }

                mtileView.scaleLayout.addView(mmeasurementCanvas, annotObject.getIndex(), m_Params1);
                mtileView.annotObjectViewHashMap.put(annotObject, mmeasurementCanvas);


                break;

            case 91:
            case 92:

                // clone gives the measurement its own frame array, unlike the shared array in the
                // branch above.
                annotObject.getMeasurementObject().setFrame(framePoints.clone());
                mtileView.arryObj.set(annotObject.getIndex(), annotObject);

                // Local rect at the origin; the canvas may widen it to the text, leaving negative
                // edges.
                float[] unitframepoints2 = {0, 0, framePoints[2] - framePoints[0], framePoints[3] - framePoints[1]};
                // Defaults for text that fits, using the same sums as the branch above: 206 by 106
                // at 98,98 for that example frame.
                int Height = (int) ((unitframepoints2[3] - unitframepoints2[1]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);
                int Width = (int) ((unitframepoints2[2] - unitframepoints2[0]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);

                int marginX = (int) (framePoints[0] - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);
                int marginY = (int) (framePoints[1] - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);


                MeasurementCanvas mmeasurementCanvas2 = new MeasurementCanvas(mtileView, unitframepoints2, annotObject, mtileView.getTileView());


                // Wider text takes over the width and moves the view left by its overhang, so text
                // from -20 to 220 gives 246 and marginX 78.
                if ((unitframepoints2[2] - unitframepoints2[0]) > (framePoints[2] - framePoints[0])) {
                    Width = (int) ((unitframepoints2[2] - unitframepoints2[0]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);
                    marginX = (int) (framePoints[0] - Math.abs(unitframepoints2[0]) - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);
                }

                // When the text starts above the frame but ends inside it, the height grows by the
                // overhang plus 1.5 times the thickness, and the view moves up by the same
                // overhang.
                if (unitframepoints2[1] < 0 && unitframepoints2[3] < framePoints[3] - framePoints[1]) {
                    Height = (int) ((framePoints[3] - framePoints[1]) + Math.abs(unitframepoints2[1]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);
                    marginY = (int) (framePoints[1] - Math.abs(unitframepoints2[1]) - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);
                } else {
                    // The text is centred, so when it reaches below the frame it also starts above
                    // it: the view spans the whole text rect and moves up by the overhang.
                    if (unitframepoints2[0] >= 0 && unitframepoints2[3] > framePoints[3] - framePoints[1]) {
                        Height = (int) ((unitframepoints2[3] - unitframepoints2[1]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);
                        marginY = (int) (framePoints[1] - Math.abs(unitframepoints2[1]) - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);
                    } else if (unitframepoints2[0] < 0 && unitframepoints2[3] > (framePoints[3] - framePoints[1])) {

                        Height = (int) ((unitframepoints2[3] - unitframepoints2[1]) + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5);
                        marginY = (int) (framePoints[1] - Math.abs(unitframepoints2[1]) - Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 2);

                    }

                }

                RelativeLayout.LayoutParams m_Params = new RelativeLayout.LayoutParams(Width, Height);


                m_Params.setMargins(marginX, marginY, 0, 0);
                mtileView.scaleLayout.addView(mmeasurementCanvas2, annotObject.getIndex(), m_Params);

                mtileView.annotObjectViewHashMap.put(annotObject, mmeasurementCanvas2);

                break;

            case 93:

                ArrayList<PointF> tempPointsList2 = new ArrayList<PointF>();

                tempPointsList2.add(new PointF(annotObject.getLine().startX, annotObject.getLine().startY));
                tempPointsList2.add(new PointF(annotObject.getLine().stopX, annotObject.getLine().stopY));

                // Frame around the line's two end points, stored unpadded.
                float[] unitframepoints2pt = MathUtil.calculateRectForAnyShape(tempPointsList2);
                annotObject.getMeasurementObject().setFrame(unitframepoints2pt);
                mtileView.arryObj.set(annotObject.getIndex(), annotObject);

                // Padding is five times the thickness on each side. Thickness 4 adds 20, so a rect
                // of 100,100,1100,100 becomes 80,80,1120,120.
                float margin = (Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 10) * 50;
                float[] unitframepoints2pt1 = new float[4];
                unitframepoints2pt1[0] = unitframepoints2pt[0] - margin;
                unitframepoints2pt1[1] = unitframepoints2pt[1] - margin;
                unitframepoints2pt1[2] = unitframepoints2pt[2] + margin;
                unitframepoints2pt1[3] = unitframepoints2pt[3] + margin;


                // Padded size at the origin, 1040 by 40 in that example.
                float[] unitframepoints3 = {0f, 0f, unitframepoints2pt1[2] - unitframepoints2pt1[0], unitframepoints2pt1[3] - unitframepoints2pt1[1]};
                CalibrationLineDrawCanvas calibrationLine = new CalibrationLineDrawCanvas(mtileView, unitframepoints3, annotObject, mtileView.getTileView());

                RelativeLayout.LayoutParams m_Params3;
                // unitframepoints3 starts at 0, so this runs only if the line canvas constructor
                // moved its left edge below 0.
                if (unitframepoints3[0] < 0) {
                    m_Params3 = new RelativeLayout.LayoutParams((int) ((unitframepoints3[2] - unitframepoints3[0])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5), (int) ((unitframepoints3[3] - unitframepoints3[1])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5));
                    m_Params3.setMargins((int) (unitframepoints2pt1[0] - Math.abs(unitframepoints3[0])),
                            (int) (unitframepoints2pt1[1] - Math.abs(unitframepoints3[1])), 0, 0);
                } else {
                    // Padded size plus 1.5 times the thickness at the padded corner, with no
                    // half-thickness offset: 1046 by 46 at 80,80 in the example.
                    m_Params3 = new RelativeLayout.LayoutParams((int) ((unitframepoints2pt1[2] - unitframepoints2pt1[0])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5), (int) ((unitframepoints2pt1[3] - unitframepoints2pt1[1])
                            + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * 1.5));
                    m_Params3.setMargins((int) (unitframepoints2pt1[0]), (int) (unitframepoints2pt1[1]), 0, 0);
                }

                mtileView.scaleLayout.addView(calibrationLine, annotObject.getIndex(), m_Params3);
                mtileView.annotObjectViewHashMap.put(annotObject, calibrationLine);

                break;
        }

        mtileView.scaleLayout.removeView(oldview);

    }


    /**
     * When calibrated, returns the key matching currentCalibrator; otherwise the first key the
     * container's key set yields, or null when it is empty.
     */
    public static AnnotObject getActiveCalibrator(TileViewerActivity mtileView) {

        if (CalibrationLine.isCalibrated) {
            return getCalibratorAnnotObject(mtileView);
        } else {
            ArrayList<AnnotObject> keys = new ArrayList<>();
            keys.addAll(mtileView.calibratorContainer.keySet());
            for (AnnotObject annotObject : keys) {
                return annotObject;
            }
            return null;
        }


    }

    /**
     * Matches by reference, so an equal but distinct object is not found; returns null when
     * currentCalibrator is null or not a key.
     */
    public static AnnotObject getCalibratorAnnotObject(TileViewerActivity mtileView) {

        ArrayList<AnnotObject> keys = new ArrayList<>();
        keys.addAll(mtileView.calibratorContainer.keySet());
        for (AnnotObject annotObject : keys) {

            if (annotObject == CalibrationLine.currentCalibrator) {
                return annotObject;
            }

        }
        return null;
    }

    /**
     * Only a positive value takes effect; a valid calibrator with a value of zero or less leaves
     * all state as it was.
     */
    public static void setActiveCalibrator(AnnotObject annotObject, TileViewerActivity mtileView) {

        if (annotObject == null || annotObject.getAnnotType() != AnnotationType.CALIBRATION_LINE ||
                annotObject.getMeasurementObject() == null) {
            // The flag is cleared before the rebuild and currentCalibrator only after it, so the
            // rebuild runs with isCalibrated false while currentCalibrator still holds the old
            // reference.
            CalibrationLine.isCalibrated = false;
            updateValues(mtileView);
            CalibrationLine.currentCalibrator = null;

            return;
        }

        if (annotObject.getMeasurementObject().getValue().doubleValue() > 0) {

            mtileView.removeEditState();
            // All calibrators return to the inactive colour before this one gets the active colour
            // below.
            resetCalibrators(mtileView);


            // Euclidean length from start to end: 0,0 to 300,400 gives 500.
            double pixelDistance = Math.pow((Math.pow((annotObject.getMeasurementObject().getStart().x - annotObject.getMeasurementObject().getEnd().x), 2)
                    + Math.pow((annotObject.getMeasurementObject().getStart().y - annotObject.getMeasurementObject().getEnd().y), 2)), .5);

            // Units per pixel at 10 decimal places, rounded away from zero, so 50 over 500 gives
            // 0.1000000000. A zero-length line makes this divide throw ArithmeticException.
            CalibrationLine.calibrationValue = annotObject.getMeasurementObject().getValue().divide(BigDecimal.valueOf(pixelDistance),
                    10, BigDecimal.ROUND_UP);

            CalibrationLine.lengthUnits = annotObject.getMeasurementObject().getUnit();

            CalibrationLine.isCalibrated = true;

            annotObject.setBoderColor(new CalibrationUpdater().ACTIVE_CALIBRATION_LINE_COLOR);
            // annotObject must be a calibratorContainer key, since its view is dereferenced
            // directly.
            mtileView.calibratorContainer.get(annotObject).invalidate();

            // Runs after the scale, units and flag are stored, so the rebuild sees them.
            updateValues(mtileView);

            CalibrationLine.currentCalibrator = annotObject;

        }
    }

    /**
     * Each key must map to a non-null view, since invalidate is called on it directly.
     */
    private static void resetCalibrators(TileViewerActivity mtileView) {

        ArrayList<AnnotObject> keys = new ArrayList<>();
        keys.addAll(mtileView.calibratorContainer.keySet());
        for (AnnotObject annotObject : keys) {

            annotObject.setBoderColor(new CalibrationUpdater().INACTIVE_CALIBRATION_LINE_COLOR);

            mtileView.calibratorContainer.get(annotObject).invalidate();


        }
    }


    /**
     * With both maps emptied, getActiveCalibrator finds nothing and returns null, so
     * setActiveCalibrator takes its reset path. Calibration is cleared, and updateValues has no
     * views to rebuild.
     */
    public static void resetAllMeasurement(TileViewerActivity mtileView) {

        mtileView.annotObjectViewHashMap.clear();
        mtileView.calibratorContainer.clear();

        setActiveCalibrator(getActiveCalibrator(mtileView), mtileView);
    }


    /**
     * Adds sample annotations through one coordinate array that is edited between calls, starting
     * with a type 92 frame from 100,100 to 1100,1100.
     */
    public void loadTest(TileViewerActivity mtileView) {

        float[] unframepoints = {100f, 100f, 1100f, 1100f};

        mtileView.getTileView().getScale();

        mtileView.mDrawView.getWidth();
        mtileView.mDrawView.getHeight();

        AnnotObject annotObjectEl = new AnnotObject();

        annotObjectEl.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
        annotObjectEl.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
        annotObjectEl.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
        annotObjectEl.setFontSize(12);

        mtileView.addAnnotation(unframepoints, 92, annotObjectEl);

        // Bottom now equals top, so the next annotation is a horizontal line from 100,100 to
        // 1100,100.
        unframepoints[3] = unframepoints[1];

        AnnotObject annotObjectHorizontalLineMeasure = new AnnotObject();

        annotObjectHorizontalLineMeasure.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
        annotObjectHorizontalLineMeasure.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
        annotObjectHorizontalLineMeasure.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
        annotObjectHorizontalLineMeasure.setFontSize(12);
        annotObjectHorizontalLineMeasure.setLine(new Line(unframepoints[0], unframepoints[1], unframepoints[2],
                unframepoints[3]));
        mtileView.addAnnotation(unframepoints, 93, annotObjectHorizontalLineMeasure);

        // Now a vertical line from 100,100 to 100,1100.
        unframepoints[3] = unframepoints[1] + 1000f;
        unframepoints[2] = unframepoints[0];

        AnnotObject annotObjectVerticalLineMeasure = new AnnotObject();
        annotObjectVerticalLineMeasure.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
        annotObjectVerticalLineMeasure.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
        annotObjectVerticalLineMeasure.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
        annotObjectVerticalLineMeasure.setFontSize(12);
        annotObjectVerticalLineMeasure.setLine(new Line(unframepoints[0], unframepoints[1], unframepoints[2],
                unframepoints[3]));
        mtileView.addAnnotation(unframepoints, 93, annotObjectVerticalLineMeasure);
    }

}
