/*
 * Renders a callout annotation onto an Android Canvas: a filled, bordered text box, an arm from
 * the base point to the knee, a leader from the knee to the hinge and a solid triangular arrowhead
 * at the hinge. edit and save also draw the note text inside the box. draw uses paints supplied by
 * the caller. edit builds its own paints, scales stroke width, font and arrowhead by the page
 * zoom, and adds a dashed selection frame with control handles. save moves all geometry by the
 * negated offset and draws at unit scale. Private helpers build the paints and shift or inset
 * rectangles.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

/******************************************************************************
 * {@link CalloutUtil} is a class with methods to handle Callout objects. This
 * class provides methods to draw edit and save Callout object.
 ******************************************************************************
 */

public class CalloutUtil {
	public static void draw(Callout cat, Canvas canvas, Paint borderColorPaint,
			Paint fillColorPaint, float pageFactor) {
		RectF textRect = Utils.transformRectangle(cat.getTextBox());
		PointF basePnt = cat.getBasePoint();
		PointF knee = cat.getKneePoint();
		PointF hingPnt = cat.getHingePoint();
		// The copy is taken before the round cap is set below, so the arrowhead paint keeps the
		// caller's cap while switching to FILL_AND_STROKE for a solid tip.
		Paint brdrPaint = new Paint(borderColorPaint);
		brdrPaint.setStyle(Style.FILL_AND_STROKE);

		// This changes the caller's paint object, which keeps the round cap after draw returns.
		borderColorPaint.setStrokeCap(Paint.Cap.ROUND);
		// The fill goes first so that the border stroke is painted on top of it.
		canvas.drawRect(textRect, fillColorPaint);
		canvas.drawRect(textRect, borderColorPaint);

		canvas.drawLine(basePnt.x, basePnt.y, knee.x, knee.y, borderColorPaint);
		canvas.drawLine(knee.x, knee.y, hingPnt.x, hingPnt.y, borderColorPaint);

		Path p = getPathForArrow(knee, hingPnt, pageFactor);
		canvas.drawPath(p, brdrPaint);

	}

	public static void edit(AnnotObject anOb, Canvas canvas, float mViewZoomFactor,
			float mPageZoomFactor, boolean is_selected) {

		// Stroke width follows the page zoom: a thickness of "2" at zoom 1.5 gives a stroke 3
		// units wide.
		float boderWidth = Float.parseFloat(anOb.getAntEntity()
				.getEntityThicknes())
				* mPageZoomFactor;

		Callout cat = new Callout(anOb.getCallout());

		RectF textRect = Utils.transformRectangle(cat.getTextBox());
		PointF basePnt = cat.getBasePoint();
		PointF knee = cat.getKneePoint();
		PointF hingPnt = cat.getHingePoint();

		Paint borderColorPaint = getPaint(anOb.getBoderColor(), boderWidth,
				Style.FILL_AND_STROKE);
		Paint strokePaint = getPaint(anOb.getBoderColor(), boderWidth,
				Style.STROKE);
		Paint fillPaint = getPaint(anOb.getFillColor(), boderWidth, Style.FILL);
		// Font size is scaled by the page zoom here and again by Utils.getPageFactor inside
		// getTextPaint.
		Paint textPaint = getTextPaint(anOb.getFontColor(),
				anOb.getFontSize() * mPageZoomFactor);

		/** **********************************************************************/
		canvas.drawRect(
				getFillRectF(textRect, boderWidth, false),
				fillPaint);
		// The border uses the unshifted box, while the fill is inset by half the stroke width.
		// Because a stroke is centered on the rectangle's edge, the fill stops at the stroke's
		// inner side; a width of 4 insets the fill by 2 on each side.
		canvas.drawRect(
				getBorderRectF(textRect, boderWidth, false),
				strokePaint);

		// Arm should be drawn only if its length > 0
		if (cat.getArmLength() > 0) {
			canvas.drawLine(basePnt.x, basePnt.y, knee.x, knee.y, strokePaint);
		}

		canvas.drawLine(knee.x, knee.y, hingPnt.x, hingPnt.y, strokePaint);

		Path p = getPathForArrow(knee, hingPnt, mPageZoomFactor);
		canvas.drawPath(p, borderColorPaint);

		String text = anOb.getContent();
		NoteTextUtil.drawMultiLineEllipsizedText(canvas, new TextPaint(
				textPaint), textRect.left, textRect.top, textRect.right,
				textRect.bottom, text, mPageZoomFactor);

		/** **************************** SELECTION **************************** */
		if (is_selected) {
			// The dashed frame sits border_diff outside the box, the same margin geControlPoints
			// applies to handles 2 to 5.
			canvas.drawRect(getSelectionRect(textRect),
					getSelectionRectPaint());

			ArrayList<RectF> cntrlPointRects = geControlPoints(cat.getPoints(),
					mPageZoomFactor);

			for (int i = 0; i < cntrlPointRects.size(); i++) {
				canvas.drawOval(cntrlPointRects.get(i), getControlPointPaint());
			}

		}
		/** **********************************************************************/
	}

