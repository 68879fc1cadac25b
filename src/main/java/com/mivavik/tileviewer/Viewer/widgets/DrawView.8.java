package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/*
 * Touch handling for line and arrow annotations.
 */
public class DrawView extends View {
	private TileViewerActivity mTileViewerActivity;
	public ArrayList<SelectedAnnotObject> SelectedAnnotList;
	/**
	 * STA_EDIT is -999 when idle, 0 after a touch-down inside the hit box and 10 after one outside
	 * it; a resize leaves it unchanged.
	 */
	public int STA_EDIT = -999; private boolean ptIsInDown = false;
	private float prevX; private float prevY;
	private boolean isResize = false; private boolean isMove = false;
	private boolean isStartPtSelected = false; private boolean isEndPtSelected = false;
	/**
	 * Needs at least four slots before the first touch.
	 */
	public float[] rect_draw;
	public int annotationType = 0;
	public Line selectedLine;
	public SelectedAnnotObject mSelectedAnnotObject;

	/**
	 * Moves or resizes the first selected line annotation; returns true for every down, move and
	 * up it handles.
	 */
	private boolean onTouchAnnotLine(MotionEvent event) {
		float currX = 0, currY = 0;
		currX = event.getX();
		currY = event.getY();

		// Only the first non-null selected annotation handles the event.
		for (int i = 0; i < SelectedAnnotList.size(); i++) {
			mSelectedAnnotObject = SelectedAnnotList.get(i);
			if (mSelectedAnnotObject != null) {
				// getAction() is compared unmasked, so extra-finger down/up and ACTION_CANCEL fall
				// to default and return false without changing the gesture state.
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					rect_draw[0] = event.getX();
					rect_draw[1] = event.getY();
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					Point touchP = new Point((int) event.getX(), (int) event.getY());
					prevX = currX;
					prevY = currY;
					selectedLine = mSelectedAnnotObject.getLine();
					// rect_draw keeps the order startX, stopY, stopX, startY, so the two points
					// built from it are opposite corners of the line's bounding box rather than
					// its endpoints; the box comes out the same either way.
					rect_draw[0] = selectedLine.startX;
					rect_draw[1] = (selectedLine.stopY);
					rect_draw[2] = (selectedLine.stopX);
					rect_draw[3] = selectedLine.startY;
					ArrayList<PointF> pointFs = new ArrayList<PointF>();
					pointFs.add(new PointF(rect_draw[0], rect_draw[1]));
					pointFs.add(new PointF(rect_draw[2], rect_draw[3]));
					float[] rect = MathUtil.calculateRectForAnyShape(pointFs);
					// The hit box is the line's box widened by Utils.forArrowGap on every side, so
					// thin or axis-aligned lines can still be grabbed. With a gap of 20 and a line
					// from (100, 200) to (300, 250), touches from x 80 to 320 and y 180 to 270
					// count.
					float[] increaseRect = { rect[0] - Utils.forArrowGap,
							rect[1] - Utils.forArrowGap, rect[2] + Utils.forArrowGap,
							rect[3] + Utils.forArrowGap };
					// Endpoints are tested before the box because they lie inside it; swapping the
					// order would turn every endpoint drag into a move.
					if (isControlPointsTouched(prevX, prevY, selectedLine, false)) {
						isResize = true;
						isMove = false;
					} else if ((increaseRect[0] <= event.getX())
							&& (increaseRect[2] >= event.getX())
							&& (increaseRect[1] <= event.getY())
							&& (increaseRect[3] >= event.getY())) {
						Log.e("In Touch Down Edit", "9");
						isMove = true;
						isResize = false;
						STA_EDIT = 0;

					} else {
						isMove = false;
						isResize = false;
						Log.e("In Touch Down Edit", "OUTSIDE");
						STA_EDIT = 10;
					}
					return true;
				case MotionEvent.ACTION_MOVE:
					// Saved annotations do not follow the drag, but the event is still consumed.
					if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
						// Reloaded from the line so each delta is applied to where the line is
						// now.
						rect_draw[0] = selectedLine.startX;
						rect_draw[1] = (selectedLine.stopY);
						rect_draw[2] = (selectedLine.stopX);
						rect_draw[3] = selectedLine.startY;

						if (isMove) {
							if (ptIsInDown) {
								// Both branches give start + (curr - prev); the delta is taken
								// from the previous event and prevX/prevY advance each time, so
								// offsets add up step by step. With prev (50, 50) and curr (53,
								// 48) both endpoints shift by (3, -2).
								float dX = currX - prevX;
								float dY = currY - prevY;
								selectedLine.startX = (rect_draw[0] + dX);
								selectedLine.stopY = (rect_draw[1] + dY);

								selectedLine.stopX = (rect_draw[2]) + dX;
								selectedLine.startY = rect_draw[3] + dY;

								prevX = currX;
								prevY = currY;
							} else {

								float dX = prevX - currX;
								float dY = prevY - currY;
								selectedLine.startX = rect_draw[0] - dX;
								selectedLine.stopY = rect_draw[1] - dY;
								selectedLine.stopX = (rect_draw[2]) - dX;
								selectedLine.startY = rect_draw[3] - dY;
								prevX = currX;
								prevY = currY;

							}
							invalidate();
						} else if (isResize) {

							// If neither endpoint flag is set, the line stays put but is still
							// redrawn.
							if (isStartPtSelected) {
								selectedLine.startX = event.getX();
								selectedLine.startY = event.getY();
							} else if (isEndPtSelected) {
								selectedLine.stopX = event.getX();
								selectedLine.stopY = event.getY();
							}
							invalidate();
						} else {
							if (STA_EDIT == 10) {
								invalidate();

							}
						}
					}
					return true;
				case MotionEvent.ACTION_UP:
					// Only a gesture that began outside the hit box takes this branch; it hands
					// the edited line to the activity and clears the gesture state. Moves and
					// resizes end in the else branch and only update the selected object.
					if (STA_EDIT == 10) {

						// Cloned so the rect passed on is a separate array from rect_draw, which
						// is replaced below.
						float[] tRect = (float[]) rect_draw.clone();
						Log.e("0 1 2 3", " " + tRect[0] + " " + tRect[1] + " "
								+ tRect[2] + " " + tRect[3]);

						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHigestScale(lRect);
						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

						// Direction from the stored endpoints: 1 when x and y both grow from start
						// to stop, 2 when both shrink, 3 when x grows and y shrinks, 4 when x
						// shrinks and y grows. A vertical line gets 4 and a horizontal one 2; a
						// zero-length line gets 2 because the horizontal test runs last.
						if ((lRect[0] < lRect[2]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(1);
						} else if ((lRect[2] < lRect[0]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(2);
						} else if ((lRect[0] < lRect[2]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(3);
						} else if ((lRect[2] < lRect[0]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(4);
						} else {
							if (lRect[0] == lRect[2]) {

								updatedLine.setDirection(4);
							}
							if (lRect[1] == lRect[3]) {
								updatedLine.setDirection(2);

							}
						}

						AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();
						annotObject.setLine(updatedLine);
						mTileViewerActivity.editAnnotation(
								transformHigestScale(Rectangle
										.transformRectangle(tRect)), annotObject);

						STA_EDIT = -999;
						// The next gesture must start with ACTION_DOWN, which reloads selectedLine
						// from the selected object.
						selectedLine = null;
						isMove = false;
						isResize = false;
						// A fresh zeroed array; the next ACTION_DOWN fills all four slots before
						// any read.
						rect_draw = new float[4];

					} else {

						float[] tRect = (float[]) rect_draw.clone();

						int type = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

						AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();

						annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
						annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());

						annotObject.setRect(transformHigestScale(Rectangle
								.transformRectangle(tRect)));
						annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());

						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHigestScale(lRect);

						/* constructing updation line object */
						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

						// The four conditions exclude each other, so at most one sets a direction;
						// vertical, horizontal and zero-length lines keep whatever direction the
						// Line constructor gives.
						if ((lRect[0] < lRect[2]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(1);
						}
						if ((lRect[2] < lRect[0]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(2);
						}
						if ((lRect[0] < lRect[2]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(3);
						}
						if ((lRect[2] < lRect[0]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(4);
						}

						annotObject.setLine(updatedLine);
						mSelectedAnnotObject.setAnnotObject(annotObject);
						setmSelectedAnnotObject(mSelectedAnnotObject);

						STA_EDIT = -999;
						// Only type 2 sets annotationType; any other type leaves it unchanged.
						if (type == 2) {
							annotationType = 2;
						}

					}

					invalidate();
					return true;
				default:
					return false;
				}
			}
		}
		// Reached only when the list is empty or holds only nulls; the event is then not consumed.
		return false;
	}

	/**
	 * Same handling for arrows; differs in how axis-aligned arrows get a direction and in setting
	 * annotationType 3.
	 */
	private boolean onTouchAnnotArrow(MotionEvent event) {
		float currX = 0, currY = 0;
		currX = event.getX();
		currY = event.getY();

		// Only the first non-null selected annotation handles the event.
		for (int i = 0; i < SelectedAnnotList.size(); i++) {
			mSelectedAnnotObject = SelectedAnnotList.get(i);
			if (mSelectedAnnotObject != null) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					rect_draw[0] = event.getX();
					rect_draw[1] = event.getY();
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					Point touchP = new Point((int) event.getX(), (int) event.getY());
					prevX = currX;
					prevY = currY;

					selectedLine = mSelectedAnnotObject.getLine();
					// Same corner order as in onTouchAnnotLine.
					rect_draw[0] = selectedLine.startX;
					rect_draw[1] = (selectedLine.stopY);
					rect_draw[2] = (selectedLine.stopX);
					rect_draw[3] = selectedLine.startY;

					ArrayList<PointF> pointFs = new ArrayList<PointF>();
					pointFs.add(new PointF(rect_draw[0], rect_draw[1]));
					pointFs.add(new PointF(rect_draw[2], rect_draw[3]));

					float[] rect = MathUtil.calculateRectForAnyShape(pointFs);

					float[] increaseRect = { rect[0] - Utils.forArrowGap,
							rect[1] - Utils.forArrowGap, rect[2] + Utils.forArrowGap,
							rect[3] + Utils.forArrowGap };
					if (isControlPointsTouched(prevX, prevY, selectedLine, false)) {
						isResize = true;
						isMove = false;
					} else if ((increaseRect[0] <= event.getX())
							&& (increaseRect[2] >= event.getX())
							&& (increaseRect[1] <= event.getY())
							&& (increaseRect[3] >= event.getY())) {
						Log.e("In Touch Down Edit", "9");
						isMove = true;
						isResize = false;
						STA_EDIT = 0;

					} else {
						isMove = false;
						isResize = false;
						Log.e("In Touch Down Edit", "OUTSIDE");
						STA_EDIT = 10;
					}
					return true;
				case MotionEvent.ACTION_MOVE:
					if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

						rect_draw[0] = selectedLine.startX;
						rect_draw[1] = (selectedLine.stopY);
						rect_draw[2] = (selectedLine.stopX);
						rect_draw[3] = selectedLine.startY;

						if (isMove) {
							if (ptIsInDown) {
								float dX = currX - prevX;
								float dY = currY - prevY;
								selectedLine.startX = (rect_draw[0] + dX);
								selectedLine.stopY = (rect_draw[1] + dY);

								selectedLine.stopX = (rect_draw[2]) + dX;
								selectedLine.startY = rect_draw[3] + dY;

								prevX = currX;
								prevY = currY;
							} else {

								float dX = prevX - currX;
								float dY = prevY - currY;
								selectedLine.startX = rect_draw[0] - dX;
								selectedLine.stopY = rect_draw[1] - dY;
								selectedLine.stopX = (rect_draw[2]) - dX;
								selectedLine.startY = rect_draw[3] - dY;
								prevX = currX;
								prevY = currY;

							}
							invalidate();
						} else if (isResize) {

							if (isStartPtSelected) {
								selectedLine.startX = event.getX();
								selectedLine.startY = event.getY();
							} else if (isEndPtSelected) {
								selectedLine.stopX = event.getX();
								selectedLine.stopY = event.getY();
							}
							invalidate();
						} else {
							if (STA_EDIT == 10) {

								invalidate();

							}
						}
					}
					return true;
				case MotionEvent.ACTION_UP:
					if (STA_EDIT == 10) {

						float[] tRect = (float[]) rect_draw.clone();
						Log.e("0 1 2 3", " " + tRect[0] + " " + tRect[1] + " "
								+ tRect[2] + " " + tRect[3]);
						float[] lRect = new float[4];
						 lRect[0] = selectedLine.startX;
						 lRect[1] =selectedLine.startY;
						 lRect[2] =selectedLine.stopX;
						 lRect[3] =selectedLine.stopY;
						lRect= transformHigestScale(lRect);

						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

						// Same codes as for lines, but a vertical arrow gets 4 when y grows and 3
						// otherwise, and a horizontal one compares selectedLine's own x values,
						// giving 2 when start is right of stop and 1 otherwise. The horizontal
						// test runs second and overrides.
						if ((lRect[0] < lRect[2]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(1);
						} else if ((lRect[2] < lRect[0]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(2);
						} else if ((lRect[0] < lRect[2]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(3);
						} else if ((lRect[2] < lRect[0]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(4);
						} else {
							if (lRect[0] == lRect[2]) {
								if (lRect[1] < lRect[3]) {
									updatedLine.setDirection(4);
								} else {
									updatedLine.setDirection(3);
								}
							}
							if (lRect[1] == lRect[3]) {
								if (selectedLine.startX > selectedLine.stopX) {
									updatedLine.setDirection(2);
								} else {
									updatedLine.setDirection(1);
								}
							}
						}
						AnnotObject annotObject =mSelectedAnnotObject.getAnnotObject();
						annotObject.setLine(updatedLine);
						annotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());

						mTileViewerActivity.editAnnotation(
								transformHigestScale(Rectangle
										.transformRectangle(tRect)), annotObject);

						STA_EDIT = -999;
						selectedLine = null;
						isMove = false;
						isResize = false;
						rect_draw = new float[4];
					} else {

						float[] tRect = (float[]) rect_draw.clone();

						int type = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

						AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();

						annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
						annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());

						annotObject.setRect(transformHigestScale(Rectangle.transformRectangle(tRect)));
						annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());

						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHigestScale(lRect);

						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

						if ((lRect[0] < lRect[2]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(1);
						}
						if ((lRect[2] < lRect[0]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(2);
						}
						if ((lRect[0] < lRect[2]) && (lRect[3] < lRect[1])) {
							updatedLine.setDirection(3);
						}
						if ((lRect[2] < lRect[0]) && (lRect[1] < lRect[3])) {
							updatedLine.setDirection(4);
						}
						annotObject.setLine(updatedLine);
						mSelectedAnnotObject.setAnnotObject(annotObject);
						setmSelectedAnnotObject(mSelectedAnnotObject);

						STA_EDIT = -999;
						// Only type 3 sets annotationType; any other type leaves it unchanged.
						if (type == 3) {
							annotationType = 3;
						}

					}

					invalidate();
					return true;
				default:
					return false;
				}
			}
		}
		return false;
	}

}
