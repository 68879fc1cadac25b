/*
 * Draws rectangular cloud annotations on an Android Canvas. Each normalized rectangle is outlined
 * with overlapping circular arcs and filled in the border color, and the arc diameter grows with
 * the rectangle's size and the zoom. transformCloudRectangleEditDraw is the edit-mode entry point:
 * it orders the corners and has drawCloud pick a diameter through calculateDiameter and
 * getDiameterWidth and paint through draw. It then adds a dashed selection box and, for unsaved
 * annotations, eight handles. drawCloud and drawCloudNew both walk the coordinates four at a time
 * and record each diameter in a shared static list that they clear on entry.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

/**
 * Holds only static members, so every method is called on the class itself.
 */
public class HyperLinkCloud {

	/**
	 * Diameter passed to draw for each rectangle of the latest drawCloud or drawCloudNew call,
	 * stored at the rectangle's index in the input; being static, every caller shares it and each
	 * call replaces the previous contents.
	 */
	private static ArrayList<Float> cloudDiameterArray = new ArrayList<Float>();
	public static final float CLOUD_DIAMETER = 20;

	/**
	 * Draws the cloud for the selected annotation using its border color, the alpha of paintAlpha
	 * and its entity thickness, then the selection decorations, and returns the last rectangle as
	 * adjusted by draw. The selection box and handles use only the first four coordinate values.
	 */
	public static float[] transformCloudRectangleEditDraw(final TileViewerActivity pActivity,
														  final DrawView drawView, float[] pCoordinate, Canvas canvas, Paint paint,
														  Paint paintAlpha, Rect rect, TileView tileView,
														  SelectedAnnotObject selectedAnnotObject) {

		// Orders the corners so indexes 0,1 are top-left and 2,3 bottom-right; when they are
		// already ordered, the input array itself is returned rather than a copy.
		float[] lTransformedRectangle = transformCloudRectangle(pCoordinate);

		int lBorderDiff = Utils.getBorder_diff();
		AnnotColor lBorderColor = selectedAnnotObject.getAnnotObject()
				.getBoderColor();
		// The thickness is stored as text, so a non-numeric value makes parseFloat throw
		// NumberFormatException before anything is drawn.
		float thickness = Float.parseFloat(selectedAnnotObject.getAnnotObject()
				.getAntEntity().getEntityThicknes());

		paint.setARGB(paintAlpha.getAlpha(), lBorderColor.getRed(),
				lBorderColor.getGreen(), lBorderColor.getBlue());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);

		// The fill paint uses the same color and covers the arc wedges and the interior, so the
		// cloud appears solid.
		Paint lFillPaint = new Paint();
		lFillPaint.setARGB(paintAlpha.getAlpha(), lBorderColor.getRed(), lBorderColor.getGreen(), lBorderColor.getBlue());
		lFillPaint.setStyle(Paint.Style.FILL);

		// Second normalization of the same input, used for the selection box and handles; draw
		// works on a separate array inside drawCloud, so these values are not changed by the cloud
		// drawing.
		float[] lUntransformedRectangle = transformCloudRectangle(pCoordinate);
		lFillPaint.setStyle(Paint.Style.FILL);

		float[] lTransformedCoord = drawCloud(lTransformedRectangle, canvas,
				paint, lFillPaint, thickness, rect, tileView, pActivity);

		/**
		 * Highlight it on selection
		 */
		Paint paintBorder = new Paint();
		// The Paint allocated above is replaced by the shared selection style, and a 5-unit dash
		// with a 5-unit gap turns its outline into a dashed box.
		paintBorder = PaintUtil.getSelectionBorderColor();
		DashPathEffect dashPath = new DashPathEffect(new float[]{5, 5}, 0);
		paintBorder.setPathEffect(dashPath);

