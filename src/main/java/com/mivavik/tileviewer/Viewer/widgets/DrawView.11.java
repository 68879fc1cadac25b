package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

public class DrawView extends View {
    private static Context mContext;
    public int DRAW_STATUS = 0;
    /**
     * Edit states: -999 none, 0 move, 1 to 4 corners (top-left, top-right, bottom-left,
     * bottom-right), 5 to 8 edge midpoints (top, right, bottom, left), 10 touch outside the shape.
     */
    public int STA_EDIT = -999;
    public SelectedAnnotObject mSelectedAnnotObject;
    TileView mTileView;
    /**
     * Left, top, right and bottom of the rectangle being edited, in view pixels.
     */
    public float[] rect_draw;
    float[] rect_draw_0 = new float[4];
    private TileViewerActivity mTileViewerActivity;
    private boolean ptIsInUP = false;
    private boolean ptIsInDown = false;
    private boolean isStartPtSelected = false;
    private boolean isEndPtSelected = false;

    public Callout callout;

    public ArrayList<SelectedAnnotObject> SelectedAnnotList;

    private boolean onTouchAnnotHyperRectCircle(MotionEvent event) {

        // Only the first non-null selected annotation handles the event
        for (int j = 0; j < SelectedAnnotList.size(); j++) {
            mSelectedAnnotObject = SelectedAnnotList.get(j);

            if (mSelectedAnnotObject == null) {
                continue;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mSelectedAnnotObject != null) {

                        // The hit test runs only when DRAW_STATUS is 0. Otherwise STA_EDIT keeps
                        // its previous value.
                        if (DRAW_STATUS == 0) {

                            float[] rect1_ = mSelectedAnnotObject.getRect();

                            rect_draw[0] = rect1_[0];
                            rect_draw[1] = rect1_[1];
                            rect_draw[2] = rect1_[2];
                            rect_draw[3] = rect1_[3];

                            // The start point and the last move point both begin at the down
                            // position, so the first move delta is measured from here.
                            rect_draw_0[0] = event.getX();
                            rect_draw_0[1] = event.getY();
                            rect_draw_0[2] = event.getX();
                            rect_draw_0[3] = event.getY();

                            // Reset before the hit test, so a down that matches no branch cannot
                            // keep a stale handle.
                            STA_EDIT = -999;
                            Log.e("event", " " + event.getX() + " " + event.getY());

                            // Handles are tested in a fixed order: corners 1 to 4, then edge
                            // midpoints 5 to 8, then the plain interior 0, and anything else is
                            // 10. On a small rectangle the zones overlap and the first match wins,
                            // so reordering these branches changes which handle a tap grabs. Each
                            // zone is a square of half-width selectedTapArea, centred on the
                            // corner pushed outward by the border offset.
                            if (rect_draw[0] - Utils.selectedTapArea(mContext) - Utils.getBorder_diff() <= event.getX()
                                    && (rect_draw[0] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()
                                    && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[1] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {

                                Log.e("In Touch Down Edit", "1");
                                STA_EDIT = 1;
                            } else if (rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext) <= event.getX()
                                    && (rect_draw[2] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()

                                    && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[1] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {
                                Log.e("In Touch Down Edit", "2");
                                STA_EDIT = 2;
                            } else if ((rect_draw[0] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[0] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()

                                    && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[3] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {
                                Log.e("In Touch Down Edit", "3");
                                STA_EDIT = 3;
                            } else if ((rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[2] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()

                                    && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[3] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {
                                Log.e("In Touch Down Edit", "4");
                                STA_EDIT = 4;
                            } else if ((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2f) - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2f) + Utils.selectedTapArea(mContext)) >= event.getX()

                                    && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[1] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {
                                Log.e("In Touch Down Edit", "5");
                                STA_EDIT = 5;
                            } else if ((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2f) - Utils.selectedTapArea(mContext)) <= event.getY() &&
                                    (rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2f) + Utils.selectedTapArea(mContext)) >= event.getY() &&

                                    (rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[2] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()) {
                                Log.e("In Touch Down Edit", "6");
                                STA_EDIT = 6;
                            } else if ((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2f) - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2f) + Utils.selectedTapArea(mContext)) >= event.getX()

                                    && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getY()
                                    && (rect_draw[3] + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getY()) {
                                Log.e("In Touch Down Edit", "7");
                                STA_EDIT = 7;
                            } else if ((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2f) - Utils.selectedTapArea(mContext)) <= event.getY() &&
                                    (rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2f) + Utils.selectedTapArea(mContext)) >= event.getY() &&

                                    (rect_draw[0] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= event.getX()
                                    && (rect_draw[0] - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= event.getX()) {
                                Log.e("In Touch Down Edit", "8");
                                STA_EDIT = 8;
                            }
                            else if (rect_draw[0] <= event.getX()
                                    && rect_draw[2] >= event.getX()
                                    && rect_draw[1] <= event.getY()
                                    && rect_draw[3] >= event.getY()) {
                                Log.e("In Touch Down Edit", "9");
                                STA_EDIT = 0;
                            }   else {
                                Log.e("In Touch Down Edit", "OUTSIDE");
                                STA_EDIT = 10;
                            }
                        }

                    }
                    return true;
                case MotionEvent.ACTION_MOVE:

                    if (mSelectedAnnotObject != null) {

                        // A move is applied only while the annotation is unsaved and both x and y
                        // differ from the last stored point. A purely horizontal or vertical step
                        // leaves the rectangle unchanged.
                        if (!mSelectedAnnotObject.getAnnotObject().isSaved() && rect_draw_0[2] != event.getX() && rect_draw_0[3] != event.getY()) {

                            Log.v("sfdsdsdsd", rect_draw_0[0] + " " + rect_draw_0[1] + " " + rect_draw_0[2] + " " + rect_draw_0[3]);

                            if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                                float[] rect1_ = mSelectedAnnotObject.getRect();

                                switch (STA_EDIT) {
                                    case 0:
                                        // The drag delta is measured from the last stored point
                                        // and added to the selected object's rect. With rect1_
                                        // left 100, last x 50 and event x 60, the new left is 110.
                                        // The last point is then advanced, so each move
                                        // contributes only its own step.
                                        rect_draw[0] = rect1_[0] + (event.getX() - rect_draw_0[2]);
                                        rect_draw[1] = rect1_[1] + (event.getY() - rect_draw_0[3]);
                                        rect_draw[2] = rect1_[2] + (event.getX() - rect_draw_0[2]);
                                        rect_draw[3] = rect1_[3] + (event.getY() - rect_draw_0[3]);

                                        rect_draw_0[2] = event.getX();
                                        rect_draw_0[3] = event.getY();
                                        break;

                                    case 1:
                                        // A dragged corner or edge follows the finger, minus the
                                        // border offset that the hit zone added. With a border of
                                        // 10 and the finger at x 200, the edge lands at 190.
                                        rect_draw[0] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[1] = event.getY() - Utils.getBorder_diff();
                                        rect_draw[2] = rect_draw[2];
                                        rect_draw[3] = rect_draw[3];
                                        break;

                                    case 2:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = event.getY() - Utils.getBorder_diff();
                                        rect_draw[2] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[3] = rect1_[3];
                                        break;

                                    case 3:
                                        rect_draw[0] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = rect1_[2];
                                        rect_draw[3] = event.getY() - Utils.getBorder_diff();
                                        break;

                                    case 4:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[3] = event.getY() - Utils.getBorder_diff();
                                        break;

                                    case 5:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = event.getY() - Utils.getBorder_diff();
                                        rect_draw[2] = rect1_[2];
                                        rect_draw[3] = rect1_[3];
                                        break;

                                    case 6:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[3] = rect1_[3];
                                        break;

                                    case 7:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = rect1_[2];
                                        rect_draw[3] = event.getY() - Utils.getBorder_diff();
                                        break;

                                    case 8:
                                        rect_draw[0] = event.getX() - Utils.getBorder_diff();
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = rect1_[2];
                                        rect_draw[3] = rect1_[3];
                                        break;

                                    case 9:
                                        rect_draw[0] = event.getX();
                                        rect_draw[1] = event.getY();
                                        rect_draw[2] = event.getX();
                                        rect_draw[3] = event.getY();
                                        break;

                                    // STA_EDIT 10 and -999 land here and keep the selected
                                    // object's own rect, so a drag that started outside the shape
                                    // changes nothing.
                                    default:
                                        rect_draw[0] = rect1_[0];
                                        rect_draw[1] = rect1_[1];
                                        rect_draw[2] = rect1_[2];
                                        rect_draw[3] = rect1_[3];
                                        break;
                                }

                            }
                        }
                    }
                    // Redraws on every move, even when the move was ignored.
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // On release, a touch that began outside the shape (10) sends the current
                    // rectangle through editAnnotation. Any other state writes the rectangle back
                    // into the annotation and ends edit mode.
                    if (STA_EDIT == 10) {

                        // The rectangle is cloned because rect_draw is replaced right after, or
                        // changed by later moves, while the copy is still in use.
                        float[] rect_draw_clone = rect_draw.clone();
                        Log.e("0 1 2 3", " " + rect_draw_clone[0] + " " + rect_draw_clone[1] + " " + rect_draw_clone[2] + " " + rect_draw_clone[3]);

                        AnnotObject AnnotObject1 = mSelectedAnnotObject.getAnnotObject();

                        AnnotObject1.setHyperlinkInfo(mSelectedAnnotObject.getAnnotObject().getHyperlinkInfo());

                        mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(rect_draw_clone)), AnnotObject1);
                        STA_EDIT = -999;
                        // A fresh zeroed array replaces the committed rectangle, so nothing from
                        // this edit carries into the next one.
                        rect_draw = new float[4];
                    } else {

                        float[] rect_draw_clone = rect_draw.clone();

                        mSelectedAnnotObject.getAnnotObject().getAnnotType();

                        AnnotObject AnnotObject_ = mSelectedAnnotObject.getAnnotObject();
                        AnnotObject_.setRect(NoteTextUtil.transformRectangle(transformHigestScale(Rectangle.transformRectangle(rect_draw_clone))));

                        mTileViewerActivity.getHyperlinkUtility().onOpenHyperlink(AnnotObject_, mSelectedAnnotObject, false);

                        mSelectedAnnotObject.setAnnotObject(AnnotObject_);
                        STA_EDIT = -999;
                        mTileViewerActivity.removeEditState();
                    }
                    invalidate();
                    return true;
                // Any other action, including cancel, is reported as not handled.
                default:
                    return false;
            }
        }
        return true;
    }