	public static void save(AnnotObject anOb, Canvas canvas, float[] offXY,
			float pageFactor) {
		float boderWidth = Float.parseFloat(anOb.getAntEntity()
				.getEntityThicknes());

		Callout cat = new Callout(anOb.getCallout());

		// Every point is moved by the negated offset: a base point at (120, 80) with offXY (100,
		// 50) is drawn at (20, 30). Width, font and arrowhead are not scaled by zoom.
		RectF textRect = Utils.transformRectangle(getShiftedRect(
				cat.getTextBox(), (-1) * offXY[0], (-1) * offXY[1]));
		PointF basePnt = getShiftedPoint(cat.getBasePoint(), (-1) * offXY[0],
				(-1) * offXY[1]);
		PointF knee = getShiftedPoint(cat.getKneePoint(), (-1) * offXY[0],
				(-1) * offXY[1]);
		PointF hingPnt = getShiftedPoint(cat.getHingePoint(), (-1) * offXY[0],
				(-1) * offXY[1]);

		Paint borderColorPaint = getPaint(anOb.getBoderColor(), boderWidth,
				Style.FILL_AND_STROKE);
		Paint strokePaint = getPaint(anOb.getBoderColor(), boderWidth,
				Style.STROKE);
		Paint fillPaint = getPaint(anOb.getFillColor(), boderWidth, Style.FILL);
		Paint textPaint = getTextPaint(anOb.getFontColor(),
				anOb.getFontSize());

		canvas.drawRect(
				getFillRectF(textRect, boderWidth, false),
				fillPaint);
		canvas.drawRect(
				getBorderRectF(textRect, boderWidth, false),
				strokePaint);

		// Arm should be drawn only if its length > 0
		if (cat.getArmLength() > 0) {
			canvas.drawLine(basePnt.x, basePnt.y, knee.x, knee.y, strokePaint);
		}

		canvas.drawLine(knee.x, knee.y, hingPnt.x, hingPnt.y, strokePaint);

		Path p = getPathForArrow(knee, hingPnt, 1);
		canvas.drawPath(p, borderColorPaint);

		String text = anOb.getContent();
		NoteTextUtil.drawMultiLineEllipsizedText(canvas, new TextPaint(
				textPaint), textRect.left, textRect.top, textRect.right,
				textRect.bottom, text, 1);
	}

	/** ***************************** Arrow Tip *************************** */
	private static Path getPathForArrow(PointF kneep1, PointF p2,
			float mPageZoomFactor) {
		// The inclination is multiplied by PI/180, converting degrees to radians for
		// PointInDirection.
		float angle = (float) ((MathHelp.GetInclinationOfLine(kneep1, p2)
				* Math.PI / 180));
		// The arrowhead length is twice Utils.selectedTapArea(context, 4), scaled by the zoom and
		// negated. p3 and p4 lie at that distance from the tip, at PI/6 (30 degrees) on either
		// side of the line's angle.
		float radius = Utils.selectedTapArea(DrawView.getActivityContext(),
				4) * -2.0f * mPageZoomFactor;

		PointF p3 = MathHelp.PointInDirection(p2, radius, (float) (angle
				+ (Math.PI / 6)));
		PointF p4 = MathHelp.PointInDirection(p2, radius, (float) (angle - (Math.PI / 6)));

		// Tip, one side point, the other side point, then back to the tip: a closed triangle that
		// the FILL_AND_STROKE paint fills solid.
		Path p = new Path();
		p.moveTo(p2.x, p2.y);
		p.lineTo(p4.x, p4.y);
		p.lineTo(p3.x, p3.y);
		p.lineTo(p2.x, p2.y);
		p.close();

		return p;
	}

	/** ***************************** Paint *************************** */
	private static Paint getPaint(AnnotColor color, float boderWidth,
			Style fillStyle) {
		Paint paint = new Paint();
		paint.setARGB(color.getAlpha(), color.getRed(), color.getGreen(),
				color.getBlue());
		paint.setStyle(fillStyle);
		// Only stroking styles get a width, round caps and anti-aliasing; a FILL paint ignores
		// boderWidth.
		if (fillStyle == Style.STROKE || fillStyle == Style.FILL_AND_STROKE) {
			paint.setStrokeWidth(boderWidth);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setAntiAlias(true);
		}

		return paint;
	}

	public static Paint getTextPaint(AnnotColor fontColor, float textSize) {
		Paint textPaint = new Paint();
		// The final size is textSize times the page factor, so 12 with a page factor of 2 gives
		// 24.
		textPaint.setTextSize((textSize) * Utils.getPageFactor());
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setAntiAlias(true);
		textPaint.setARGB(fontColor.getAlpha(), fontColor.getRed(),
				fontColor.getGreen(), fontColor.getBlue());
		return textPaint;
	}

