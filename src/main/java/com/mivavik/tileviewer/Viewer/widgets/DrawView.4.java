package com.mivavik.tileviewer.Viewer.widgets;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementLine;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DrawView extends View {
	private float prevX, prevY;
	private boolean isResize = false;
	public ArrayList<SelectedAnnotObject> SelectedAnnotList;
	public ViewerConstants viewerConstants = null;
	public Line selectedLine;

	public ArrayList<PointF> selectPointList = new ArrayList<PointF>();
	Path mPath = new Path();
	public ArrayList<AnnotObject> tempAnnotList = new ArrayList<AnnotObject>();
	public ArrayList<AnnotObject> tempmarkupList = new ArrayList<AnnotObject>();
	private boolean isMultiSelection = false;
	public int annotationType = 0;
	private Paint paint_border = new Paint();
	private Paint paint_fill = new Paint();
	private Rect r;
	public float[] rect_draw;
	float[] rect_draw_0 = new float[4];
	public int DRAW_STATUS = 0;
	public int STA_EDIT = -999;
	private TileViewerActivity mTileViewerActivity;
	TileView mTileView;

	private void onDrawMeasurementLine(Canvas canvas) {

		// Only annotation types 93 and 919 draw here.
		if (annotationType != 93 && annotationType != 919) {
			return;
		}

		if (rect_draw == null) {
			return;
		}
		// DRAW_STATUS 1 draws the shape being dragged, and 0 draws the current selection.
		if (DRAW_STATUS == 1) {// draw the line being drawn
			Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);
			if (!checkIfShape(rect_draw)) {
				return;
			}

			Line line = new Line(rect_draw[0], rect_draw[1], rect_draw[2], rect_draw[3]);
			//transform the measurement point
			MeasurementLine.transformMeasurementLineDraw(rect_draw,line,canvas,paint_border,paint_fill,viewerConstants.mThickness/mTileView.getScale(),r,mTileView.getScale(),null);
		} else if (DRAW_STATUS == 0) {// draw selected measurement lines
			for (int i = 0; i < SelectedAnnotList.size(); i++) {
				if (SelectedAnnotList.get(i) != null) {
					if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 93) {
						Log.v("Ondraw", "Found Ondraw");
						float[] rect = new float[4];
						if (annotationType == 919) {
							MeasurementLine.transformMeasurementLineEditDraw(SelectedAnnotList.get(i).getRect(), canvas, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(), false, false);
						} else {
							// STA_EDIT from 0 to 10 draws from the live rect_draw, and -999, the
							// reset value, draws from the stored rect. Any other value keeps
							// selectedLine from an earlier frame.
							if (STA_EDIT >= 0 && STA_EDIT <= 10) {
								rect = rect_draw;
								// A start x of 0 counts as no edit in progress, since rect_draw is
								// reset to new float[4]. It falls back to the selected object's
								// stored rect.
								if (rect[0] == 0) {
									rect = getmSelectedAnnotObject().getRect();
								}

								selectedLine = getmSelectedAnnotObject().getLine();
							}
							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject().getRect();
								selectedLine = getmSelectedAnnotObject().getLine();
							}

							// When no line was found, nothing is drawn for this entry.
							if (selectedLine != null) {
								// The line is written back to the selected object before drawing,
								// because the edit draw reads it from the AnnotObject.
								SelectedAnnotList.get(i).getAnnotObject().setLine(selectedLine);
								MeasurementLine.transformMeasurementLineEditDraw(rect, canvas, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(), !SelectedAnnotList.get(i).getAnnotObject().isSaved(), isResize);
							}

						}
					}
				}
			}
		}
	}

	private boolean onTouchMultiSelection(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			tempAnnotList.clear();
			for (AnnotObject o : mTileViewerActivity.arryObj) {
				if (!o.isSystemDefined()) {
					// Only non-system-defined annotations are rebuilt into the temp lists at the
					// start of a lasso. Only the first list carries callouts over.
					AnnotObject temp = new AnnotObject(o.getName(), o.getRect(), o.getIndex(), o.getBoderColor(), o.getFillColor(), o.getAntEntity(), o.getAnnotType(), o.ismIsFromServer(), o.getmClientMarkUpId(), o.getmMarkUpId(), o.ismIsPublic(), o.isEditable(), o.isHyperlink(), o.isSaved(), o.isSystemDefined());
					if (o.getCallout() != null)
						temp.setCallout(o.getCallout());
					tempAnnotList.add(temp);
				}
			}
			tempmarkupList.clear();

			for (AnnotObject o : mTileViewerActivity.markArrayObj) {
				if (!o.isSystemDefined()) {
					AnnotObject temp = new AnnotObject(o.getName(), o.getRect(), o.getIndex(), o.getBoderColor(), o.getFillColor(), o.getAntEntity(), o.getAnnotType(), o.ismIsFromServer(), o.getmClientMarkUpId(), o.getmMarkUpId(), o.ismIsPublic(), o.isEditable(), o.isHyperlink(), o.isSaved(), o.isSystemDefined());
					tempmarkupList.add(temp);
				}

			}
			mTileViewerActivity.selectedArryObj = new ArrayList<AnnotObject>();
			mTileViewerActivity.selectedArryObj.clear();
			// Each new lasso starts from an empty selection, so selections never add up across
			// gestures.
			SelectedAnnotList.clear();
			selectPointList = new ArrayList<>();
			mPath = new Path();
			mPath.moveTo(eventX, eventY);
			mPath.lineTo(eventX, eventY);
			selectPointList.add(new PointF(eventX, eventY));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			mPath.quadTo(eventX, eventY, (event.getX() + eventX) / 2, (event.getY() + eventY) / 2);
			selectPointList.add(new PointF((event.getX() + eventX) / 2, (event.getY() + eventY) / 2));

			// check the selection on every second point of the path
			if (selectPointList.size() % 2 == 0) {
				Log.i("position", "" + selectPointList.get(selectPointList.size() - 1));
				checkSeletion(selectPointList.get(selectPointList.size() - 1));
			}
			this.invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			isMultiSelection = false;
			getTransformedPointForInk(selectPointList);

			MathUtil.calculateRectForAnyShape(selectPointList);
			if (SelectedAnnotList.size() > 0) {
				// Sorts the selection by ascending index.
				Collections.sort(SelectedAnnotList, new Comparator<SelectedAnnotObject>() {

					@Override
					public int compare(SelectedAnnotObject lhs, SelectedAnnotObject rhs) {
						if (lhs.getIndex() > rhs.getIndex()) {
							return 1;
						}

						return -1;
					}
				});
			}

			// When the lasso selects nothing, the edit state is reset and this view removes itself
			// from the tile view, ending multi-selection.
			if (SelectedAnnotList.size() <= 0) {

				mTileViewerActivity.getAnnotationPopup().removeMultiSelectionPopUp();
				STA_EDIT = -999;
				rect_draw = new float[4];
				tempAnnotList.clear();
				tempmarkupList.clear();
				SelectedAnnotList.clear();
				selectedLine = null;
				ToolBarUtility.getInstance().enableDisableSettings();
				invalidate();
				mTileView.removeView(mTileViewerActivity.mDrawView);
			}
			mPath = new Path();
			selectPointList = new ArrayList<>();
			this.invalidate();

			return true;
		}
		return false;
	}

	private boolean onTouchRect(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				invalidate();
				// Both corners start at the touch point, so a tap with no move leaves a zero-size
				// rect. These handlers index rect_draw directly, so it must already hold 4 floats.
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
			// The end corner is taken once more from the UP event, so a release without a final
			// move still ends where the finger lifted.
			case MotionEvent.ACTION_UP:
				if (DRAW_STATUS == 1) {
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					// A copy is handed on, so the array passed to addAnnotation is not the live
					// rect_draw.
					float rect[] = rect_draw.clone();
					Log.e("0 1 2 3", " " + rect[0] + " " + rect[1] + " " + rect[2] + " " + rect[3]);
					AnnotObject annotObject = new AnnotObject();
					annotObject.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
					annotObject.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
					annotObject.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
					mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);

					// In single-click mode the tool returns to DRAW_STATUS 0 after one shape.
					// Otherwise it stays in drawing mode for the next shape.
					if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
						DRAW_STATUS = 0;
						ToolBarUtility.getInstance().refreshInit(true);
					}
					// rect_draw is replaced rather than set to null, so the next ACTION_DOWN can
					// write into it.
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

	private void onDrawTag(Canvas canvas) {
		// Only types 69 and 919 draw here. Selected tags are drawn only in 919 mode.
		if (annotationType == 69 || annotationType == 919) {
			if (rect_draw == null)
				return;

			if (DRAW_STATUS == 1) {// draw the tag being placed

				if (!checkIfShape(rect_draw))
					return;
				TagDrawUtils.drawTag(canvas, rect_draw, null, false, mTileViewerActivity.getTileViewerUtil().getPageFactor(), mTileView.getScale());
			} else if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 69) {
							if (annotationType == 919) {
								DocumentTag tag = SelectedAnnotList.get(i).getAnnotObject().getDocumentTag();
								TagDrawUtils.drawTag(canvas, SelectedAnnotList.get(i).getAnnotObject().getRect(), tag, true, mTileViewerActivity.getTileViewerUtil().getPageFactor(), mTileView.getScale());
							}
						}
					}
				}
			}
		}
	}

	private boolean onTouchTag(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each event rebuilds the tag rect from the current point and the page factor, so
			// dragging moves the tag without resizing it.
			rect_draw = TagDrawUtils.getRectFromPoint(x, y, mTileViewerActivity.getTileViewerUtil().getPageFactor());
			invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			rect_draw = TagDrawUtils.getRectFromPoint(x, y, mTileViewerActivity.getTileViewerUtil().getPageFactor());
			invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			rect_draw = TagDrawUtils.getRectFromPoint(x, y, mTileViewerActivity.getTileViewerUtil().getPageFactor());

			AnnotObject annotObject = new AnnotObject();

			annotObject.setBoderColor(new AnnotColor(0));
			annotObject.setFillColor(new AnnotColor(0));

			annotObject.setAnnotType(69);
			float[] rect = transformHigestScale(Rectangle.transformRectangle(rect_draw.clone()));
			// The tag is placed at the centre of the scaled rect. For example, {10, 20, 30, 60}
			// gives (20, 40). tagRect is then rebuilt around that centre.
			float locateX = (rect[0] + rect[2]) / 2;
			float locateY = (rect[1] + rect[3]) / 2;


			float[] tagRect = TagDrawUtils.getRectFromPoint(locateX, locateY, mTileViewerActivity
					.getTileViewerUtil().getPageFactor());

			DocumentTag documentTag = DocumentTagUtils.getInstance().createDocumentTag(locateX, locateY,
					mTileViewerActivity.getCurrentDocument(), mTileViewerActivity.getTileViewerUtil().getIndexInPageArray() + 1, TileViewerActivity.tileAngle, mTileViewerActivity
							.getTileViewerUtil().getPageFactor());

			// Without a network no tag is created, yet the steps below still leave drawing mode
			// and detach this view.
			if (ARCFrameWork.isNetworkAvailable()) {
				DocumentTagUtils.getInstance().createTag(documentTag,
						tagRect, annotObject, mTileViewerActivity.getCurrentDocument());
			} else {
				Toast.makeText(getContext(), "Internet not available.", Toast.LENGTH_SHORT).show();
			}

			// Tag placement always ends after one tap, whatever the single-click setting.
			DRAW_STATUS = 0;
			ToolBarUtility.getInstance().refreshInit(true);
			mTileViewerActivity.getTileView().removeView(this);
			rect_draw = new float[4];
			return true;
		}
		return false;
	}

	private boolean onTouchCircle(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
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
				if (DRAW_STATUS == 1) {
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					float rect[] = rect_draw.clone();
					Log.e("0 1 2 3", " " + rect[0] + " " + rect[1] + " " + rect[2] + " " + rect[3]);
					AnnotObject annotObject = new AnnotObject();
					annotObject.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
					annotObject.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
					annotObject.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
					mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);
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

	private boolean onTouchCloud(MotionEvent event) {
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
				if (DRAW_STATUS == 1) {
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					float rect[] = rect_draw.clone();
					Log.e("0 1 2 3", " " + rect[0] + " " + rect[1] + " " + rect[2] + " " + rect[3]);
					AnnotObject annotObject = new AnnotObject();
					annotObject.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
					annotObject.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
					annotObject.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
					mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);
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


	private boolean onTouchLine(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			rect_draw[0] = event.getX();
			rect_draw[1] = event.getY();
			rect_draw[2] = event.getX();
			rect_draw[3] = event.getY();
			new Point((int) event.getX(), (int) event.getY());
			prevX = x;
			prevY = y;
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			rect_draw_0[2] = event.getX();
			rect_draw_0[3] = event.getY();

			// The start is rewritten from the DOWN point on every move, so only the end follows
			// the finger.
			rect_draw[0] = prevX;
			rect_draw[1] = prevY;
			rect_draw[2] = event.getX();
			rect_draw[3] = event.getY();
			float rect[] = rect_draw.clone();
			Log.e("0 1 2 3", " " + rect[0] + " " + rect[1] + " " + rect[2] + " " + rect[3]);
			invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			rect_draw[2] = event.getX();
			rect_draw[3] = event.getY();
			// Here the points are scaled first, and transformRectangle runs only for the
			// annotation rect passed to addAnnotation below. The Line keeps the raw start and end.
			float rect[] = transformHigestScale(rect_draw.clone());
			Line line = null;
			line = new Line(rect[0], rect[1], rect[2], rect[3]);

			// direction of the line from its start point to its end point
			if (rect[0] < rect[2] && rect[1] < rect[3]) {
				line.setDirection(1);
			} else if (rect[2] < rect[0] && rect[3] < rect[1]) {
				line.setDirection(2);
			} else if (rect[0] < rect[2] && rect[3] < rect[1]) {
				line.setDirection(3);
			} else if (rect[2] < rect[0] && rect[1] < rect[3]) {
				line.setDirection(4);
			} else {
				// A vertical line gets 4 when drawn downward and 3 when drawn upward. A horizontal
				// line gets 1.
				if (rect[0] == rect[2]) {
					if (rect[1] < rect[3]) {
						line.setDirection(4);
					} else {
						line.setDirection(3);
					}
				}
				if (rect[1] == rect[3]) {
					if (rect[1] > rect[3]) {
						line.setDirection(2);
					} else {
						line.setDirection(1);
					}
				}
			}

			AnnotObject annotObject = new AnnotObject();
			annotObject.setLine(line);

			annotObject.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
			annotObject.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
			annotObject.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
			mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rect),
					annotationType, annotObject);
			if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
				DRAW_STATUS = 0;
				ToolBarUtility.getInstance().refreshInit(true);
			}
			rect_draw = new float[4];
			invalidate();
			return true;
		}
		return false;
	}

}