    /**
     * The rectangle is split along the left-top to right-bottom diagonal into two triangles. The
     * point is inside if it lies in either one. Corners are truncated to int, so fractional edges
     * shift by up to one pixel. As a side effect, ptIsInUP and ptIsInDown are set, and the second
     * triangle is only tested when the first misses.
     */
    private boolean isPointInsideRect(float rectPts[], Point pt) {
        //split rect into two triangles; and check the pt is in which part of the triangle
        //T1:left-top,left-bottom, right-bottom
        //T2:left-top,right-bottom,right-top
        boolean isPt = true;

        // left-top
        Point p1 = new Point();
        p1.x = (int) rectPts[0];
        p1.y = (int) rectPts[1];

        // right-bottom
        Point p2 = new Point();
        p2.x = (int) rectPts[2];
        p2.y = (int) rectPts[3];

        //left-bottom
        Point p3 = new Point();
        p3.x = (int) rectPts[0];
        p3.y = (int) rectPts[3];

        //right-top
        Point p4;
        ptIsInUP = false;
        ptIsInDown = false;
        ptIsInUP = MathUtil.isPointInTriangle(pt, p1, p2, p3);
        if (!ptIsInUP) {
            p4 = new Point();
            p4.x = (int) rectPts[2];
            p4.y = (int) rectPts[1];
            ptIsInDown = MathUtil.isPointInTriangle(pt, p1, p2, p4);
            if (!ptIsInDown)
                isPt = false;

        }

        return isPt;
    }

