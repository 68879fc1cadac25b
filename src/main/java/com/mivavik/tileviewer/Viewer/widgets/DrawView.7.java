package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;

import java.util.ArrayList;

/**
 * Touch editing for a selected annotation rectangle. It works on a copy (rect_draw) and writes the
 * result back to the annotation object only on ACTION_UP.
 */
public class DrawView extends View {

    private TileViewerActivity mTileViewerActivity;
    public SelectedAnnotObject mSelectedAnnotObject;
    /**
     * Decides whether a handle press shows the magnifier, via MeasurementObject.isMeasurementTool.
     * On ACTION_UP it is overwritten with the annotation's own type, but only for the types listed
     * there.
     */
    public int annotationType = 0;
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;

    private static Context mContext;
    /**
     * Edit mode chosen on ACTION_DOWN. -999 means none, 0 the body, 1 to 4 the corners (top left,
     * top right, bottom left, bottom right), 5 to 8 the edge midpoints (top, right, bottom, left),
     * and 10 outside the rectangle.
     */
    public int STA_EDIT = -999;
    /**
     * [0],[1] hold the ACTION_DOWN point. [2],[3] hold the last pointer position used for move
     * deltas and for the ACTION_MOVE change test.
     */
    float[] rect_draw_0 = new float[4];
    private Magnifier magnifier;
    /**
     * Working rectangle as left, top, right, bottom. It is never allocated here, so it must hold
     * at least four floats before the first ACTION_DOWN.
     */
    public float[] rect_draw;

    /**
     * Edits are applied only while this is 0.
     */
    public int DRAW_STATUS = 0;

