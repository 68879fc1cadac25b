/*
 * Draws measurement rectangles and ellipses, with their measurement label, on an Android Canvas in
 * three modes. The live draw builds a throwaway MeasurementObject, the edit draw reuses the
 * annotation's own MeasurementObject and adds a label background, selection frame and handles, and
 * the save draw works at unit scale. When the label is larger than the shape, the save draw moves
 * shape and label together. Each mode paints the fill before the border and places the label from
 * getTextRect with a 20-unit inset, scaled by zoomRatio except when saving. Only
 * MEASUREMENT_RECTANGLE and MEASUREMENT_ELLIPSE produce a shape, but any other type still reaches
 * the label code.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;

import java.util.ArrayList;

public class MeasurementEllipseRect {

	public static void transformMeasurementEllipseRectDraw(final float[] rect, final int annotType,
			final android.graphics.Canvas canvas, final android.graphics.Paint borderPaint,
			final android.graphics.Paint fillPaint, final float thickness, final android.graphics.Rect bounds,
			final float zoomRatio, final String pValue) {

		// A new MeasurementObject is made on each call, and it is not returned, so nothing
		// computed on it here outlives this draw.
		final MeasurementObject measurementObject = new MeasurementObject();

		// bounds is the caller's Rect and is overwritten here from the raw corners, before
		// reordering; the casts truncate, so corners (50.7, 80, 10.2, 20) give left 10, top 20,
		// right 50, bottom 80.
		bounds.left = (int) Math.min(rect[0], rect[2]);
		bounds.top = (int) Math.min(rect[1], rect[3]);
		bounds.right = (int) Math.max(rect[0], rect[2]);
		bounds.bottom = (int) Math.max(rect[1], rect[3]);

		float[] orderedRect = Rectangle.transformRectangle(rect);

		RectF shapeRect = measurementObject.getShiftedRect(orderedRect,
				0.0F, 0.0F);
		java.util.ArrayList ptsList = new java.util.ArrayList();
		PointF startPoint = new PointF(shapeRect.left, shapeRect.top);
		ptsList.add(startPoint);

		// Fill goes first and border second, so the outline is painted over the fill's edge.
		if (annotType == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(shapeRect, fillPaint);
		else if (annotType == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(shapeRect, fillPaint);

		if (annotType == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(shapeRect, borderPaint);
		else if (annotType == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(shapeRect, borderPaint);
		
		// This runs before the zero-size check, so params are set even for a degenerate shape that
		// then gets no label.
		measurementObject.setParams(shapeRect, ptsList, annotType,
				zoomRatio);

		// A shape with zero width or height keeps its drawing but gets no label.
		if (shapeRect.height() == 0 || shapeRect.width() == 0)
			return;
		Paint textPaint;
		String displayString;
		// Without a preset value the text comes from the measurement and the paint uses zoomRatio;
		// with pValue that string is drawn with the paint scaled by 0.2 × zoomRatio, e.g. 1.0 at
		// zoom 5.
		if (pValue == null) {
			textPaint = measurementObject.getTextPaint(borderPaint.getColor(), zoomRatio);
			displayString = measurementObject
					.getDisplayText(annotType);
		} else {

			textPaint = measurementObject.getTextPaint(borderPaint.getColor(), 0.2f * zoomRatio);
			displayString = pValue;
		}

		RectF textRect = measurementObject.getTextRect(shapeRect,
				displayString, textPaint, zoomRatio);
		
		Rect textBounds = new Rect();
		textPaint.getTextBounds(displayString, 0, displayString.length(), textBounds);
		// Subtracting the bounds' left cancels the glyph's left bearing. The textBounds.bottom / 2
		// is integer division, so a descent of 7 lifts the baseline by 3.
		canvas.drawText(displayString, textRect.left - textBounds.left + 20
				* zoomRatio, textRect.bottom - textBounds.bottom / 2 - 20
				* zoomRatio, textPaint);

	}

	public static void transformMeasurementEllipseRectEditDraw(final float[] rect,
			android.graphics.Canvas canvas, float zoomRatio, AnnotObject annotObject, boolean fromHit, int flag) {

		
		// The annotation's own MeasurementObject is used, so the points and params set on it below
		// stay with the annotation for later draws.
		MeasurementObject measurementObject = annotObject.getMeasurementObject();
		// Thickness is parsed from the entity's string and scaled by zoom, e.g. "2.5" at zoomRatio
		// 2 gives 5; a non-numeric string makes Float.parseFloat throw NumberFormatException.
		final float lineWidth = Float.parseFloat(annotObject.getAntEntity().getEntityThicknes())
				* zoomRatio;
		float[] orderedRect = Rectangle.transformRectangle(rect);

		android.graphics.Paint borderPaint = measurementObject.getBorderPaint(annotObject, lineWidth);
		RectF borderRect = measurementObject.getBorderRectF(orderedRect,
				lineWidth, false);
		android.graphics.Paint fillPaint = measurementObject.getFillPaint(annotObject);
		RectF fillRect = measurementObject.getFillRectF(orderedRect, lineWidth,
				false);

		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(fillRect, fillPaint);
		else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(fillRect, fillPaint);

		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(borderRect, borderPaint);
		else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(borderRect, borderPaint);
		
		
		// On a hit, the stored point list and start/end points are reset to borderRect's top-left
		// and bottom-right corners.
		if(fromHit==true)
		{
			ArrayList ptsList = new ArrayList();
			PointF startPoint = new PointF(borderRect.left,
					borderRect.top);
			ptsList.add(startPoint);	

			measurementObject.setApoints(ptsList);
			measurementObject.setStartEndPoints(new PointF(borderRect.left,
					borderRect.top), new PointF(borderRect.right,
					borderRect.bottom));

			// Only flag values 1 through 8 clear the params-set state and recompute params from
			// borderRect; other flags leave the params untouched here.
			if(flag>=1 && flag<=8)
			{
			measurementObject.setParamsSet(false); // since this is from hit case params need to be recalculated
			measurementObject.setParams(borderRect, ptsList,
					annotObject.getAnnotType(), zoomRatio);
			}
		}

		android.graphics.Paint textPaint = measurementObject.getTextPaint(
				borderPaint.getColor(), zoomRatio);
		String str = measurementObject.getDisplayText(annotObject
				.getAnnotType());
		RectF textRect = measurementObject.getTextRect(borderRect, str,
				textPaint, zoomRatio);
		Rect textBounds = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), textBounds);
		// The background rect is drawn before the text so the label sits on top of it.
		canvas.drawRect(textRect,
				measurementObject.getTextBackgroundPaint());
		canvas.drawText(str, textRect.left - textBounds.left + 20
				* zoomRatio, textRect.bottom - textBounds.bottom / 2 - 20
				* zoomRatio, textPaint);

		final Paint selectionPaint = measurementObject.getSelectionRectPaint();
		// The selection frame comes from orderedRect, not from the line-width-adjusted borderRect.
		RectF selectionRect = measurementObject.getSelectionRect(orderedRect);
		canvas.drawRect(selectionRect, selectionPaint);
		if (fromHit) {
			Paint controlPointPaint = measurementObject.getControlPointPaint();
			ArrayList selectionHandles = measurementObject
					.getSelectionHandles(selectionRect);
			int i = 0;
			// getSelectionHandles must return at least eight rects: indices 0 to 3 are drawn as
			// ovals and 4 to 7 as rectangles, and fewer makes get throw IndexOutOfBoundsException.
			while (i < 4) {
				canvas.drawOval((RectF) selectionHandles.get(i),
						controlPointPaint);
				i++;
			}
			while (i < 8) {
				canvas.drawRect((RectF) selectionHandles.get(i),
						controlPointPaint);
				i++;
			}
		}
	}

	public static void transformMeasurementEllipseRectSaveDraw(
			final float[] rect, final android.graphics.Canvas canvas,
			final AnnotObject annotObject) {
		MeasurementObject measurementObject = annotObject.getMeasurementObject();

		// No zoom is applied here: lineWidth is unscaled, and the text paint and getTextRect use
		// scale 1, so the label inset below is a plain 20 units.
		final float lineWidth = Float.parseFloat(annotObject
				.getAntEntity().getEntityThicknes());
		final float[] orderedRect = Rectangle.transformRectangle(rect);

		android.graphics.Paint borderPaint = measurementObject
				.getBorderPaint(annotObject, lineWidth);
		RectF borderRect = measurementObject.getBorderRectF(orderedRect,
				lineWidth, true);
		android.graphics.Paint fillPaint = measurementObject
				.getFillPaint(annotObject);
		RectF fillRect = measurementObject.getFillRectF(orderedRect, lineWidth,
				true);

		java.util.ArrayList ptsList = new java.util.ArrayList();
		PointF startPoint = new PointF(borderRect.left, borderRect.top);
		ptsList.add(startPoint);

		//create text
		Paint textPaint = measurementObject.getTextPaint(borderPaint.getColor(), 1.0f);
		String str = measurementObject.getDisplayText(annotObject
				.getAnnotType());		
		Rect rectSize = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), rectSize);
		RectF textRectF = measurementObject.getTextRect(borderRect, str,
				textPaint, 1f);


		float textOverlapXSpace = 0;
		float textOverlapYSpace = 0;

		// When the label is wider than the border rect, border, fill and label all shift by
		// borderRect.left − textRectF.left; border left 100 and label left 90 shift everything by
		// 10, putting the label's left at 100 and the border's at 110. The offset can be negative,
		// and the three keep their relative layout.
		if((textRectF.right - textRectF.left) > (borderRect.right - borderRect.left))
		{
			textOverlapXSpace = (borderRect.left - textRectF.left);
			borderRect.left += textOverlapXSpace;
			borderRect.right += textOverlapXSpace;

			fillRect.left += textOverlapXSpace;
			fillRect.right += textOverlapXSpace;

			textRectF.right += textOverlapXSpace;
			textRectF.left += textOverlapXSpace;

		}

		// The same shift is applied vertically, using the tops, when the label is taller than the
		// border rect.
		if((textRectF.bottom - textRectF.top) > (borderRect.bottom - borderRect.top))
		{
			textOverlapYSpace = (borderRect.top - textRectF.top);
			borderRect.top += textOverlapYSpace;
			borderRect.bottom += textOverlapYSpace;

			fillRect.top += textOverlapYSpace;
			fillRect.bottom += textOverlapYSpace;

			textRectF.bottom += textOverlapYSpace;
			textRectF.top += textOverlapYSpace;
		}




		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(fillRect, fillPaint);
		else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(fillRect, fillPaint);

		if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE)
			canvas.drawRect(borderRect, borderPaint);
		else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE)
			canvas.drawOval(borderRect, borderPaint);

		//draw text based on text rect
		canvas.drawText(str, textRectF.left - rectSize.left + 20
				, textRectF.bottom - rectSize.bottom / 2 - 20
				, textPaint);
	}
}
