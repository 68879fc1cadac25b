/*
 * Draws calibration-line annotations on an Android Canvas in three forms: a live preview, an
 * editable form with a label, selection box and handles, and a finished form. The static fields
 * hold calibration state that is shared across calls: whether calibration is done, the
 * units-per-pixel value, the current calibrator, the units and the length the user typed. Each
 * drawing method asks a MeasurementObject for the segment vectors of the coordinates and draws
 * them with the border paint. It then builds a Path along the vector derived from the first two
 * segments and draws the label text on that path. calibrationValue changes only when the edit
 * method runs with selectedForEdit, setAlreadyCalibrated and checkCalibration all true, so
 * userInput must be set before that call.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalibrationLine {

    public static boolean isCalibrated = false;
    /**
     * Units per unzoomed pixel, which starts at zero and is written only by
     * transformCalibrationLineEditDraw when the measured length is non-zero.
     */
    public static BigDecimal calibrationValue = new BigDecimal(0);
    public static AnnotObject currentCalibrator=null;
    public static Enums.CalibratorLengthUnits lengthUnits;
    /**
     * Length entered by the user in lengthUnits; it is read as the dividend when the calibration
     * value is recomputed.
     */
    public static double userInput;


    //Transform/get and set all the coordinates for the active drawings
    public static void transformCalibrationLineDraw(float[] lineCoords,
                                                    Canvas pCanvas,
                                                    Paint mPaintMarginLine,
                                                    Paint mPaintTextAnnot,
                                                    float mLineThickness,
                                                    Rect textBounds,
                                                    float textSize,
                                                    String textToDsplay) {



        // A fresh MeasurementObject is used here, so this preview does not read or change any
        // annotation's stored parameters.
        MeasurementObject measurement = new MeasurementObject();
        // The float coordinates are truncated to ints and written into the caller's Rect.
        textBounds.left = (int) lineCoords[0];
        textBounds.top = (int) lineCoords[1];
        textBounds.right = (int) lineCoords[2];
        textBounds.bottom = (int) lineCoords[3];
        mPaintMarginLine.setStrokeCap(Paint.Cap.ROUND);

        ArrayList<Vector> vList;
        // With no label, getLines is given a text width of 0.
        if(textToDsplay==null)
            vList = measurement.getLines(lineCoords,mPaintMarginLine.getStrokeWidth(),0,true);
        else
        {
            // The preview text paint uses one fifth of textSize as its scale.
            Paint textpaint = measurement.getTextPaint(mPaintMarginLine.getColor(),textSize*.2f);
            Rect bnds = new Rect();
            textpaint.getTextBounds(textToDsplay,0,textToDsplay.length(),bnds);
            RectF textRect = measurement.getTextRect(new RectF(),textToDsplay,textpaint,textSize);
            // The measured text width is passed to getLines, and at least two vectors must come
            // back because elements 0 and 1 are read next.
            vList = measurement.getLines(lineCoords,mPaintMarginLine.getStrokeWidth(),textRect.width(),true);
            Path path=  new Path();
            Vector newVector = measurement.getLineTextVector(vList.get(0),vList.get(1));
            path.moveTo(newVector.getStartPoint().x,newVector.getStartPoint().y);
            path.lineTo(newVector.getEndPoint().x,newVector.getEndPoint().y);
            // The text starts textSize*20 along the path, corrected by the glyph bounds' left
            // inset, and is shifted down by half the text height.
            pCanvas.drawTextOnPath(textToDsplay, path, -bnds.left+(textSize*20), (bnds.height() / 2), textpaint);

        }

        // Every segment is drawn after the text, with or without a label.
        for(int i=0;i<vList.size();i++) {
            Vector v = vList.get(i);
            pCanvas.drawLine(v.getStartPoint().x, v.getStartPoint().y, v.getEndPoint().x, v.getEndPoint().y, mPaintMarginLine);
        }

    }


    public static void transformCalibrationLineEditDraw(float[] lineCoords,
                                                    Line line,
                                                    Canvas pCanvas,
                                                    float zoom, AnnotObject currentSelectedForEdit, boolean selectedForEdit,boolean setAlreadyCalibrated,boolean checkCalibration) {

        MeasurementObject measurementObject = currentSelectedForEdit.getMeasurementObject();
        // The stored thickness string is parsed as a float, which throws NumberFormatException if
        // it is not numeric, and is then scaled by zoom.
        float mLineThickness = Float.parseFloat(currentSelectedForEdit.getAntEntity().getEntityThicknes())*zoom;
        Paint mPaintMarginLine = measurementObject.getBorderPaint(currentSelectedForEdit,mLineThickness);

        // The direction is recomputed before it is read, and for directions 2 and 4 the stop point
        // is written into slots 0 and 1 so that drawing always starts from that end.
        line.setDirection();
        if (line.getDirection() == 2 || line.getDirection() == 4) {
            lineCoords[2] = line.startX;
            lineCoords[3] = line.startY;
            lineCoords[0] = line.stopX;
            lineCoords[1] = line.stopY;
        } else {
            lineCoords[0] = line.startX;
            lineCoords[1] = line.startY;
            lineCoords[2] = line.stopX;
            lineCoords[3] = line.stopY;

        }

        RectF r = measurementObject.getShiftedRect(Rectangle.transformRectangle(lineCoords),0,0);

        // Calibration inputs are stored only for a selected line that is already marked as
        // calibrated.
        if(selectedForEdit&& setAlreadyCalibrated) {
            ArrayList<PointF> pointArray = new ArrayList<>();
            // Only the first endpoint goes into the point list, while both endpoints are passed
            // separately on the next lines.
            pointArray.add(new PointF(lineCoords[0], lineCoords[1]));

            measurementObject.setApoints(pointArray);
            measurementObject.setStartEndPoints(new PointF(lineCoords[0], lineCoords[1]), new PointF(lineCoords[2], lineCoords[3]));
            if(checkCalibration) {
                measurementObject.setParamsSet(false);
                BigDecimal dc = BigDecimal.valueOf(userInput);
                // Screen length is divided by zoom to get the unzoomed length. For example, 400 at
                // zoom 2 gives 200, and a user input of 10 then gives 0.05 units per pixel. Both
                // results are rounded half up to 10 decimals. A zero length keeps the last value.
                BigDecimal dividedValue = measurementObject.getLineLength(new RectD(measurementObject.getShiftedRect(lineCoords,0,0)));
                dividedValue = dividedValue.divide(BigDecimal.valueOf(zoom), 10, BigDecimal.ROUND_HALF_UP);
                if (dividedValue.signum() != 0)
                    calibrationValue = dc.divide(dividedValue, 10, BigDecimal.ROUND_HALF_UP);


                // The parameters are set only after calibrationValue is updated, so any text
                // derived from them can use the new value.
                measurementObject.setParams(r,pointArray,currentSelectedForEdit.getAnnotType(),zoom);
            }

        }

        // The label paint is scaled by zoom, which keeps the text size in step with the zoomed
        // line.
        Paint mPaintTextAnnot = measurementObject.getTextPaint(mPaintMarginLine.getColor(),zoom);
        String textToDsplay = measurementObject.getDisplayText(currentSelectedForEdit.getAnnotType());
        Rect bnds = new Rect();
        mPaintTextAnnot.getTextBounds(textToDsplay, 0, textToDsplay.length(), bnds);
        RectF textRect = measurementObject.getTextRect(r,textToDsplay,mPaintTextAnnot,zoom);




        ArrayList<Vector> vList = measurementObject.getLines(lineCoords,mLineThickness,textRect.width(),true);
        for(int i=0;i<vList.size();i++) {
            if(i==0&&textRect.width()>measurementObject.getLineLength(r))
                i=2; // the first two lines aren't displayed if the text is longer than the line

            Vector v = vList.get(i);
            pCanvas.drawLine(v.getStartPoint().x,v.getStartPoint().y,v.getEndPoint().x,v.getEndPoint().y, mPaintMarginLine);
        }
        //path
        Path path=  new Path();
        Vector newVector = measurementObject.getLineTextVector(vList.get(0),vList.get(1));
        path.moveTo(newVector.getStartPoint().x,newVector.getStartPoint().y);
        path.lineTo(newVector.getEndPoint().x,newVector.getEndPoint().y);

        //draw
        pCanvas.drawLine(newVector.getStartPoint().x,newVector.getStartPoint().y,newVector.getEndPoint().x,newVector.getEndPoint().y,measurementObject.getTextBackgroundPaint(textRect.height(),zoom));
        // The label starts 20*zoom along the path, minus the left inset of the glyph bounds.
        pCanvas.drawTextOnPath(textToDsplay, path, -bnds.left+(20*zoom), (bnds.height() / 2), mPaintTextAnnot);
        Paint selectionRectPaint= measurementObject.getSelectionRectPaint();
        // The box is padded by 50 pixels on every side, so a box spanning 100 to 300 in x becomes
        // 50 to 350.
        lineCoords = Rectangle.transformRectangle(lineCoords);
        lineCoords[0]-=50;
        lineCoords[1]-=50;
        lineCoords[2]+=50;
        lineCoords[3]+=50;

        RectF selectionRect = measurementObject.getSelectionRect(lineCoords);
        pCanvas.drawRect(selectionRect,selectionRectPaint);

        // Handles are drawn only while the line is selected, and the direction picks which pair is
        // used: entries 0 and 2 for directions 1 and 2, and entries 1 and 3 otherwise.
        if(selectedForEdit)
        {
            Paint controlPontPaint = measurementObject.getControlPointPaint();
            ArrayList<RectF>selectionBoxArray = measurementObject.getSelectionHandles(selectionRect);
            line.setDirection();
            if(line.getDirection()==1||line.getDirection()==2) {
                pCanvas.drawOval(selectionBoxArray.get(0), controlPontPaint);
                pCanvas.drawOval(selectionBoxArray.get(2), controlPontPaint);
            }
            else
            {
                pCanvas.drawOval(selectionBoxArray.get(1), controlPontPaint);
                pCanvas.drawOval(selectionBoxArray.get(3), controlPontPaint);
            }

        }
    }


    //Transform/get and set all the coordinates for the finished drawings
    public static void transformCalibrationLineDrawSave(float[] lineCoords,
            Canvas pCanvas,
            AnnotObject currentSelectedForEdit) {



        MeasurementObject measurementObject = currentSelectedForEdit.getMeasurementObject();
        // Unlike the edit method, the thickness is not multiplied by zoom, and all sizes use a
        // scale of 1.
        float mLineThickness = Float.parseFloat(currentSelectedForEdit.getAntEntity().getEntityThicknes());
        float [] correctedLineCoords;
        // For directions 3 and 4 the two y values are swapped into a new array, while for other
        // directions the caller's array is used as it is.
        if(currentSelectedForEdit.getLine().getDirection()==3||currentSelectedForEdit.getLine().getDirection()==4)
            correctedLineCoords= new float[] {lineCoords[0],lineCoords[3],lineCoords[2],lineCoords[1]};
        else
            correctedLineCoords= lineCoords;

        Paint mPaintMarginLine = measurementObject.getBorderPaint(currentSelectedForEdit,mLineThickness);

        RectF r = measurementObject.getShiftedRect(correctedLineCoords,0,0);

        Paint mPaintTextAnnot = measurementObject.getTextPaint(mPaintMarginLine.getColor(), 1.0f);
        Rect textBounds = new Rect();
        String textToDsplay = measurementObject.getDisplayText(currentSelectedForEdit.getAnnotType());

            mPaintTextAnnot.getTextBounds(textToDsplay, 0, textToDsplay.length(), textBounds);

        RectF textRect = measurementObject.getTextRect(r,textToDsplay,mPaintTextAnnot,1.0f);





        ArrayList<Vector> vList = measurementObject.getLines(correctedLineCoords,mLineThickness,textRect.width(),true);
        // Spans from the start of the first segment to the end of the second, giving the length
        // the label has to fit along.
        Vector offsetVector = new Vector(vList.get(0).getStartPoint(),vList.get(1).getEndPoint());

        // When the label is wider than that span, every point is moved by the excess in both x and
        // y, for example by 20 when the text is 120 wide and the span is 100.
        if(textRect.width()>offsetVector.getLength()) {

            float deltaWidth = textRect.width()-offsetVector.getLength();
            for(int i =0;i<vList.size();i++)
            {
                // The points returned by the vectors are changed in place, so the later drawing
                // and the text path use the moved coordinates.
                vList.get(i).getStartPoint().x+=deltaWidth;
                vList.get(i).getStartPoint().y+=deltaWidth;
                        vList.get(i).getEndPoint().x+=deltaWidth;
                        vList.get(i).getEndPoint().y+=deltaWidth;
            }
        }


        for(int i=0;i<vList.size();i++) {
            if(i==0&&textRect.width()>measurementObject.getLineLength(r))
                i=2; // the first two lines aren't displayed if the text is longer than the line

            Vector v = vList.get(i);
            pCanvas.drawLine(v.getStartPoint().x,v.getStartPoint().y,v.getEndPoint().x,v.getEndPoint().y, mPaintMarginLine);
        }
        //path
        Path path=  new Path();
        Vector newVector = measurementObject.getLineTextVector(vList.get(0),vList.get(1));
        path.moveTo(newVector.getStartPoint().x,newVector.getStartPoint().y);
        path.lineTo(newVector.getEndPoint().x,newVector.getEndPoint().y);

        // The text offset is a fixed 20 because this method always draws at a scale of 1.
        pCanvas.drawTextOnPath(textToDsplay, path, -textBounds.left+(20), (textBounds.height() / 2), mPaintTextAnnot);


    }
}