		// The selection box is the normalized rectangle grown by the border difference on every
		// side, e.g. corners (10,20)-(110,80) with a difference of 4 give (6,16)-(114,84).
		canvas.drawRect(new RectF(lUntransformedRectangle[0] - lBorderDiff,
				lUntransformedRectangle[1] - lBorderDiff, lUntransformedRectangle[2] + lBorderDiff, lUntransformedRectangle[3] + lBorderDiff), paintBorder);

		/*
		 * Draw handle points while the annotation is not saved
		 */
		if (!selectedAnnotObject.getAnnotObject().isSaved()) {
			// Handle half-size: each handle is a 20 by 20 shape centered on a point of the
			// enlarged box, drawn in half-transparent black.
			float off = 10;
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setARGB(128, 0, 0, 0);

			RectF rect1 = new RectF();

			// Circles at the four corners of the enlarged box: top-left, top-right, bottom-left,
			// bottom-right.
			rect1.left = lUntransformedRectangle[0] - lBorderDiff - off;
			rect1.top = lUntransformedRectangle[1] - lBorderDiff - off;
			rect1.right = lUntransformedRectangle[0] - lBorderDiff + off;
			rect1.bottom = lUntransformedRectangle[1] - lBorderDiff + off;
			canvas.drawOval(rect1, p);

			rect1.left = lUntransformedRectangle[2] + lBorderDiff - off;
			rect1.top = lUntransformedRectangle[1] - lBorderDiff - off;
			rect1.right = lUntransformedRectangle[2] + lBorderDiff + off;
			rect1.bottom = lUntransformedRectangle[1] - lBorderDiff + off;
			canvas.drawOval(rect1, p);

			rect1.left = lUntransformedRectangle[0] - lBorderDiff - off;
			rect1.top = lUntransformedRectangle[3] + lBorderDiff - off;
			rect1.right = lUntransformedRectangle[0] - lBorderDiff + off;
			rect1.bottom = lUntransformedRectangle[3] + lBorderDiff + off;
			canvas.drawOval(rect1, p);

			rect1.left = lUntransformedRectangle[2] + lBorderDiff - off;
			rect1.top = lUntransformedRectangle[3] + lBorderDiff - off;
			rect1.right = lUntransformedRectangle[2] + lBorderDiff + off;
			rect1.bottom = lUntransformedRectangle[3] + lBorderDiff + off;
			canvas.drawOval(rect1, p);

			// Squares at the midpoints of the left, top, right and bottom edges; each midpoint is
			// the average of the two enlarged edges, e.g. top 16 and bottom 84 give 50.
			rect1.left = lUntransformedRectangle[0] - lBorderDiff - off;

			rect1.top = (lUntransformedRectangle[1] - lBorderDiff + (lUntransformedRectangle[3]
					+ lBorderDiff))
					/ 2 - off;
			rect1.right = lUntransformedRectangle[0] - lBorderDiff + off;

			rect1.bottom = (lUntransformedRectangle[1] - lBorderDiff + (lUntransformedRectangle[3]
					+ lBorderDiff))
					/ 2 + off;
			canvas.drawRect(rect1, p);

			rect1.left = (lUntransformedRectangle[0] - lBorderDiff + (lUntransformedRectangle[2]
					+ lBorderDiff))
					/ 2 - off;

			rect1.top = lUntransformedRectangle[1] - lBorderDiff - off;
			rect1.right = (lUntransformedRectangle[0] - lBorderDiff + (lUntransformedRectangle[2]
					+ lBorderDiff))
					/ 2 + off;
			rect1.bottom = lUntransformedRectangle[1] - lBorderDiff + off;
			canvas.drawRect(rect1, p);

			rect1.left = lUntransformedRectangle[2] + lBorderDiff - off;

			rect1.top = (lUntransformedRectangle[1] - lBorderDiff + (lUntransformedRectangle[3]
					+ lBorderDiff))
					/ 2 - off;
			rect1.right = lUntransformedRectangle[2] + lBorderDiff + off;
			rect1.bottom = (lUntransformedRectangle[1] - lBorderDiff + (lUntransformedRectangle[3]
					+ lBorderDiff))
					/ 2 + off;
			canvas.drawRect(rect1, p);

			rect1.left = (lUntransformedRectangle[0] - lBorderDiff + (lUntransformedRectangle[2]
					+ lBorderDiff))
					/ 2 - off;
			rect1.top = lUntransformedRectangle[3] + lBorderDiff + -off;
			rect1.right = (lUntransformedRectangle[0] - lBorderDiff + (lUntransformedRectangle[2]
					+ lBorderDiff))
					/ 2 + off;

			rect1.bottom = lUntransformedRectangle[3] + lBorderDiff + off;
			canvas.drawRect(rect1, p);
		}

