package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/**
 * View that edits the selected annotations on screen. A touch-down chooses an edit mode in
 * STA_EDIT, moves change rect_draw or the ink points, and a touch-up either commits the edit or
 * writes it back to the selected object.
 */
public class DrawView extends View {

    private static Context mContext;
    /**
     * Index 0 and 1 hold the touch-down position, and index 2 and 3 hold the last touch position
     * the text handler acted on. Move deltas are measured from index 2 and 3.
     */
    float[] rect_draw_0 = new float[4];
    public int DRAW_STATUS = 0;
    /**
     * Edit mode codes used by the handlers below: -999 means no edit, 0 moves the annotation, 1 to
     * 8 select a resize handle, 9 collapses the rect to the touch, and 10 means the touch-down
     * fell outside the annotation, so the touch-up commits.
     */
    public int STA_EDIT = -999;
    private boolean isResize = false;
    private boolean isMove = false;
    public ArrayList<PointF> freeHandPointList = new ArrayList<>();
    public int annotationType = 0;
    public SelectedAnnotObject mSelectedAnnotObject;
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;
    private TileViewerActivity mTileViewerActivity;
    TileView mTileView;
    /**
     * Rectangle being edited, in view coordinates, ordered left, top, right, bottom. The hit tests
     * assume index 0 is at most index 2 and index 1 is at most index 3.
     */
    public float[] rect_draw;
    /**
     * Previous touch position for freehand drags, so each move event adds only the motion since
     * the last event.
     */
    private float prevX;
    private float prevY;

