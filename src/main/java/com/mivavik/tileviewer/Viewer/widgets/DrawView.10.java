package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/**
 * Overlay view for editing selected annotations: notes, callouts, calibration lines and freehand
 * ink. Touches are tracked in view coordinates and converted when an edit is handed to the
 * activity.
 */
public class DrawView extends View {

    private TileViewerActivity mTileViewerActivity;
    TileView mTileView;
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;
    public int DRAW_STATUS = 0;

    // Current edit state; -999 means no edit in progress, 10 means the touch went outside the annotation
    public int STA_EDIT = -999;

    private boolean ptIsInDown = false;
    private boolean isResize = false;
    private boolean isMove = false;
    private boolean isStartPtSelected = false;
    private boolean isEndPtSelected = false;
    private Magnifier magnifier;

    /**
     * Last touch position used for deltas. Callout corner, hinge and knee drags leave it at the
     * DOWN point.
     */
    private float prevX;
    private float prevY;


    public ArrayList<PointF> freeHandPointList = new ArrayList<>();


    /**
     * Annotation rectangle.
     */
    public float[] rect_draw;

    /**
     * Freehand handling runs only for 89 or 90. A calibration-line release sets it to 93 or 94.
     */
    public int annotationType = 0;

    public Callout callout;
    public Line selectedLine;
    public SelectedAnnotObject mSelectedAnnotObject;

    private boolean onTouchAnnotNote(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Every action branch returns, so only the first non-null entry in SelectedAnnotList is
        // ever handled. An empty or all-null list returns true without touching any state.
        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            // getAction() is compared unmasked, so secondary-pointer events and ACTION_CANCEL fall
            // to default and return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Get annotation boundary rectangle
                    rect_draw = mSelectedAnnotObject.getRect();

                    // Selection point
                    Point pt = new Point((int) event.getX(), (int) event.getY());
                    boolean ptIsInside = isPointInsideRect(rect_draw, pt);

                    if (ptIsInside) {
                        Log.e("In Touch Down Edit", "9");
                        isMove = true;
                        STA_EDIT = 0;
                    } else {
                        isMove = false;
                        Log.e("In Touch Down Edit", "OUTSIDE");
                        STA_EDIT = 10;

                    }

                    prevX = x;
                    prevY = y;

                    return true;

                case MotionEvent.ACTION_MOVE: {


                    if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

                        // Both branches shift the rectangle by the same amount, x - prevX and y -
                        // prevY, whatever ptIsInDown holds. A finger moving from (100,50) to
                        // (110,45) moves every edge by +10 horizontally and -5 vertically.
                        if (isMove) {

                            // Move annotation
                            if (ptIsInDown) {

                                float delta_x = x - prevX;
                                float delta_y = y - prevY;

                                // Add delta
                                rect_draw[0] += delta_x;
                                rect_draw[1] += delta_y;
                                rect_draw[2] += delta_x;
                                rect_draw[3] += delta_y;
                            } else {
                                float delta_x = prevX - x;
                                float delta_y = prevY - y;

                                // Add delta
                                rect_draw[0] -= delta_x;
                                rect_draw[1] -= delta_y;
                                rect_draw[2] -= delta_x;
                                rect_draw[3] -= delta_y;
                            }

                            prevX = x;
                            prevY = y;

                        }

                        invalidate();

                    }

                }
                return true;

                case MotionEvent.ACTION_UP: {


                    // A gesture that began outside the annotation commits on release. The
                    // rectangle is converted, scaled to the highest zoom and handed to the
                    // activity. The edit state and rect_draw are then reset so the next DOWN
                    // starts fresh.
                    if (STA_EDIT == 10) {

                        // Corner points to rectangle
                        float[] boundary = (float[]) rect_draw.clone();

                        Log.e("0 1 2 3", " " + boundary[0] + " " + boundary[1] + " " + boundary[2] + " " + boundary[3]);

                        AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();

                        mAnnotObject.setTextNoteObj(mSelectedAnnotObject.getAnnotObject().getTextNoteObj());
                        mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(boundary)), mAnnotObject);

