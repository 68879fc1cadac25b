package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.DialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;

import java.util.ArrayList;

/**
 * View that handles touch input for the drawing tools:
 * freehand ink, arrows, highlights, text, notes, callouts and hyperlink shapes.
 */
public class DrawView extends View{

    /**
     * ----------------calout-----------------
     * start
     **/

    private float prevX;
    private float prevY;
    /**
     * This is true between a callout's DOWN and its first MOVE. It tells a tap apart from a drag
     * on UP.
     */
    private boolean isStartPtSelected = false;
    private Paint paint_border = new Paint();

    /**
     * ----------------calout-----------------
     * end
     **/


    float[] rect_draw_0 = new float[4];
    private TileViewerActivity mTileViewerActivity;
    TileView mTileView;
    /**
     * The value 0 is normal mode. The rectangle and hyperlink handlers only create annotations
     * when it is 1.
     */
    public int DRAW_STATUS = 0;
    public ViewerConstants viewerConstants = null;

    /**
     * ----------------ink-----------------
     * start
     **/
    public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();
    Path path = new Path();

    /**
     * ----------------ink-----------------
     * end
     **/

    public int annotationType = 0;
    public float[] rect_draw;
    private boolean onTouchFreeHand(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The list and path are only recreated when the list is null.
            if (freeHandPointList == null) {
                freeHandPointList = new ArrayList<PointF>();
                path = new Path();
            }
            path.moveTo(pointX, pointY);
            path.lineTo(pointX, pointY);
            freeHandPointList.add(new PointF(pointX, pointY));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            path.quadTo(pointX, pointY,
                    (pointX + event.getX()) / 2, (pointY + event.getY()) / 2);

            freeHandPointList.add(new PointF((pointX + event.getX()) / 2,(pointY + event.getY()) / 2));
            invalidate();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ArrayList<PointF> listPoints = getTransformedPointForInk(freeHandPointList);

            float[] boundRect = MathUtil.calculateRectForAnyShape(freeHandPointList);
            // Type 15 is stored with the normal thickness and the stroke and fill alphas. Type 100
            // uses the highlight thickness and the shared highlight opacity for both colours. Any
            // other type adds nothing, but the state below is still reset.
            if (annotationType == 15) {
                AnnotObject ao = new AnnotObject();
                ao.setPointList(listPoints);
                // Thickness is stored as a string.
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                ao.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(boundRect)), annotationType, ao);

            } else if (annotationType == 100) {

                AnnotObject ao = new AnnotObject();
                ao.setPointList(listPoints);
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThicknessForHighLight));
                ao.setBoderColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(boundRect)), annotationType, ao);

            }

            // In single-click mode the tool ends after one annotation: DRAW_STATUS goes back to 0
            // and the toolbar is refreshed. Otherwise the tool stays active for the next stroke.
            if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }
            // Both the rect and the point list are replaced, so the next stroke starts empty.
            rect_draw = new float[4];
            freeHandPointList = new ArrayList<PointF>();
            invalidate();
            return true;
        }
        return false;
    }

    private boolean onTouchArrow(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // rect_draw must already hold a 4-element array before the first ACTION_DOWN of the
            // arrow, rectangle, text or hyperlink tools, because the field starts out null.
            rect_draw[0] = event.getX();
            rect_draw[1] = event.getY();
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            Point point_draw = new Point((int) event.getX(),(int) event.getY());
            prevX = pointX;
            prevY = pointY;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rect_draw_0[2] = event.getX();
            rect_draw_0[3] = event.getY();
            rect_draw[0] = prevX;
            rect_draw[1] = prevY;
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            float[] rect_draw_temp = rect_draw.clone();
            Log.e("0 1 2 3", " " + rect_draw_temp[0] + " " + rect_draw_temp[1] + " " + rect_draw_temp[2] + " " + rect_draw_temp[3]);
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();

            // When DrawAnnotationWithTapped returns true, no arrow is created, the event is
            // reported as unhandled, and rect_draw keeps its values.
            if (DrawAnnotationWithTapped(rect_draw)) {
                return false;
            }
            // This works on a copy, so rect_draw itself keeps the screen coordinates.
            float rect_draw_temp[] = transformHigestScale(rect_draw.clone());
            // for direction of arrow
            Line line = new Line(rect_draw_temp[0], rect_draw_temp[1],
                    rect_draw_temp[2], rect_draw_temp[3]);
            if (rect_draw_temp[0] < rect_draw_temp[2]
                    && rect_draw_temp[1] < rect_draw_temp[3]) {
                line.setDirection(1);
            }
            else if (rect_draw_temp[2] < rect_draw_temp[0]
                    && rect_draw_temp[3] < rect_draw_temp[1]) {
                line.setDirection(2);
            }
            else if (rect_draw_temp[0] < rect_draw_temp[2]
                    && rect_draw_temp[3] < rect_draw_temp[1]) {
                line.setDirection(3);
            }
            else if (rect_draw_temp[2] < rect_draw_temp[0]
                    && rect_draw_temp[1] < rect_draw_temp[3]) {
                line.setDirection(4);
            } else {
                // A vertical drag gets 4 when it points down and 3 otherwise. A horizontal drag
                // gets 2 when it points left and 1 otherwise. When start and end coincide, both
                // checks run and the second one wins, so the result is 1.
                if (rect_draw_temp[0] == rect_draw_temp[2]) {
                    if (rect_draw_temp[1] < rect_draw_temp[3]) {
                        line.setDirection(4);
                    } else {
                        line.setDirection(3);
                    }
                }
                if (rect_draw_temp[1] == rect_draw_temp[3]) {
                    if (rect_draw_temp[0] > rect_draw_temp[2]) {
                        line.setDirection(2);
                    } else {
                        line.setDirection(1);
                    }
                }
            }

            AnnotObject ao = new AnnotObject();
            ao.setLine(line);
            ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
            ao.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            ao.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
            mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rect_draw_temp), annotationType, ao);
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

    private boolean onTouchRectangleHighLight(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                rect_draw[0] = event.getX();
                rect_draw[1] = event.getY();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();
                return true;

            }
            // MOVE breaks out of the switch and reaches the shared invalidate and return true
            // below it.
            case MotionEvent.ACTION_MOVE:
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                rect_draw_0[2] = event.getX();
                rect_draw_0[3] = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                Log.e("travers X Y", " " + rect_draw[2] + " " + rect_draw[3]);

                // Only DRAW_STATUS 1 produces a highlight rectangle. Any other status just
                // redraws.
                int status = DRAW_STATUS;
                if (status == 1) {
                    if (DRAW_STATUS == 1) { //rectangle
                        rect_draw[2] = event.getX();
                        rect_draw[3] = event.getY();
                        float[] rect_draw_temp = rect_draw.clone();
                        Log.e("0 1 2 3", " " + rect_draw_temp[0] + " " + rect_draw_temp[1] + " " + rect_draw_temp[2] + " " + rect_draw_temp[3]);

                        AnnotObject ao = new AnnotObject();
                        ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                        ao.setBoderColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                        // Fill uses the stroke colour channels, not the fill ones, so border and
                        // fill match.
                        ao.setFillColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                        mTileViewerActivity.addAnnotation(transformHigestScale(Rectangle.transformRectangle(rect_draw_temp)), annotationType, ao);

                        if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                            DRAW_STATUS = 0;
                            ToolBarUtility.getInstance().refreshInit(true);
                        }
                        rect_draw = new float[4];

                    }
                }
                invalidate();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private boolean onTouchText(MotionEvent event) {

        PointF point = new PointF(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch point is clamped to the page before it is stored.
            checkForPageBoundary(point);// keeps the touch point within the page
            rect_draw[0] = point.x;
            rect_draw[1] = point.y;
            rect_draw[2] = point.x;
            rect_draw[3] = point.y;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            checkForPageBoundary(point);// keeps the touch point within the page
            rect_draw[2] = point.x;
            rect_draw[3] = point.y;
            rect_draw_0[2] = point.x;
            rect_draw_0[3] = point.y;
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // The clamped point is not used for the end corner. The end corner comes from the raw
            // event coordinates.
            checkForPageBoundary(point);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            // a tap or very short drag gets a default text box
            if ((Math.abs(rect_draw[3] - rect_draw[1]) < 20.0F)
                    && (Math.abs(rect_draw[3] - rect_draw[1]) < 20.0F)) {
                rect_draw[0] = rect_draw[2];
                rect_draw[1] = rect_draw[3];
                rect_draw[2] = rect_draw[2] + 50;
                rect_draw[3] = rect_draw[3] + 20;
            }

            float rect_draw_temp[] = rect_draw.clone();
            rect_draw_temp = transformHigestScale(Rectangle
                    .transformRectangle(rect_draw_temp));
            // The text tool always returns to mode 0 after one box, whatever the single-click
            // setting is. The toolbar is refreshed to match.
            DRAW_STATUS = 0;
            rect_draw = new float[4];
            Utils.openKeyboard();
            new DialogUtility().showDialogForText(mTileViewerActivity, null,rect_draw_temp, viewerConstants);
            ToolBarUtility.getInstance().refreshInit(true);
            invalidate();
            return true;
        }
        return false;
    }

    private boolean onTouchNote(final MotionEvent event) {
        // Returning true on ACTION_DOWN is what makes Android deliver the rest of the gesture to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // MotionEvent reported that finger was lifted

            // A zero-size rect at the tap point is scaled first. The note box is then built around
            // that point.
            float[] rect_draw_point = new float[4];
            rect_draw_point[0] = event.getX();
            rect_draw_point[1] = event.getY();
            rect_draw_point[2] = rect_draw_point[0];
            rect_draw_point[3] = rect_draw_point[1];

            Utils.openKeyboard();
            DialogUtility dUtility = new DialogUtility();
            float rect_draw_temp[] = transformHigestScale(rect_draw_point);
            // note icon box centered on the tapped point
            float[] noteRect = new float[4];
            // The note box is centred on the scaled tap point, with a half-size of mNoteImageWidth
            // / (pageFactor / 2). For example, a width of 20 and a page factor of 4 give 10 on
            // each side, so the box is 20 wide.
            noteRect[0] =rect_draw_temp[0]-(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[1] =rect_draw_temp[1]-(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[2] =rect_draw_temp[0]+(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[3] =rect_draw_temp[1]+(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));

            dUtility.showDialogForNote(mTileViewerActivity,
                    null,null, noteRect,viewerConstants);

            if (mTileViewerActivity.getTileViewerUtil().getmIsSilgleClick()) {
                DRAW_STATUS = 0; // single click: set mode to normal mode
                ToolBarUtility.getInstance().refreshInit(true);
            }
            rect_draw = new float[4];

            invalidate();
            return true;
        }

        return false;

    }

    /**
     * ----------------calout-----------------
     * start
     **/
    public Callout callout;
    private boolean onTouchCallout(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        PointF newPt = new PointF(eventX, eventY);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The callout starts with both points at the touch position. Only its text box moves
            // during the drag.
            callout = new Callout(newPt, newPt);
            prevX = eventX;
            prevY = eventY;
            isStartPtSelected = true;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isStartPtSelected = false;
            RectF rect = callout.getTextBox();
            float stroke = (paint_border.getStrokeWidth());
            float _tempX=eventX - prevX;
            float _tempY=eventY - prevY;

            // Each axis is clamped separately. If moving would push an edge of the text box,
            // widened by the border stroke, past the scaled view bounds, that axis's delta becomes
            // 0. The other axis can still move.
            if(((rect.right + _tempX) +stroke) > Utils.getTileViewWidthWithScale()
                    ||(rect.left + _tempX) -stroke < 0)

                _tempX=0;

            if((rect.bottom + _tempY)+stroke > Utils.getTileViewHeightWithScale()
                    ||((rect.top + _tempY) -stroke< 0))

                _tempY=0;

            callout.moveTextBox(_tempX, _tempY); // move the textbox around!
            // The previous point advances even when a delta was zeroed, so the finger's overshoot
            // is dropped rather than applied later.
            prevX = eventX;
            prevY = eventY;
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A DOWN followed by UP with no MOVE leaves isStartPtSelected true, so the callout is
            // discarded and no annotation or dialog is created.
            if (isStartPtSelected)
                callout = null;
            else {
                // The callout is copied at 1 / scale. For example, at a view scale of 2 the copy
                // is built with a factor of 0.5, and its canvas rect becomes the annotation rect.
                Callout calloutNew = new Callout(callout, 1.0F / mTileView.getScale());
                AnnotObject ao = new AnnotObject();
                ao.setAnnotType(95);
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                ao.setBoderColor(new AnnotColor( viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(viewerConstants.fAlpha,viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                ao.setFontColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setCallout(calloutNew);
                float[] rect_draw_temp = calloutNew.getRectForCanvas().clone();
                ao.setRect(rect_draw_temp);


                TextNoteObject textNoteObject = new TextNoteObject();
                TextView textView = new TextView(getContext());
                textNoteObject.setTextView(textView);
                textNoteObject.setFontSize(viewerConstants.fontSize);
                ao.setTextNoteObj(textNoteObject);

                DialogUtility dUtility = new DialogUtility();
                dUtility.showDialogForCallout(mTileViewerActivity, ao, false);

                DRAW_STATUS = 0;
                callout = null;
                rect_draw = new float[4];

                ToolBarUtility.getInstance().refreshInit(true);
                invalidate();
            }
            return true;
        }
        return false;
    }
    /**
     * ----------------calout-----------------
     * end
     **/

    /**
     * ----------------hyperlink-----------------
     * start
     **/


    /**
     * --------------------------------------------------------------------------------
     * function for hyper link circle
     */
    private boolean onTouchHyperCircle(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                invalidate();
                rect_draw[0] = event.getX();
                rect_draw[1] = event.getY();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                return true;

            }
            case MotionEvent.ACTION_MOVE:
                invalidate();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                rect_draw_0[2] = event.getX();
                rect_draw_0[3] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("travers X Y", " " + rect_draw[2] + " " + rect_draw[3]);
                int status = DRAW_STATUS;
                // A hyperlink shape is created only when DRAW_STATUS is 1. It is then also set as
                // the live object of this view.
                if (status == 1) {
                    if (DRAW_STATUS == 1) {
                        rect_draw[2] = event.getX();
                        rect_draw[3] = event.getY();
                        float[] rect_draw_temp = rect_draw.clone();
                        Log.e("0 1 2 3", " " + rect_draw_temp[0] + " " + rect_draw_temp[1] + " " + rect_draw_temp[2] + " " + rect_draw_temp[3]);

                        AnnotObject ao = new AnnotObject();
                        ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                        ao.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                        ao.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                        ao.setRect(transformHigestScale(Rectangle.transformRectangle(rect_draw_temp)));
                        mTileViewerActivity.getHyperlinkUtility().createHyperLink(ao);

                       setLiveAnnotObjectDrawView(ao);
                    }
                }
                // The hyperlink tools refresh the toolbar on every UP, but they never reset
                // DRAW_STATUS here.
                ToolBarUtility.getInstance().refreshInit(true);
                invalidate();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }


    private boolean onTouchHyperRect(MotionEvent event) {

        float pointX = event.getX();
        float pointY = event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                rect_draw[0] = event.getX();
                rect_draw[1] = event.getY();
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                return true;

            }
            case MotionEvent.ACTION_MOVE:
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                rect_draw_0[2] = event.getX();
                rect_draw_0[3] = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                Log.e("travers X Y", " " + rect_draw[2] + " " + rect_draw[3]);

                if (DRAW_STATUS == 1) { //rectangle
                    rect_draw[2] = event.getX();
                    rect_draw[3] = event.getY();
                    float[] rect_draw_temp = rect_draw.clone();
                    Log.e("0 1 2 3", " " + rect_draw_temp[0] + " " + rect_draw_temp[1] + " " + rect_draw_temp[2] + " " + rect_draw_temp[3]);

                    AnnotObject ao = new AnnotObject();
                    ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                    ao.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                    ao.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                    ao.setRect(transformHigestScale(Rectangle.transformRectangle(rect_draw_temp)));
                    mTileViewerActivity.getHyperlinkUtility().createHyperLink(ao);

                    setLiveAnnotObjectDrawView(ao);
                }

                ToolBarUtility.getInstance().refreshInit(true);
                invalidate();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }



}
