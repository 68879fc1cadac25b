/*
 * Draws freehand measurement paths, either open lines or closed filled areas, with their
 * measurement label on an Android Canvas. The two live overloads turn the point list into a Path,
 * draw it, write its bounds back into the caller's rect array and place the label from those
 * bounds; one reuses a caller's MeasurementObject, the other builds a new one. The select/edit
 * draw takes its bounds from rect instead and adds a label background and a dashed selection
 * frame. The save draw works at unit scale and moves path and label when the label exceeds the
 * path bounds. Only MEASUREMENT_FREEHAND_AREA closes and fills the path and lifts the label
 * baseline by half the text's bottom bound.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;

import java.util.ArrayList;

public class MeasurementFreehand {
	/*
	 * stroke==borderPaint
	 */
	public static void transformMeasurementFreehandDraw(ArrayList<PointF> pointList,
			float[] rect, int annotType, android.graphics.Canvas canvas, android.graphics.Paint borderPaint,
			android.graphics.Paint fillPaint, float thickness, android.graphics.Rect bounds,
			float zoomRatio, String pValue, MeasurementObject measurementObject) {

		// FREEHAND_AREA closes the path before filling, so fill and border both follow the closed
		// outline; other types draw only the open stroke.
		Path path = measurementObject.convertPointList(pointList);
		if (annotType == AnnotationType.MEASUREMENT_FREEHAND_AREA) {			
			path.close();
			canvas.drawPath(path, fillPaint);
		}
		canvas.drawPath(path, borderPaint);

		RectF tempRectF = new RectF();
		// With exact false the bounds cover the path's points; they are copied into rect as left,
		// top, right, bottom, overwriting the caller's values.
		path.computeBounds(tempRectF, false);

		rect[0] = tempRectF.left;
		rect[1] = tempRectF.top;
		rect[2] = tempRectF.right;
		rect[3] = tempRectF.bottom;

		Paint paint;
		String s;		
		// A MeasurementObject with no value yet gets full params from the bounds and points; one
		// that already holds a value gets addLengthToFreehand with the points instead.
		if(measurementObject.getValue()==null)
			measurementObject.setParams(tempRectF, pointList, annotType, zoomRatio);
		else
		{
			measurementObject.addLengthToFreehand(pointList, zoomRatio);
		}
		
		if (pValue == null) {
			paint = measurementObject.getTextPaint(borderPaint.getColor(), zoomRatio);
			s = measurementObject.getDisplayText(annotType);
		} else {
			paint = measurementObject.getTextPaint(borderPaint.getColor(), 0.2f * zoomRatio);
			s = pValue;
		}

		RectF textRect = measurementObject.getTextRect(tempRectF, s, paint, zoomRatio);
		Rect textBounds = new Rect();
		paint.getTextBounds(s, 0, s.length(), textBounds);

		// Area labels lift the baseline by half of textBounds.bottom as well as 20 × zoomRatio;
		// line labels sit 20 × zoomRatio above textRect.bottom with no descent correction.
		if (annotType == AnnotationType.MEASUREMENT_FREEHAND_AREA)
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - textBounds.bottom / 2 - 20 * zoomRatio, paint);
		else 
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - 20 * zoomRatio, paint);

	}

	public static void transformMeasurementFreehandDraw(ArrayList<PointF> pointList,
			float[] rect, int annotType, android.graphics.Canvas canvas, android.graphics.Paint borderPaint,
			android.graphics.Paint fillPaint, float thickness, android.graphics.Rect bounds,
			float zoomRatio, String pValue) {

		// A fresh MeasurementObject, so setParams always runs here, unlike the overload that takes
		// one in and may only add length.
		MeasurementObject measurementObject = new MeasurementObject();
		
		Path path = measurementObject.convertPointList(pointList);
		if (annotType == AnnotationType.MEASUREMENT_FREEHAND_AREA) {			
			path.close();
			canvas.drawPath(path, fillPaint);
		}
		canvas.drawPath(path, borderPaint);

		RectF tempRectF = new RectF();
		path.computeBounds(tempRectF, false);

		rect[0] = tempRectF.left;
		rect[1] = tempRectF.top;
		rect[2] = tempRectF.right;
		rect[3] = tempRectF.bottom;

		measurementObject.setParams(tempRectF, pointList, annotType, zoomRatio);

		Paint paint;
		String s;
		if (pValue == null) {
			paint = measurementObject.getTextPaint(borderPaint.getColor(), zoomRatio);
			s = measurementObject.getDisplayText(annotType);
		} else {
			paint = measurementObject.getTextPaint(borderPaint.getColor(), 0.2f * zoomRatio);
			s = pValue;
		}
		
		RectF textRect = measurementObject.getTextRect(tempRectF, s, paint, zoomRatio);
		Rect textBounds = new Rect();
		paint.getTextBounds(s, 0, s.length(), textBounds);

		if (annotType == AnnotationType.MEASUREMENT_FREEHAND_AREA)
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - textBounds.bottom / 2 - 20 * zoomRatio, paint);
		else 
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - 20 * zoomRatio, paint);

	}


	/**
	 * The label is placed from the bounds passed in rect, not from the path.
	 */
	public static void MeasurementFreehandSelectEditDraw(float[] rect,
			ArrayList<PointF> pointList, android.graphics.Canvas canvas, Paint paint, 
			float zoomRatio, AnnotObject annotObject) {
		MeasurementObject measurementObject = annotObject.getMeasurementObject();

		// Thickness times zoom, so "3" at zoomRatio 2 gives a 6-unit border; a non-numeric string
		// throws NumberFormatException.
		float lineWidth = (Float.parseFloat(annotObject.getAntEntity()
				.getEntityThicknes()) * zoomRatio);
		android.graphics.Paint borderPaint = measurementObject
				.getBorderPaint(annotObject, lineWidth);
		Path path = measurementObject.convertPointList(pointList);		
		// tempRectF copies rect as given; the path's own extent is not measured here.
		RectF tempRectF = new RectF(rect[0], rect[1], rect[2], rect[3]);

		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA) {
			path.close();
			canvas.drawPath(path, measurementObject.getFillPaint(annotObject));
		}
		canvas.drawPath(path, borderPaint);

		// Only unsaved annotations have their stored points replaced with pointList.
		if(!annotObject.isSaved())
			measurementObject.setApoints(pointList);

		Paint textPaint = measurementObject.getTextPaint(borderPaint.getColor(), zoomRatio);
		String s = measurementObject.getDisplayText(annotObject.getAnnotType());

		RectF textRect = measurementObject.getTextRect(tempRectF, s, textPaint, zoomRatio);
		Rect textBounds = new Rect();
		textPaint.getTextBounds(s, 0, s.length(), textBounds);
		canvas.drawRect(textRect, measurementObject.getTextBackgroundPaint());

		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA)
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - textBounds.bottom / 2 - 20 * zoomRatio, textPaint);
		else 
			canvas.drawText(s, textRect.left - textBounds.left + 20 * zoomRatio,
					textRect.bottom - 20 * zoomRatio, textPaint);

		Paint selectionPaint = PaintUtil.getSelectionBorderColor();
		// The 5-on, 5-off dash is set directly on the Paint returned by PaintUtil before the frame
		// around rect is drawn.
		selectionPaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5f}, 0.0F));
		canvas.drawRect(measurementObject.getSelectionRect(rect), selectionPaint);
	}


	public static void transformMeasurementFreehandDrawSave(ArrayList<PointF> pointList,
			android.graphics.Canvas canvas, AnnotObject annotObject)
	{
		MeasurementObject measurementObject = annotObject.getMeasurementObject();

		// Unscaled thickness and unit-scale text paint, matching the fixed 20-unit inset used when
		// the label is drawn.
		final float lineWidth = Float.parseFloat(annotObject
				.getAntEntity().getEntityThicknes());
		Path path = measurementObject.convertPointList(pointList);

		RectF pathBounds = new RectF();
		android.graphics.Paint borderPaint = measurementObject
				.getBorderPaint(annotObject, lineWidth);
		// Bounds here use exact true, unlike the false used by the live draws.
		path.computeBounds(pathBounds, true);

		//create text
		Paint textPaint = measurementObject.getTextPaint(borderPaint.getColor(), 1.0f);
		String str = measurementObject.getDisplayText(annotObject
				.getAnnotType());		
		RectF textRectF = measurementObject.getTextRect(pathBounds, str,
				textPaint, 1f);
		Rect rectSize = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), rectSize);

        float textXOverlapSpace = 0;
        float textYOverlapSpace = 0;
		
		// A label wider than the path moves path and label by pathBounds.left − textRectF.left;
		// path left 40 and label left 25 give 15. pathBounds itself is not updated after the
		// offset.
		if((textRectF.right - textRectF.left) > (pathBounds.right - pathBounds.left))
		{
			textXOverlapSpace = (pathBounds.left - textRectF.left);
			path.offset(textXOverlapSpace, 0);

			textRectF.left += textXOverlapSpace;
			textRectF.right += textXOverlapSpace;
		}

		// Vertically the shift applies only when positive, that is when the label's top lies above
		// the path's top; a label starting lower leaves both in place.
		if((textRectF.bottom - textRectF.top) > (pathBounds.bottom - pathBounds.top))
		{
			textYOverlapSpace = (pathBounds.top - textRectF.top);
			if(textYOverlapSpace > 0 )
			{
				path.offset(0,textYOverlapSpace);

				textRectF.top += textYOverlapSpace;
				textRectF.bottom += textYOverlapSpace;
			}
		}
		
		// Closing comes after the offsets, so the fill covers the shifted outline.
		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA) {
			path.close();
			canvas.drawPath(path, measurementObject.getFillPaint(annotObject));
		}
		canvas.drawPath(path, borderPaint);

		canvas.drawText(str, textRectF.left - rectSize.left + 20, 
				annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA ?
						textRectF.bottom - rectSize.bottom / 2 - 20 :
						textRectF.bottom - 20, textPaint);
	}

}