                        STA_EDIT = -999;
                        rect_draw = new float[4];

                    } else {

                        // Corner points to rectangle
                        float[] boundry = (float[]) rect_draw.clone();

                        mSelectedAnnotObject.getAnnotObject().getAnnotType();

                        AnnotObject mAnnotObject;
                        mAnnotObject = mSelectedAnnotObject.getAnnotObject();
                        mAnnotObject.setRect(NoteTextUtil.transformRectangle(boundry));


                        new SelectedAnnotObject(NoteTextUtil.transformRectangle(boundry), mSelectedAnnotObject.getIndex(), mAnnotObject);

                        mSelectedAnnotObject.setAnnotObject(mAnnotObject);

                        // A release after an inside touch only stores the moved rectangle on the
                        // annotation object. Nothing reaches the activity until a later release
                        // that follows an outside touch.
                        STA_EDIT = -999;

                    }
                    invalidate();
                }
                return true;

                default:
                    return false;
            }
        }
        return true;
    }

    private boolean onTouchAnnotCallout(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        PointF pt = new PointF(x, y);

        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            int action = event.getAction();

            switch (action) {

                case MotionEvent.ACTION_DOWN: {

                    // A null selection or a nonzero DRAW_STATUS consumes the DOWN without
                    // resetting STA_EDIT or prevX/prevY.
                    if (this.mSelectedAnnotObject == null || DRAW_STATUS != 0) {
                        return true;
                    }

                    // The order of the tests below sets priority when targets overlap: hinge, then
                    // knee, then the four corners, then the box interior. Only a touch that hits
                    // none of them becomes 10.
                    this.STA_EDIT = -999;
                    prevX = x;
                    prevY = y;

                    Callout callout = this.mSelectedAnnotObject.getAnnotObject().getCallout();
                    RectF rect = CalloutUtil.getSelectionRect(callout.getTextBox());

                    // Check hinge point
                    if (ifPointsInRange(callout.getHingePoint(), pt)) {
                        STA_EDIT = 11;
                        return true;
                    }

                    // Check knee point
                    if (ifPointsInRange(callout.getKneePoint(), pt)) {
                        STA_EDIT = 12;
                        return true;
                    }

                    // Check text box corners
                    if (ifPointsInRange(new PointF(rect.left, rect.top), pt)) {
                        // Corner codes run clockwise from the top-left: 1 top-left, 2 top-right, 3
                        // bottom-right, 4 bottom-left. Corners are tested on the selection
                        // rectangle, and the interior on the transformed text box.
                        STA_EDIT = 1;
                        return true;
                    }
                    if (ifPointsInRange(new PointF(rect.right, rect.top), pt)) {
                        STA_EDIT = 2;
                        return true;
                    }
                    if (ifPointsInRange(new PointF(rect.right, rect.bottom), pt)) {
                        STA_EDIT = 3;
                        return true;
                    }
                    if (ifPointsInRange(new PointF(rect.left, rect.bottom), pt)) {
                        STA_EDIT = 4;
                        return true;
                    }

                    // Touch text box
                    RectF textBox = Utils.transformRectangle(callout.getTextBox());
                    if (textBox.contains(x, y)) {
                        STA_EDIT = 0;
                        return true;
                    }

                    STA_EDIT = 10;

                }
                return true;

                case MotionEvent.ACTION_MOVE: {

                    if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

                        // Selected callout
                        Callout callout = this.mSelectedAnnotObject.getAnnotObject().getCallout();

                        // Margin kept between the text box and the page edges when panning.
                        float offset = Utils.convertForDisplay(Utils.getBorder_diff());

                        // Edits happen only when both coordinates differ from the stored point, so
                        // a move along exactly one axis changes nothing. prevX/prevY are updated
                        // only in the pan case, so corner, hinge and knee drags keep comparing
                        // against the DOWN position.
                        if (prevX != event.getX() && prevY != event.getY() && this.mSelectedAnnotObject != null && DRAW_STATUS == 0) {

                            // Read text box rectangle
                            RectF rectF = callout.getTextBox();

                            switch (STA_EDIT) {

                                // Resize the text box from a corner
                                case 1:
                                case 2:
                                case 3:
                                case 4: {

                                    this.checkForPageBoundary(pt);
                                    // The returned corner code replaces STA_EDIT, so later moves
                                    // in the same gesture may continue from a different corner.
                                    this.STA_EDIT = callout.resizeTextBox(pt, this.STA_EDIT);

                                    break;
                                }

                                // Move the hinge point
                                case 11: {

                                    this.checkForPageBoundary(pt);
                                    callout.moveHingePoint(new PointF(pt.x, pt.y));
                                    break;

                                }

                                // Move the knee point
                                case 12: {

                                    this.checkForPageBoundary(pt);
                                    callout.setArmLength(new PointF(pt.x, pt.y));
                                    break;

                                }

                                case 0: {

                                    // Delta
                                    float dx = x - prevX;
                                    float dy = y - prevY;

                                    // Each axis is blocked on its own. With a page width of 1000,
                                    // an offset of 5 and a right edge at 990, dx = 10 gives 1005 >
                                    // 1000, so dx becomes 0 while dy still applies.
                                    if ((rectF.right + dx + offset) > Utils.getTileViewWidthWithScale() || rectF.left + dx - offset < 0) {
                                        dx = 0.0f;
                                    }
                                    if ((rectF.bottom + dy + offset) > Utils.getTileViewHeightWithScale() || rectF.top + dy - offset < 0) {
                                        dy = 0.0f;
                                    }

                                    // Pan
                                    callout.moveTextBox(dx, dy);

                                    // Previous
                                    prevX = x;
                                    prevY = y;

                                    break;
                                }

                                default:
                                    break;
                            }
                        }

                    }

                    invalidate();

                }
                return true;


                case MotionEvent.ACTION_UP: {

                    if (STA_EDIT == 10) {

                        // The callout is copied with the factor 1 / scale (0.5 at zoom 2) before
                        // it and its canvas rectangle are stored and sent to the activity.
                        Callout callout = new Callout(this.mSelectedAnnotObject.getAnnotObject().getCallout(), 1.0f / mTileView.getScale());

                        AnnotObject mAnnotObject = getmSelectedAnnotObject().getAnnotObject();
                        mAnnotObject.setCallout(callout);
                        mAnnotObject.setRect(callout.getRectForCanvas());

                        rect_draw = new float[4];
                        mTileViewerActivity.editAnnotation(mAnnotObject.getRect(), mAnnotObject);

                    } else if (!this.mSelectedAnnotObject.getAnnotObject().isSaved()) {

                        // Selected callout
                        Callout callout = this.mSelectedAnnotObject.getAnnotObject().getCallout();
                        // Only an unsaved callout is refitted to its text after a release that did
                        // not start outside.
                        callout.setContent(this.mSelectedAnnotObject.getAnnotObject().getContent());

                        // Page size
                        float[] pageSize = new float[]{mTileView.getBaseHeight() * mTileView.getScale(), mTileView.getBaseWidth() * mTileView.getScale()};

                        AnnotColor fontColor = this.mSelectedAnnotObject.getAnnotObject().getFontColor();
                        // Font size follows the zoom: 12 at scale 2 becomes 24.
                        float fontSize = (this.mSelectedAnnotObject.getAnnotObject().getFontSize()) * mTileView.getScale();

                        TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(fontColor, fontSize));

                        callout.adjustForText(paint, pageSize);

                    }

                    invalidate();
                    invalidate();

                    return true;


                }

                // Unlike the other handlers, any other action here redraws and is consumed.
                default:
                    invalidate();
                    return true;

            }
        }
        return false;
    }

    private boolean onTouchAnnotCalibrationLine(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {

                    prevX = x;
                    prevY = y;

                    selectedLine = mSelectedAnnotObject.getLine();

                    // rect_draw must already hold at least four slots here. Its pairs mix the
                    // endpoints, (startX, stopY) and (stopX, startY). Their bounding box still
                    // equals the line's own, since it spans the same x and y values.
                    rect_draw[0] = selectedLine.startX;
                    rect_draw[1] = selectedLine.stopY;
                    rect_draw[2] = selectedLine.stopX;
                    rect_draw[3] = selectedLine.startY;


                    // Bounding rectangle of the line, widened by 50 on each side
                    ArrayList<PointF> pathPoints = new ArrayList<>();
                    pathPoints.add(new PointF(rect_draw[0], rect_draw[1]));
                    pathPoints.add(new PointF(rect_draw[2], rect_draw[3]));
                    float[] rect1 = MathUtil.calculateRectForAnyShape(pathPoints);
                    // A line from (100,100) to (200,300) gives a hit box from 50,50 to 250,350.
                    float[] rect = {rect1[0] - 50, rect1[1] - 50, rect1[2] + 50, rect1[3] + 50};

                    // The magnifier is hidden on every DOWN and shown again only when a control
                    // point of an unsaved line is grabbed.
                    magnifier.setMagnifierVisible(false);
                    // Control points are tested before the widened box, so a grab near an end
                    // resizes rather than moves. STA_EDIT is left as it was on this path.
                    if (isControlPointsTouched(prevX, prevY, selectedLine, true)) {

                        isResize = true;
                        isMove = false;
                        if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                            magnifier.setMagnificationPoint(event, mTileViewerActivity);
                            magnifier.setMagnifierVisible(true);
                        }
                    } else if (rect[0] <= event.getX() && rect[2] >= event.getX() && rect[1] <= event.getY() && rect[3] >= event.getY()) {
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

                }

                case MotionEvent.ACTION_MOVE: {

                    if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {

                        // As with notes, both branches shift both endpoints by x - prevX and y -
                        // prevY.
                        if (isMove) {

                            // Move annotation
                            if (ptIsInDown) {

                                float delta_x = x - prevX;
                                float delta_y = y - prevY;

                                // Add delta
                                selectedLine.startX += delta_x;
                                selectedLine.stopY += delta_y;
                                selectedLine.stopX += delta_x;
                                selectedLine.startY += delta_y;

                                prevX = x;
                                prevY = y;
                            } else {
                                float delta_x = prevX - x;
                                float delta_y = prevY - y;

                                // Add delta
                                selectedLine.startX -= delta_x;
                                selectedLine.stopY -= delta_y;
                                selectedLine.stopX -= delta_x;
                                selectedLine.startY -= delta_y;

                                prevX = x;
                                prevY = y;
                            }
                        } else if (isResize) {
                            // Pass event to magnifier
                            if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                                magnifier.setMagnificationPoint(event, mTileViewerActivity);
                            }

                            // The grabbed endpoint jumps to the finger rather than moving by a
                            // delta.
                            if (isStartPtSelected) {
                                selectedLine.startX = event.getX();
                                selectedLine.startY = event.getY();
                            } else if (isEndPtSelected) {
                                selectedLine.stopX = event.getX();
                                selectedLine.stopY = event.getY();
                            }

                            // Update calibration.
                            if (mSelectedAnnotObject.getAnnotObject().getAnnotType() == 94
                                    && mSelectedAnnotObject.getAnnotObject() == CalibrationUpdater.getActiveCalibrator(mTileViewerActivity)) {
                                // Live calibration values are refreshed only for type 94, and only
                                // when this exact object is the active calibrator, compared by
                                // reference.
                                CalibrationUpdater.updateValues(mTileViewerActivity);
                            }
                            invalidate();
                        }
                        rect_draw[0] = selectedLine.startX;
                        rect_draw[1] = selectedLine.startY;
                        rect_draw[2] = selectedLine.stopY;
                        rect_draw[3] = selectedLine.stopX;

                        invalidate();
                    }

                }
                return true;

                case MotionEvent.ACTION_UP: {

                    magnifier.setMagnifierVisible(false);

                    if (STA_EDIT == 10) {

                        float[] boundry = new float[4];
                        Log.e("0 1 2 3", " " + boundry[0] + " " + boundry[1] + " " + boundry[2] + " " + boundry[3]);

                        float[] ptArray = new float[4];

                        ptArray[0] = selectedLine.startX;
                        ptArray[1] = selectedLine.startY;
                        ptArray[2] = selectedLine.stopX;
                        ptArray[3] = selectedLine.stopY;

                        // Corner points to rectangle
                        boundry = (float[]) ptArray.clone();

                        // The clone above keeps the screen coordinates for the bounding rectangle.
                        // Only the line stored on the object uses the scaled points.
                        ptArray = transformHigestScale(ptArray);

                        //create line
                        Line line = new Line(ptArray[0], ptArray[1], ptArray[2], ptArray[3]);


                        AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();

                        mAnnotObject.setLine(line);

                        mAnnotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());

                        mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(boundry)), mAnnotObject);

                        STA_EDIT = -999;
                        // selectedLine is cleared here, so the next gesture needs a DOWN that
                        // reloads it before any MOVE or UP.
                        selectedLine = null;

                        isMove = false;
                        isResize = false;

                        rect_draw = new float[4];


                    } else {

                        int annotType = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

                        AnnotObject mAnnotObject = getmSelectedAnnotObject().getAnnotObject();


                        //set color values
                        mAnnotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
                        mAnnotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());
                        mAnnotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());

                        float rect[] = {selectedLine.startX, selectedLine.startY, selectedLine.stopX, selectedLine.stopY};
                        mAnnotObject.setLine(new Line(rect[0], rect[1], rect[2], rect[3]));

                        mSelectedAnnotObject.setAnnotObject(mAnnotObject);

                        setmSelectedAnnotObject(mSelectedAnnotObject);

                        STA_EDIT = -999;
                        // annotationType changes only for types 93 and 94. Any other type leaves
                        // it as it was.
                        if (annotType == 94) {
                            annotationType = 94;
                        } else if (annotType == 93) {
                            annotationType = 93;
                        }


                    }
                    invalidate();

                    return true;
                }

                default:
                    return false;
            }
        }
        return false;
    }

    private boolean onTouchAnnotMeasurementFreehand(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            // annotationType is this view's own field, not the selected object's type. Only 89 and
            // 90 are handled; otherwise every entry is skipped and false is returned.
            if (annotationType == 90 || annotationType == 89) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        // The PointF objects in this list are shifted in place during a move.
                        freeHandPointList = mSelectedAnnotObject.getPointList();

                        float[] rect = mSelectedAnnotObject.getRect();

                        if (rect[0] <= event.getX() && rect[2] >= event.getX() && rect[1] <= event.getY() && rect[3] >= event.getY()) {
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

                                float delta_x = x - this.prevX;
                                float delta_y = y - this.prevY;

                                for (PointF pt : freeHandPointList) {
                                    pt.x += delta_x;
                                    pt.y += delta_y;
                                }
                                // The selection rectangle moves by the same delta so the next DOWN
                                // hit test matches the moved ink.
                                float[] rect = mSelectedAnnotObject.getRect();
                                rect[0] = rect[0] + delta_x;
                                rect[2] = rect[2] + delta_x;
                                rect[1] = rect[1] + delta_y;
                                rect[3] = rect[3] + delta_y;

                                mSelectedAnnotObject.setRect(rect);

                                prevX = x;
                                prevY = y;

                            }

                            invalidate();
                        }

                        return true;
                    }

                    case MotionEvent.ACTION_UP: {

                        if (STA_EDIT == 10) {

                            float[] boundry = (float[]) rect_draw.clone();

                            Log.e("0 1 2 3", " " + boundry[0] + " " + boundry[1] + " " + boundry[2] + " " + boundry[3]);

                            // The transformed points are produced first, and the bounding
                            // rectangle is then taken from freeHandPointList, which must still
                            // hold screen coordinates. The list is nulled afterwards, so the next
                            // gesture needs a DOWN to reload it.
                            ArrayList<PointF> finalpoints = getTransformedPointForInk(freeHandPointList);

                            AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();
                            mAnnotObject.setPointList(finalpoints);

                            mTileViewerActivity.editAnnotation(transformHigestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), mAnnotObject);

                            STA_EDIT = -999;
                            freeHandPointList = null;

                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];

                        }
                    }
                    // Reached on every ACTION_UP; after a touch that started inside, a release
                    // only redraws.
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