    /**
     * Clears both selection flags, then marks at most one of them. The start point wins when both
     * tap squares contain the touch. With haircross the control points sit 50 units further out.
     */
    private boolean isControlPointsTouched(float touchX, float touchY, Line line, boolean haircross) {
        isStartPtSelected = false;
        isEndPtSelected = false;
        float[] controlPoints;
        if (haircross) {
            // The cast truncates the combined offset toward zero.
            controlPoints = MathUtil.getControlPointsForLine(line, (int) (Utils.getBorder_diff() + 50.0F));
        } else
            controlPoints = MathUtil.getControlPointsForLine(line, Utils.getBorder_diff());

        if ((Math.abs(controlPoints[0] - touchX) <= Utils.selectedTapArea(mTileViewerActivity) && Math.abs(controlPoints[1] - touchY) <= Utils.selectedTapArea(mTileViewerActivity))) {
            isStartPtSelected = true;
        } else if ((Math.abs(controlPoints[2] - touchX) <= Utils.selectedTapArea(mTileViewerActivity) && Math.abs(controlPoints[3] - touchY) <= Utils.selectedTapArea(mTileViewerActivity))) {
            isEndPtSelected = true;
        }

        if (isStartPtSelected || isEndPtSelected) return true;
        else
            return false;
    }