	// ---------------------------------------------------------------------------
	// annotation selection rect paint.
	private static Paint getSelectionRectPaint() {
		Paint p = PaintUtil.getSelectionBorderColor();
		// Dashes are 5 units drawn and 5 skipped, starting at phase 0.
		float[] intervals = new float[] { 5.0f, 5.0f };
		p.setPathEffect(new DashPathEffect(intervals, 0));
		return p;
	}

	// control point paint selected anotation.
	private static Paint getControlPointPaint() {
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		// Black at alpha 128 out of 255, about half transparent.
		p.setARGB(128, 0, 0, 0);
		return p;
	}

	private static ArrayList<RectF> geControlPoints(ArrayList<PointF> points,
			float mPageZoomFactor) {
		// Works on a copy, so the replacements below leave the caller's list unchanged. Entries 2
		// to 5 must exist, so the list needs at least six points or set throws
		// IndexOutOfBoundsException. Each of those entries is pushed by border_diff in x and y
		// with signs (-,-), (+,-), (+,+) and (-,+).
		ArrayList<PointF> pntList = new ArrayList<PointF>(points);

		float boldberAdjust = Utils.getBorder_diff();
		ArrayList<RectF> ctrlPntRectList = new ArrayList<RectF>();

		pntList.set(2, new PointF(pntList.get(2).x - boldberAdjust, pntList
				.get(2).y - boldberAdjust));
		pntList.set(3, new PointF(pntList.get(3).x + boldberAdjust, pntList
				.get(3).y - boldberAdjust));
		pntList.set(4, new PointF(pntList.get(4).x + boldberAdjust, pntList
				.get(4).y + boldberAdjust));
		pntList.set(5, new PointF(pntList.get(5).x - boldberAdjust, pntList
				.get(5).y + boldberAdjust));

		// One handle per input point, in the same order.
		for (int i = 0; i < points.size(); i++) {
			ctrlPntRectList.add(getControlPointRect(pntList.get(i).x,
					pntList.get(i).y, mPageZoomFactor));
		}

		return ctrlPntRectList;
	}

	private static RectF getControlPointRect(float x, float y,
			float mPageZoomFactor) {
		// A 20-by-20 square centered on the point: (50, 50) gives left 40, top 40, right 60,
		// bottom 60.
		RectF r = new RectF();
		r.left = x - 10.0f;
		r.top = y - 10.0f;
		r.right = x + 10.0f;
		r.bottom = y + 10.0f;
		return r;
	}

	/** ******************************* BBOX MANUPLATION **************************** */
	private static RectF getBorderRectF(RectF orgnlRect, float boderWidth,
			boolean isZoomed) {
		RectF shrinked_rect = null;
		// With isZoomed, the box is moved by half the width along both axes without changing its
		// size; otherwise an unshifted copy is returned.
		if (isZoomed) {
			float shift = boderWidth / 2.0f;
			shrinked_rect = getShiftedRect(orgnlRect, shift, shift);
		} else {
			shrinked_rect = getShiftedRect(orgnlRect, 0, 0);
		}

		return shrinked_rect;
	}

	private static RectF getFillRectF(RectF orgnlRect, float boderWidth,
			boolean isZoomed) {
		float shift = boderWidth / 2.0f;

		// Shrinks each side by half the border width, so a box 0,0,100,50 with width 4 becomes
		// 2,2,98,48. With isZoomed, that result is then moved the same way getBorderRectF moves
		// it.
		RectF orgnlRectRectTemp = new RectF(orgnlRect.left + shift, orgnlRect.top + shift,
				orgnlRect.right - shift, orgnlRect.bottom - shift);
		RectF shftRec;

		if (isZoomed) {
			shftRec = getShiftedRect(orgnlRectRectTemp, shift, shift);
		} else {
			shftRec = getShiftedRect(orgnlRectRectTemp, 0, 0);
		}

		return shftRec;
	}

	public static RectF getSelectionRect(RectF anotRect) {
		float border_diff = Utils.getBorder_diff();
		// Grows the box by border_diff on every side.
		RectF rect = new RectF(anotRect.left - border_diff, anotRect.top - border_diff,
				anotRect.right + border_diff, anotRect.bottom + border_diff);
		return rect;
	}

	public static RectF getShiftedRect(RectF orgnlRec, float shift_X,
			float shift_Y) {
		// Returns a new rectangle moved by the offsets; width and height stay the same and the
		// input is not modified.
		RectF rect = new RectF(orgnlRec.left + shift_X, orgnlRec.top + shift_Y, orgnlRec.right
				+ shift_X, orgnlRec.bottom + shift_Y);

		return rect;
	}

	// --use to calculate shifted coordinates(Save)
	public static PointF getShiftedPoint(PointF oldPoint, float cx_XY,
			float cY_XY) {
		// Returns a new point and leaves the input point unchanged.
		return new PointF(oldPoint.x + cx_XY, oldPoint.y + cY_XY);
	}

}
