/*
 * A View that draws one finished calibration or measurement line. The constructor clones the
 * coordinates and builds an inset copy from the annotation's thickness. It also sets the
 * MeasurementObject parameters from the annotation's line at a scale of 1 and compares the label
 * width with the inset length. onDraw passes the inset copy to the draw-save method that matches
 * the annotation type.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;

import java.util.ArrayList;

public class CalibrationLineDrawCanvas extends View {
    private TileView mTileView;
    private float[] rect;
    private float[] rect_temp = new float[4];
    private AnnotObject mAnnotObject;
    private float textWidth;
    private float lineLength;




    public CalibrationLineDrawCanvas(Context context, float[] lineCoords,AnnotObject newAnotObject,TileView tileView) {
        super(context);

        // The clone keeps rect unaffected by the later changes to lineCoords.
        rect  = lineCoords.clone();
        mTileView = tileView;
        mAnnotObject = newAnotObject;
        float thicknes = Float.parseFloat(newAnotObject.getAntEntity().getEntityThicknes());
        // Each end is moved inward by thickness/10*50, so a thickness of 2 adds 10 to the start
        // coordinates and subtracts 10 from the stop coordinates.
        this.rect_temp[0] = lineCoords[0]+(thicknes/10)*50;
        this.rect_temp[1] = lineCoords[1]+(thicknes/10)*50;
        this.rect_temp[2] = lineCoords[2]-(thicknes/10)*50;
        this.rect_temp[3] = lineCoords[3]-(thicknes/10)*50;

        MeasurementObject measurementObject = newAnotObject.getMeasurementObject();
        measurementObject.setParams(new RectF(newAnotObject.getLine().startX,newAnotObject.getLine().startY,newAnotObject.getLine().stopX,newAnotObject.getLine().stopY),new ArrayList<PointF>(),newAnotObject.getAnnotType(),1.0f,thicknes);








        Paint mPaintTextAnnot = measurementObject.getTextPaint(Color.RED,1.0f);
        String textToDsplay = measurementObject.getDisplayText(newAnotObject.getAnnotType());
        Rect bnds = new Rect();
        mPaintTextAnnot.getTextBounds(textToDsplay, 0, textToDsplay.length(), bnds);
        RectF textRect = measurementObject.getTextRect(measurementObject.getShiftedRect(lineCoords,0,0),textToDsplay,mPaintTextAnnot,1.0f);
        textWidth=textRect.width();
        // Euclidean length of the inset segment, which is compared with the label width below.
        lineLength = (float) Math.sqrt  (Math.pow((rect_temp[0]-rect_temp[2]), 2) + Math.pow((rect_temp[1]-rect_temp[3]), 2));
        if(lineLength<textRect.width())
        {
            float delta = textWidth-lineLength;

            // This widens the caller's array by the excess text width, while rect and rect_temp,
            // already filled above, stay as they are.
            lineCoords[0]-=delta;
            lineCoords[1]-=delta;
            lineCoords[2]+=delta;
            lineCoords[3]+=delta;

        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 94: calibration line, 93: measurement line
        if(mAnnotObject.getAnnotType()==AnnotationType.CALIBRATION_LINE)
            CalibrationLine.transformCalibrationLineDrawSave(rect_temp,canvas,mAnnotObject);
        else if(mAnnotObject.getAnnotType()==AnnotationType.MEASUREMENT_LINE)
            MeasurementLine.transformMeasurementLineDrawSave(rect_temp,canvas,mAnnotObject);

    }
}