    /**
     * Divides by the current scale to turn view coordinates into unscaled ones. At scale 2, (100,
     * 40) becomes (50, 20). A scale of 0 gives infinite or NaN values.
     */
    public ArrayList<PointF> getTransformedPointForInk(ArrayList<PointF> mlist) {
        ArrayList<PointF> points = new ArrayList<PointF>();
        for (PointF pf : mlist) {
            float[] xy = new float[]{pf.x, pf.y};

            float[] mapPoints = new float[]{xy[0] / mTileView.getScale(), xy[1] / mTileView.getScale()};

            points.add(new PointF(mapPoints[0], mapPoints[1]));
        }
        return points;
    }

    /**
     * Multiplies stored geometry by the current scale, the inverse of getTransformedPointForInk.
     * Rects and ink points are rescaled in place, so each call compounds the scale and must run
     * once per change.
     */
    public void updateDataOnConfigChange() {
        if (getSelectedAnnotList() != null) {
            // rect_draw is reassigned inside the loop and ends up referring to the last non-null
            // selected rect.
            if (rect_draw == null) rect_draw = new float[4];
            for (int i = 0; i < getSelectedAnnotList().size(); i++) {
                if (getSelectedAnnotList().get(i) != null) {
                    rect_draw = getSelectedAnnotList().get(i).getRect();
                    rect_draw[0] = rect_draw[0] * mTileView.getScale();
                    rect_draw[1] = rect_draw[1] * mTileView.getScale();
                    rect_draw[2] = rect_draw[2] * mTileView.getScale();
                    rect_draw[3] = rect_draw[3] * mTileView.getScale();
                    getSelectedAnnotList().get(i).setRect(rect_draw);

                    if (getSelectedAnnotList().get(i).getLine() != null) {
                        Line line = getSelectedAnnotList().get(i).getLine();
                        line.startX *= mTileView.getScale();
                        line.startY *= mTileView.getScale();
                        line.stopX *= mTileView.getScale();
                        line.stopY *= mTileView.getScale();
                        getSelectedAnnotList().get(i).setLine(line);
                    }

                    if (getSelectedAnnotList().get(i).getAnnotObject().getCallout() != null) {
                        Callout callout = getSelectedAnnotList().get(i).getAnnotObject().getCallout();
                        // The callout is replaced by a scaled copy rather than changed in place.
                        getSelectedAnnotList().get(i).getAnnotObject().setCallout(new Callout(callout, mTileView.getScale()));
                    }

                    if (getSelectedAnnotList().get(i).getPointList() != null) {
                        ArrayList<PointF> pointArrayList = getSelectedAnnotList().get(i).getPointList();
                        for (PointF pf : pointArrayList) {
                            pf.x = pf.x * mTileView.getScale();
                            pf.y = pf.y * mTileView.getScale();
                        }
                        getSelectedAnnotList().get(i).setPointList(pointArrayList);
                    }
                }
            }

            // Only a live annotation of type 0 that already has a rect is rescaled here.
            if (getLiveAnnotObjectDrawView() != null && getLiveAnnotObjectDrawView().getAnnotType() == 0 && getLiveAnnotObjectDrawView().getRect() != null) {
                rect_draw = getLiveAnnotObjectDrawView().getRect();
                rect_draw[0] = rect_draw[0] * mTileView.getScale();
                rect_draw[1] = rect_draw[1] * mTileView.getScale();
                rect_draw[2] = rect_draw[2] * mTileView.getScale();
                rect_draw[3] = rect_draw[3] * mTileView.getScale();
                getLiveAnnotObjectDrawView().setRect(rect_draw);
            }
            invalidate();
        }
    }
}