    /**
     * Requires SelectedAnnotList, rect_draw and magnifier to be set. Null entries are skipped, but
     * the first non-null entry returns, so only that one is ever edited. If the list is empty or
     * all null, this returns false and the event is not consumed.
     */
    private boolean onTouchAnnotRectCircle(MotionEvent event) {
        for (int i = 0; i < SelectedAnnotList.size(); i++) {
            mSelectedAnnotObject = SelectedAnnotList.get(i);
            if (mSelectedAnnotObject != null) {
                // getAction() is not masked, so pointer and cancel events fall to default and only
                // cause a redraw.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                            float[] rect = mSelectedAnnotObject.getRect();
                            rect_draw[0] = rect[0];
                            rect_draw[1] = rect[1];
                            rect_draw[2] = rect[2];
                            rect_draw[3] = rect[3];
                            // Both pairs start at the press point. Later, only a body move
                            // advances [2],[3].
                            rect_draw_0[0] = event.getX();
                            rect_draw_0[1] = event.getY();
                            rect_draw_0[2] = event.getX();
                            rect_draw_0[3] = event.getY();
                            STA_EDIT = -999;

                            // Each handle is tested as a square of half-size selectedTapArea
                            // around a point on the rectangle grown by getBorder_diff on every
                            // side. For example, with left 100, right 300, border 5 and tap area
                            // 20, the top-middle handle sits at x 95 + 210/2 = 200 and accepts x
                            // from 180 to 220. Corners are tested before edge midpoints, so where
                            // tap areas overlap the corner wins.
                            Log.e("event", " " + event.getX() + " "
                                    + event.getY());

                            // top left handle
                            if ((rect_draw[0] - Utils.selectedTapArea(mContext)
                                    - Utils.getBorder_diff()
                                    <= event.getX() && (rect_draw[0]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && ((rect_draw[1] - Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY()) && (rect_draw[1]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "1");
                                this.STA_EDIT = 1;
                            }
                            // trên phải rectangle
                            else if ((rect_draw[2] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[2]
                                    + Utils.getBorder_diff()
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && ((rect_draw[1] - Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY()) && (rect_draw[1]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "2");
                                this.STA_EDIT = 2;
                            }
                            // trái dưới rectangle
                            else if ((rect_draw[0] - Utils.getBorder_diff() - Utils
                                    .selectedTapArea(mContext) <= event.getX() && (rect_draw[0]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && (rect_draw[3] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[3]
                                    + Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "3");
                                this.STA_EDIT = 3;
                            }
                            // phải dưới rectangle
                            else if ((rect_draw[2] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[2]
                                    + Utils.getBorder_diff()
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && (rect_draw[3] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[3]
                                    + Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "4");
                                this.STA_EDIT = 4;
                            }
                            // top middle handle
                            else if ((rect_draw[0] - Utils.getBorder_diff()
                                    + (rect_draw[2] + Utils.getBorder_diff()
                                    - (rect_draw[0] - Utils
                                    .getBorder_diff())) / 2
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[0]
                                    - Utils.getBorder_diff()
                                    + (rect_draw[2] + Utils.getBorder_diff()
                                    - (rect_draw[0] - Utils
                                    .getBorder_diff())) / 2
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && (rect_draw[1] - Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[1]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "5");
                                this.STA_EDIT = 5;
                            }
                            // right middle handle
                            else if ((rect_draw[1] - Utils.getBorder_diff()
                                    + (rect_draw[3] + Utils
                                    .getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[1]
                                    - Utils.getBorder_diff()
                                    + (rect_draw[3] + Utils
                                    .getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getY()))
                                    && (rect_draw[2] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[2]
                                    + Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getX()))) {
                                Log.e("In Touch Down Edit", "6");
                                this.STA_EDIT = 6;
                            }
                            // bottom middle handle
                            else if ((rect_draw[0] - Utils.getBorder_diff()
                                    + (rect_draw[2] + Utils.getBorder_diff()
                                    - (rect_draw[0] - Utils
                                    .getBorder_diff())) / 2
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[0]
                                    - Utils.getBorder_diff()
                                    + (rect_draw[2] + Utils.getBorder_diff()
                                    - (rect_draw[0] - Utils
                                    .getBorder_diff())) / 2
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getX()))
                                    && (rect_draw[3] + Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[3]
                                    + Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getY()))) {
                                Log.e("In Touch Down Edit", "7");
                                this.STA_EDIT = 7;
                            }
                            // left middle handle
                            else if ((rect_draw[1] - Utils.getBorder_diff()
                                    + (rect_draw[3] + Utils
                                    .getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getY() && (rect_draw[1]
                                    - Utils.getBorder_diff()
                                    + (rect_draw[3] + Utils
                                    .getBorder_diff() - (rect_draw[1] - Utils.getBorder_diff())) / 2
                                    + Utils.selectedTapArea(mContext) >= event
                                    .getY()))
                                    && (rect_draw[0] - Utils.getBorder_diff()
                                    - Utils.selectedTapArea(mContext) <= event
                                    .getX() && (rect_draw[0]
                                    - Utils.getBorder_diff() + Utils.selectedTapArea(mContext) >= event
                                    .getX()))) {
                                Log.e("In Touch Down Edit", "8");
                                this.STA_EDIT = 8;
                            } else if ((rect_draw[0] <= event.getX() && rect_draw[2] >= event
                                    .getX())
                                    && (rect_draw[1] <= event.getY() && rect_draw[3] >= event
                                    .getY())) {
                                Log.e("In Touch Down Edit", "9");
                                // The interior test uses the bare rectangle with no border or tap
                                // margin, and is reached only when no handle matched.
                                this.STA_EDIT = 0;
                            }
                            else{
                                Log.e("In Touch Down Edit", "OUTSIDE");
                                // A press outside everything still consumes the gesture. ACTION_UP
                                // then passes the unchanged rectangle to editAnnotation.
                                this.STA_EDIT = 10;
                            }

                            // The magnifier appears only for handles 1 to 8, never for body moves.
                            // It also requires a measurement tool and an unsaved annotation.
                            if( (STA_EDIT<9 && STA_EDIT>0
                                    && MeasurementObject.isMeasurementTool(annotationType)
                                    && !mSelectedAnnotObject.getAnnotObject().isSaved())){

                                    magnifier.setMagnifierVisible(true);
                                    magnifier.setMagnificationPoint(event, mTileViewerActivity);
                            }
                        }
                        // ACTION_DOWN returns here, before the invalidate at the end, so a press
                        // alone does not redraw.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        {
                            // Saved annotations cannot be reshaped. A move is ignored unless both
                            // x and y differ from rect_draw_0[2],[3]. For handle drags that point
                            // stays at the press position, so a pointer level with the press point
                            // on either axis changes nothing.
                            if (mSelectedAnnotObject != null && !mSelectedAnnotObject.getAnnotObject().isSaved()
                                    && rect_draw_0[2] != event.getX()
                                    && rect_draw_0[3] != event.getY()) {
                                Log.v("sfdsdsdsd", "" + rect_draw_0[0] + " " + rect_draw_0[1] + " " + rect_draw_0[2] + " " + rect_draw_0[3]);
                                if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                                    // Fixed sides are taken from getRect(), not from rect_draw, so
                                    // each move rebuilds the rectangle from the stored one.
                                    float[] rect = mSelectedAnnotObject.getRect();
                                    switch (this.STA_EDIT){
                                        case 0: // move the whole rectangle
                                            float x = event.getX();
                                            float y = event.getY();
                                            // The offset since the previous move is truncated
                                            // toward zero to whole pixels. For example, going from
                                            // (100.0, 50.0) to (103.7, 48.2) gives dx 3 and dy -1.
                                            int dx = (int) (x - rect_draw_0[2]);
                                            int dy = (int) (y - rect_draw_0[3]);
                                            rect_draw[0] = rect[0] + dx;
                                            rect_draw[1] = rect[1] + dy;
                                            rect_draw[2] = rect[2] + dx;
                                            rect_draw[3] = rect[3] + dy;
                                            // Only the body move advances the reference point, so
                                            // the next delta is measured from here.
                                            rect_draw_0[2] = x;
                                            rect_draw_0[3] = y;
                                            break;
                                        case 1: // góc trên bên trái rectangle
                                            // Every dragged side is set to the pointer minus
                                            // getBorder_diff. No ordering is enforced, so dragging
                                            // past the opposite side leaves left above right or
                                            // top above bottom.
                                            rect_draw[0] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[1] = (float) event.getY()
                                                    - Utils.getBorder_diff();
                                            rect_draw[2] = rect_draw[2];
                                            rect_draw[3] = rect_draw[3];

                                            // The magnifier tracks the dragged corner even when it
                                            // was not made visible on ACTION_DOWN.
                                            magnifier.setMagnificationPoint(
                                                    rect_draw[0], rect_draw[1], mTileViewerActivity);

                                            break;
                                        case 2: // góc trên bên phải rectangle
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = (float) event.getY()
                                                    - Utils.getBorder_diff();
                                            rect_draw[2] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[3] = rect[3];

                                            magnifier.setMagnificationPoint(
                                                    rect_draw[2], rect_draw[1], mTileViewerActivity);
                                            break;
                                        case 3: // góc dưới bên trái rectangle
                                            rect_draw[0] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = rect[2];
                                            rect_draw[3] = (float) event.getY()
                                                    - Utils.getBorder_diff();

                                            magnifier.setMagnificationPoint(
                                                    rect_draw[0], rect_draw[3], mTileViewerActivity);
                                            break;
                                        case 4: // góc dưới bên phải rectangle
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[3] = (float) event.getY()
                                                    - Utils.getBorder_diff();

                                            magnifier.setMagnificationPoint(
                                                    rect_draw[2], rect_draw[3], mTileViewerActivity);
                                            break;
                                        case 5: // top edge
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = (float) event.getY()
                                                    - Utils.getBorder_diff();
                                            rect_draw[2] = rect[2];
                                            rect_draw[3] = rect[3];

                                            // Edge drags magnify the midpoint of the moved edge.
                                            magnifier.setMagnificationPoint(
                                                    (rect_draw[0] + rect_draw[2])/2,rect_draw[1], mTileViewerActivity);
                                            break;
                                        case 6: // right edge
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[3] = rect[3];

                                            magnifier.setMagnificationPoint(
                                                    rect_draw[2],(rect_draw[1]+rect_draw[3])/2, mTileViewerActivity);

                                            break;
                                        case 7: // bottom edge
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = rect[2];
                                            rect_draw[3] = (float) event.getY()
                                                    - Utils.getBorder_diff();

                                            magnifier.setMagnificationPoint(
                                                    (rect_draw[0] + rect_draw[2])/2, rect_draw[3], mTileViewerActivity);
                                            break;
                                        case 8: // left edge
                                            rect_draw[0] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = rect[2];
                                            rect_draw[3] = rect[3];

                                            magnifier.setMagnificationPoint(
                                                    rect_draw[0], (rect_draw[1] + rect_draw[3])/2, mTileViewerActivity);
                                            break;
                                        case 9:
                                            rect_draw[0] = (float) event.getX();
                                            rect_draw[1] = (float) event.getY();
                                            rect_draw[2] = (float) event.getX();
                                            rect_draw[3] = (float) event.getY();
                                            break;
                                        // Covers 10 and -999. rect_draw is reset to the stored
                                        // rectangle, so a drag that began outside does not reshape
                                        // it.
                                        default:
                                            rect_draw[0] = rect[0];
                                            rect_draw[1] = rect[1];
                                            rect_draw[2] = rect[2];
                                            rect_draw[3] = rect[3];
                                            break;

                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Hidden on every release, whatever mode was active.
                        magnifier.setMagnifierVisible(false);
                        if(STA_EDIT == 10){
                            // The clone is taken so that the array handed to
                            // Rectangle.transformRectangle is separate from rect_draw.
                            float[] ext = rect_draw.clone();
                            Log.e("0 1 2 3", " " + ext[0] + " " + ext[1] + " "
                                    + ext[2] + " " + ext[3]);
                            final AnnotObject mAnnotContext = getmSelectedAnnotObject().getAnnotObject();
                            mTileViewerActivity.editAnnotation(
                                    transformHigestScale(Rectangle
                                            .transformRectangle(ext)),
                                    mAnnotContext);
                            // After handing off the outside tap, the mode is cleared and rect_draw
                            // gets a fresh zeroed array. Anyone holding the old public reference
                            // keeps the old values.
                            STA_EDIT=-999;
                            rect_draw = new float[4];
                        }
                        else {
                            // Any release other than an outside tap writes the edited rectangle
                            // into the annotation.
                            float[] ext = rect_draw.clone();
                            int annotType = getmSelectedAnnotObject().getAnnotObject().getAnnotType();
                            AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();
                            // Border colour, fill colour and thickness are set to the values read
                            // back from the selected annotation. This happens right after the new
                            // rectangle is written.
                            annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
                            annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());
                            annotObject.setRect(Rectangle
                                    .transformRectangle(ext));
                            annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());
                            mSelectedAnnotObject.setAnnotObject(annotObject);
                            setmSelectedAnnotObject(mSelectedAnnotObject);
                            // Cleared so the next gesture must pick a mode again on ACTION_DOWN.
                            STA_EDIT=-999;
                            // annotationType follows the annotation only for types 7, 5, 8, 98,
                            // 96, 97, 91, 92 and 35. Any other type leaves the previous value.
                            if (annotType == 7) {
                                annotationType = 7;
                            } else if (annotType == 5) {
                                annotationType = 5;
                            } else if (annotType == 8) {
                                annotationType = 8;
                            } else if (annotType == 98) {
                                annotationType = 98;
                            } else if (annotType == 96) {
                                annotationType = 96;
                            } else if (annotType == 97) {
                                annotationType = 97;
                            } else if (annotType == 91) {
                                annotationType = 91;
                            } else if (annotType == 92) {
                                annotationType = 92;
                            } else if (annotType == 35) {
                                annotationType = 35;
                            }
                        }
                        invalidate();
                        break;
                    default:
                        break;
                }
                invalidate();
                // Move, up and unmatched actions are consumed after a redraw.
                return true;
            }
        }
        // Reached only when no non-null selection exists.
        return false;
    }
}