		// This is drawCloud's working array, so it holds the last rectangle with its right and
		// bottom edges snapped by draw.
		return lTransformedCoord;
	}

	/**
	 * This method will transform the rectangle from (x2,y2) to (x1,y1) to
	 * (x1,y1) to (x2, y2)
	 */

	public static float[] transformCloudRectangle(float[] pCoordinate) {
		// The four cases are exclusive and together cover any non-NaN corners; only the
		// already-ordered case returns the input, the others fill this fresh array, e.g.
		// (50,80,10,20) becomes (10,20,50,80).
		float[] transformedCoordinate = new float[4];
		if (pCoordinate[0] <= pCoordinate[2]
				&& pCoordinate[1] <= pCoordinate[3]) {
			transformedCoordinate = pCoordinate;
		}
		if (pCoordinate[2] < pCoordinate[0]
				&& pCoordinate[3] < pCoordinate[1]) {
			transformedCoordinate[0] = pCoordinate[2];
			transformedCoordinate[1] = pCoordinate[3];
			transformedCoordinate[2] = pCoordinate[0];
			transformedCoordinate[3] = pCoordinate[1];
		}
		if (pCoordinate[0] <= pCoordinate[2]
				&& pCoordinate[3] < pCoordinate[1]) {
			transformedCoordinate[0] = pCoordinate[0];
			transformedCoordinate[1] = pCoordinate[3];
			transformedCoordinate[2] = pCoordinate[2];
			transformedCoordinate[3] = pCoordinate[1];
		}

		if (pCoordinate[2] < pCoordinate[0]
				&& pCoordinate[1] <= pCoordinate[3]) {
			transformedCoordinate[0] = pCoordinate[2];
			transformedCoordinate[1] = pCoordinate[1];
			transformedCoordinate[2] = pCoordinate[0];
			transformedCoordinate[3] = pCoordinate[3];
		}
		return transformedCoordinate;
	}

	/**
	 * Draws one cloud per group of four values, so the length must be a multiple of four or index
	 * i+3 runs past the end. Each group is ordered into lFinalCoordinate, which is reused and
	 * returned holding the last group after draw has adjusted it.
	 */
	public static float[] drawCloud(float[] pCoordinate, Canvas canvas,
			Paint paint, Paint lFillPaint, float thickness, Rect rect,
			TileView tileView, TileViewerActivity pActivity) {

		/**
		 * For MultiAnnotation
		 */
		int coordDim = pCoordinate.length;

		float[] lFinalCoordinate = new float[4];

		// Coordinates are shrunk by initialScale/currentScale before sizing, and getDiameterWidth
		// scales the size back up, so arcs follow the zoom: with initial 1 and current 2, a 100x40
		// rectangle becomes 50x20, the 20 side gives 5, and the diameter is 10.
		float initialScale = pActivity.getInitialScaleForPan();
		float currentScale = tileView.getScale();

		cloudDiameterArray.clear();
		int counter = 0;
		for (int i = 0; i < coordDim;) {

			if (pCoordinate[i] > pCoordinate[i + 2]) {
				lFinalCoordinate[0] = pCoordinate[i + 2];
				lFinalCoordinate[2] = pCoordinate[i];
			} else {
				lFinalCoordinate[0] = pCoordinate[i];
				lFinalCoordinate[2] = pCoordinate[i + 2];
			}

			if (pCoordinate[i + 1] > pCoordinate[i + 3]) {
				lFinalCoordinate[1] = pCoordinate[i + 3];
				lFinalCoordinate[3] = pCoordinate[i + 1];
			} else {
				lFinalCoordinate[1] = pCoordinate[i + 1];
				lFinalCoordinate[3] = pCoordinate[i + 3];
			}

			/**
			 * lNewCoordinate holds the rect coordinates scaled to the
			 * current zoom
			 */

			float[] lNewCoordinate = new float[lFinalCoordinate.length];
			for (int j = 0; j < lFinalCoordinate.length; j++) {
				lNewCoordinate[j] = (lFinalCoordinate[j])
						* (initialScale / currentScale);
			}

			float radius = calculateDiameter(lNewCoordinate);

			float newDiameter = getDiameterWidth(radius, initialScale,
					currentScale);
			// Leftover of the scaled width after whole diameters; by Java precedence it is divided
			// by the diameter before the subtraction, so a diameter of 10 and a leftover of 4 pass
			// 9.6 to draw.
			float xRemaining = (lNewCoordinate[2] - lNewCoordinate[0])
					% (newDiameter);
			draw(lFinalCoordinate, newDiameter - xRemaining / newDiameter,
					paint, lFillPaint, canvas, thickness, true);

			if (cloudDiameterArray.size() > counter) {
				cloudDiameterArray.remove(counter);
			}
			cloudDiameterArray.add(counter, newDiameter - xRemaining
					/ newDiameter);

			i = i + 4;
			counter++;
		}
		return lFinalCoordinate;
	}

	/**
	 * Same walk as drawCloud, but the zoom is fixed at five times the initial scale instead of the
	 * view's scale, and the page factor enters the sizing.
	 */
	public static float[] drawCloudNew(float[] pCoordinate, Canvas canvas,
			Paint paint, Paint lFillPaint, float thickness, Rect rect,
			TileView tileView, TileViewerActivity pActivity) {
		/**
		 * For MultiAnnotation
		 */
		int coordDim = pCoordinate.length;

		float[] lFinalCoordinate = new float[4];

		float initialScale = pActivity.getInitialScaleForPan();
		float currentScale = pActivity.getInitialScaleForPan() * 5;

		cloudDiameterArray.clear();
		int counter = 0;
		for (int i = 0; i < coordDim;) {

			if (pCoordinate[i] > pCoordinate[i + 2]) {
				lFinalCoordinate[0] = pCoordinate[i + 2];
				lFinalCoordinate[2] = pCoordinate[i];
			} else {
				lFinalCoordinate[0] = pCoordinate[i];
				lFinalCoordinate[2] = pCoordinate[i + 2];
			}

			if (pCoordinate[i + 1] > pCoordinate[i + 3]) {
				lFinalCoordinate[1] = pCoordinate[i + 3];
				lFinalCoordinate[3] = pCoordinate[i + 1];
			} else {
				lFinalCoordinate[1] = pCoordinate[i + 1];
				lFinalCoordinate[3] = pCoordinate[i + 3];
			}

			/**
			 * lNewCoordinate holds the rect coordinates scaled by the
			 * page factor
			 */

			float[] lNewCoordinate = new float[lFinalCoordinate.length];
			for (int j = 0; j < lFinalCoordinate.length; j++) {
				// Coordinates are multiplied by (1/5)*(pageFactor/2); e.g. with pageFactor 2, a
				// 500x200 rectangle becomes 100x40.
				lNewCoordinate[j] = (lFinalCoordinate[j])
						* ((initialScale) / (currentScale) * (pActivity
								.getTileViewerUtil().getPageFactor() / 2f));
			}

			// For the 100x40 example, the 40 side gives 10; dividing by pageFactor/2 keeps 10, and
			// getDiameterWidth's factor of 5 yields a diameter of 50.
			float radius = calculateDiameter(lNewCoordinate)
					/ (pActivity.getTileViewerUtil().getPageFactor() / 2f);
			float newDiameter = getDiameterWidth(radius, initialScale,
					currentScale);

			float xRemaining = (lNewCoordinate[2] - lNewCoordinate[0])
					% (newDiameter);
			draw(lFinalCoordinate, newDiameter - xRemaining / newDiameter,
					paint, lFillPaint, canvas, thickness, true);

			if (cloudDiameterArray.size() > counter) {
				cloudDiameterArray.remove(counter);
			}
			cloudDiameterArray.add(counter, newDiameter - xRemaining
					/ newDiameter);

			i = i + 4;
			counter++;
		}
		return lFinalCoordinate;
	}

	/**
	 * The first threshold that either side falls below decides the result, so the smaller side
	 * rules: 200x25 gives 5 because 25 < 30, and only rectangles with both sides at least 100 get
	 * 20.
	 */
	private static float calculateDiameter(float[] lNewCoordinate) {
		float radius;
		if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 5
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 5) {
			radius = 1;
		} else if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 15
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 15) {
			radius = 2;
		} else if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 30
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 30) {
			radius = 5;
		} else if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 60
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 60) {
			radius = 10;
		} else if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 80
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 80) {
			radius = 12;
		} else if (Math.abs(lNewCoordinate[2] - lNewCoordinate[0]) < 100
				|| Math.abs(lNewCoordinate[3] - lNewCoordinate[1]) < 100) {
			radius = 15;
		} else {
			radius = 20;
		}
		return radius;
	}

	/**
	 * Draws the cloud outline as arcs along the top, left, bottom and right
	 * edges, then fills the inner rectangle.
	 */
	public static void draw(float[] coordinates, float diameter, Paint paint,
			Paint lFillPaint, Canvas canvas, float thickness, boolean is_saved) {

		lFillPaint.setStyle(Paint.Style.FILL);

		// Neighboring circles are spaced by l*sqrt(3), about 0.866 of the diameter, so consecutive
		// arcs overlap.
		float l = diameter / 2;

		float width = coordinates[2] - coordinates[0];
		// Snaps the right edge so the width is a whole number of steps plus (diameter - step),
		// making the last circle end exactly on it. With diameter 10 and width 100, the step is
		// 8.66, the new width 96.6, and 11 circles are drawn. This writes into the caller's array.
		coordinates[2] = coordinates[2]
				- (width) % (float) (l * (Math.sqrt(3))) + (diameter
				- (float) (Math.sqrt(3)) * l);
		width = coordinates[2] - coordinates[0];
		int cntX = (int) (width / (float) ((l * (Math.sqrt(3)))));
		float radiusXTop = coordinates[0];
		for (int j = 1; j <= cntX; j++) {
			RectF rect = new RectF();
			rect.left = radiusXTop;
			rect.right = rect.left + diameter;
			rect.top = coordinates[1];
			rect.bottom = coordinates[1] + diameter;
			// Android angles run clockwise from three o'clock and a negative sweep goes
			// counter-clockwise; the first top circle strokes 270 degrees around the top-left
			// corner, middle ones only their upper part, and the last its top-right side. With one
			// circle, only the first branch runs.
			if (j == 1) {
				canvas.drawArc(rect, 0, (float) -270, false, paint);
				canvas.drawArc(rect, 0, (float) -270, true, lFillPaint);
			} else if (j == cntX) {
				canvas.drawArc(rect, 90, (float) -240, false, paint);
				canvas.drawArc(rect, 0, (float) -240, true, lFillPaint);
			} else {
				canvas.drawArc(rect, 0, (float) -150, false, paint);
				canvas.drawArc(rect, 0, (float) -180, true, lFillPaint);
			}
			radiusXTop += l * Math.sqrt(3);
		}
		// The left column starts one step below the top so the top-left circle is not redrawn, and
		// the bottom edge is snapped the same way as the right edge.
		coordinates[1] += (float) (l * Math.sqrt(3));
		coordinates[3] = coordinates[3]
				- (coordinates[3] - coordinates[1])
				% (float) (l * (Math.sqrt(3))) + (diameter
				- (float) (Math.sqrt(3)) * l);
		float radiusYleft = coordinates[1];
		float length = coordinates[3] - coordinates[1];
		cntX = (int) (length / (float) (l * Math.sqrt(3)));
		// Left circles stroke their left side and fill their left half (270 through 180 to 90);
		// the loop stops one short of the count because the last position coincides with the
		// bottom row's first circle.
		for (int j = 1; j <= cntX - 1; j++) {
			RectF rect = new RectF();
			rect.left = coordinates[0];
			rect.right = rect.left + diameter;
			rect.top = radiusYleft;
			rect.bottom = rect.top + diameter;
			if (j == cntX) {

				canvas.drawArc(rect, 240, (float) -240, false, paint);
			} else {
				canvas.drawArc(rect, 240, (float) -150, false, paint);
			}
			canvas.drawArc(rect, 270, (float) -180, true, lFillPaint);
			radiusYleft += l * Math.sqrt(3);
		}
		// The right edge is already snapped, so this repeat leaves it at the same value up to
		// float rounding.
		coordinates[2] = coordinates[2]
				- (coordinates[2] - coordinates[0])
				% (float) (l * (Math.sqrt(3))) + (diameter
				- (float) (Math.sqrt(3)) * l);
		System.out.println("New--------" + coordinates[2]);
		width = coordinates[2] - coordinates[0];
		cntX = (int) (width / (float) (l * Math.sqrt(3)));
		radiusXTop = coordinates[0];
		// Bottom circles rest on the snapped bottom edge; the first covers the bottom-left corner,
		// and the last the bottom-right.
		for (int j = 1; j <= cntX; j++) {
			RectF rect = new RectF();
			rect.left = radiusXTop;
			rect.right = rect.left + diameter;
			rect.top = coordinates[3] - diameter;
			rect.bottom = rect.top + diameter;
			if (j == 1) {
				canvas.drawArc(rect, 240, (float) -240, false, paint);
				canvas.drawArc(rect, 0, (float) 270, true, lFillPaint);
			} else if (j == cntX) {
				canvas.drawArc(rect, 150, (float) -210, false, paint);
				canvas.drawArc(rect, 270, (float) -270, true, lFillPaint);
			} else {
				canvas.drawArc(rect, 150, (float) -150, false, paint);
				canvas.drawArc(rect, 0, (float) 180, true, lFillPaint);
			}
			radiusXTop += l * Math.sqrt(3);
		}
		// Restores the top edge so the right column runs from the top down, its first circle
		// matching the last top circle.
		coordinates[1] -= (float) (l * Math.sqrt(3));
		length = coordinates[3] - coordinates[1];
		cntX = (int) (length / (float) (l * Math.sqrt(3)));
		radiusYleft = coordinates[1];
		for (int j = 1; j <= cntX; j++) {
			RectF rect = new RectF();
			rect.left = coordinates[2] - diameter;
			rect.right = rect.left + diameter;
			rect.top = radiusYleft;
			rect.bottom = rect.top + diameter;

			radiusYleft += l * Math.sqrt(3);
			// Right circles stroke clockwise from 300 through 0 to 90, along the right side, and
			// fill their right half.
			canvas.drawArc(rect, 300, (float) 150, false, paint);
			canvas.drawArc(rect, 270, (float) 180, true, lFillPaint);
		}
		// Fills the interior inset by l minus 2 on each side, so it overlaps the half-circle
		// wedges by 2 units and leaves no gap.
		canvas.drawRect(coordinates[0] + l - 2, coordinates[1] + l - 2,
				coordinates[2] - l + 2, coordinates[3] - l + 2, lFillPaint);
	}

	/**
	 * Reverses the initialScale/currentScale shrink applied to the coordinates; with initial 1 and
	 * current 2, a size of 5 becomes 10.
	 */
	private static float getDiameterWidth(float newDiameter,
			float initialScale, float currentScale) {
		return (newDiameter * (currentScale / initialScale));
	}

}
