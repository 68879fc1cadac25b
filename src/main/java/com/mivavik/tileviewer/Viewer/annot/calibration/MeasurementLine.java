/*
 * Renders measurement-line annotations onto an Android Canvas in three ways: a live draw from a
 * Line's endpoints, an edit draw with a selection box and handles, and a save draw at scale 1.
 * Each method first orders the endpoints. It then takes a bounding rect, text paint, display text
 * and text rect from MeasurementObject, gets a list of Vector segments from getLines and strokes
 * them. The label is drawn along a Path built by getLineTextVector from the first two vectors, so
 * getLines must return at least two. The edit draw can clear the params flag and rerun setParams
 * on the annotation's own MeasurementObject before reading its display text.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

public class MeasurementLine
{
	/**
	 * Returns an empty array when the endpoints coincide, and otherwise a four-element array whose
	 * entries stay 0. bgRect is overwritten with source truncated to ints, and a non-null text
	 * replaces the computed measurement label.
	 */
	public static float[] transformMeasurementLineDraw(float[] source, Line obj, Canvas canvas, Paint paint, Paint paint1, float boardWidth, Rect bgRect, float currentScale, String text){
		MeasurementObject measurementObject = new MeasurementObject();
		float[] mRectCoordinates = new float[4];

		bgRect.left = (int) source[0];
		bgRect.top = (int) source[1];
		bgRect.right = (int) source[2];
		bgRect.bottom = (int) source[3];

		// Works on a copy so the caller's source array keeps its values.
		float src[] = source.clone();

		// Orders the endpoints so that src[0],src[1] is the one with the smaller x. For example,
		// start (50,10) and stop (20,30) give src {20,30,50,10}. Equal x keeps the start point
		// first.
		if (obj.startX > obj.stopX){
			src[2] = obj.startX;
			src[3] = obj.startY;
			src[0] = obj.stopX;
			src[1] = obj.stopY;
		}else{
			src[0] = obj.startX;
			src[1] = obj.startY;
			src[2] = obj.stopX;
			src[3] = obj.stopY;
		}

		RectF rect = measurementObject.getShiftedRect(src, 0, 0);
		// A zero-size rect means both endpoints are the same point, so nothing is drawn.
		if (rect.width() == 0 && rect.height() == 0){
			return new float[0];
		}

		ArrayList<PointF> apoints = new ArrayList<PointF>();
		apoints.add(new PointF(src[0], src[1]));

		// The cast throws ClassCastException if the activity context is not a TileViewerActivity.
		// Endpoints are multiplied by the page factor to form the frame given to setOriginalFrame;
		// for example, factor 2 turns (20,30) into (40,60).
		float factor = ((TileViewerActivity)DrawView.getActivityContext()).getTileViewerUtil().getPageFactor();

		double[] original = {src[0] * factor, src[1] * factor, src[2] * factor, src[3] * factor};
		measurementObject.setOriginalFrame(original);

		// 93 is passed as the annotation type, the same value getDisplayText receives below.
		measurementObject.setParams(rect, apoints, 93, currentScale);

		Paint textPaint;
		String mesurementText;
		// Without caller text, the label comes from the measurement for type 93. Caller text is
		// drawn with a text paint built at a fifth of the current scale.
		if (text == null){
			textPaint = measurementObject.getTextPaint(paint.getColor(), currentScale);
			mesurementText = measurementObject.getDisplayText(93);
		}else{
			textPaint = measurementObject.getTextPaint(paint.getColor(), currentScale * 0.2f);
			mesurementText = text;
		}

		Rect bounds = new Rect();
		// bounds supplies the label's left bearing and height, which set the text offsets below.
		textPaint.getTextBounds(mesurementText, 0, mesurementText.length(), bounds);

		RectF textRect = measurementObject.getTextRect(rect, mesurementText, textPaint, currentScale);
		Log.d("Stroke Draw", "" + paint.getStrokeWidth());

		ArrayList<Vector> vectors = measurementObject.getLines(src, paint.getStrokeWidth(),textRect.width(), false);

		float space = 0.f;

		paint.setStrokeCap(Paint.Cap.ROUND);

		for (int i = 0; i < vectors.size(); i++)
		{
			// When the label is wider than the line, jumping to index 2 leaves vectors 0 and 1
			// undrawn. The check only runs on the first pass.
			if (i == 0 && textRect.width() > measurementObject.getLineLength(rect)){
				i = 2;
			}
			Vector v = vectors.get(i);

			canvas.drawLine(v.getStartPoint().x + space, v.getStartPoint().y, v.getEndPoint().x + space,
					v.getEndPoint().y, paint);
		}



		Path textPath = new Path();
		// get(1) needs at least two vectors from getLines, or it throws IndexOutOfBoundsException.
		Vector v = measurementObject.getLineTextVector(vectors.get(0), vectors.get(1));
		textPath.moveTo(v.getStartPoint().x, v.getStartPoint().y);
		textPath.lineTo(v.getEndPoint().x, v.getEndPoint().y);

		// Cancels the glyphs' left bearing and starts the label 20 scaled units along the path. It
		// lowers the baseline by half the text height so the text sits centred on the line.
		canvas.drawTextOnPath(mesurementText, textPath, (-bounds.left) + (20 * currentScale), (bounds.height()/2), textPaint);
		return mRectCoordinates;
	}
	/**
	 * Redraws an existing annotation for editing: the line, its label over a background stroke, a
	 * selection rectangle padded by 50 units and, when showControls is set, two handles.
	 * sourceFrom is written in place with the ordered endpoints.
	 */
	public static void transformMeasurementLineEditDraw(float[] sourceFrom, Canvas c, float currentScale, AnnotObject sourceObject, boolean showControls, boolean setParams){
		MeasurementObject measurementObject = sourceObject.getMeasurementObject();
		float[] src = sourceFrom;

		// Thickness is the entity's stored text value times the scale. A non-numeric value makes
		// Float.parseFloat throw NumberFormatException.
		float thickness = (Float.parseFloat(sourceObject.getAntEntity().getEntityThicknes())) * currentScale;
		Paint borderPaint = measurementObject.getBorderPaint(sourceObject, thickness);

		Line line = sourceObject.getLine();
		// Direction is recomputed before it is read. Directions 2 and 4 swap the endpoints so that
		// src starts at the line's stop point.
		line.setDirection();
		if (line.getDirection() == 2 || line.getDirection() == 4)
		{
			src[2] = line.startX;
			src[3] = line.startY;

			src[0] = line.stopX;
			src[1] = line.stopY;
		}else
		{
			src[0] = line.startX;
			src[1] = line.startY;

			src[2] = line.stopX;
			src[3] = line.stopY;
		}

		RectF rect = measurementObject.getShiftedRect(Rectangle.transformRectangle(src), 0,0);

		if (showControls)
		{
			ArrayList<PointF> apoints = new ArrayList<PointF>();
			apoints.add(new PointF(src[0],src[1]));
			measurementObject.setApoints(apoints);
			measurementObject.setStartEndPoints(new PointF(src[0], src[1]), new PointF(src[2], src[3]));

			// Only when setParams is true is the flag cleared and setParams rerun with this pass's
			// rect, anchor and scale.
			if (setParams)
			{
				measurementObject.setParamsSet(false);
				measurementObject.setParams(rect, apoints, sourceObject.getAnnotType(), currentScale);
			}
		}

		Paint textPaint = measurementObject.getTextPaint(borderPaint.getColor(), currentScale);
		String mesurementText = measurementObject.getDisplayText(sourceObject.getAnnotType());

		Rect bounds = new Rect();
		textPaint.getTextBounds(mesurementText, 0, mesurementText.length(), bounds);

		RectF textRect = measurementObject.getTextRect(rect, mesurementText, textPaint, currentScale);

		ArrayList<Vector> vectors = measurementObject.getLines(src, thickness, textRect.width(), false);
		float space = 0.f;
		Vector v = null;
		for (int i = 0; i < vectors.size(); i++)
		{
			// This is the same skip as in the live draw: a label wider than the line leaves
			// vectors 0 and 1 undrawn.
			if (i == 0 && textRect.width() > measurementObject.getLineLength(rect)){
				i = 2;
			}
			v = vectors.get(i);

			c.drawLine(v.getStartPoint().x + space, v.getStartPoint().y, v.getEndPoint().x + space,	v.getEndPoint().y, borderPaint);
		}

		Path textPath = new Path();
		v = measurementObject.getLineTextVector(vectors.get(0), vectors.get(1));
		textPath.moveTo(v.getStartPoint().x, v.getStartPoint().y);
		textPath.lineTo(v.getEndPoint().x, v.getEndPoint().y);
		// Strokes a line along the text vector, with a paint sized from the text height, as the
		// label background. It comes before drawTextOnPath so the text lands on top.
		c.drawLine(v.getStartPoint().x, v.getStartPoint().y, v.getEndPoint().x, v.getEndPoint().y, measurementObject.getTextBackgroundPaint(textRect.height(), currentScale));
		c.drawTextOnPath(mesurementText, textPath, (-bounds.left) + 20 * currentScale, (bounds.height()/2), textPaint);

		float r[] = Rectangle.transformRectangle(src);
		// Grows the box by 50 unscaled units on each side; for example, (100,100,300,200) becomes
		// (50,50,350,250).
		r[0] = r[0] - 50;
		r[1] = r[1] - 50;
		r[2] = r[2] + 50;
		r[3] = r[3] + 50;

		Paint controlPointPaint = measurementObject.getSelectionRectPaint();
		RectF selectionRect = measurementObject.getSelectionRect(r);
		c.drawRect(selectionRect, controlPointPaint);

		if (showControls)
		{
			controlPointPaint = measurementObject.getControlPointPaint();

			ArrayList<RectF> controlPoints = measurementObject.getSelectionHandles(selectionRect);

			// Draws handles 0 and 2 for directions 1 and 2, and handles 1 and 3 for every other
			// direction.
			if (line.getDirection() != 1 && line.getDirection() != 2) {
				c.drawOval(controlPoints.get(1), controlPointPaint);
				c.drawOval(controlPoints.get(3), controlPointPaint);
			} else {
				c.drawOval(controlPoints.get(0), controlPointPaint);
				c.drawOval(controlPoints.get(2), controlPointPaint);
			}
		}
	}

	/**
	 * Draws the annotation at scale 1, so the thickness, text paint, text rect and label offset
	 * are all unscaled.
	 */
	public static void transformMeasurementLineDrawSave(float[] source, Canvas c, AnnotObject obj){
		MeasurementObject measurementObject = obj.getMeasurementObject();
		float boardWidth = Float.parseFloat(obj.getAntEntity().getEntityThicknes());
		float[] src = null;

		// Directions 3 and 4 swap the two y values; for example, source {10,20,40,80} becomes
		// {10,80,40,20}. Other directions use source itself, not a copy.
		if (obj.getLine().getDirection() == 3 || obj.getLine().getDirection() == 4)
		{
			src = new float[]{source[0], source[3], source[2], source[1]};
		}else
		{
			src = source;
		}

		RectF rect = measurementObject.getShiftedRect(src, 0, 0);

		ArrayList<PointF> apoints = new ArrayList<PointF>();
		apoints.add(new PointF(src[0],src[1]));

		Paint paint = obj.getMeasurementObject().getBorderPaint(obj, boardWidth);
		Paint textPaint = measurementObject.getTextPaint(paint.getColor(), 1f);
		String mesurementText = measurementObject.getDisplayText(obj.getAnnotType());

		Rect bounds = new Rect();
		textPaint.getTextBounds(mesurementText, 0, mesurementText.length(), bounds);

		RectF rectText = measurementObject.getTextRect(rect, mesurementText, textPaint, 1f);

		ArrayList<Vector> vectors = measurementObject.getLines(src, boardWidth, rectText.width(), false);

		Vector v = null;

		// v1 spans from the start of vector 0 to the end of vector 1.
		Vector v1 = new Vector(vectors.get(0).getStartPoint(), vectors.get(1).getEndPoint());

		// If the label is wider than v1, every vector moves by the excess along both x and y. For
		// example, text width 120 and v1 length 100 move each point by (20,20). The points change
		// in place through the references the getters return.
		if (rectText.width() > v1.getLength()) {
			float x = rectText.width() - v1.getLength();

			for (int i = 0; i < vectors.size(); i++) {
				vectors.get(i).getStartPoint().x += x;
				vectors.get(i).getStartPoint().y += x;

				vectors.get(i).getEndPoint().x += x;
				vectors.get(i).getEndPoint().y += x;
			}
		}

		for (int i = 0; i < vectors.size(); i++)
		{
			if (i == 0 && rectText.width() > measurementObject.getLineLength(rect)){
				i = 2;
			}

			v = vectors.get(i);
			c.drawLine(v.getStartPoint().x, v.getStartPoint().y, v.getEndPoint().x, v.getEndPoint().y, obj.getMeasurementObject().getBorderPaint(obj, boardWidth));
		}

		Path textPath = new Path();
		v = measurementObject.getLineTextVector(vectors.get(0), vectors.get(1));
		textPath.moveTo(v.getStartPoint().x, v.getStartPoint().y);
		textPath.lineTo(v.getEndPoint().x, v.getEndPoint().y);



		// Label offsets are unscaled here: 20 units past the left bearing, and half the text
		// height down.
		c.drawTextOnPath(mesurementText, textPath, (-bounds.left) + 20, (bounds.height()/2), textPaint);
	}
}