    /**
     * Moves a selected ink annotation by dragging inside its rect, and commits it when a touch
     * that began outside the rect is released. Only the first non-null entry of SelectedAnnotList
     * is handled, because every branch returns. An empty or all-null list returns false.
     */
    private boolean onTouchAnnotFreeHand(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();

        // getAction() keeps the pointer-index bits, so secondary-pointer events match no case
        // below and return false.
        int maskedAction = ev.getAction();


        // Iterate the list
        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            // Get the selected annots

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            // Type 15 is handled in the branch further down, which uses a float hit test instead
            // of a Point test.
            if (mSelectedAnnotObject != null && (annotationType != 15)) {


                switch (maskedAction) {

                    case MotionEvent.ACTION_DOWN: {

                        freeHandPointList = mSelectedAnnotObject.getPointList();
                        // The touch is truncated to int for this test, so 99.7 is tested as 99.
                        isMove = isPointInsideRect(mSelectedAnnotObject.getRect(), new Point((int) ev.getX(), (int) ev.getY()));

                        if (isMove) {
                            STA_EDIT = 0;

                        } else {
                            isMove = false;
                            // A touch-down outside the rect arms the commit on the matching
                            // touch-up instead of starting a drag.
                            STA_EDIT = 10;
                        }

                        prevX = x;
                        prevY = y;

                        return true;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        // Saved annotations are not moved. The event is still consumed.
                        if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

                            if (isMove) {

                                // Delta since the previous event. For example, prevX 100 and x 112
                                // shift every point right by 12, and then prevX becomes 112.
                                float dx = x - prevX;
                                float dy = y - prevY;
                                for (int j = 0; j < freeHandPointList.size(); j++) {
                                    PointF point = freeHandPointList.get(j);
                                    point.x += dx;
                                    point.y += dy;
                                }
                                prevX = x;
                                prevY = y;

                            }
                            invalidate();
                        }
                        return true;

                    }

                    case MotionEvent.ACTION_UP: {

                        // Touch started outside the annotation, so the dragged points are sent to
                        // the activity as the edit.
                        if (STA_EDIT == 10) {
                            float[] rect_dup = rect_draw.clone();

                            Log.e("0 1 2 3", " " + rect_dup[0] + " " + rect_dup[1] + " " + rect_dup[2] + " " + rect_dup[3]);

                            // Transform the point list
                            ArrayList<PointF> pointList = getTransformedPointForInk(freeHandPointList);

                            AnnotObject actualAnnotObject = mSelectedAnnotObject.getAnnotObject();

                            // Set the transfored pointlist
                            actualAnnotObject.setPointList(pointList);

                            // Keep the current thickness
                            actualAnnotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());

                            // The bounding rect is taken from freeHandPointList, the dragged
                            // view-space points, and is then transformed. It is not taken from the
                            // transformed pointList.
                            mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), actualAnnotObject);

                            // Back to idle. freeHandPointList is cleared and is set again on the
                            // next touch-down.
                            STA_EDIT = -999;
                            freeHandPointList = null;
                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];
                            invalidate();

                        } else {

                            int selectedAnnot = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

                            if (selectedAnnot == 15 || selectedAnnot == 100) {

                                //Copy old bordercolor and fillcolor to new annot
                                getmSelectedAnnotObject().getAnnotObject().setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
                                getmSelectedAnnotObject().getAnnotObject().setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());

                                // Set pointlist to seelct annot obj
                                getmSelectedAnnotObject().setPointList(freeHandPointList);
                            }

                            invalidate();
                        }
                        return true;
                    }


                }
                // Actions other than down, move and up are not consumed.
                return false;
            } else if (mSelectedAnnotObject != null && annotationType == 15) {


                switch (maskedAction) {

                    case MotionEvent.ACTION_DOWN: {

                        freeHandPointList = mSelectedAnnotObject.getPointList();
                        float[] rect = mSelectedAnnotObject.getRect();
                        // Inclusive bounds test in float view coordinates.
                        if (rect[0] <= ev.getX() && rect[2] >= ev.getX()
                                && rect[1] <= ev.getY() && rect[3] >= ev.getY()) {
                            Log.e("In Touch Down Edit", "9");
                            STA_EDIT = 0;
                            isMove = true;
                        } else {
                            Log.e("In Touch Down Edit", "OUTSIDE");
                            STA_EDIT = 10;
                            isMove = false;
                        }

                        prevX = x;
                        prevY = y;

                        return true;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

                            if (isMove) {

                                float dx = x - prevX;
                                float dy = y - prevY;
                                for (int j = 0; j < freeHandPointList.size(); j++) {
                                    PointF point = freeHandPointList.get(j);
                                    point.x += dx;
                                    point.y += dy;
                                }
                                prevX = x;
                                prevY = y;

                            }
                            invalidate();
                        }
                        return true;

                    }

                    case MotionEvent.ACTION_UP: {

                        if (STA_EDIT == 10) {
                            float[] rect_dup = rect_draw.clone();

                            Log.e("0 1 2 3", " " + rect_dup[0] + " " + rect_dup[1] + " " + rect_dup[2] + " " + rect_dup[3]);

                            // Transform the point list
                            ArrayList<PointF> pointList = getTransformedPointForInk(freeHandPointList);

                            AnnotObject actualAnnotObject = mSelectedAnnotObject.getAnnotObject();

                            // Set the transfored pointlist
                            actualAnnotObject.setPointList(pointList);

                            mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), actualAnnotObject);

                            STA_EDIT = -999;
                            freeHandPointList = null;
                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];
                        }
                        // This branch redraws on every touch-up, including after a commit. It does
                        // not write the points back to the selected object.
                        invalidate();
                        return true;
                    }


                }
                return false;

            }

        }
        return false;

    }




    /**
     * Handles touches on a selected text annotation: moves or resizes it by its
     * handles and commits the edit when the touch is released.
     *
     * @param ev The motion event.
     * @return True if the event was handled, false otherwise.
     */
    private boolean onTouchAnnotText(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();

        // touchPoint is passed to checkForPageBoundary before its coordinates are read. Any change
        // that call makes to it in place is what lands in rect_draw.
        PointF touchPoint = new PointF(x, y);

        int maskedAction = ev.getAction();


        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject != null) {

                switch (maskedAction) {

                    case MotionEvent.ACTION_MOVE:
                        if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                            // Moves are applied only when both x and y differ from the last
                            // handled position. A purely horizontal or purely vertical step leaves
                            // the rect unchanged.
                            if (rect_draw_0[2] != ev.getX() && rect_draw_0[3] != ev.getY()) {
                                Log.v("Text Annot", rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);

                                if (mSelectedAnnotObject != null) {
                                    if (DRAW_STATUS == 0) {
                                        // Resize cases take the edges they keep from the selected
                                        // object's rect. That rect was copied into rect_draw on
                                        // touch-down, so those edges stay where they were when the
                                        // gesture started.
                                        float[] rect_dup = mSelectedAnnotObject.getRect();


                                        switch (STA_EDIT) {

                                            // Move
                                            case 0:

                                                // Delta from the last handled position. For example,
                                                // a last x of 200 and a new x of 215 give dx 15.
                                                float dx = x - rect_draw_0[2];
                                                float dy = y - rect_draw_0[3];

                                                float[] transformRectDraw = Rectangle.transformRectangle(rect_draw);

                                                // Check if the annotation moves out of the boundary frame
                                                // Do not make any changes

                                                if (transformRectDraw[2] + dx + Utils.getBorder_diff() > Utils.getTileViewWidthWithScale()
                                                        || transformRectDraw[0] + dx - Utils.getBorder_diff() < 0) {

                                                    dx = 0;

                                                }

                                                if (transformRectDraw[3] + dy + Utils.getBorder_diff() > Utils.getTileViewHeightWithScale()
                                                        || transformRectDraw[1] + dy - Utils.getBorder_diff() < 0) {

                                                    dy = 0;

                                                }


                                                rect_draw[0] += dx;
                                                rect_draw[1] += dy;
                                                rect_draw[2] += dx;
                                                rect_draw[3] += dy;

                                                // The last position is updated even when a delta was
                                                // dropped, so motion that was blocked at the edge is
                                                // not applied later.
                                                rect_draw_0[2] = ev.getX();
                                                rect_draw_0[3] = ev.getY();

                                                break;

                                            // Top Left
                                            case 1:

                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = touchPoint.x;
                                                rect_draw[1] = touchPoint.y;


                                                rect_draw[2] = rect_draw[2];
                                                rect_draw[3] = rect_draw[3];

                                                break;

                                            // Top Right
                                            case 2:

                                                checkForPageBoundary(touchPoint);

                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = touchPoint.y;


                                                rect_draw[2] = touchPoint.x;
                                                rect_draw[3] = rect_dup[3];


                                                break;

                                            // Bottom Left
                                            case 3:

                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = touchPoint.x;
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = rect_dup[2];
                                                rect_draw[3] = touchPoint.y;


                                                break;

                                            // Bottom Right
                                            case 4:

                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = touchPoint.x;
                                                rect_draw[3] = touchPoint.y;


                                                break;

                                            // Middle Top
                                            case 5:

                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = touchPoint.y;


                                                rect_draw[2] = rect_dup[2];
                                                rect_draw[3] = rect_dup[3];


                                                break;
                                            // Middle Right
                                            case 6:

                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = touchPoint.x;
                                                rect_draw[3] = rect_dup[3];


                                                break;

                                            // Middle Bottom
                                            case 7:


                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = rect_dup[2];
                                                rect_draw[3] = touchPoint.y;


                                                break;

                                            // Middle Left
                                            case 8:


                                                checkForPageBoundary(touchPoint);
                                                rect_draw[0] = touchPoint.x;
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = rect_dup[2];
                                                rect_draw[3] = rect_dup[3];


                                                break;

                                            case 9:

                                                // Rect Reset
                                                rect_draw[0] = ev.getX();
                                                rect_draw[1] = ev.getY();

                                                rect_draw[2] = ev.getX();
                                                rect_draw[3] = ev.getY();
                                                break;

                                            default:

                                                // Idle (-999) and outside (10) modes hold the rect
                                                // at the selected object's rect.
                                                rect_draw[0] = rect_dup[0];
                                                rect_draw[1] = rect_dup[1];


                                                rect_draw[2] = rect_dup[2];
                                                rect_draw[3] = rect_dup[3];

                                                break;

                                        }

                                    }
                                }

                            }
                        }

                        break;

                    case MotionEvent.ACTION_DOWN:

                        if (mSelectedAnnotObject != null) {
                            if (DRAW_STATUS == 0) {
                                float[] rect_dup = mSelectedAnnotObject.getRect();
                                // Starts the gesture from the selected object's rect, and records
                                // the touch as both the start and the last position.
                                rect_draw[0] = rect_dup[0];
                                rect_draw[1] = rect_dup[1];


                                rect_draw[2] = rect_dup[2];
                                rect_draw[3] = rect_dup[3];

                                rect_draw_0[0] = ev.getX();
                                rect_draw_0[1] = ev.getY();

                                rect_draw_0[2] = ev.getX();
                                rect_draw_0[3] = ev.getY();

                                STA_EDIT = -999;

                                Log.e("event", " " + ev.getX() + " " + ev.getY());

                                // Rectangle 1st Top Left
                                if ((rect_draw[0] - Utils.selectedTapArea(mContext) - Utils.getBorder_diff()) <= ev.getX() && (rect_draw[0] - Utils.getBorder_diff()
                                        + Utils.selectedTapArea(mContext)) >= ev.getX()
                                        && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[1] - Utils.getBorder_diff()
                                        + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "1");

                                    STA_EDIT = 1;
                                    return true;
                                }

                                // Rectangle 2nd Top Right
                                else if ((rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getX() && (rect_draw[2]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getX()
                                        && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[1]
                                        - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "2");

                                    STA_EDIT = 2;
                                    return true;
                                }

                                // Rectangle 3rd Left Bottom
                                else if ((rect_draw[0] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getX() && (rect_draw[0] - Utils.getBorder_diff()
                                        + Utils.selectedTapArea(mContext)) >= ev.getX()
                                        && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[3]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "3");

                                    STA_EDIT = 3;
                                    return true;
                                }

                                // Rectangle 4th Right Bottom
                                else if ((rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getX() && (rect_draw[2]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getX()
                                        && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[3]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "4");

                                    STA_EDIT = 4;

                                    return true;
                                }

                                // Rectangle 5th Top Middle
                                else if (((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2.0f) - Utils.selectedTapArea(mContext)) <= ev.getX()) && ((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2.0f) + Utils.selectedTapArea(mContext)) >= ev.getX())
                                        && (rect_draw[1] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[1]
                                        - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "5");

                                    STA_EDIT = 5;


                                    return true;
                                }

                                // Rectangle 6th Middle Right
                                else if (((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2.0f) - Utils.selectedTapArea(mContext)) <= ev.getY()) && (((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2.0f) + Utils.selectedTapArea(mContext)) >= ev.getY())
                                        && (rect_draw[2] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getX() && (rect_draw[2]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getX())) {

                                    Log.e("In Touch Down Edit", "6");

                                    STA_EDIT = 6;

                                    return true;
                                }

                                // Rectangle 7th Middle Bottom
                                else if (((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2.0f) - Utils.selectedTapArea(mContext)) <= ev.getX()) && ((rect_draw[0] - Utils.getBorder_diff() + ((rect_draw[2] + Utils.getBorder_diff() - (rect_draw[0] - Utils.getBorder_diff())) / 2.0f) + Utils.selectedTapArea(mContext)) >= ev.getX())
                                        && (rect_draw[3] + Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getY() && (rect_draw[3]
                                        + Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "7");

                                    STA_EDIT = 7;

                                    return true;
                                }

                                // Rectangle 8th Middle Left
                                else if (((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2.0f) - Utils.selectedTapArea(mContext)) <= ev.getY()) && (((rect_draw[1] - Utils.getBorder_diff() + ((rect_draw[3] + Utils.getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2.0f) + Utils.selectedTapArea(mContext)) >= ev.getY())
                                        && (rect_draw[0] - Utils.getBorder_diff() - Utils.selectedTapArea(mContext)) <= ev.getX() && (rect_draw[0]
                                        - Utils.getBorder_diff() + Utils.selectedTapArea(mContext)) >= ev.getX())) {

                                    Log.e("In Touch Down Edit", "8");

                                    STA_EDIT = 8;
                                    return true;
                                }

                                // Inside Rect
                                else if (rect_draw[0] <= ev.getX() && rect_draw[2] >= ev.getX()
                                        && rect_draw[1] <= ev.getY() && rect_draw[3] >= ev.getY()) {

                                    Log.e("In Touch Down Edit", "9");

                                    STA_EDIT = 0;

                                    return true;
                                } else {
                                    Log.e("In Touch Down Edit", "OUTSIDE");

                                    // The touch-down is still consumed. This mode makes the next
                                    // touch-up commit the current rect.
                                    STA_EDIT = 10;
                                }
                            }
                        }
                        // Touch-down returns here without the redraw at the end of the method.
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (STA_EDIT == 10) {
                            // In this mode rect_draw still equals the selected rect copied on
                            // touch-down, so that rect is what gets committed.
                            float[] rect_dup = rect_draw.clone();

                            Log.e("0 1 2 3", " " + rect_dup[0] + " " + rect_dup[1] + " " + rect_dup[2] + " " + rect_dup[3]);

                            AnnotObject actualAnnotObject = mSelectedAnnotObject.getAnnotObject();

                            // Normal annotation
                            {

                                mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(rect_dup)), actualAnnotObject);
                                STA_EDIT = -999;
                                // Back to idle with an all-zero rect until the next touch-down
                                // copies the selected rect in.
                                rect_draw = new float[4];

                            }

                        } else {
                            float[] rect_dup = rect_draw.clone();

                            // Check type of annot to be edited
                            int selectedAnnot = mSelectedAnnotObject.getAnnotObject().getAnnotType();

                            AnnotObject actualAnnotObject = mSelectedAnnotObject.getAnnotObject();

                            actualAnnotObject.setBoderColor(mSelectedAnnotObject.getAnnotObject().getBoderColor());
                            actualAnnotObject.setFillColor(mSelectedAnnotObject.getAnnotObject().getFillColor());
                            actualAnnotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());
                            actualAnnotObject.setAnnotType(selectedAnnot);

                            // Fit the rect to the text while the annotation is not saved yet
                            if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                                // rect_dup is in view pixels, so the font size is multiplied by
                                // the tile view scale to measure the text in the same units.
                                rect_dup = adjustForText(new TextPaint(CalloutUtil.getTextPaint(actualAnnotObject.getFontColor(),
                                        actualAnnotObject.getFontSize() * mTileView.getScale())), rect_dup,
                                        actualAnnotObject.getContent(), mTileView.getScale());
                            }

                            // The annotation object receives the transformed rect, while the
                            // selected object keeps the view-space rect used for drawing and hit
                            // tests.
                            actualAnnotObject.setRect(Rectangle.transformRectangle(rect_dup));
                            mSelectedAnnotObject.setRect(rect_dup);
                            mSelectedAnnotObject.setAnnotObject(actualAnnotObject);
                            // The clone keeps rect_draw a separate array from the one just passed
                            // to setRect.
                            rect_draw = rect_dup.clone();
                            STA_EDIT = -999;

                            // An edited annotation of type 5000 also sets the view's
                            // annotationType to 5000.
                            if (selectedAnnot == 5000) {
                                annotationType = 5000;
                            }

                        }
                        invalidate();

                        break;

                    default:
                        break;
                }

                // Move and up events redraw here and are always reported as handled.
                invalidate();

                return true;

            }


        }

        return false;
    }

}
