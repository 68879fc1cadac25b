/*
 * Turns touch gestures into new annotations and lets the user move or resize selected ones,
 * painting live feedback over the tile view. DRAW_STATUS picks the route: with 1, onTouchEvent
 * sends each event to the creation handler of annotationType, which fills rect_draw,
 * freeHandPointList or callout and on ACTION_UP hands a page-scale shape to addAnnotation or a
 * dialog. With 0, it sends events to an edit handler for the SelectedAnnotList entries, which
 * commits through editAnnotation when the touch began outside. onDraw runs a matching switch, so
 * each draw helper paints the state its touch handler just changed. Shapes being edited are held
 * in view units, meaning page values times mTileView.getScale(), and every scaling step writes
 * arrays in place.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Circle;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.SelectAnnotUtil;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkDialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;

import java.util.ArrayList;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.FreeHandUtil;
import com.mivavik.tileviewer.Viewer.annot.LineArrow;
import com.mivavik.tileviewer.Viewer.annot.LineDrawUtil;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.RectangleHighLight;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.HyperLinkRectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementEllipseRect;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementFreehand;
import android.graphics.Point;
import android.widget.Toast;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementLine;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.RectF;
import android.widget.TextView;
import com.mivavik.tileviewer.Viewer.annotutils.DialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.ui.CalibratorDialog;
import android.text.TextPaint;

/**
 * View that paints and handles touch for the annotation tools, plus selection drawing.
 *
 * Draws annotation shapes in two modes. With DRAW_STATUS 1, the shape being drawn is built from
 * rect_draw or freeHandPointList. With DRAW_STATUS 0, the selected shapes are drawn from
 * SelectedAnnotList. Each handler runs when annotationType is its own code or 919.
 *
 * Overlay view that draws annotations on top of the tile view. Each helper acts only when
 * annotationType matches its own type or is 919.
 *
 * View that handles touch input for the drawing tools:
 * freehand ink, arrows, highlights, text, notes, callouts and hyperlink shapes.
 *
 * Overlay view that turns touch gestures into annotations. The active handler decides the shape,
 * and rect_draw holds the gesture as start x, start y, end x, end y in view coordinates.
 *
 * Touch editing for a selected annotation rectangle. It works on a copy (rect_draw) and writes the
 * result back to the annotation object only on ACTION_UP.
 *
 * Touch handling for line and arrow annotations.
 *
 * View that edits the selected annotations on screen. A touch-down chooses an edit mode in
 * STA_EDIT, moves change rect_draw or the ink points, and a touch-up either commits the edit or
 * writes it back to the selected object.
 *
 * Overlay view for editing selected annotations: notes, callouts, calibration lines and freehand
 * ink. Touches are tracked in view coordinates and converted when an edit is handed to the
 * activity.
 */
public class DrawView extends View {

    /**
     * Kept static so the static adjustForText can reach the activity through getActivityContext.
     * The constructor is the only place that assigns it, so it always holds the context of the
     * most recently built DrawView.
     */
    static private Context mContext = null;
    private static final String TAG = DrawView.class.getSimpleName();
    /**
     * ----------------calout-----------------
     * end
     **/
    float[] rect_draw_0 = new float[4];
    /**
     * Mode switch read by onTouchEvent and by every draw helper: 1 while a creation tool is
     * active, 0 while selected annotations are shown for editing. setAnnotationType sets 1, except
     * for MULTISELECTION, which sets 0. Several creation handlers set it back to 0 after a
     * finished shape, some only when getmIsSingleClick() is true and some always.
     */
    public int DRAW_STATUS = 0;
    /**
     * Edit mode codes used by the handlers below: -999 means no edit, 0 moves the annotation, 1 to
     * 8 select a resize handle, 9 collapses the rect to the touch, and 10 means the touch-down
     * fell outside the annotation, so the touch-up commits.
     */
    // Current edit state; -999 means no edit in progress, 10 means the touch went outside the annotation
    public int STA_EDIT = -999;
    /**
     * Written by isPointInsideRect: true when the point lies in the first triangle of the rect
     * (left-top, right-bottom, left-bottom).
     */
    private boolean ptIsInUP = false;
    /**
     * Written by isPointInsideRect: true when the point is only in the second triangle (left-top,
     * right-bottom, right-top). The move code reads it only to choose between adding x - prevX and
     * subtracting prevX - x. Both give the same shift, so either branch moves the shape by the
     * finger's motion.
     */
    private boolean ptIsInDown = false;
    /**
     * True while an endpoint of a line-like annotation is being dragged. Touch-down sets it from
     * isControlPointsTouched, and the calibration and measurement line edit draws receive it as an
     * argument.
     */
    private boolean isResize = false;
    /**
     * True when touch-down landed on the body of the selected shape, so move events translate it
     * instead of resizing it. Each edit handler's touch-down sets it, and its outside-tap commit
     * clears it.
     */
    private boolean isMove = false;

    /**
     * Shared by two flows. isControlPointsTouched sets it when the touch is near the line's start
     * control point. onTouchCallout sets it on touch-down and clears it on the first move, so a
     * touch-up that finds it still true was a plain tap, and the new callout is dropped.
     */
    private boolean isStartPtSelected = false;
    /**
     * Set by isControlPointsTouched only when the end control point is in range and the start
     * point is not, so the start point wins when both are within the tap area.
     */
    private boolean isEndPtSelected = false;

    /**
     * Current tool settings: stroke and fill ARGB, thickness, highlight thickness and opacity,
     * font size and the measurement fill colour. Every draw reads them, and every new annotation
     * object copies them.
     */
    public ViewerConstants viewerConstants = null;

    private AnnotObject annot = null;
    /**
     * ----------------ink-----------------
     * start
     **/
    public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();
    /**
     * Lasso points in view coordinates. onTouchMultiSelection appends one per move and hit-tests
     * every second point with checkSelection. onDrawMultiSelection strokes the list dashed. It is
     * replaced with an empty list on each lasso touch-down and touch-up.
     */
    public ArrayList<PointF> selectPointList = new ArrayList<PointF>();
    /**
     * Path built alongside freeHandPointList during freehand and freehand-measurement drawing. It
     * is recreated only when the point list is null at touch-down, so one path object can carry
     * several strokes.
     */
    Path path = new Path();
    /**
     * Lasso path, recreated at each multi-selection touch-down and touch-up and extended by a quad
     * segment on each move.
     */
    Path mPath = new Path();
    /**
     * Copies of every non-system annotation, taken when a lasso starts or selectAll runs.
     * checkSelection and selectAll match live objects to these copies by equal rect values and
     * remove each copy once matched, so an annotation can be picked at most once per gesture.
     */
    public ArrayList<AnnotObject> tempAnnotList = new ArrayList<AnnotObject>();
    /**
     * Same snapshot as tempAnnotList, taken from the activity's markArrayObj list and matched
     * against it in the same way.
     */
    public ArrayList<AnnotObject> tempmarkupList = new ArrayList<AnnotObject>();
    /**
     * True from setAnnotationType(MULTISELECTION) until the lasso is released or selectAll runs.
     * While true, onTouchEvent sends touches to onTouchMultiSelection, setAnnotationEdit keeps
     * earlier selections, and the default edit case does not report touch-ups.
     */
    private boolean isMultiSelection = false;

    public int getAnnotationType() {
        return annotationType;
    }

    /**
     * ----------------ink-----------------
     * end
     **/
    public int annotationType = AnnotationType.NOANNOT;
    /**
     * Stroke paint whose width, colour and style onDraw resets at the start of every frame.
     * Several helpers then change its colour, style, alpha or cap mid-frame, and those changes
     * carry over to the helpers called after them in the same frame.
     */
    private Paint paint_border = new Paint();
    /**
     * Fill paint reset from the fill colour settings at the start of every frame. The measurement
     * and hyperlink-cloud helpers overwrite its colour for their own shapes, which affects later
     * helpers in the same frame.
     */
    private Paint paint_fill = new Paint();
    /**
     * The hosting activity, obtained by casting the constructor's context. It owns the annotation
     * lists arryObj and markArrayObj, receives new and edited annotations, and supplies page
     * factors, scales and popups.
     */
    private TileViewerActivity mTileViewerActivity = null;
    /**
     * The constructor assigns the activity here, so TileViewerActivity must implement
     * OnSelectedAnnotMoveUp. onTouchEvent calls it on a touch-up for selected types that have no
     * edit handler of their own.
     */
    OnSelectedAnnotMoveUp selectedAnnotMoveUpListener;

    /**
     * ----------------calout-----------------
     * start
     **/
    private float prevX;
    private float prevY;
    /**
     * Source of the current scale: every conversion between view and page coordinates here
     * multiplies or divides by getScale(). The view also removes itself from this tile view when a
     * tool finishes.
     */
    TileView mTileView = null;
    /**
     * Annotation rectangle.
     */
    public float[] rect_draw;
    /**
     * Scratch Rect passed through to every draw helper.
     */
    private Rect r = new Rect();
    /**
     * Annotations currently selected, held in view coordinates. Single selection keeps one entry,
     * and getmSelectedAnnotObject returns index 0. The multi-selection draw paths paint every
     * entry whose type matches the helper.
     */
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;
    /**
     * Working reference to a selected object. The edit handlers reassign it from SelectedAnnotList
     * as they loop, so after a handler runs it refers to the entry that took the event.
     * setAnnotationEdit and setSelectedAnnotListFromAnnotList also set it.
     */
    public SelectedAnnotObject mSelectedAnnotObject;

    /**
     * Line being edited, in view coordinates. It is taken from the selected object on touch-down
     * and re-read on every draw while an edit is in progress. Move and resize write its endpoint
     * fields directly, and the commit paths clear it.
     */
    public Line selectedLine;
    /**
     * ----------------calout-----------------
     * start
     **/
    public Callout callout;

    /**
     * Hyperlink rectangle or circle just passed to createHyperLink. The two config-change methods
     * rescale its rect while its type is still NOANNOT.
     */
    private AnnotObject liveAnnotObjectDrawView;
    /**
     * A new MeasurementObject is created at each freehand-length touch-down, handed to the draw
     * helper while the stroke is drawn, and cleared on touch-up.
     */
    private MeasurementObject freehandLengthMO;
    /**
     * Rect returned by the most recent cloud draw call, overwritten on each frame that draws a
     * cloud.
     */
    private float[] cloudRect;

    /**
     * Listener stored by setOnDrawCompleted and returned by getOnDrawCompleted.
     */
    private OnDrawCompleted mOnDrawCompleted;
    private HyperlinkDialogUtility hyperlinkDialogUtility;

    /**
     * Magnifier taken from the activity's widget once, in the constructor. The measurement and
     * calibration handlers show it on touch-down, feed it each event, and hide it on touch-up.
     */
    private Magnifier magnifier;

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes what this view
     * draws and edits.
     */
    public ArrayList<SelectedAnnotObject> getSelectedAnnotList() {
        return SelectedAnnotList;
    }

    /**
     * Callback type that can be stored with setOnDrawCompleted and read back with
     * getOnDrawCompleted.
     */
    public interface OnDrawCompleted {
        void onDrawCompleted();
    }

    /**
     * Receives the view coordinates of a touch-up on a selected annotation whose type has no edit
     * handler in onTouchEvent.
     */
    public interface OnSelectedAnnotMoveUp {
        void onSelectedAnnotMoveUp(float x, float y);
    }

    /**
     * Constructor to create DrawView object
     */
    public DrawView(Context context, TileView tileView, ViewerConstants viewerConstants,
                    HyperlinkUtility hyperlinkUtility) {
        super(context);
        mContext = context;
        // The cast means this view can only be built from a TileViewerActivity; any other context
        // throws ClassCastException here.
        mTileViewerActivity = (TileViewerActivity) context;
        selectedAnnotMoveUpListener = mTileViewerActivity;

        mTileView = tileView;
        // rect_draw starts as four zeros. Several draw helpers treat an all-zero rect_draw during
        // an edit as having no live rect yet, and fall back to the stored rect.
        rect_draw = new float[4];
        r = new Rect();

        this.viewerConstants = viewerConstants;
        SelectedAnnotList = new ArrayList<SelectedAnnotObject>();
        // The magnifier is fetched only here, so the activity's magnifierWidget must already exist
        // when this view is constructed.
        magnifier = ((TileViewerActivity) context).magnifierWidget.getMagnifier();
    }

    public boolean isMultiSelection() {
        return isMultiSelection;
    }

    /**
     * Starts a creation tool. Any type enters drawing mode (1) except MULTISELECTION, which stays
     * in edit mode (0) and sets isMultiSelection so the next touches build a lasso in
     * onTouchMultiSelection.
     */
    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
        DRAW_STATUS = 1;
        if (this.annotationType == AnnotationType.MULTISELECTION) {
            DRAW_STATUS = 0;
            isMultiSelection = true;
        }
    }

    /**
     * Puts one annotation into edit mode by scaling its page geometry into view coordinates. The
     * rect is scaled in place, a line's endpoints in place, and a point list into new points. A
     * callout is replaced by a scaled copy whose canvas rect replaces the selection rect.
     * annotationType is set to the given type and DRAW_STATUS to 0.
     */
    public void setAnnotationEdit(int annotationType, SelectedAnnotObject selAnnotObj) {
        rect_draw = new float[4];
        rect_draw = selAnnotObj.getRect();
        // Page coordinates are multiplied in place by the current view scale so the edit handles
        // line up with the canvas. For example, a left edge of 50 at scale 2 becomes 100.
        // transformHighestScale reverses this.
        rect_draw[0] *= mTileView.getScale();
        rect_draw[1] *= mTileView.getScale();
        rect_draw[2] *= mTileView.getScale();
        rect_draw[3] *= mTileView.getScale();
        this.annotationType = annotationType;
        DRAW_STATUS = 0;

        // Outside multi-selection the earlier selection is dropped, so exactly one entry remains
        // after the add below.
        if (!isMultiSelection()) {
            SelectedAnnotList.clear();
        }
        mSelectedAnnotObject = selAnnotObj;
        this.mSelectedAnnotObject.setRect(rect_draw);
        SelectedAnnotList.add(selAnnotObj);

        // A callout's selection rect comes from its scaled shape rather than from the scaled rect,
        // so for callouts the rect set above is replaced.
        if (selAnnotObj.getAnnotObject().getCallout() != null) {
            Callout scaledCallout = new Callout(selAnnotObj.getAnnotObject().getCallout(),
                    mTileView.getScale());
            selAnnotObj.setRect(scaledCallout.getRectForCanvas());
            selAnnotObj.getAnnotObject().setCallout(scaledCallout);
        }

        // Endpoints are multiplied in place. For example, start (10, 20) at scale 3 becomes (30,
        // 60). Calling this twice for the same object without dividing in between scales them
        // twice.
        if (selAnnotObj.getLine() != null) {
            selAnnotObj.getLine().startX *= mTileView.getScale();
            selAnnotObj.getLine().startY *= mTileView.getScale();
            selAnnotObj.getLine().stopX *= mTileView.getScale();
            selAnnotObj.getLine().stopY *= mTileView.getScale();
        }

        // Points are copied into new PointF objects before scaling. The new list replaces the
        // selection's list, and the PointF objects in the old list are not changed.
        if (selAnnotObj.getPointList() != null) {
            new Path();
            ArrayList<PointF> tempList = new ArrayList<>();
            for (PointF pt : selAnnotObj.getPointList()) {
                float x = pt.x * mTileView.getScale();
                float y = pt.y * mTileView.getScale();
                PointF point = new PointF();
                point.x = x;
                point.y = y;
                tempList.add(point);
            }
            selAnnotObj.setPointList(tempList);
        }

    }

    /**
     * Returns the first selected entry, or null when nothing is selected. The single-edit draw and
     * touch paths use it as the object being edited.
     */
    public SelectedAnnotObject getmSelectedAnnotObject() {
        if (SelectedAnnotList != null && SelectedAnnotList.size() > 0)
            return SelectedAnnotList.get(0);
        return null;
    }

    /**
     * Replaces the whole selection with the given object and clears both lasso snapshots. The edit
     * handlers call it on touch-up to keep the edited object as the only selection. The
     * mSelectedAnnotObject field is not changed here.
     */
    public void setmSelectedAnnotObject(SelectedAnnotObject mSelectedAnnotObject) {
        tempAnnotList.clear();
        tempmarkupList.clear();
        SelectedAnnotList.clear();
        SelectedAnnotList.add(mSelectedAnnotObject);
    }

    // converts a rect from canvas scale back to page scale
    public float[] transformHighestScale(float[] rect) {
        // Divides the given array in place and returns that same array, so callers that must keep
        // view values pass a clone. For example, [100, 40, 300, 240] at scale 2 becomes [50, 20,
        // 150, 120].
        rect[0] /= mTileView.getScale();
        rect[1] /= mTileView.getScale();
        rect[2] /= mTileView.getScale();
        rect[3] /= mTileView.getScale();
        return rect;
    }

    /**
     * Method to call different drawing method on basis of annotation type
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Extra width factor from the viewer util, applied to the border stroke so line widths
        // follow the page's annotation factor.
        float widthFactorTemp = mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor();

        paint_border.setAntiAlias(true);
        // Width = thickness × scale ÷ (page factor ÷ 2) × annot page factor. With thickness 2,
        // scale 1.5, page factor 4 and annot factor 1: 2 × 1.5 = 3, divided by 2 gives 1.5, times
        // 1 gives a 1.5-pixel stroke.
        paint_border.setStrokeWidth(((viewerConstants.mThickness * mTileView
                        .getScale()) / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2))
                * widthFactorTemp);
        // Colour and style are rebuilt every frame from viewerConstants, so a colour or style a
        // helper set on these paints in the previous frame does not carry over.
        paint_border.setARGB(viewerConstants.sAlpha, viewerConstants.sRed,
                viewerConstants.sGreen, viewerConstants.sBlue);
        paint_border.setStyle(Paint.Style.STROKE);
        paint_fill.setAntiAlias(true);
        paint_fill.setARGB(viewerConstants.fAlpha, viewerConstants.fRed,
                viewerConstants.fGreen, viewerConstants.fBlue);
        paint_fill.setStyle(Paint.Style.FILL);

        // Each helper also tests annotationType itself and skips unless it matches its own kind or
        // MULTISELECTION. That is why the multi-selection case can call them all, and each then
        // paints only the selected entries of its kind.
        switch (annotationType) {
            case AnnotationType.RECTANGLE:
                onDrawRect(canvas);

                break;

            case AnnotationType.CIRCLE:
                onDrawCircle(canvas);
                break;

            case AnnotationType.LINE:
                onDrawLine(canvas);
                break;

            case AnnotationType.FREEHAND:
            case AnnotationType.HIGHLIGHT:
                onDrawFreeHand(canvas);
                break;

            case AnnotationType.CLOUD:
                onDrawCloud(canvas);
                break;

            // Type code 3 has no named constant in this file. Both here and in onTouchEvent it is
            // routed to the arrow helpers.
            case 3:
                onDrawArrow(canvas);
                break;

            case AnnotationType.RECTANGLE_HIGHLIGHT:
                onDrawRectangleHighLight(canvas);
                break;

            case AnnotationType.NOTE:
                onDrawNote(canvas);
                break;

            case AnnotationType.TEXT:
                onDrawText(canvas);
                break;

            case AnnotationType.CALLOUT:
                onDrawCallout(canvas);
                break;

            case AnnotationType.HYPERLINK_SQUARE:
                onDrawHyperRect(canvas);
                break;

            case AnnotationType.HYPERLINK_CIRCLE:
                onDrawHyperCircle(canvas);
                break;

            case AnnotationType.HYPERLINK_CLOUD:
                onDrawHyperCloud(canvas);
                break;

            case AnnotationType.CALIBRATION_LINE:
                onDrawCalibrationLine(canvas);
                break;

            case AnnotationType.MEASUREMENT_ELLIPSE:
            case AnnotationType.MEASUREMENT_RECTANGLE:
                onDrawMeasurementEllipseRect(canvas);
                break;

            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                onDrawMeasurementFreehand(canvas);
                break;

            case AnnotationType.MEASUREMENT_LINE:
                onDrawMeasurementLine(canvas);
                break;

            case AnnotationType.DOCUMENT_TAG:
                onDrawTag(canvas);
                break;

            // Lasso first, then every shape kind in turn, so later kinds paint over earlier ones.
            // Calibration lines have no call in this sequence.
            case AnnotationType.MULTISELECTION:
                onDrawMultiSelection(canvas);
                onDrawRect(canvas);
                onDrawCircle(canvas);
                onDrawCloud(canvas);
                onDrawLine(canvas);
                onDrawArrow(canvas);
                onDrawFreeHand(canvas);
                onDrawNote(canvas);
                onDrawText(canvas);
                onDrawCallout(canvas);
                onDrawRectangleHighLight(canvas);
                onDrawHyperRect(canvas);
                onDrawHyperCircle(canvas);
                onDrawHyperCloud(canvas);
                onDrawMeasurementLine(canvas);
                onDrawMeasurementFreehand(canvas);
                onDrawMeasurementEllipseRect(canvas);
                onDrawTag(canvas);
                break;
        }
    }

    /**
     * Routes touch events to the drawing handler while drawing, or to the
     * edit handler of the selected annotation while editing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drawing mode: every event goes to the active tool's creation handler and is reported as
        // handled. The cloud case is the exception and returns its handler's result, so actions
        // other than down, move and up count as unhandled there.
        if (DRAW_STATUS == 1) {
            switch (annotationType) {
                // Multi-selection has no drawing step; in mode 1 its touches are consumed without
                // effect.
                case AnnotationType.MULTISELECTION:
                    break;
                case AnnotationType.RECTANGLE:
                    onTouchRect(event);
                    break;
                case AnnotationType.CIRCLE:
                    onTouchCircle(event);
                    break;
                case AnnotationType.LINE:
                    onTouchLine(event);
                    break;
                case 3:
                    onTouchArrow(event);
                    break;
                case AnnotationType.FREEHAND:
                case AnnotationType.HIGHLIGHT:
                    onTouchFreeHand(event);
                    break;
                case AnnotationType.CLOUD:
                    return onTouchCloud(event);
                case AnnotationType.NOTE:
                    onTouchNote(event);
                    break;
                case AnnotationType.TEXT:
                    onTouchText(event);
                    break;
                case AnnotationType.RECTANGLE_HIGHLIGHT:
                    onTouchRectangleHighLight(event);
                    break;
                case AnnotationType.CALLOUT:
                    onTouchCallout(event);
                    break;
                case AnnotationType.HYPERLINK_SQUARE:
                    onTouchHyperRect(event);
                    break;
                case AnnotationType.HYPERLINK_CIRCLE:
                    onTouchHyperCircle(event);
                    break;
                case AnnotationType.HYPERLINK_CLOUD:
                    onTouchHyperCloud(event);
                    break;
                case AnnotationType.CALIBRATION_LINE:
                    onTouchCalibrationLine(event);
                    break;
                case AnnotationType.MEASUREMENT_ELLIPSE:
                case AnnotationType.MEASUREMENT_RECTANGLE:
                    onTouchMeasurementEllipseRect(event);
                    break;
                case AnnotationType.MEASUREMENT_FREEHAND_AREA:
                case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                    onTouchMeasurementFreehand(event);
                    break;
                case AnnotationType.MEASUREMENT_LINE:
                    onTouchMeasurementLine(event);
                    break;
                case AnnotationType.DOCUMENT_TAG:
                    onTouchTag(event);
                    break;
            }
            return true;
        }
        // A live lasso takes priority over editing, so selected shapes cannot be moved while
        // isMultiSelection is true.
        if (annotationType == AnnotationType.MULTISELECTION && DRAW_STATUS == 0 && isMultiSelection) {
            onTouchMultiSelection(event);
            return true;
        }
        // Edit mode with a selection: the route follows annotationType. setAnnotationEdit and the
        // edit touch-up code set it to the selected object's own type.
        if (SelectedAnnotList != null && SelectedAnnotList.size() > 0 && DRAW_STATUS == 0) {
            switch (annotationType) {
                // Once the lasso has been released, any touch while annotationType is still
                // MULTISELECTION dismisses the multi-selection popup and the activity's edit
                // state.
                case AnnotationType.MULTISELECTION:
                    mTileViewerActivity.getAnnotationPopup().removeMultiSelectionPopUp();
                    mTileViewerActivity.removeEditState();
                    break;
                case AnnotationType.RECTANGLE:
                case AnnotationType.CIRCLE:
                case AnnotationType.CLOUD:
                case AnnotationType.RECTANGLE_HIGHLIGHT:
                case AnnotationType.MEASUREMENT_ELLIPSE:
                case AnnotationType.MEASUREMENT_RECTANGLE:
                    onTouchAnnotRectCircle(event);
                    break;
                case AnnotationType.LINE:
                    onTouchAnnotLine(event);
                    break;
                case 3:
                    onTouchAnnotArrow(event);
                    break;
                case AnnotationType.FREEHAND:
                case AnnotationType.HIGHLIGHT:
                    onTouchAnnotFreeHand(event);
                    break;
                case AnnotationType.TEXT:
                    onTouchAnnotText(event);
                    break;
                case AnnotationType.NOTE:
                    onTouchAnnotNote(event);
                    break;
                case AnnotationType.CALLOUT:
                    onTouchAnnotCallout(event);
                    break;
                case AnnotationType.HYPERLINK_SQUARE:
                case AnnotationType.HYPERLINK_CIRCLE:
                case AnnotationType.HYPERLINK_CLOUD:
                    onTouchAnnotHyperRectCircle(event);
                    break;
                case AnnotationType.CALIBRATION_LINE:
                case AnnotationType.MEASUREMENT_LINE:
                    onTouchAnnotCalibrationLine(event);
                    break;
                case AnnotationType.MEASUREMENT_FREEHAND_AREA:
                case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                    onTouchAnnotMeasurementFreehand(event);
                    break;
                default:
                    // Types with no edit case, for example DOCUMENT_TAG, report the touch-up to
                    // the activity. The report is skipped when the touch began outside the shape
                    // (10) or a lasso is active.
                    if (event.getAction() == MotionEvent.ACTION_UP && STA_EDIT != 10 && !isMultiSelection) {
                        selectedAnnotMoveUpListener.onSelectedAnnotMoveUp(event.getX(), event.getY());
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Draws the dashed outline of the multi-selection lasso
     */
    private void onDrawMultiSelection(Canvas canvas) {
        // Draws only while the lasso is live: edit mode, isMultiSelection true and a point list
        // present.
        if (annotationType == AnnotationType.MULTISELECTION && rect_draw != null) {
            Log.w("Ondraw_multi_select", "Ondraw");
            if (DRAW_STATUS == 0 && isMultiSelection && selectPointList != null) {
                // Dash lengths grow with zoom relative to the initial pan scale. At zoom 2 the
                // pattern is 12 units drawn, then 20 skipped.
                float zoom = mTileViewerActivity.getCurrentScale() / mTileViewerActivity.getInitialScaleForPan();
                Paint selectPaint = new Paint();
                selectPaint.setStrokeCap(Paint.Cap.ROUND);
                // Fixed RGB values with the tool's stroke alpha. The next line then overrides the
                // alpha with the highlight opacity.
                selectPaint.setARGB(viewerConstants.sAlpha, 6, 32, 52);
                selectPaint.setStyle(Paint.Style.STROKE);
                selectPaint.setAlpha(ViewerConstants.mOpacityForHighLight);
                selectPaint.setPathEffect(new DashPathEffect(new float[]{zoom * 6.0F, zoom * 10.0F}, 0.0F));
                // Five times the border stroke formula from onDraw, without the annot page factor.
                selectPaint.setStrokeWidth(viewerConstants.mThickness * mTileView.getScale()
                        / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F) * 5.0F);
                SelectAnnotUtil.transformPathDraw(selectPointList, canvas, selectPaint, paint_fill,
                        viewerConstants.mThickness * mTileView.getScale(), r, viewerConstants);
            }
        }
    }

    /**
     * Method to create rectangular drawing
     */
    private void onDrawRect(Canvas canvas) {
        if ((annotationType == AnnotationType.RECTANGLE || annotationType == AnnotationType.MULTISELECTION)
                && rect_draw != null) {
            Log.v("Ondraw", "Ondraw");

            // Mode 1 paints the live drag rect in view coordinates. Its end corner may lie left of
            // or above its start, because the touch handler stores raw points.
            if (DRAW_STATUS == 1) {
                Log.e("rect_draw", " " + rect_draw[0] + " "
                        + rect_draw[1] + " " + rect_draw[2] + " "
                        + rect_draw[3]);
                Rectangle.transformRectangleDraw(rect_draw, canvas,
                        paint_border, paint_fill, (viewerConstants.mThickness
                                * mTileView.getScale()), r, mTileView
                                .getScale());
            }
            if (DRAW_STATUS == 0) {
                for (int i = 0; i < SelectedAnnotList.size(); i++) {
                    if (SelectedAnnotList.get(i) != null) {
                        if (DRAW_STATUS == 0 && SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.RECTANGLE) {
                            // rect refers to the rect_draw array itself, not a copy, until one of
                            // the checks below swaps in the stored rect.
                            float[] rect = rect_draw;
                            // In multi-selection each entry draws from its own stored rect.
                            // Otherwise the live rect_draw is drawn during an edit, and the first
                            // selected entry's rect when idle.
                            if (annotationType == AnnotationType.MULTISELECTION) {
                                Rectangle.RectSelectEditDraw(
                                        mTileViewerActivity,
                                        DrawView.this, SelectedAnnotList.get(i)
                                                .getAnnotObject().getRect(), canvas,
                                        paint_border, r, mTileView.getScale(),
                                        SelectedAnnotList.get(i));
                            } else {
                                // During edit steps 0 to 10, an all-zero rect_draw means no live
                                // rect yet, so the stored rect is used.
                                if (STA_EDIT >= 0 && STA_EDIT <= 10
                                        && rect[0] == 0 && rect[1] == 0 && rect[2] == 0 && rect[3] == 0) {
                                    rect = getmSelectedAnnotObject().getRect();
                                }
                                // -999 means no edit gesture is in progress, so the stored rect is
                                // shown even if rect_draw still holds values from an earlier
                                // gesture.
                                if (STA_EDIT == -999) {
                                    rect = getmSelectedAnnotObject().getRect();
                                }
                                Rectangle.RectSelectEditDraw(
                                        mTileViewerActivity,
                                        DrawView.this, rect, canvas, paint_border,
                                        r, mTileView.getScale(), getmSelectedAnnotObject());
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Method to create Circular drawing
     */
    private void onDrawCircle(Canvas canvas) {
        if ((annotationType == AnnotationType.CIRCLE || annotationType == AnnotationType.MULTISELECTION)
                && rect_draw != null) {
            Log.v("Ondraw", "Ondraw");

            if (DRAW_STATUS == 1) {
                Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1] + " "
                        + rect_draw[2] + " " + rect_draw[3]);
                Circle.transformCircleDraw(rect_draw, canvas, paint_border,
                        paint_fill, (viewerConstants.mThickness
                                * mTileView.getScale()), r, mTileView
                                .getScale());
            }
            if (DRAW_STATUS == 0) {
                for (int i = 0; i < SelectedAnnotList.size(); i++) {
                    if (SelectedAnnotList.get(i) != null) {
                        if (DRAW_STATUS == 0
                                && SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.CIRCLE) {
                            float[] rect = new float[4];
                            if (annotationType == AnnotationType.MULTISELECTION) {
                                // The last argument is true for unsaved annotations. The edit
                                // touch handlers check the same isSaved flag before they allow any
                                // move.
                                Circle.CircleSelectEditDraw(mTileViewerActivity,
                                        DrawView.this, SelectedAnnotList.get(i).getAnnotObject()
                                                        .getRect(), canvas, paint_border, r,
                                        mTileView.getScale(), SelectedAnnotList.get(i),
                                        !SelectedAnnotList.get(i).getAnnotObject()
                                                .isSaved());
                            } else {
                                if (STA_EDIT >= 0 && STA_EDIT <= 10) {
                                    rect = rect_draw;
                                    if (rect[0] == 0 && rect[1] == 0 && rect[2] == 0 && rect[3] == 0) {
                                        rect = getmSelectedAnnotObject().getRect();
                                    }
                                }
                                if (STA_EDIT == -999) {
                                    rect = getmSelectedAnnotObject().getRect();
                                }
                                Circle.CircleSelectEditDraw(mTileViewerActivity,
                                        DrawView.this, rect, canvas, paint_border, r,
                                        mTileView.getScale(), getmSelectedAnnotObject(),
                                        !SelectedAnnotList.get(i).getAnnotObject().isSaved());
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Paints cloud shapes: the live drag rect in mode 1 and each selected cloud in mode 0. The
	 * rect the helper returns is kept in cloudRect.
	 */
	private void onDrawCloud(Canvas canvas) {
	
		if((annotationType == AnnotationType.CLOUD) || ((annotationType == AnnotationType.MULTISELECTION))){
			if ((rect_draw != null)) {
				if (DRAW_STATUS == 1) {
					
					cloudRect = Cloud.drawCloud(rect_draw,canvas,paint_border,paint_fill, mTileView.getScale(), false);
						
				}
				
				
				if ((DRAW_STATUS == 0)) {

					for (int i = 0; i < SelectedAnnotList.size(); i++) {
						if ((SelectedAnnotList.get(i) != null)
								&& ((DRAW_STATUS == 0))
								&& SelectedAnnotList.get(i).getAnnotObject()
										.getAnnotType() == AnnotationType.CLOUD) {
							float[] rect = new float[4];
							
							
							if (annotationType == AnnotationType.MULTISELECTION) { 
								cloudRect = Cloud.CloudRectangleSelectEditDraw(SelectedAnnotList
														.get(i).getRect(), canvas,
														paint_border, r, mTileView, SelectedAnnotList.get(i));
									
							} else {
								if (STA_EDIT >= 0
										&& STA_EDIT <= 10) {
									rect = rect_draw;
									// Only the left coordinate is tested here, unlike the
									// four-value test in the rectangle helpers. Any live rect with
									// a left edge of exactly 0 also falls back to the stored rect.
									if (rect[0] == 0.0) {
										rect = getmSelectedAnnotObject()
												.getRect();
									}
								}

								if (STA_EDIT == -999) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}

								cloudRect = Cloud.CloudRectangleSelectEditDraw(
										rect, canvas, paint_border, r, mTileView,
										getmSelectedAnnotObject());
							}
						}
					}
				}
			}
		}

	}//Draw Cloud

	

	/**
	 * Paints line annotations: the live rect_draw while drawing, and in edit mode the selection's
	 * rect together with selectedLine.
	 */
	private void onDrawLine(Canvas canvas) {

		if(((annotationType == AnnotationType.LINE) || (annotationType == AnnotationType.MULTISELECTION)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				LineDrawUtil.transformLineDraw(rect_draw, canvas, paint_border, paint_fill, viewerConstants.mThickness*mTileView.getScale(), r, mTileView.getScale());
				
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.LINE) {
						Log.v("Ondraw", "Found Ondraw");
						float[] rect = new float[4];
				
						
						if (annotationType == AnnotationType.MULTISELECTION) {
							LineDrawUtil.transformLineEditDraw(mTileViewerActivity,SelectedAnnotList.get(i).getRect() ,SelectedAnnotList.get(i).getLine(),
									canvas, paint_border,  r, mTileView.getScale(),SelectedAnnotList.get(i));

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
								// selectedLine is re-read from the selection on every frame of an
								// edit, so endpoint changes made by onTouchAnnotLine appear on the
								// next invalidate.
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}
							 
							// Nothing is drawn for the selection when no line is available.
							if (selectedLine != null) {
								LineDrawUtil.transformLineEditDraw(mTileViewerActivity,rect ,selectedLine, canvas, paint_border, r,mTileView.getScale(),getmSelectedAnnotObject());
							}
						}
					}
				}
			}
				
		}
	}// onDrawLine

	/**
	 * Same flow as onDrawLine, for type code 3, using the LineArrow helpers. The mode-1 call
	 * passes an extra true flag to the arrow helper.
	 */
	private void onDrawArrow(Canvas canvas) {
		
		if(((annotationType == 3) || (annotationType == AnnotationType.MULTISELECTION)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {

				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				LineArrow.transformLineDraw(rect_draw,canvas,paint_border,paint_fill,viewerConstants.mThickness * mTileView.getScale(),r, mTileView.getScale(), true);
									
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 3) {
						Log.v("Ondraw", "Found Ondraw");
						float[] rect = new float[4];
						
						if (annotationType == AnnotationType.MULTISELECTION) {
							LineArrow.transformLineEditDraw(mTileViewerActivity,SelectedAnnotList.get(i).getRect(),SelectedAnnotList.get(i).getLine(),canvas,paint_border,r,mTileView.getScale(),SelectedAnnotList.get(i));
						}
						else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (selectedLine != null) {
								LineArrow.transformLineEditDraw(mTileViewerActivity,rect,selectedLine,canvas,paint_border,r,mTileView.getScale(),getmSelectedAnnotObject());
							}
						}
					}
				}
			}
		}
		
		
	}// onDrawArrow

	/**
	 * Paints ink and highlight strokes: freeHandPointList while drawing, and in edit mode each
	 * selection's point list.
	 */
	private void onDrawFreeHand(Canvas canvas) {
		if((annotationType ==  AnnotationType.FREEHAND) ||
				(annotationType ==  AnnotationType.HIGHLIGHT) || (annotationType == AnnotationType.MULTISELECTION)){
			if (DRAW_STATUS == 1) {

				if(freeHandPointList != null){
					
					if(annotationType ==  AnnotationType.FREEHAND){
						FreeHandUtil.transformPathDraw(freeHandPointList, canvas, paint_border, paint_fill, viewerConstants.mThickness * mTileView.getScale(), r, viewerConstants);
						
					}else if(annotationType ==  AnnotationType.HIGHLIGHT){
						// A highlight gets its own round-capped paint with the highlight opacity
						// and highlight thickness, scaled by the same formula as the border stroke
						// in onDraw.
						Paint p = new Paint();
						p.setStrokeCap(Paint.Cap.ROUND);
						p.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
								viewerConstants.sGreen,viewerConstants.sBlue);
						p.setStyle(Paint.Style.STROKE);


						p.setAlpha(ViewerConstants.mOpacityForHighLight);
						
						//Changing strokewidth based on dpi changes
						p.setStrokeWidth(viewerConstants.mThicknessForHighLight * mTileView.getScale() /((mTileViewerActivity.getTileViewerUtil().getPageFactor()) /2.0F) *mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor());
						
						FreeHandUtil.transformPathDraw(freeHandPointList, canvas, p, paint_fill, viewerConstants.mThicknessForHighLight * mTileView.getScale(), r, viewerConstants);

					}
					
					
				}
				
				
			}						
			
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&&
							
							(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.FREEHAND || 
									SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.HIGHLIGHT)
									) {
						
						float[] rect = new float[4];
						
							if (annotationType == AnnotationType.MULTISELECTION) {
							
								if(SelectedAnnotList.get(i).getPointList() != null){
									
									// The literal values 15 and 100 passed here and in the
									// single-edit branch are the arguments PathSelectEditDraw
									// receives for freehand and highlight entries.
									if(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.FREEHAND){
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this,
												SelectedAnnotList.get(i).getRect(),
												SelectedAnnotList.get(i).getPointList(),
												canvas, paint_border, r, 15, mTileView.getScale(),SelectedAnnotList.get(i),viewerConstants);
									}else if(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.HIGHLIGHT){
										// Here the shared paint_border is restyled for the
										// highlight. Its round cap and unscaled highlight width
										// stay on it for the helpers called later in the same
										// frame.
										paint_border.setStrokeCap(Paint.Cap.ROUND);
										paint_border.setStrokeWidth(viewerConstants.mThicknessForHighLight);
										paint_border.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
												viewerConstants.sGreen,viewerConstants.sBlue);
										paint_border.setStyle(Paint.Style.STROKE);
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this,
												SelectedAnnotList.get(i).getRect(),
												SelectedAnnotList.get(i).getPointList(),
												canvas, paint_border, r, 100, mTileView.getScale(),SelectedAnnotList.get(i),viewerConstants);
									}
									
									
								}
							}
							else {
								if (STA_EDIT >= 0
										&& STA_EDIT <= 10) {
									
									// During an edit the point list is re-read from the selection
									// each frame, and its bounding rect is recomputed with
									// calculateRectForAnyShape. Points that onTouchAnnotFreeHand
									// shifted in place are therefore drawn at their new position.
									freeHandPointList = getmSelectedAnnotObject()
											.getPointList();
									if(freeHandPointList != null){
										rect = MathUtil.calculateRectForAnyShape(freeHandPointList);
									}
								}
								if (STA_EDIT == -999) {
									rect = getmSelectedAnnotObject()
											.getRect();
									freeHandPointList = getmSelectedAnnotObject()
											.getPointList();
								}
								
								if(freeHandPointList != null){ 
									
									// The branch follows annotationType rather than the entry's
									// own stored type.
									if(annotationType == AnnotationType.FREEHAND){
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this, rect, freeHandPointList,canvas,
												paint_border, r, 15, mTileView.getScale(),getmSelectedAnnotObject(),viewerConstants);
									}else if(annotationType == AnnotationType.HIGHLIGHT){
										Paint p = new Paint();
										p.setStrokeCap(Paint.Cap.ROUND);
										p.setStrokeWidth(viewerConstants.mThicknessForHighLight);
										p.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
												viewerConstants.sGreen,viewerConstants.sBlue);
										p.setStyle(Paint.Style.STROKE);

										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this, rect, freeHandPointList,canvas,
												p, r, 100, mTileView.getScale(),getmSelectedAnnotObject(),viewerConstants);
									}
									
									
								}
							}

					}
				}
			}
		}
	}// onDrawFreeHand

	/**
	 * Paints highlight rectangles. In mode 1, paint_border becomes a translucent fill in the
	 * stroke colour before the live rect is drawn.
	 */
	private void onDrawRectangleHighLight(Canvas canvas){
		
		if(((annotationType == AnnotationType.RECTANGLE_HIGHLIGHT) ||
				(annotationType == AnnotationType.MULTISELECTION)) && 
				(rect_draw != null)){
			Log.v("Ondraw","Ondraw");
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
			
				float[] rect =  rect_draw;
				
				
				paint_border.setAntiAlias(true);
				// Alpha comes from mOpacityForHighLight and RGB from the stroke settings. setAlpha
				// below sets the same alpha again.
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,
						viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(android.graphics.Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);
			
				RectangleHighLight.transformRectangleDraw(mTileViewerActivity,rect, canvas, paint_border,viewerConstants.mThickness*mTileView.getScale(),
						r, mTileView.getScale(), viewerConstants,annotationType);
				
			
			}
			
			if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject()
									.getAnnotType() == AnnotationType.RECTANGLE_HIGHLIGHT) {
						float[] rect = new float[4];
					
						if (annotationType == AnnotationType.MULTISELECTION) {
							RectangleHighLight.transformRectangleHighLightEditDraw(mTileViewerActivity,this,
									SelectedAnnotList.get(i).getRect(),canvas,
									 r, mTileView.getScale(), SelectedAnnotList.get(i));

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							
							RectangleHighLight.transformRectangleHighLightEditDraw(mTileViewerActivity,this, rect,canvas,
								 r, mTileView.getScale(),getmSelectedAnnotObject());
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Paints text boxes: the live drag rect while drawing, and in edit mode the selected text
	 * annotations with a stroke paint built from the annotation's font colour.
	 */
	private void onDrawText(Canvas canvas){
		
		if(((annotationType == AnnotationType.TEXT) ||
				(annotationType == AnnotationType.MULTISELECTION)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				NoteTextUtil.transformRectangleDraw(rect_draw, canvas, paint_border,paint_fill,viewerConstants.mThickness*mTileView.getScale(), r, mTileView.getScale());
									
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject()
									.getAnnotType() == AnnotationType.TEXT) {
						float[] rect = new float[4];
					
						if (annotationType == AnnotationType.MULTISELECTION) {
							Paint p = new Paint();
							 p.setAntiAlias(true);
							 
							 
								p.setStrokeWidth(viewerConstants.mThickness);
								p.setARGB(getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getAlpha(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getRed(),
										getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getGreen(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getBlue());
								p.setStyle(Paint.Style.STROKE);
							 
							 
							 	p.setAntiAlias(true);
							 TextNoteObject tObj = 	SelectedAnnotList.get(i).getAnnotObject().getTextNoteObj();
							 
							 
							 	// The entry's isBordered flag and the selected object are passed
							 	// to the helper together with the entry's rect.
							 	NoteTextUtil.transformTextEditDraw(mTileViewerActivity,this, tObj.isBordered(),
									SelectedAnnotList.get(i).getRect(),canvas, p,
									 r, mTileView.getScale(), SelectedAnnotList.get(i),false);

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							Paint p = new Paint();
							 p.setAntiAlias(true);
							 
							 
								p.setStrokeWidth(viewerConstants.mThickness);
								p.setARGB(getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getAlpha(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getRed(),
										getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getGreen(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getBlue());
								p.setStyle(Paint.Style.STROKE);
							 
							 
							 	p.setAntiAlias(true);
							 TextNoteObject tObj = 	getmSelectedAnnotObject().getAnnotObject().getTextNoteObj();
							 
							 	NoteTextUtil.transformTextEditDraw(mTileViewerActivity,this, tObj.isBordered(),
									 rect,canvas, p,
									 r, mTileView.getScale(),getmSelectedAnnotObject(),false);
						}
					}
				}
			}
				
		}
		
	
	}

	
	/**
	 * Notes have no preview while drawing, because onTouchNote places them only on touch-up. In
	 * mode 0 only selected notes are painted, and entries are skipped while rect_draw is null.
	 */
	private void onDrawNote(Canvas canvas) {
		
		
		if ((((annotationType == AnnotationType.NOTE) || (annotationType == AnnotationType.MULTISELECTION)))
				) {
			
			if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i).getAnnotObject()
							.getAnnotType() == AnnotationType.NOTE) {
						if (rect_draw == null) {
							continue;
						}
						float[] rect = new float[4];
					
						if (annotationType == AnnotationType.MULTISELECTION) {
							NoteTextUtil.transformNoteEditDraw(mTileViewerActivity,this,
									SelectedAnnotList.get(i).getRect(),canvas,
									 paint_border, r);

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							Log.e("0 1 2 3"," "+rect[0]+" "+rect[1]+" "+rect[2]+" "+rect[3]);
							NoteTextUtil.transformNoteEditDraw(mTileViewerActivity,this,
									rect,canvas,
									 paint_border, r);
						}
				
					}
				}
			}
				
		}
	}
	
	
	
	private void onDrawCallout(Canvas canvas) {

		// 95: callout, 919: all annotation types
		if (annotationType == AnnotationType.CALLOUT || 
											annotationType == AnnotationType.MULTISELECTION) {
			
			if (DRAW_STATUS == 1) {
				// The callout is created by onTouchCallout on touch-down and moved during the
				// drag. It is null before the first touch and after touch-up, and then nothing is
				// drawn.
				if (callout != null) {
					CalloutUtil.draw(callout, canvas, paint_border, paint_fill,
							mTileView.getScale());
				}
			} else if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.CALLOUT) {
							// Looks up the PageInfo for the current page index, whose original
							// size sets the callout edit scale.
							PageInfo pageInfo = (PageInfo) mTileViewerActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(mTileViewerActivity.getTileViewerUtil().getIndexInPageArray());
							// scaleX = 8192 ÷ page factor ÷ the larger original side. For example,
							// page factor 4 and an original page of 2048 × 1024 give 8192 ÷ 4 =
							// 2048, then 2048 ÷ 2048 = 1.
							float scaleX = 8192.0F / mTileViewerActivity.getTileViewerUtil().getPageFactor() / Math.max(pageInfo.getOriginalWidth().intValue(), pageInfo.getOriginalHeight().intValue());
							CalloutUtil.edit(SelectedAnnotList.get(i).getAnnotObject(), canvas, scaleX, mTileView.getScale(), !SelectedAnnotList.get(i).getAnnotObject().isSaved());
						}
					}
				}
			}
		}
		
	}
	
	
	
	/**
	 * Paints hyperlink rectangles. In mode 1 the drag rect is filled with the stroke colour at
	 * highlight opacity.
	 */
	private void onDrawHyperRect(Canvas canvas) {

		if ((annotationType == AnnotationType.HYPERLINK_SQUARE || 
				                    	annotationType == AnnotationType.MULTISELECTION)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);

				HyperLinkRectangle.transformRectangleHyperDraw(mTileViewerActivity, 
						rect_draw, canvas, paint_border, viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),viewerConstants);

			}

						
			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_SQUARE) {

								float[] rect = new float[4];
								// Which branch runs depends on whether the first selected entry is
								// system defined. When it is, multi-selection also takes the
								// single-edit branch below.
								if(annotationType == AnnotationType.MULTISELECTION && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined() ){
									
									HyperLinkRectangle.transformRectangleHyperEditDraw(mTileViewerActivity, 
											this,SelectedAnnotList.get(i).getRect(), 
											canvas, r,mTileView.getScale(), SelectedAnnotList.get(i));
								}else{

									// while resizing draw the dragged rectangle, otherwise the stored one
									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										// rect points at the same array as rect_draw and is not a
										// copy. When all four values are 0, the stored rectangle of
										// the selected object is drawn instead.
										rect = rect_draw;
										if(rect[0]==0 && rect[1]==0 && rect[2]==0 && rect[3]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									HyperLinkRectangle.transformRectangleHyperEditDraw(mTileViewerActivity, 
											DrawView.this, rect, 
											canvas, r,mTileView.getScale(), getmSelectedAnnotObject());
									
								}
						
							}	
						}

					}
				}
				
			}
			}
	
	}
	
	

	/**
	 * Paints hyperlink circles. The plain circle helper draws the live rect in mode 1, after
	 * paint_border is switched to a translucent fill.
	 */
	private void onDrawHyperCircle(Canvas canvas) {

		if ((annotationType == AnnotationType.HYPERLINK_CIRCLE  || 
													annotationType == AnnotationType.MULTISELECTION)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
		
				paint_border.setStyle(Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);

							
				Circle.transformCircleDraw(rect_draw, canvas, paint_border, paint_fill,
						viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale());
				

			}

			
			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_CIRCLE) {

								float[] rect = new float[4];
								
								// Same test as in onDrawHyperRect, based on the first selected
								// entry's system-defined flag.
								if(annotationType == AnnotationType.MULTISELECTION && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined() ){
									Circle.transformCircleEditDraw(mTileViewerActivity, 
											DrawView.this,SelectedAnnotList.get(i).getRect(), 
											canvas, paint_border, r,mTileView.getScale(), SelectedAnnotList.get(i),!SelectedAnnotList.get(i).getAnnotObject().isSaved());
								}else{

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0 && rect[1]==0 && rect[2]==0 && rect[3]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									 Circle.transformCircleEditDraw(mTileViewerActivity, 
											DrawView.this, rect, 
											canvas, paint_border, r,mTileView.getScale(), getmSelectedAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved());
									
								}
								
					
							}
						}

					}
				}
				
			}
			}
	
	}

	
	
	/**
	 * Paints hyperlink clouds. In mode 1 the border is made fully transparent and the fill
	 * translucent in the stroke colour, so only the filled cloud shows.
	 */
	private void onDrawHyperCloud(Canvas canvas) {

		if ((annotationType == AnnotationType.HYPERLINK_CLOUD  || 
				                    	annotationType == AnnotationType.MULTISELECTION)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				paint_border.setARGB(0,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(Paint.Style.STROKE);
				paint_border.setAlpha(0);
			
				paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_fill.setStyle(Paint.Style.FILL);
				paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);

				
				cloudRect = Cloud.drawCloud(rect_draw, canvas, paint_border,paint_fill, mTileView.getScale(),false);

				
			}

			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_CLOUD) {

								float[] rect = new float[4];
								
								// The fill is restyled for each matching entry before drawing,
								// because earlier helpers in the same frame may have changed
								// paint_fill.
								if(annotationType == AnnotationType.MULTISELECTION && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined()){
									paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
									paint_fill.setStyle(Paint.Style.FILL);
									paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);
									
									cloudRect = Cloud.CloudRectangleSelectEditDraw(SelectedAnnotList.get(i).getRect(),canvas, paint_border, r,mTileView,SelectedAnnotList.get(i));
								
									
								}else{

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0 && rect[1]==0 && rect[2]==0 && rect[3]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
									paint_fill.setStyle(Paint.Style.FILL);
									paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);
									
									cloudRect = Cloud.CloudRectangleSelectEditDraw(rect,
											canvas, paint_border, r, mTileView,
											getmSelectedAnnotObject());

								}
								
						
							}	
						}

					}
				}
				
			}
			}
	
	}
	
	/**
	 * Paints calibration lines: the live line once the drag passes checkIfShape, and in edit mode
	 * the selected line with its calibration state.
	 */
	private void onDrawCalibrationLine(Canvas canvas) {
		
		if ((annotationType == AnnotationType.CALIBRATION_LINE || annotationType == AnnotationType.MULTISELECTION)
				&& rect_draw != null) {

			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);
				
				// checkIfShape tests width × height of the drag rect, so a drag with zero width or
				// height has area 0 and draws nothing.
				if(!checkIfShape(rect_draw)){
					return;
				}
				CalibrationLine.transformCalibrationLineDraw(rect_draw, canvas, paint_border, paint_fill,
						viewerConstants.mThickness,r,mTileView.getScale(), null);
				
			} else if (DRAW_STATUS == 0) {

				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
							
							float[] rect = new float[4];
								// This branch runs for every non-null entry while annotationType
								// is not MULTISELECTION; there is no test on the entry's own type
								// here.
								if(annotationType != AnnotationType.MULTISELECTION){

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0){
											rect = getmSelectedAnnotObject().getRect();											
										}
										
										selectedLine = getmSelectedAnnotObject().getLine();
									}

									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
										selectedLine = getmSelectedAnnotObject().getLine();
										
									}
									
									if(selectedLine!=null){
									
									// The edited line is written back to the entry before drawing.
									// The helper is also told whether the entry is unsaved,
									// whether it is the active calibrator, and whether a resize is
									// in progress.
									SelectedAnnotList.get(i).getAnnotObject().setLine(selectedLine);
									CalibrationLine.transformCalibrationLineEditDraw(rect, selectedLine, canvas, 
											mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved(), SelectedAnnotList.get(i).getAnnotObject() == CalibrationUpdater.getActiveCalibrator(mTileViewerActivity),isResize);
									}
								}
					}

				}

			}
		}	
		
	}
	
	
	private void onDrawMeasurementEllipseRect(Canvas canvas) {
		
		// Measurement ellipses and rectangles share this helper, and the type is passed to the
		// draw call so it can choose the shape.
		if ((annotationType == AnnotationType.MEASUREMENT_ELLIPSE || annotationType == AnnotationType.MULTISELECTION || annotationType == AnnotationType.MEASUREMENT_RECTANGLE) && rect_draw!=null) {

			if (DRAW_STATUS == 1) {
			if(!checkIfShape(rect_draw)){
					return;
				}
				float[] rect = rect_draw;
				
				// The fill uses the measurement colour set rather than the normal fill colour, and
				// the change stays on paint_fill for the rest of the frame.
				paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
				MeasurementEllipseRect.transformMeasurementEllipseRectDraw(rect,annotationType,canvas,paint_border,paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(), null);
				
			}

			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE) {

							float[] rect = new float[4];
							if(annotationType == AnnotationType.MULTISELECTION ){
								
									// Multi-selection draws from the annotation's stored rect with
									// the unsaved flag false. STA_EDIT is passed in both branches.
									MeasurementEllipseRect.transformMeasurementEllipseRectEditDraw(SelectedAnnotList.get(i).getAnnotObject().getRect(), canvas, 
											mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(),false,STA_EDIT);
								
									
							}else{

								if(STA_EDIT >= 0 && STA_EDIT <= 10){
									rect = rect_draw;
									if(rect[0]==0){
										rect = getmSelectedAnnotObject().getRect();											
									}
								}

								if(STA_EDIT == -999){
									rect = getmSelectedAnnotObject().getRect();												
								}
								
								MeasurementEllipseRect.transformMeasurementEllipseRectEditDraw(rect,canvas, 
										mTileView.getScale(), getmSelectedAnnotObject().getAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved(),STA_EDIT);
								
							}
							

						}

					}
				}
			}
		}
	
	}
	

	
	private void onDrawMeasurementFreehand(Canvas canvas) {
		
		
		if(annotationType == AnnotationType.MEASUREMENT_FREEHAND_AREA || annotationType == AnnotationType.MEASUREMENT_FREEHAND_LENGTH || annotationType == AnnotationType.MULTISELECTION ){
			

			if (DRAW_STATUS == 1) {
				
				// Nothing is drawn until the first point of the stroke exists.
				if(freeHandPointList!=null && freeHandPointList.size()>0){
				if(annotationType == AnnotationType.MEASUREMENT_FREEHAND_AREA){
				paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
				MeasurementFreehand.transformMeasurementFreehandDraw(freeHandPointList, rect_draw, annotationType, canvas, paint_border, paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),null);
			
				}else if(annotationType == AnnotationType.MEASUREMENT_FREEHAND_LENGTH){
					paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
					// Length mode also passes freehandLengthMO, which onTouchMeasurementFreehand
					// creates at each touch-down.
					MeasurementFreehand.transformMeasurementFreehandDraw(freeHandPointList, rect_draw, annotationType, canvas,paint_border, paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),null,freehandLengthMO);
				}
				
				}


			} else if (DRAW_STATUS == 0) {

				
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA  || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH ) {

							if(annotationType == AnnotationType.MULTISELECTION){
								if( SelectedAnnotList.get(i).getPointList()!=null && ( SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH)){
									MeasurementFreehand.MeasurementFreehandSelectEditDraw(SelectedAnnotList.get(i).getRect(), SelectedAnnotList.get(i).getPointList(), canvas, paint_border, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject());
								}
							}else{

								if(STA_EDIT >= 0 && STA_EDIT <= 10){
								
									freeHandPointList = getmSelectedAnnotObject().getPointList();
									
									if(freeHandPointList!=null){
										MathUtil.calculateRectForAnyShape(freeHandPointList);
									}
									
									
								} else if(STA_EDIT == -999){
									getmSelectedAnnotObject().getRect();
									freeHandPointList = getmSelectedAnnotObject().getPointList();
								}
								
								// In the single-edit path the draw runs only while annotationType
								// is a freehand measurement type. It uses the entry's stored rect
								// together with the re-read point list.
								if(freeHandPointList!=null && (annotationType == AnnotationType.MEASUREMENT_FREEHAND_AREA  ||annotationType == AnnotationType.MEASUREMENT_FREEHAND_LENGTH)){
									MeasurementFreehand.MeasurementFreehandSelectEditDraw(SelectedAnnotList.get(i).getRect(), freeHandPointList, canvas, paint_border, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject());
								}
								
							}
							

						}

					}
				}

			}
		}	
	 
		
	}

	private void onDrawMeasurementLine(Canvas canvas) {

		if (annotationType != AnnotationType.MEASUREMENT_LINE && annotationType != AnnotationType.MULTISELECTION) {
			return;
		}

		if (rect_draw == null) {
			return;
		}
		if (DRAW_STATUS == 1) {// draw the line being drawn
			Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);
			if (!checkIfShape(rect_draw)) {
				return;
			}

			// A Line is built from the drag start and end in view coordinates and drawn with
			// rect_draw as its bounds.
			Line line = new Line(rect_draw[0], rect_draw[1], rect_draw[2], rect_draw[3]);
			//transform the measurement point
			MeasurementLine.transformMeasurementLineDraw(rect_draw,line,canvas,paint_border,paint_fill,viewerConstants.mThickness/mTileView.getScale(),r,mTileView.getScale(),null);
		} else if (DRAW_STATUS == 0) {// draw selected measurement lines
			for (int i = 0; i < SelectedAnnotList.size(); i++) {
				if (SelectedAnnotList.get(i) != null) {
					if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.MEASUREMENT_LINE) {
						Log.v("Ondraw", "Found Ondraw");
						float[] rect = new float[4];
						if (annotationType == AnnotationType.MULTISELECTION) {
							MeasurementLine.transformMeasurementLineEditDraw(SelectedAnnotList.get(i).getRect(), canvas, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(), false, false);
						} else {
							if (STA_EDIT >= 0 && STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0) {
									rect = getmSelectedAnnotObject().getRect();
								}

								selectedLine = getmSelectedAnnotObject().getLine();
							}
							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject().getRect();
								selectedLine = getmSelectedAnnotObject().getLine();
							}

							if (selectedLine != null) {
								// As for calibration lines, the edited selectedLine is stored on
								// the entry before it is drawn, along with the unsaved and resize
								// flags.
								SelectedAnnotList.get(i).getAnnotObject().setLine(selectedLine);
								MeasurementLine.transformMeasurementLineEditDraw(rect, canvas, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(), !SelectedAnnotList.get(i).getAnnotObject().isSaved(), isResize);
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Lasso selection. Touch-down snapshots the selectable objects and clears the old selection.
	 * Each move extends the lasso and hit-tests every second point. Touch-up sorts what was
	 * picked, or tears the view down when nothing was.
	 */
	private boolean onTouchMultiSelection(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			tempAnnotList.clear();
			// Only non-system objects are copied, so system-defined annotations can never be
			// matched and selected by the lasso.
			for (AnnotObject o : mTileViewerActivity.arryObj) {
				if (!o.isSystemDefined()) {
					AnnotObject temp = new AnnotObject(o.getName(), o.getRect(), o.getIndex(), o.getBoderColor(), o.getFillColor(), o.getAntEntity(), o.getAnnotType(), o.ismIsFromServer(), o.getmClientMarkUpId(), o.getmMarkUpId(), o.ismIsPublic(), o.isEditable(), o.isHyperlink(), o.isSaved(), o.isSystemDefined());
					// The callout is set separately because it is not among the constructor's
					// arguments.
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
			// The activity's selectedArryObj list is replaced with a new empty list.
			mTileViewerActivity.selectedArryObj = new ArrayList<SelectedAnnotObject>();
			mTileViewerActivity.selectedArryObj.clear();
			SelectedAnnotList.clear();
			selectPointList = new ArrayList<>();
			mPath = new Path();
			mPath.moveTo(eventX, eventY);
			// A lineTo to the same point makes the path non-empty before any move arrives.
			mPath.lineTo(eventX, eventY);
			selectPointList.add(new PointF(eventX, eventY));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// eventX equals event.getX(), so the midpoint (x + x) / 2 is the touch point itself.
			// Each stored lasso point is therefore the raw move position.
			mPath.quadTo(eventX, eventY, (event.getX() + eventX) / 2, (event.getY() + eventY) / 2);
			selectPointList.add(new PointF((event.getX() + eventX) / 2, (event.getY() + eventY) / 2));

			// check the selection on every second point of the path
			if (selectPointList.size() % 2 == 0) {
				Log.i("position", "" + selectPointList.get(selectPointList.size() - 1));
				checkSelection(selectPointList.get(selectPointList.size() - 1));
			}
			this.invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Releasing the lasso clears isMultiSelection, so later touches take the normal edit
			// routes in onTouchEvent.
			isMultiSelection = false;
			getTransformedPointForInk(selectPointList);

			MathUtil.calculateRectForAnyShape(selectPointList);
			if (SelectedAnnotList.size() > 0) {
				// Sorts the selection by ascending index, so entries follow list order, including
				// objects checkSelection moved to the end.
				Collections.sort(SelectedAnnotList, new Comparator<SelectedAnnotObject>() {

					@Override
					public int compare(SelectedAnnotObject lhs, SelectedAnnotObject rhs) {
						if (lhs.getIndex() == rhs.getIndex()) {
							return 0;
						}
						if (lhs.getIndex() > rhs.getIndex()) {
							return 1;
						}

						return -1;
					}
				});
			}

			// Empty lasso: the popup is removed, edit state and snapshots are reset, toolbar
			// settings are re-enabled, and the activity's draw view is removed from the tile view.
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

	/**
	 * Rectangle creation: touch-down anchors both corners at the touch, moves drag the second
	 * corner, and touch-up hands a page-scale annotation with the current colours and thickness to
	 * addAnnotation.
	 */
	private boolean onTouchRect(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				invalidate();
				rect_draw[0] = event.getX();
				rect_draw[1] = event.getY();
				rect_draw[2] = event.getX();
				rect_draw[3] = event.getY();
				// Returning here skips the trailing invalidate; the invalidate at the top of the
				// case has already run.
				return true;

			case MotionEvent.ACTION_MOVE:
				invalidate();
				rect_draw[2] = event.getX();
				rect_draw[3] = event.getY();
				// rect_draw_0 records the latest move position alongside rect_draw.
				rect_draw_0[2] = event.getX();
				rect_draw_0[3] = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				if (DRAW_STATUS == 1) {
					rect_draw[2] = event.getX();
					rect_draw[3] = event.getY();
					// The clone keeps the in-place division by transformHighestScale away from
					// rect_draw.
					float rect[] = rect_draw.clone();
					Log.e("0 1 2 3", " " + rect[0] + " " + rect[1] + " " + rect[2] + " " + rect[3]);
					AnnotObject annotObject = new AnnotObject();
					annotObject.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
					annotObject.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
					annotObject.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
					// transformRectangle runs first, then the division to page scale. For example,
					// a rect of [100, 40, 300, 240] at scale 2 is stored as [50, 20, 150, 120].
					mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);

					// With single click on, the tool ends after one shape. Otherwise DRAW_STATUS
					// stays 1, so the next drag creates another rectangle.
					if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
						DRAW_STATUS = 0;
						ToolBarUtility.getInstance().refreshInit(true);
					}
					// rect_draw is cleared so the next frame draws no leftover preview.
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

	/**
	 * Document tags: while placing, a tag icon follows the finger. In mode 0 tags are drawn only
	 * for multi-selection.
	 */
	private void onDrawTag(Canvas canvas) {
		if (annotationType == AnnotationType.DOCUMENT_TAG || annotationType == AnnotationType.MULTISELECTION) {
			if (rect_draw == null)
				return;

			if (DRAW_STATUS == 1) {// draw the tag being placed

				if (!checkIfShape(rect_draw))
					return;
				TagDrawUtils.drawTag(canvas, rect_draw, null, false, mTileViewerActivity.getTileViewerUtil().getPageFactor(), mTileView.getScale());
			} else if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == AnnotationType.DOCUMENT_TAG) {
							if (annotationType == AnnotationType.MULTISELECTION) {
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
			// Every action recentres the tag rect on the touch through getRectFromPoint, so the
			// icon tracks the finger without any drag state.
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

			annotObject.setAnnotType(AnnotationType.DOCUMENT_TAG);
			// Centre of the page-scale rect. For example, [50, 20, 150, 120] puts the tag at (100,
			// 70).
			float[] rect = transformHighestScale(Rectangle.transformRectangle(rect_draw.clone()));
			float locateX = (rect[0] + rect[2]) / 2;
			float locateY = (rect[1] + rect[3]) / 2;


			// The tag's own rect is rebuilt around that page-scale centre with the page factor.
			float[] tagRect = TagDrawUtils.getRectFromPoint(locateX, locateY, mTileViewerActivity
					.getTileViewerUtil().getPageFactor());

			// The page number passed is the zero-based page index plus one, together with the
			// current tile angle.
			DocumentTag documentTag = DocumentTagUtils.getInstance().createDocumentTag(locateX, locateY,
					mTileViewerActivity.getCurrentDocument(), mTileViewerActivity.getTileViewerUtil().getIndexInPageArray() + 1, TileViewerActivity.tileAngle, mTileViewerActivity
							.getTileViewerUtil().getPageFactor());

			// Offline, only a toast is shown. The tool still closes and the view is still removed
			// below.
			if (ARCFrameWork.isNetworkAvailable()) {
				DocumentTagUtils.getInstance().createTag(documentTag,
						tagRect, annotObject, mTileViewerActivity.getCurrentDocument());
			} else {
				Toast.makeText(getContext(), "Internet not available.", Toast.LENGTH_SHORT).show();
			}

			DRAW_STATUS = 0;
			ToolBarUtility.getInstance().refreshInit(true);
			// Placing a tag always ends drawing mode and removes this view, whatever the
			// single-click setting.
			mTileViewerActivity.getTileView().removeView(this);
			rect_draw = new float[4];
			return true;
		}
		return false;
	}

	/**
	 * Same flow as onTouchRect; the dragged rect becomes a circle annotation.
	 */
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
					mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);
					if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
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

	/**
	 * Same flow as onTouchRect for clouds. Unlike the other creation handlers, onTouchEvent
	 * returns its result directly.
	 */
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
					mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect)),
							annotationType, annotObject);
					if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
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


	/**
	 * Line creation: touch-down fixes the start point in prevX and prevY, moves redraw to the
	 * finger, and touch-up builds a page-scale Line with a direction code.
	 */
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

			// The start point is restored from prevX and prevY on each move, so it stays fixed
			// while the end follows the finger.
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
			// The clone is divided to page scale; the Line and the rect below both use page
			// values.
			float rect[] = transformHighestScale(rect_draw.clone());
			Line line = null;
			line = new Line(rect[0], rect[1], rect[2], rect[3]);

			// direction of the line from its start point to its end point
			if (rect[0] < rect[2] && rect[1] < rect[3]) {
				// 1: the end is right of and below the start, for example (10, 10) to (50, 40).
				line.setDirection(1);
			} else if (rect[2] < rect[0] && rect[3] < rect[1]) {
				// 2: the end is left of and above the start.
				line.setDirection(2);
			} else if (rect[0] < rect[2] && rect[3] < rect[1]) {
				// 3: the end is right of and above the start.
				line.setDirection(3);
			} else if (rect[2] < rect[0] && rect[1] < rect[3]) {
				// 4: the end is left of and below the start.
				line.setDirection(4);
			} else {
				// A vertical line gets 4 when drawn downward and 3 when drawn upward. A horizontal
				// line gets 2 when drawn leftward and 1 otherwise.
				if (rect[0] == rect[2]) {
					if (rect[1] < rect[3]) {
						line.setDirection(4);
					} else {
						line.setDirection(3);
					}
				}
				// A zero-length line passes both checks: the vertical one sets 3, then the
				// horizontal one sets 1, so it ends with 1.
				if (rect[1] == rect[3]) {
					if (rect[0] > rect[2]) {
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
			// Only transformRectangle runs here; rect already holds page values from the division
			// above.
			mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rect),
					annotationType, annotObject);
			if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
				DRAW_STATUS = 0;
				ToolBarUtility.getInstance().refreshInit(true);
			}
			rect_draw = new float[4];
			invalidate();
			return true;
		}
		return false;
	}
    /**
     * Ink and highlight creation: points collect in freeHandPointList. Touch-up stores them
     * divided by scale, along with their bounding rect, using the highlight opacity and thickness
     * for highlights.
     */
    private boolean onTouchFreeHand(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A null list, which other flows leave behind, is replaced together with a fresh path
            // before the first point.
            if (freeHandPointList == null) {
                freeHandPointList = new ArrayList<PointF>();
                path = new Path();
            }
            path.moveTo(pointX, pointY);
            path.lineTo(pointX, pointY);
            freeHandPointList.add(new PointF(pointX, pointY));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // pointX equals event.getX(), so each stored point is the raw touch position.
            path.quadTo(pointX, pointY,
                    (pointX + event.getX()) / 2, (pointY + event.getY()) / 2);

            freeHandPointList.add(new PointF((pointX + event.getX()) / 2,(pointY + event.getY()) / 2));
            invalidate();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The points are divided by scale into new objects. The bounding rect is taken from
            // the view-coordinate list and divided separately by transformHighestScale.
            ArrayList<PointF> listPoints = getTransformedPointForInk(freeHandPointList);

            float[] boundRect = MathUtil.calculateRectForAnyShape(freeHandPointList);
            if (annotationType == AnnotationType.FREEHAND) {
                AnnotObject ao = new AnnotObject();
                ao.setPointList(listPoints);
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                ao.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(boundRect)), annotationType, ao);

            } else if (annotationType == AnnotationType.HIGHLIGHT) {

                AnnotObject ao = new AnnotObject();
                ao.setPointList(listPoints);
                // A highlight stores the highlight thickness, and both of its colours get
                // mOpacityForHighLight as alpha.
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThicknessForHighLight));
                ao.setBoderColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(boundRect)), annotationType, ao);

            }

            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }
            rect_draw = new float[4];
            // A fresh list is created rather than null, so the next stroke starts empty without
            // taking the null path.
            freeHandPointList = new ArrayList<PointF>();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Arrow creation, like onTouchLine. On release, a drag shorter than 20 pixels is treated as a
     * tap by DrawAnnotationWithTapped, and no arrow is made.
     */
    private boolean onTouchArrow(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

            // On a tap the handler returns false. DrawAnnotationWithTapped has already reset the
            // state and removed the view. For example, a down at (100, 100) and an up at (112,
            // 109) are 15 apart, so no arrow is made.
            if (DrawAnnotationWithTapped(rect_draw)) {
                return false;
            }
            // The clone is divided to page scale; the Line, the direction and the stored rect all
            // use page values.
            float rect_draw_temp[] = transformHighestScale(rect_draw.clone());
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
                if (rect_draw_temp[0] == rect_draw_temp[2]) {
                    if (rect_draw_temp[1] < rect_draw_temp[3]) {
                        line.setDirection(4);
                    } else {
                        line.setDirection(3);
                    }
                }
                // Horizontal: 2 when drawn leftward, otherwise 1. A zero-length arrow never gets
                // here, because it counts as a tap.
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
            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }
            rect_draw = new float[4];
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Highlight rectangle creation. Both the border and fill colours use the stroke RGB at
     * highlight opacity.
     */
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
            case MotionEvent.ACTION_MOVE:
                rect_draw[2] = event.getX();
                rect_draw[3] = event.getY();

                rect_draw_0[2] = event.getX();
                rect_draw_0[3] = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                Log.e("travers X Y", " " + rect_draw[2] + " " + rect_draw[3]);

                // Both status checks test the same value, so the body runs only in drawing mode.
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
                        ao.setFillColor(new AnnotColor(ViewerConstants.mOpacityForHighLight, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                        mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect_draw_temp)), annotationType, ao);

                        if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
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

    /**
     * Text box creation: down and move points are clamped to the page. Touch-up opens the text
     * dialog with a page-scale rect and always leaves drawing mode.
     */
    private boolean onTouchText(MotionEvent event) {

        PointF point = new PointF(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

            checkForPageBoundary(point);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            // a tap or very short drag gets a default text box
            if ((Math.abs(rect_draw[2] - rect_draw[0]) < 20.0F)
                    && (Math.abs(rect_draw[3] - rect_draw[1]) < 20.0F)) {
                // For example, a tap at (200, 300) becomes [200, 300, 250, 320] in view units
                // before normalising and division by scale.
                rect_draw[0] = rect_draw[2];
                rect_draw[1] = rect_draw[3];
                rect_draw[2] = rect_draw[2] + 50;
                rect_draw[3] = rect_draw[3] + 20;
            }

            float rect_draw_temp[] = rect_draw.clone();
            rect_draw_temp = transformHighestScale(Rectangle
                    .transformRectangle(rect_draw_temp));
            // Drawing mode ends for every text box, whatever the single-click setting.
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

    /**
     * Note creation ignores the drag. On touch-up a square is centred on the release point in page
     * coordinates and the note dialog opens.
     */
    private boolean onTouchNote(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // MotionEvent reported that finger was lifted

            // A zero-size rect at the release point, which the division below turns into a
            // page-scale point.
            float[] rect_draw_point = new float[4];
            rect_draw_point[0] = event.getX();
            rect_draw_point[1] = event.getY();
            rect_draw_point[2] = rect_draw_point[0];
            rect_draw_point[3] = rect_draw_point[1];

            Utils.openKeyboard();
            DialogUtility dUtility = new DialogUtility();
            float rect_draw_temp[] = transformHighestScale(rect_draw_point);
            // note icon box centered on the tapped point
            float[] noteRect = new float[4];
            // Half-size = mNoteImageWidth ÷ (page factor ÷ 2). For example, width 32 and factor 4
            // give 16, so a release at page (100, 80) yields [84, 64, 116, 96].
            noteRect[0] =rect_draw_temp[0]-(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[1] =rect_draw_temp[1]-(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[2] =rect_draw_temp[0]+(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));
            noteRect[3] =rect_draw_temp[1]+(mTileViewerActivity.mNoteImageWidth / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2.0F));

            dUtility.showDialogForNote(mTileViewerActivity,
                    null,null, noteRect,viewerConstants);

            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0; // single click: set mode to normal mode
                ToolBarUtility.getInstance().refreshInit(true);
            }
            rect_draw = new float[4];

            invalidate();
            return true;
        }

        return false;

    }
    private boolean onTouchCallout(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        PointF newPt = new PointF(eventX, eventY);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The callout starts with both points at the touch. isStartPtSelected marks that no
            // move has happened yet.
            callout = new Callout(newPt, newPt);
            prevX = eventX;
            prevY = eventY;
            isStartPtSelected = true;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isStartPtSelected = false;
            // Each axis is clamped separately: a delta that would push the text box, plus the
            // stroke width, past the scaled tile view edge or below 0 is dropped.
            RectF rect = callout.getTextBox();
            float stroke = (paint_border.getStrokeWidth());
            float _tempX=eventX - prevX;
            float _tempY=eventY - prevY;

            // For example, with view width 1000, right edge 990 and stroke 4, a +10 move gives
            // 1004 > 1000, so dx becomes 0 and only the vertical part is applied.
            if(((rect.right + _tempX) +stroke) > Utils.getTileViewWidthWithScale()
                    ||(rect.left + _tempX) -stroke < 0)

                _tempX=0;

            if((rect.bottom + _tempY)+stroke > Utils.getTileViewHeightWithScale()
                    ||((rect.top + _tempY) -stroke< 0))

                _tempY=0;

            callout.moveTextBox(_tempX, _tempY); // move the textbox around!
            prevX = eventX;
            prevY = eventY;
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A touch-up with no move in between drops the callout, so a plain tap creates
            // nothing.
            if (isStartPtSelected)
                callout = null;
            else {
                // Scaling by 1 ÷ scale converts the callout back to page coordinates. Its canvas
                // rect becomes the annotation rect below.
                Callout calloutNew = new Callout(callout, 1.0F / mTileView.getScale());
                AnnotObject ao = new AnnotObject();
                ao.setAnnotType(AnnotationType.CALLOUT);
                ao.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                ao.setBoderColor(new AnnotColor( viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setFillColor(new AnnotColor(viewerConstants.fAlpha,viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                ao.setFontColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                ao.setCallout(calloutNew);
                float[] rect_draw_temp = calloutNew.getRectForCanvas().clone();
                ao.setRect(rect_draw_temp);


                // A TextNoteObject with a new TextView and the current font size is attached
                // before the callout dialog opens.
                TextNoteObject textNoteObject = new TextNoteObject();
                TextView textView = new TextView(getContext());
                textNoteObject.setTextView(textView);
                textNoteObject.setFontSize(viewerConstants.fontSize);
                ao.setTextNoteObj(textNoteObject);

                DialogUtility dUtility = new DialogUtility();
                dUtility.showDialogForCallout(mTileViewerActivity, ao, false);

                // A dragged callout always leaves drawing mode, whatever the single-click setting.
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
        // Hyperlink circle creation: the rect is dragged as for a circle. Touch-up hands a
        // page-scale annotation to createHyperLink and records it as the live object. The toolbar
        // is refreshed on every touch-up, and DRAW_STATUS is left unchanged.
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
                        // The rect is normalised, then divided to page scale, before
                        // createHyperLink receives the object.
                        ao.setRect(transformHighestScale(Rectangle.transformRectangle(rect_draw_temp)));
                        mTileViewerActivity.getHyperlinkUtility().createHyperLink(ao);

                       setLiveAnnotObjectDrawView(ao);
                    }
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


    /**
     * Hyperlink rectangle creation, the same as onTouchHyperCircle except that the preview is
     * drawn as a rectangle.
     */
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
                    ao.setRect(transformHighestScale(Rectangle.transformRectangle(rect_draw_temp)));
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

    /**
     * Hyperlink cloud creation, like the other hyperlink handlers, except that the object is not
     * recorded as the live object.
     */
    private boolean onTouchHyperCloud(MotionEvent event) {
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
                    float[] rect_f = rect_draw.clone();
                    Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
                    AnnotObject object = new AnnotObject();
                    object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                    object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                    object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
                    // The rectangle goes through Rectangle.transformRectangle first, and that
                    // result goes through transformHighestScale.
                    object.setRect(transformHighestScale(Rectangle.transformRectangle(rect_f)));
                    mTileViewerActivity.getHyperlinkUtility().createHyperLink(object);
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

    /**
     * Calibration line creation: like onTouchLine, with the magnifier following the finger. A
     * release whose rect fails checkIfShape is dropped; otherwise the calibrator dialog opens with
     * the page-scale line.
     */
    private boolean onTouchCalibrationLine(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Every event, including down and up, moves the magnifier to the touch.
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            magnifier.setMagnifierVisible(true);
            // Starting a new calibration line clears the static calibrated flag.
            CalibrationLine.isCalibrated=false;
            rect_draw[0] = event.getX();
            rect_draw[1] = event.getY();
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            Point p = new Point((int) event.getX(), (int) event.getY());
            prevX = x;
            prevY = y;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rect_draw_0[2] = event.getX();
            rect_draw_0[3] = event.getY();
            rect_draw[0] = prevX;
            rect_draw[1] = prevY;
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            float[] rect_f = rect_draw.clone();
            Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
            invalidate();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            magnifier.setMagnifierVisible(false);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();


            // A rejected shape clears rect_draw and returns without leaving drawing mode, so the
            // user can drag again.
            if (!checkIfShape(rect_draw)) {
                rect_draw = new float[4];
                return true;
            }


            invalidate();

            // The clone is divided to page scale for both the Line and the dialog.
            float[] rect_f = transformHighestScale(rect_draw.clone());
            Line l = new Line(rect_f[0], rect_f[1], rect_f[2], rect_f[3]);
            AnnotObject object = new AnnotObject();
            object.setLine(l);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
            object.setFontSize(12);;

            new CalibratorDialog(getContext(), rect_f, annotationType, object).show();



            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            rect_draw = new float[4];
            return true;
        }

        return false;
    }

    /**
     * Measurement ellipse or rectangle creation: a rect is dragged with the magnifier shown. On
     * release it is checked with checkIfShape and passed to addAnnotation at page scale with the
     * measurement fill colour.
     */
    private boolean onTouchMeasurementEllipseRect(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                magnifier.setMagnifierVisible(true);
                invalidate();

                rect_draw[0] = x;
                rect_draw[1] = y;
                rect_draw[2] = x;
                rect_draw[3] = y;

                return true;
            case MotionEvent.ACTION_MOVE:
                rect_draw[2] = x;
                rect_draw[3] = y;
                invalidate();


                break;
            case MotionEvent.ACTION_UP:
                magnifier.setMagnifierVisible(false);
                if (DRAW_STATUS == 1) {
                    rect_draw[2] = event.getX();
                    rect_draw[3] = event.getY();


                    // Too small a shape resets rect_draw and keeps the tool active.
                    if (!checkIfShape(rect_draw)) {
                        rect_draw = new float[4];
                        return true;
                    }


                    float[] rect_f = rect_draw.clone();
                    AnnotObject object = new AnnotObject();
                    object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
                    object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
                    object.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
                    object.setFontSize(12);

                    mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect_f)), annotationType, object);


                    if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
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

    /**
     * Freehand measurement creation: points collect as for ink. The stroke is drawn once its
     * bounds pass checkIfShape, and on release it is stored at page scale with the measurement
     * fill colour.
     */
    private boolean onTouchMeasurementFreehand(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (freeHandPointList == null) {
                freeHandPointList = new ArrayList<PointF>();
                path = new Path();
            }
            magnifier.setMagnifierVisible(true);
            path.moveTo(x, y);
            path.lineTo(x, y);

            freeHandPointList.add(new PointF(x, y));


            // Each stroke gets a new measurement object, which onDrawMeasurementFreehand uses in
            // length mode.
            freehandLengthMO = new MeasurementObject();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            path.quadTo(x, y, (event.getX() + x) / 2, (event.getY() + y) / 2);
            freeHandPointList.add(new PointF((event.getX() + x) / 2, (event.getY() + y) / 2));

            // Redraws only after the bounding box of the points passes checkIfShape, so tiny
            // starting strokes are not drawn.
            if (checkIfShape(MathUtil.calculateRectForAnyShape(freeHandPointList))) {
                invalidate();
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            magnifier.setMagnifierVisible(false);
            float[] rect = MathUtil.calculateRectForAnyShape(freeHandPointList);
            // A too-small stroke sets the list to null; the next touch-down then creates a new
            // list and path.
            if (!checkIfShape(rect)) {
                freeHandPointList = null;
                return true;
            }

            // Points divided by scale into new objects; the rect is divided separately through
            // transformHighestScale.
            ArrayList<PointF> transformedPointList = getTransformedPointForInk(freeHandPointList);
            if (annotationType == AnnotationType.MEASUREMENT_FREEHAND_AREA ||
                        annotationType == AnnotationType.MEASUREMENT_FREEHAND_LENGTH) {
                AnnotObject object = new AnnotObject();
            object.setPointList(transformedPointList);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue, viewerConstants.fMeasurementInitialColor));
            object.setFontSize(12);;

                mTileViewerActivity.addAnnotation(transformHighestScale(Rectangle.transformRectangle(rect)), annotationType, object);
            }


            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            rect_draw = new float[4];
            freeHandPointList = new ArrayList<PointF>();
            freehandLengthMO = null;
            invalidate();

            return true;
        }

        return false;
    }

    /**
     * Measurement line creation: like onTouchCalibrationLine, but the page-scale line goes
     * straight to addAnnotation instead of to a dialog.
     */
    private boolean onTouchMeasurementLine(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        magnifier.setMagnificationPoint(event, mTileViewerActivity);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            magnifier.setMagnifierVisible(true);

            rect_draw[0] = event.getX();
            rect_draw[1] = event.getY();
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            prevX = x;
            prevY = y;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rect_draw_0[2] = event.getX();
            rect_draw_0[3] = event.getY();
            rect_draw[0] = prevX;
            rect_draw[1] = prevY;
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();
            float[] rect_f = rect_draw.clone();
            Log.e("0 1 2 3", " " + rect_f[0] + " " + rect_f[1] + " " + rect_f[2] + " " + rect_f[3]);
            invalidate();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            magnifier.setMagnifierVisible(false);
            rect_draw[2] = event.getX();
            rect_draw[3] = event.getY();


            if (!checkIfShape(rect_draw)) {
                rect_draw = new float[4];
                return true;
            }


            invalidate();

            float[] rect_f = transformHighestScale(rect_draw.clone());
            Line l = new Line(rect_f[0], rect_f[1], rect_f[2], rect_f[3]);
            AnnotObject object = new AnnotObject();
            object.setLine(l);
            object.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));

            object.setBoderColor(new AnnotColor(viewerConstants.sAlpha, viewerConstants.sRed, viewerConstants.sGreen, viewerConstants.sBlue, viewerConstants.sInitialcolor));
            object.setFillColor(new AnnotColor(viewerConstants.fAlpha, viewerConstants.fRed, viewerConstants.fGreen, viewerConstants.fBlue, viewerConstants.fInitialcolor));
            object.setFontSize(12);;

            // Only transformRectangle runs here; rect_f was already divided to page scale above.
            mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rect_f), annotationType, object);
            if (mTileViewerActivity.getTileViewerUtil().getmIsSingleClick()) {
                DRAW_STATUS = 0;
                ToolBarUtility.getInstance().refreshInit(true);
            }

            rect_draw = new float[4];
            return true;
        }

        return false;
    }

    /**
     * Edit handler for rect-based shapes. Touch-down copies the stored rect into rect_draw and
     * picks a mode from the touch position. Moves rebuild rect_draw for that mode. Touch-up
     * commits to the activity when the touch began outside; otherwise it stores the new rect on
     * the selected object.
     */
    private boolean onTouchAnnotRectCircle(MotionEvent event) {
        // Only the first non-null entry is handled, because every branch inside returns.
        for (int i = 0; i < SelectedAnnotList.size(); i++) {
            mSelectedAnnotObject = SelectedAnnotList.get(i);
            if (mSelectedAnnotObject != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                            float[] rect = mSelectedAnnotObject.getRect();
                            rect_draw[0] = rect[0];
                            rect_draw[1] = rect[1];
                            rect_draw[2] = rect[2];
                            rect_draw[3] = rect[3];
                            // Slots 0 and 1 keep the touch-down point; slots 2 and 3 are updated
                            // on each move and serve as the base for move deltas.
                            rect_draw_0[0] = event.getX();
                            rect_draw_0[1] = event.getY();
                            rect_draw_0[2] = event.getX();
                            rect_draw_0[3] = event.getY();
                            STA_EDIT = -999;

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
                                // Handle 1 is hit when the touch is within selectedTapArea of
                                // (left − border, top − border). For example, left 100, top 50,
                                // border 5 and tap area 20 give x in [75, 115] and y in [25, 65].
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
                                // Handle 2 is centred on (right + border, top − border), with the
                                // same tap area on each side.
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
                                // Handle 3 is centred on (left − border, bottom + border).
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
                                // Handle 4 is centred on (right + border, bottom + border).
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
                                // Handle 5 is centred at x = (left − b) + ((right + b) − (left −
                                // b)) ÷ 2, which equals (left + right) ÷ 2, and y = top − b. For
                                // example, left 100 and right 300 give x 200.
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
                                // Handle 6 is centred at y = (top + bottom) ÷ 2 and x = right +
                                // border.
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
                                // Handle 7 is centred at x = (left + right) ÷ 2 and y = bottom +
                                // border.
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
                                // Handle 8 is centred at y = (top + bottom) ÷ 2 and x = left −
                                // border.
                                Log.e("In Touch Down Edit", "8");
                                this.STA_EDIT = 8;
                            } else if ((rect_draw[0] <= event.getX() && rect_draw[2] >= event
                                    .getX())
                                    && (rect_draw[1] <= event.getY() && rect_draw[3] >= event
                                    .getY())) {
                                Log.e("In Touch Down Edit", "9");
                                // Inside the unexpanded rect but on no handle: move mode 0.
                                this.STA_EDIT = 0;
                            }
                            else{
                                Log.e("In Touch Down Edit", "OUTSIDE");
                                // Outside the rect and every handle: the touch-up will commit the
                                // current rect_draw.
                                this.STA_EDIT = 10;
                            }

                            // For unsaved measurement shapes, grabbing a resize handle (1 to 8)
                            // shows the magnifier at the touch.
                            if( (STA_EDIT<9 && STA_EDIT>0
                                    && MeasurementObject.isMeasurementTool(annotationType)
                                    && !mSelectedAnnotObject.getAnnotObject().isSaved())){

                                    magnifier.setMagnifierVisible(true);
                                    magnifier.setMagnificationPoint(event, mTileViewerActivity);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        {
                            // A move is applied only to an unsaved annotation, and only when both
                            // x and y differ from the last recorded position. A move that changes
                            // only one coordinate is skipped.
                            if (mSelectedAnnotObject != null && !mSelectedAnnotObject.getAnnotObject().isSaved()
                                    && rect_draw_0[2] != event.getX()
                                    && rect_draw_0[3] != event.getY()) {
                                Log.v("sfdsdsdsd", "" + rect_draw_0[0] + " " + rect_draw_0[1] + " " + rect_draw_0[2] + " " + rect_draw_0[3]);
                                if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                                    float[] rect = mSelectedAnnotObject.getRect();
                                    switch (this.STA_EDIT){
                                        case 0: // move the whole rectangle
                                            float x = event.getX();
                                            float y = event.getY();
                                            // Deltas are cut to whole pixels before being added to
                                            // the stored rect, and rect_draw_0 then moves to this
                                            // event's position.
                                            int dx = (int) (x - rect_draw_0[2]);
                                            int dy = (int) (y - rect_draw_0[3]);
                                            rect_draw[0] = rect[0] + dx;
                                            rect_draw[1] = rect[1] + dy;
                                            rect_draw[2] = rect[2] + dx;
                                            rect_draw[3] = rect[3] + dy;
                                            rect_draw_0[2] = x;
                                            rect_draw_0[3] = y;
                                            break;
                                        case 1: // góc trên bên trái rectangle
                                            // Corner 1 follows the finger minus the border offset.
                                            // The opposite corner keeps the values the previous
                                            // move left in rect_draw.
                                            rect_draw[0] = (float) event.getX()
                                                    - Utils.getBorder_diff();
                                            rect_draw[1] = (float) event.getY()
                                                    - Utils.getBorder_diff();
                                            rect_draw[2] = rect_draw[2];
                                            rect_draw[3] = rect_draw[3];

                                            // Each handle case centres the magnifier on the edge
                                            // or corner being dragged.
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
                                        // This handler's touch-down never sets 9. The case
                                        // collapses the rect onto the touch point.
                                        case 9:
                                            rect_draw[0] = (float) event.getX();
                                            rect_draw[1] = (float) event.getY();
                                            rect_draw[2] = (float) event.getX();
                                            rect_draw[3] = (float) event.getY();
                                            break;
                                        // Modes 10 and -999 leave the stored rect unchanged.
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
                        magnifier.setMagnifierVisible(false);
                        // The touch began outside: the current rect_draw is normalised, divided to
                        // page scale and committed through editAnnotation, ending the edit.
                        if(STA_EDIT == 10){
                            float[] ext = rect_draw.clone();
                            Log.e("0 1 2 3", " " + ext[0] + " " + ext[1] + " "
                                    + ext[2] + " " + ext[3]);
                            final AnnotObject mAnnotContext = getmSelectedAnnotObject().getAnnotObject();
                            mTileViewerActivity.editAnnotation(
                                    transformHighestScale(Rectangle
                                            .transformRectangle(ext)),
                                    mAnnotContext);
                            STA_EDIT=-999;
                            rect_draw = new float[4];
                        }
                        else {
                            // Otherwise the edit stays local: the normalised view-scale rect is
                            // written to the annotation and the selection is reset to this one
                            // object, until a later outside touch commits it.
                            float[] ext = rect_draw.clone();
                            int annotType = getmSelectedAnnotObject().getAnnotObject().getAnnotType();
                            AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();
                            annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
                            annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());
                            annotObject.setRect(Rectangle
                                    .transformRectangle(ext));
                            annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());
                            mSelectedAnnotObject.setAnnotObject(annotObject);
                            setmSelectedAnnotObject(mSelectedAnnotObject);
                            STA_EDIT=-999;
                            // annotationType is set back to the object's own type for the listed
                            // types, so the next events keep reaching this handler.
                            if (annotType == AnnotationType.RECTANGLE) {
                                annotationType = AnnotationType.RECTANGLE;
                            } else if (annotType == AnnotationType.CIRCLE) {
                                annotationType = AnnotationType.CIRCLE;
                            } else if (annotType == AnnotationType.RECTANGLE_HIGHLIGHT) {
                                annotationType = AnnotationType.RECTANGLE_HIGHLIGHT;
                            } else if (annotType == AnnotationType.HYPERLINK_SQUARE) {
                                annotationType = AnnotationType.HYPERLINK_SQUARE;
                            } else if (annotType == AnnotationType.HYPERLINK_CIRCLE) {
                                annotationType = AnnotationType.HYPERLINK_CIRCLE;
                            } else if (annotType == AnnotationType.HYPERLINK_CLOUD) {
                                annotationType = AnnotationType.HYPERLINK_CLOUD;
                            } else if (annotType == AnnotationType.MEASUREMENT_ELLIPSE) {
                                annotationType = AnnotationType.MEASUREMENT_ELLIPSE;
                            } else if (annotType == AnnotationType.MEASUREMENT_RECTANGLE) {
                                annotationType = AnnotationType.MEASUREMENT_RECTANGLE;
                            } else if (annotType == AnnotationType.CLOUD) {
                                annotationType = AnnotationType.CLOUD;
                            }
                        }
                        invalidate();
                        break;
                    default:
                        break;
                }
                invalidate();
                return true;
            }
        }
        return false;
    }

	private boolean onTouchAnnotLine(MotionEvent event) {
		// Edit handler for lines. Touch-down chooses resize when an end control point is hit, move
		// when the touch is inside the line's bounds grown by forArrowGap, and outside otherwise.
		// Moves shift or stretch selectedLine. Touch-up commits when the touch began outside, or
		// else keeps the edit on the selection.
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
					// rect_draw holds startX, stopY, stopX, startY in that order. The move code
					// writes values back with the same pairing, so each endpoint keeps its own x
					// and y.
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
					// isControlPointsTouched also records which endpoint was hit, in
					// isStartPtSelected or isEndPtSelected.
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
								// Both branches move by the same amount: adding currX − prevX
								// equals subtracting prevX − currX.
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

							// Resize puts the chosen endpoint under the finger, and the other
							// endpoint stays where it was.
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

						float[] tRect = rect_draw.clone();
						Log.e("0 1 2 3", " " + tRect[0] + " " + tRect[1] + " "
								+ tRect[2] + " " + tRect[3]);

						// The direction is recomputed from the page-scale endpoints with the same
						// sign rules as onTouchLine.
						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHighestScale(lRect);
						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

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
						// The updated line goes on the annotation, and the normalised rect,
						// divided to page scale, goes to editAnnotation.
						mTileViewerActivity.editAnnotation(
								transformHighestScale(Rectangle
										.transformRectangle(tRect)), annotObject);

						STA_EDIT = -999;
						selectedLine = null;
						isMove = false;
						isResize = false;
						rect_draw = new float[4];

					} else {

						// Local edit: the rect and the line are stored on the annotation at page
						// scale, and the selection is reset to this object.
						float[] tRect = rect_draw.clone();

						int type = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

						AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();

						annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
						annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());

						annotObject.setRect(transformHighestScale(Rectangle
								.transformRectangle(tRect)));
						annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());

						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHighestScale(lRect);

						/* constructing updation line object */
						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

						// Separate ifs with no equal-coordinate fallback: a vertical or horizontal
						// line keeps whatever direction the Line constructor gave it.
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
						if (type == AnnotationType.LINE) {
							annotationType = AnnotationType.LINE;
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

	/**
	 * Same flow as onTouchAnnotLine, for type code 3. In the outside commit, the horizontal
	 * fallback compares the view-scale selectedLine endpoints to choose 2 or 1.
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

						float[] tRect = rect_draw.clone();
						Log.e("0 1 2 3", " " + tRect[0] + " " + tRect[1] + " "
								+ tRect[2] + " " + tRect[3]);
						float[] lRect = new float[4];
						 lRect[0] = selectedLine.startX;
						 lRect[1] =selectedLine.startY;
						 lRect[2] =selectedLine.stopX;
						 lRect[3] =selectedLine.stopY;
						lRect= transformHighestScale(lRect);

						Line updatedLine = new Line(lRect[0], lRect[1], lRect[2],
								lRect[3]);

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
							// The direction here compares selectedLine's own start and stop x
							// rather than the page-scale lRect values; dividing both by the same
							// positive scale gives the same order.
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
								transformHighestScale(Rectangle
										.transformRectangle(tRect)), annotObject);

						STA_EDIT = -999;
						selectedLine = null;
						isMove = false;
						isResize = false;
						rect_draw = new float[4];
					} else {

						float[] tRect = rect_draw.clone();

						int type = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

						AnnotObject annotObject = getmSelectedAnnotObject().getAnnotObject();

						annotObject.setBoderColor(getmSelectedAnnotObject().getAnnotObject().getBoderColor());
						annotObject.setFillColor(getmSelectedAnnotObject().getAnnotObject().getFillColor());

						annotObject.setRect(transformHighestScale(Rectangle.transformRectangle(tRect)));
						annotObject.getAntEntity().setEntityThicknes(getmSelectedAnnotObject().getAnnotObject().getAntEntity().getEntityThicknes());

						float[] lRect = new float[4];
						lRect[0] = selectedLine.startX;
						lRect[1] = selectedLine.startY;
						lRect[2] = selectedLine.stopX;
						lRect[3] = selectedLine.stopY;
						lRect = transformHighestScale(lRect);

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

    /**
     * Edit handler for ink and highlight selections, with two similar branches. The first runs for
     * any annotationType except FREEHAND and hit-tests with isPointInsideRect; the second runs for
     * FREEHAND and uses a plain bounds test. Moves shift every point in place, and a touch-up
     * commits when the touch began outside.
     */
    private boolean onTouchAnnotFreeHand(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();

        int maskedAction = ev.getAction();


        // Iterate the list
        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            // Get the selected annots

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject != null && (annotationType != AnnotationType.FREEHAND)) {


                switch (maskedAction) {

                    case MotionEvent.ACTION_DOWN: {

                        freeHandPointList = mSelectedAnnotObject.getPointList();
                        // isPointInsideRect truncates the touch to int and also sets ptIsInUP and
                        // ptIsInDown.
                        isMove = isPointInsideRect(mSelectedAnnotObject.getRect(), new Point((int) ev.getX(), (int) ev.getY()));

                        if (isMove) {
                            STA_EDIT = 0;

                        } else {
                            isMove = false;
                            STA_EDIT = 10;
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
                                // The points in freeHandPointList, the list taken from the
                                // selection at touch-down, are shifted in place by the finger's
                                // motion.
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

                            // Keep the current thickness
                            actualAnnotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());

                            // The commit rect is the bounding box of the moved view-coordinate
                            // points, normalised and divided to page scale.
                            mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), actualAnnotObject);

                            STA_EDIT = -999;
                            // A null list makes the next draw re-read the points from the
                            // selection.
                            freeHandPointList = null;
                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];
                            invalidate();

                        } else {

                            int selectedAnnot = getmSelectedAnnotObject().getAnnotObject().getAnnotType();

                            // For the literal type values 15 and 100 the moved list is stored on
                            // the selection, so the move stays local until an outside touch
                            // commits it.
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
                // Actions other than down, move and up are reported as unhandled.
                return false;
            } else if (mSelectedAnnotObject != null && annotationType == AnnotationType.FREEHAND) {


                switch (maskedAction) {

                    case MotionEvent.ACTION_DOWN: {

                        freeHandPointList = mSelectedAnnotObject.getPointList();
                        float[] rect = mSelectedAnnotObject.getRect();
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

                            mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), actualAnnotObject);

                            STA_EDIT = -999;
                            freeHandPointList = null;
                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];
                        }
                        // In this branch a touch-up inside the shape only redraws; the moved
                        // points stay on the selection's list.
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

        PointF touchPoint = new PointF(x, y);

        int maskedAction = ev.getAction();


        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject != null) {

                switch (maskedAction) {

                    case MotionEvent.ACTION_MOVE:
                        if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                            // Moves are processed only for an unsaved annotation and only when
                            // both x and y changed since the last recorded move.
                            if (rect_draw_0[2] != ev.getX() && rect_draw_0[3] != ev.getY()) {
                                Log.v("Text Annot", rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);

                                if (mSelectedAnnotObject != null) {
                                    if (DRAW_STATUS == 0) {
                                        float[] rect_dup = mSelectedAnnotObject.getRect();


                                        switch (STA_EDIT) {

                                            // Move
                                            case 0:

                                                // Move deltas are float and accumulate on rect_draw
                                                // itself. Each axis is zeroed if the normalised rect
                                                // plus the border would leave the scaled tile view.
                                                // For example, with width 1000, right 980 and border
                                                // 5, dx 20 gives 1005 > 1000, so dx becomes 0.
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

                                                rect_draw_0[2] = ev.getX();
                                                rect_draw_0[3] = ev.getY();

                                                break;

                                            // Top Left
                                            case 1:

                                                // checkForPageBoundary clamps touchPoint in place,
                                                // so the dragged corner stays at least border_diff
                                                // inside the page.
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

                                    // Each handle match returns at once. Mode codes and handle
                                    // areas are the same as in onTouchAnnotRectCircle.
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

                                    // Outside: the touch-up will commit rect_draw through
                                    // editAnnotation.
                                    STA_EDIT = 10;
                                }
                            }
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (STA_EDIT == 10) {
                            float[] rect_dup = rect_draw.clone();

                            Log.e("0 1 2 3", " " + rect_dup[0] + " " + rect_dup[1] + " " + rect_dup[2] + " " + rect_dup[3]);

                            AnnotObject actualAnnotObject = mSelectedAnnotObject.getAnnotObject();

                            // Normal annotation
                            {

                                // Commit at page scale; the annotation keeps its other properties
                                // unchanged.
                                mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(rect_dup)), actualAnnotObject);
                                STA_EDIT = -999;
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
                                // For an unsaved text box, adjustForText grows the rect height to
                                // fit the content at the current font size, staying within the
                                // page margins.
                                rect_dup = adjustForText(new TextPaint(CalloutUtil.getTextPaint(actualAnnotObject.getFontColor(),
                                        actualAnnotObject.getFontSize() * mTileView.getScale())), rect_dup,
                                        actualAnnotObject.getContent(), mTileView.getScale());
                            }

                            // The annotation gets the normalised rect. The selection and rect_draw
                            // keep the adjusted view rect, so the next touch-down starts from it.
                            actualAnnotObject.setRect(Rectangle.transformRectangle(rect_dup));
                            mSelectedAnnotObject.setRect(rect_dup);
                            mSelectedAnnotObject.setAnnotObject(actualAnnotObject);
                            rect_draw = rect_dup.clone();
                            STA_EDIT = -999;

                            // The stored type is compared with the literal 5000; when it matches,
                            // annotationType becomes TEXT.
                            if (selectedAnnot == 5000) {
                                annotationType = AnnotationType.TEXT;
                            }

                        }
                        invalidate();

                        break;

                    default:
                        break;
                }

                invalidate();

                return true;

            }


        }

        return false;
    }

    /**
     * Notes can only be moved. Touch-down runs the triangle hit test, moves translate rect_draw,
     * and a touch-up commits when the touch began outside.
     */
    private boolean onTouchAnnotNote(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Get annotation boundary rectangle
                    rect_draw = mSelectedAnnotObject.getRect();

                    // Selection point
                    Point pt = new Point((int) event.getX(), (int) event.getY());
                    // The hit test also sets ptIsInDown, which the move step reads.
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


                    // Outside: the current rect, normalised and divided to page scale, is
                    // committed together with the note's text object.
                    if (STA_EDIT == 10) {

                        // Corner points to rectangle
                        float[] boundary = rect_draw.clone();

                        Log.e("0 1 2 3", " " + boundary[0] + " " + boundary[1] + " " + boundary[2] + " " + boundary[3]);

                        AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();

                        mAnnotObject.setTextNoteObj(mSelectedAnnotObject.getAnnotObject().getTextNoteObj());
                        mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(boundary)), mAnnotObject);

                        STA_EDIT = -999;
                        rect_draw = new float[4];

                    } else {

                        // Corner points to rectangle
                        float[] boundry = rect_draw.clone();

                        mSelectedAnnotObject.getAnnotObject().getAnnotType();

                        AnnotObject mAnnotObject;
                        mAnnotObject = mSelectedAnnotObject.getAnnotObject();
                        // Local edit: the note rect is stored in view units after
                        // NoteTextUtil.transformRectangle.
                        mAnnotObject.setRect(NoteTextUtil.transformRectangle(boundry));


                        new SelectedAnnotObject(NoteTextUtil.transformRectangle(boundry), mSelectedAnnotObject.getIndex(), mAnnotObject);

                        mSelectedAnnotObject.setAnnotObject(mAnnotObject);

                        STA_EDIT = -999;

                    }
                    invalidate();
                }
                return true;

                default:
                    return false;
            }
        }
        // Returns true even when the list held no non-null entry.
        return true;
    }

    /**
     * Callout edit. Touch-down picks the hinge (11), the knee (12), a text box corner (1 to 4),
     * the box body (0) or outside (10). Moves resize the box, move a point or pan the box.
     * Touch-up commits at page scale when outside, or else refits an unsaved callout to its text.
     */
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

                    if (this.mSelectedAnnotObject == null || DRAW_STATUS != 0) {
                        return true;
                    }

                    this.STA_EDIT = -999;
                    prevX = x;
                    prevY = y;

                    // Handles are tested against the selection rect around the text box, not the
                    // raw text box.
                    Callout callout = this.mSelectedAnnotObject.getAnnotObject().getCallout();
                    RectF rect = CalloutUtil.getSelectionRect(callout.getTextBox());

                    // Check hinge point
                    if (ifPointsInRange(callout.getHingePoint(), pt)) {
                        // Hit radius is convertForDisplay(border_diff) + tap area. The hinge is
                        // tested first, so it wins where the hinge and knee areas overlap.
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
                        // Corner codes here run clockwise from top-left: 1 top-left, 2 top-right,
                        // 3 bottom-right, 4 bottom-left. In the rectangle handlers, 3 is
                        // bottom-left instead.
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
                    // A body hit uses Utils.transformRectangle of the text box, so the box is
                    // tested in its transformed form.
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

                        // Margin kept from the view edges while panning: the border converted for
                        // display.
                        float offset = Utils.convertForDisplay(Utils.getBorder_diff());

                        // Both prevX and prevY must differ from the event. They advance only in
                        // pan mode, so resize and point moves keep comparing against the
                        // touch-down point.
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
                                    // STA_EDIT is replaced by the corner code resizeTextBox
                                    // returns, so later moves continue with that code.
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

                                    // For example, with view width 1000, offset 6 and right edge
                                    // 990, dx 10 gives 1006 > 1000, so horizontal panning stops at
                                    // the edge.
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

                        // Outside touch: a copy scaled by 1 ÷ scale replaces the callout, and its
                        // canvas rect is the rect sent to editAnnotation.
                        Callout callout = new Callout(this.mSelectedAnnotObject.getAnnotObject().getCallout(), 1.0f / mTileView.getScale());

                        AnnotObject mAnnotObject = getmSelectedAnnotObject().getAnnotObject();
                        mAnnotObject.setCallout(callout);
                        mAnnotObject.setRect(callout.getRectForCanvas());

                        rect_draw = new float[4];
                        mTileViewerActivity.editAnnotation(mAnnotObject.getRect(), mAnnotObject);

                    } else if (!this.mSelectedAnnotObject.getAnnotObject().isSaved()) {

                        // Selected callout
                        Callout callout = this.mSelectedAnnotObject.getAnnotObject().getCallout();
                        // For an unsaved callout, the content is copied in and the box is refitted
                        // to the text. The page size passed holds height first, then width, both
                        // scaled to view units.
                        callout.setContent(this.mSelectedAnnotObject.getAnnotObject().getContent());

                        // Page size
                        float[] pageSize = new float[]{mTileView.getBaseHeight() * mTileView.getScale(), mTileView.getBaseWidth() * mTileView.getScale()};

                        AnnotColor fontColor = this.mSelectedAnnotObject.getAnnotObject().getFontColor();
                        float fontSize = (this.mSelectedAnnotObject.getAnnotObject().getFontSize()) * mTileView.getScale();

                        TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(fontColor, fontSize));

                        callout.adjustForText(paint, pageSize);

                    }

                    invalidate();
                    invalidate();

                    return true;


                }

                default:
                    invalidate();
                    return true;

            }
        }
        return false;
    }

    /**
     * Edit handler for calibration and measurement lines. It works like the line handler, but the
     * body hit area is 50 pixels wider on each side, and dragging the active calibrator's
     * endpoints updates calibration values live.
     */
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

                    rect_draw[0] = selectedLine.startX;
                    rect_draw[1] = selectedLine.stopY;
                    rect_draw[2] = selectedLine.stopX;
                    rect_draw[3] = selectedLine.startY;


                    // Bounding rectangle of the line, widened by 50 on each side
                    ArrayList<PointF> pathPoints = new ArrayList<>();
                    pathPoints.add(new PointF(rect_draw[0], rect_draw[1]));
                    pathPoints.add(new PointF(rect_draw[2], rect_draw[3]));
                    float[] rect1 = MathUtil.calculateRectForAnyShape(pathPoints);
                    // For example, endpoints (100, 100) and (200, 150) give a bounding box of
                    // [100, 100, 200, 150] and a hit area of [50, 50, 250, 200].
                    float[] rect = {rect1[0] - 50, rect1[1] - 50, rect1[2] + 50, rect1[3] + 50};

                    magnifier.setMagnifierVisible(false);
                    // The true flag makes isControlPointsTouched place the control points with
                    // border + 50 instead of the border alone.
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

                            if (isStartPtSelected) {
                                selectedLine.startX = event.getX();
                                selectedLine.startY = event.getY();
                            } else if (isEndPtSelected) {
                                selectedLine.stopX = event.getX();
                                selectedLine.stopY = event.getY();
                            }

                            // Update calibration.
                            if (mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.CALIBRATION_LINE
                                    && mSelectedAnnotObject.getAnnotObject() == CalibrationUpdater.getActiveCalibrator(mTileViewerActivity)) {
                                // Only the active calibrator's calibration line triggers
                                // updateValues, so other calibration and measurement lines just
                                // redraw.
                                CalibrationUpdater.updateValues(mTileViewerActivity);
                            }
                            invalidate();
                        }
                        // After any move rect_draw holds (startX, startY, stopX, stopY) in order,
                        // unlike the start/stop pairing set at touch-down.
                        rect_draw[0] = selectedLine.startX;
                        rect_draw[1] = selectedLine.startY;
                        rect_draw[2] = selectedLine.stopX;
                        rect_draw[3] = selectedLine.stopY;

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
                        boundry = ptArray.clone();

                        // boundry was cloned before this division, so it is still in view units
                        // and is divided by the transformHighestScale call below.
                        ptArray = transformHighestScale(ptArray);

                        //create line
                        Line line = new Line(ptArray[0], ptArray[1], ptArray[2], ptArray[3]);


                        AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();

                        mAnnotObject.setLine(line);

                        mAnnotObject.getAntEntity().setEntityThicknes(mSelectedAnnotObject.getAnnotObject().getAntEntity().getEntityThicknes());

                        mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(boundry)), mAnnotObject);

                        STA_EDIT = -999;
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

                        // A local edit keeps the view-scale endpoints on the annotation's new
                        // Line.
                        float rect[] = {selectedLine.startX, selectedLine.startY, selectedLine.stopX, selectedLine.stopY};
                        mAnnotObject.setLine(new Line(rect[0], rect[1], rect[2], rect[3]));

                        mSelectedAnnotObject.setAnnotObject(mAnnotObject);

                        setmSelectedAnnotObject(mSelectedAnnotObject);

                        STA_EDIT = -999;
                        if (annotType == AnnotationType.CALIBRATION_LINE) {
                            annotationType = AnnotationType.CALIBRATION_LINE;
                        } else if (annotType == AnnotationType.MEASUREMENT_LINE) {
                            annotationType = AnnotationType.MEASUREMENT_LINE;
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

    /**
     * Edit handler for freehand measurements. Touch-down runs a bounds test, moves shift the
     * points and the stored rect together, and a touch-up commits when the touch began outside.
     */
    private boolean onTouchAnnotMeasurementFreehand(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < SelectedAnnotList.size(); i++) {

            mSelectedAnnotObject = SelectedAnnotList.get(i);

            if (mSelectedAnnotObject == null) {
                continue;
            }

            if (annotationType == AnnotationType.MEASUREMENT_FREEHAND_LENGTH || annotationType == AnnotationType.MEASUREMENT_FREEHAND_AREA) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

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
                                // The stored rect moves with the points, so the next touch-down
                                // hit test uses the moved box.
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

                            float[] boundry = rect_draw.clone();

                            Log.e("0 1 2 3", " " + boundry[0] + " " + boundry[1] + " " + boundry[2] + " " + boundry[3]);

                            ArrayList<PointF> finalpoints = getTransformedPointForInk(freeHandPointList);

                            AnnotObject mAnnotObject = mSelectedAnnotObject.getAnnotObject();
                            mAnnotObject.setPointList(finalpoints);

                            // The commit rect is the bounding box of the moved points, divided to
                            // page scale; the points themselves go through
                            // getTransformedPointForInk.
                            mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(MathUtil.calculateRectForAnyShape(freeHandPointList))), mAnnotObject);

                            STA_EDIT = -999;
                            freeHandPointList = null;

                            isMove = false;
                            isResize = false;
                            rect_draw = new float[4];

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

    private boolean onTouchAnnotHyperRectCircle(MotionEvent event) {

        // Only the first non-null selected annotation handles the event
        for (int j = 0; j < SelectedAnnotList.size(); j++) {
            mSelectedAnnotObject = SelectedAnnotList.get(j);

            if (mSelectedAnnotObject == null) {
                continue;
            }
            // Mode codes and handle areas match onTouchAnnotRectCircle, without the magnifier.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mSelectedAnnotObject != null) {

                        if (DRAW_STATUS == 0) {

                            float[] rect1_ = mSelectedAnnotObject.getRect();

                            rect_draw[0] = rect1_[0];
                            rect_draw[1] = rect1_[1];
                            rect_draw[2] = rect1_[2];
                            rect_draw[3] = rect1_[3];

                            rect_draw_0[0] = event.getX();
                            rect_draw_0[1] = event.getY();
                            rect_draw_0[2] = event.getX();
                            rect_draw_0[3] = event.getY();

                            STA_EDIT = -999;
                            Log.e("event", " " + event.getX() + " " + event.getY());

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

                        if (!mSelectedAnnotObject.getAnnotObject().isSaved() && rect_draw_0[2] != event.getX() && rect_draw_0[3] != event.getY()) {

                            Log.v("sfdsdsdsd", rect_draw_0[0] + " " + rect_draw_0[1] + " " + rect_draw_0[2] + " " + rect_draw_0[3]);

                            if (mSelectedAnnotObject != null && DRAW_STATUS == 0) {
                                float[] rect1_ = mSelectedAnnotObject.getRect();

                                switch (STA_EDIT) {
                                    case 0:
                                        // Float deltas from the last move are added to the stored
                                        // rect, and rect_draw_0 then advances to this event.
                                        rect_draw[0] = rect1_[0] + (event.getX() - rect_draw_0[2]);
                                        rect_draw[1] = rect1_[1] + (event.getY() - rect_draw_0[3]);
                                        rect_draw[2] = rect1_[2] + (event.getX() - rect_draw_0[2]);
                                        rect_draw[3] = rect1_[3] + (event.getY() - rect_draw_0[3]);

                                        rect_draw_0[2] = event.getX();
                                        rect_draw_0[3] = event.getY();
                                        break;

                                    case 1:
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
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Outside: the rect is committed at page scale, with the object's hyperlink
                    // info set on it again.
                    if (STA_EDIT == 10) {

                        float[] rect_draw_clone = rect_draw.clone();
                        Log.e("0 1 2 3", " " + rect_draw_clone[0] + " " + rect_draw_clone[1] + " " + rect_draw_clone[2] + " " + rect_draw_clone[3]);

                        AnnotObject AnnotObject1 = mSelectedAnnotObject.getAnnotObject();

                        AnnotObject1.setHyperlinkInfo(mSelectedAnnotObject.getAnnotObject().getHyperlinkInfo());

                        mTileViewerActivity.editAnnotation(transformHighestScale(Rectangle.transformRectangle(rect_draw_clone)), AnnotObject1);
                        STA_EDIT = -999;
                        rect_draw = new float[4];
                    } else {

                        float[] rect_draw_clone = rect_draw.clone();

                        mSelectedAnnotObject.getAnnotObject().getAnnotType();

                        AnnotObject AnnotObject_ = mSelectedAnnotObject.getAnnotObject();
                        // Local edit: the rect is normalised, divided to page scale and passed
                        // through NoteTextUtil.transformRectangle. Then the hyperlink is reopened
                        // for the object and the activity's edit state is removed.
                        AnnotObject_.setRect(NoteTextUtil.transformRectangle(transformHighestScale(Rectangle.transformRectangle(rect_draw_clone))));

                        mTileViewerActivity.getHyperlinkUtility().onOpenHyperlink(AnnotObject_, mSelectedAnnotObject, false);

                        mSelectedAnnotObject.setAnnotObject(AnnotObject_);
                        STA_EDIT = -999;
                        mTileViewerActivity.removeEditState();
                    }
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }
        // Returns true even when no non-null entry was found.
        return true;
    }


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
        // Corners are cut to int first. For example, [10.9, 20.9, 50.9, 60.9] is tested as [10,
        // 20, 50, 60].
        ptIsInUP = MathUtil.isPointInTriangle(pt, p1, p2, p3);
        if (!ptIsInUP) {
            p4 = new Point();
            p4.x = (int) rectPts[2];
            p4.y = (int) rectPts[1];
            ptIsInDown = MathUtil.isPointInTriangle(pt, p1, p2, p4);
            if (!ptIsInDown)
                isPt = false;

        }

        // True when either triangle contains the point. Both flags are reset first, so they
        // describe only this call.
        return isPt;
    }

    /**
     * Tells whether the touch lies within selectedTapArea, on both axes, of the start or end
     * control point, and records which one, with the start point taking precedence.
     */
    private boolean isControlPointsTouched(float touchX, float touchY, Line line, boolean haircross) {
        isStartPtSelected = false;
        isEndPtSelected = false;
        float[] controlPoints;
        if (haircross) {
            controlPoints = MathUtil.getControlPointsForLine(line, (int) (Utils.getBorder_diff() + 50.0F));
        } else
            controlPoints = MathUtil.getControlPointsForLine(line, Utils.getBorder_diff());

        // For example, with start control point (100, 100) and tap area 20, a touch at (115, 88)
        // differs by 15 and 12, both within 20, so the start point is selected.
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
     * Returns new points divided by the current scale and leaves the input list unchanged. For
     * example, (300, 150) at scale 1.5 gives (200, 100).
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
     * Re-applies the scale after a configuration change: each selected entry's rect, line, callout
     * and points are multiplied by the current scale, as is the live hyperlink rect while its type
     * is NOANNOT. beforeConfigChange divides these same values beforehand.
     */
    public void updateDataOnConfigChange() {
        if (getSelectedAnnotList() != null) {
            if (rect_draw == null) rect_draw = new float[4];
            for (int i = 0; i < getSelectedAnnotList().size(); i++) {
                if (getSelectedAnnotList().get(i) != null) {
                    // rect_draw ends up as the last non-null entry's scaled rect.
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
                        getSelectedAnnotList().get(i).getAnnotObject().setCallout(new Callout(callout, mTileView.getScale()));
                    }

                    if (getSelectedAnnotList().get(i).getPointList() != null) {
                        ArrayList<PointF> pointArrayList = getSelectedAnnotList().get(i).getPointList();
                        // Points are scaled in place here, whereas setAnnotationEdit and
                        // setSelectedAnnotListFromAnnotList build new scaled points.
                        for (PointF pf : pointArrayList) {
                            pf.x = pf.x * mTileView.getScale();
                            pf.y = pf.y * mTileView.getScale();
                        }
                        getSelectedAnnotList().get(i).setPointList(pointArrayList);
                    }
                }
            }

            if (getLiveAnnotObjectDrawView() != null && getLiveAnnotObjectDrawView().getAnnotType() == AnnotationType.NOANNOT && getLiveAnnotObjectDrawView().getRect() != null) {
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

    /**
     * Divides the same values by the current scale before a configuration change, turning view
     * coordinates back into page values so updateDataOnConfigChange can rescale them with the new
     * scale.
     */
    public void beforeConfigChange() {
        if (getSelectedAnnotList() != null) {
            if (rect_draw == null) {
                rect_draw = new float[4];
            }
            //resetting the scaling of rectangle coordinates as if the screen didn't change by back calculating
            for (int i = 0; i < getSelectedAnnotList().size(); i++) {
                if (getSelectedAnnotList().get(i) != null) {
                    rect_draw = getSelectedAnnotList().get(i).getRect();
                    rect_draw[0] = (rect_draw[0]) / mTileView.getScale();
                    rect_draw[1] = (rect_draw[1]) / mTileView.getScale();
                    rect_draw[2] = (rect_draw[2]) / mTileView.getScale();
                    rect_draw[3] = (rect_draw[3]) / mTileView.getScale();
                    getSelectedAnnotList().get(i).setRect(rect_draw);

                    if (getSelectedAnnotList().get(i).getLine() != null) {
                        Line line = getSelectedAnnotList().get(i).getLine();
                        line.startX = (line.startX) / mTileView.getScale();
                        line.startY = (line.startY) / mTileView.getScale();
                        line.stopX = (line.stopX) / mTileView.getScale();
                        line.stopY = (line.stopY) / mTileView.getScale();
                        getSelectedAnnotList().get(i).setLine(line);
                    }

                    if (getSelectedAnnotList().get(i).getAnnotObject().getCallout() != null) {
                        Callout callout = getSelectedAnnotList().get(i).getAnnotObject().getCallout();
                        // The callout is replaced by a copy scaled by 1 ÷ scale.
                        getSelectedAnnotList().get(i).getAnnotObject().setCallout(new Callout(callout, 1f / mTileView.getScale()));
                    }

                    if (getSelectedAnnotList().get(i).getPointList() != null) {
                        ArrayList<PointF> pointF = getSelectedAnnotList().get(i).getPointList();
                        for (PointF point : pointF) {
                            point.x = (point.x) / mTileView.getScale();
                            point.y = (point.y) / mTileView.getScale();
                        }
                        getSelectedAnnotList().get(i).setPointList(pointF);
                    }
                }
            }

            if (getLiveAnnotObjectDrawView() != null && getLiveAnnotObjectDrawView().getAnnotType() == AnnotationType.NOANNOT && getLiveAnnotObjectDrawView().getRect() != null) {
                rect_draw = getLiveAnnotObjectDrawView().getRect();
                rect_draw[0] = (rect_draw[0]) / mTileView.getScale();
                rect_draw[1] = (rect_draw[1]) / mTileView.getScale();
                rect_draw[2] = (rect_draw[2]) / mTileView.getScale();
                rect_draw[3] = (rect_draw[3]) / mTileView.getScale();
                getLiveAnnotObjectDrawView().setRect(rect_draw);
            }

        }
    }

    /**
     * Copies hyperlink info onto the activity's selected annotation and puts it back at the same
     * position in arryObj. If locating it throws, index stays −1 and nothing is replaced. Drawing
     * mode ends either way.
     */
    public void updateHyperlink(AnnotObject annotObject) {
        int index = -1;
        try {
            if (mTileViewerActivity.arryObj != null && mTileViewerActivity.getmSelectedAnnotObject() != null && mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject() != null) {
                index = mTileViewerActivity.arryObj.indexOf(mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject());
            }
        } catch (Exception e) {

        }
        if (index >= 0) {
            AnnotObject annotObject1 = mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject();
            annotObject1.setHyperlinkInfo(annotObject.getHyperlinkInfo());
            annotObject1.setHyperlink(true);
            mTileViewerActivity.arryObj.remove(index);
            mTileViewerActivity.arryObj.add(index, annotObject1);

        }
        DRAW_STATUS = 0;
        rect_draw = new float[4];
    }

    public void updateAnnotationObjOfCallout(Callout callout) {

    }

    public OnDrawCompleted getOnDrawCompleted() {
        return mOnDrawCompleted;
    }

    public void setOnDrawCompleted(OnDrawCompleted onDrawCompleted) {
        this.mOnDrawCompleted = onDrawCompleted;
    }

    public void setHyperlink(AnnotObject annotObject) {

        // The object is added with its rect as given, under the current annotationType; no
        // rescaling happens here.
        mTileViewerActivity.addAnnotation(annotObject.getRect(), annotationType, annotObject);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
    }

    /**
     * Removes this view and resets the drawing state, resetting every toolbar item except the one
     * the PIN variant keeps.
     */
    public void resetOnHypPopupDismissOnPIN() {
        mTileView.removeView(this);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
        ToolBarUtility.getInstance().resetToolbarExceptPIN(true);
        invalidate();

    }

    /**
     * Same reset as the PIN variant, but refreshInit resets the whole toolbar.
     */
    public void resetOnHypPopupDismiss() {
        mTileView.removeView(this);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
        ToolBarUtility.getInstance().refreshInit(true);
        invalidate();

    }

    /**
     * Hit-tests one lasso point against every annotation and markup. A hit selects an object only
     * if a copy with an identical rect remains in the snapshot; the object is then moved to the
     * end of its list with indexes renumbered, its view is removed, and the copy is dropped.
     */
    private void checkSelection(PointF p) {
        ArrayList<AnnotObject> selectedAnnot = new ArrayList<AnnotObject>();
        try {
            for (int i = 0; i < mTileViewerActivity.arryObj.size(); i++) {

                float rect[] = mTileViewerActivity.arryObj.get(i).getRect();

                // The point is divided by scale and compared with the stored page rect. For
                // example, point (300, 200) at scale 2 becomes (150, 100), which lies inside [100,
                // 50, 200, 150]. Calibration lines and objects already selected are skipped.
                if (rect[0] <= p.x / mTileView.getScale() && rect[2] >= p.x / mTileView.getScale() && rect[1] <= p.y / mTileView.getScale() && rect[3] >= p.y / mTileView.getScale() && mTileViewerActivity.arryObj.get(i).isSelected() == false && mTileViewerActivity.arryObj.get(i).getAnnotType() != AnnotationType.CALIBRATION_LINE) {
                    for (int j = 0; j < tempAnnotList.size(); j++) {

                        if (tempAnnotList.get(j).getRect()[0] == rect[0] && tempAnnotList.get(j).getRect()[1] == rect[1] && tempAnnotList.get(j).getRect()[2] == rect[2] && tempAnnotList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.arryObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.arryObj.size();
                            // nextIndex = i − 1, so after the loop's increment position i is
                            // checked again, now holding the object that used to follow.
                            int nextIndex = i;
                            if (tempAnnotList.size() > 0) {

                                // move the selected annotation to the end of the list
                                AnnotObject selected = mTileViewerActivity.arryObj.get(i);
                                // For example, in a list of 4 with index 1 selected, items 2 and 3
                                // become 1 and 2, and the selected object becomes index 3 at the
                                // end.
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.arryObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.arryObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.arryObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            // The view at position i of scaleLayout is removed, matching the list
                            // position before the move.
                            mTileViewerActivity.scaleLayout.removeViewAt(i);
                            tempAnnotList.remove(j);


                            selectedAnnot.add(mTileViewerActivity.arryObj.get(len - 1));
                            i = nextIndex;

                        }

                    }


                }
            }

            for (int i = 0; i < mTileViewerActivity.markArrayObj.size(); i++) {

                float rect[] = mTileViewerActivity.markArrayObj.get(i).getRect();
                // The markup hit box is the rect widened by half the tag icon width on the left
                // and top and half its height on the right and bottom, divided by scale.
                if (rect[0] - TagDrawUtils.TAG_ICON_WIDTH / 2 / mTileView.getScale() <= p.x / mTileView.getScale() && rect[2] + TagDrawUtils.TAG_ICON_HEIGHT / 2 / mTileView.getScale() >= p.x / mTileView.getScale() && rect[1] - TagDrawUtils.TAG_ICON_WIDTH / 2 / mTileView.getScale() <= p.y / mTileView.getScale() && rect[3] + TagDrawUtils.TAG_ICON_HEIGHT / 2 / mTileView.getScale() >= p.y / mTileView.getScale() && mTileViewerActivity.markArrayObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempmarkupList.size(); j++) {

                        if (tempmarkupList.get(j).getRect()[0] == rect[0] && tempmarkupList.get(j).getRect()[1] == rect[1] && tempmarkupList.get(j).getRect()[2] == rect[2] && tempmarkupList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.markArrayObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.markArrayObj.size();
                            int nextIndex = i;
                            if (tempmarkupList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.markArrayObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.markArrayObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.markArrayObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.markArrayObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            mTileViewerActivity.getTileView().getMarkerLayout().removeViewAt(i);
                            tempmarkupList.remove(j);


                            selectedAnnot.add(mTileViewerActivity.markArrayObj.get(len - 1));
                            i = nextIndex;

                        }

                    }


                }
            }
            // Only the objects picked by this point are passed on, so each is added to the
            // selection once.
            setSelectedAnnotListFromAnnotList(selectedAnnot);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    public void setLiveAnnotObjectDrawView(AnnotObject annotObject) {
        this.liveAnnotObjectDrawView = annotObject;
    }

    public AnnotObject getLiveAnnotObjectDrawView() {
        return liveAnnotObjectDrawView;
    }

    /**
     * Selects every non-system annotation and markup by the same snapshot-and-move steps as
     * checkSelection, but with no hit test. It then builds the selection from every flagged object
     * in both lists and sorts it by index.
     */
    public void selectAll() {
        try {
            isMultiSelection = false;
            tempAnnotList.clear();
            for (AnnotObject item : mTileViewerActivity.arryObj) {
                if (!item.isSystemDefined()) {
                    AnnotObject annotObj = new AnnotObject(item.getName(), item.getRect(), item.getIndex(), item.getBoderColor(), item.getFillColor(), item.getAntEntity(), item.getAnnotType(), item.ismIsFromServer(), item.getmClientMarkUpId(), item.getmMarkUpId(), item.ismIsPublic(), item.isEditable(), item.isHyperlink(), item.isSaved(), item.isSystemDefined());
                    if (item.getCallout() != null) {
                        annotObj.setCallout(item.getCallout());
                    }
                    tempAnnotList.add(annotObj);
                }
            }
            tempmarkupList.clear();
            for (AnnotObject markup : mTileViewerActivity.markArrayObj) {
                if (!markup.isSystemDefined()) {
                    AnnotObject annotObj = new AnnotObject(markup.getName(), markup.getRect(), markup.getIndex(), markup.getBoderColor(), markup.getFillColor(), markup.getAntEntity(), markup.getAnnotType(), markup.ismIsFromServer(), markup.getmClientMarkUpId(), markup.getmMarkUpId(), markup.ismIsPublic(), markup.isEditable(), markup.isHyperlink(), markup.isSaved(), markup.isSystemDefined());
                    tempmarkupList.add(annotObj);
                }
            }
            for (int i = 0; i < mTileViewerActivity.arryObj.size(); i++) {

                float rect[] = mTileViewerActivity.arryObj.get(i).getRect();

                if (mTileViewerActivity.arryObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempAnnotList.size(); j++) {

                        // This pass has no hit test: every unselected object whose rect equals a
                        // copy is selected and moved to the end, as in checkSelection.
                        if (tempAnnotList.get(j).getRect()[0] == rect[0] && tempAnnotList.get(j).getRect()[1] == rect[1] && tempAnnotList.get(j).getRect()[2] == rect[2] && tempAnnotList.get(j).getRect()[3] == rect[3] && mTileViewerActivity.arryObj.get(i).getAnnotType() != AnnotationType.CALIBRATION_LINE) {
                            mTileViewerActivity.arryObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.arryObj.size();
                            int nextIndex = i;
                            if (tempAnnotList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.arryObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.arryObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.arryObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.arryObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            mTileViewerActivity.scaleLayout.removeViewAt(i);
                            tempAnnotList.remove(j);
                            i = nextIndex;

                        }

                    }


                }
            }

            for (int i = 0; i < mTileViewerActivity.markArrayObj.size(); i++) {

                float rect[] = mTileViewerActivity.markArrayObj.get(i).getRect();

                if (mTileViewerActivity.markArrayObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempmarkupList.size(); j++) {

                        if (tempmarkupList.get(j).getRect()[0] == rect[0] && tempmarkupList.get(j).getRect()[1] == rect[1] && tempmarkupList.get(j).getRect()[2] == rect[2] && tempmarkupList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.markArrayObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.markArrayObj.size();
                            int nextIndex = i;
                            if (tempmarkupList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.markArrayObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.markArrayObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.markArrayObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.markArrayObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            mTileViewerActivity.getTileView().getMarkerLayout().removeViewAt(i);
                            tempmarkupList.remove(j);
                            i = nextIndex;

                        }

                    }


                }
            }
            // Every object flagged selected in either full list gets a selection entry.
            setSelectedAnnotListFromAnnotList(mTileViewerActivity.arryObj);
            setSelectedAnnotListFromAnnotList(mTileViewerActivity.markArrayObj);
            if (SelectedAnnotList.size() > 0) {
                Collections.sort(SelectedAnnotList, new Comparator<SelectedAnnotObject>() {
                    @Override
                    public int compare(SelectedAnnotObject o1, SelectedAnnotObject o2) {
                        if (o1.getIndex() > o2.getIndex()) {
                            return 1;
                        } else if (o1.getIndex() < o2.getIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            invalidate();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Adds a SelectedAnnotObject for each flagged object. Its rect, line and callout are scaled in
     * place to view coordinates and its points are copied scaled. The resulting selection count is
     * reported to the activity.
     */
    private void setSelectedAnnotListFromAnnotList(ArrayList<AnnotObject> annotObjectArrayList) {
        for (int i = 0; i < annotObjectArrayList.size(); i++) {
            AnnotObject annotObj = annotObjectArrayList.get(i);
            if (annotObj.isSelected()) {
                Callout callout = null;
                // Before each add, the existing entries re-read their index from their annotation,
                // since checkSelection renumbers indexes as it moves objects.
                for (int n = 0; n < SelectedAnnotList.size(); n++) {
                    SelectedAnnotList.get(n).setIndex(SelectedAnnotList.get(n).getAnnotObject().getIndex());
                }

                mSelectedAnnotObject = new SelectedAnnotObject(annotObj.getRect(), annotObj.getIndex(), annotObj);
                if (annotObj.getLine() != null) {
                    mSelectedAnnotObject.setLine(annotObj.getLine());
                }
                if (annotObj.getPointList() != null) {
                    mSelectedAnnotObject.setPointList(annotObj.getPointList());
                }
                // The text object is attached only when its content is non-null.
                if (annotObj.getTextNoteObj().getContent() != null) {
                    mSelectedAnnotObject.setTextNoteObj(annotObj.getTextNoteObj());
                }
                // scale the stored rectangle in place to view coordinates
                float[] rect = mSelectedAnnotObject.getAnnotObject().getRect();
                // The rect is scaled on the annotation's own array; the object keeps view values
                // until something divides them back.
                rect[0] = (rect[0]) * mTileView.getScale();
                rect[1] = (rect[1]) * mTileView.getScale();
                rect[2] = (rect[2]) * mTileView.getScale();
                rect[3] = (rect[3]) * mTileView.getScale();
                mSelectedAnnotObject.getAnnotObject().setRect(rect);
                if (mSelectedAnnotObject.getAnnotObject().getCallout() != null) {
                    callout = new Callout(mSelectedAnnotObject.getAnnotObject().getCallout(), mTileView.getScale());
                    mSelectedAnnotObject.getAnnotObject().setCallout(callout);
                }
                if (mSelectedAnnotObject.getLine() != null) {
                    mSelectedAnnotObject.getLine().startX = (mSelectedAnnotObject.getLine().startX) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().startY = (mSelectedAnnotObject.getLine().startY) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().stopX = (mSelectedAnnotObject.getLine().stopX) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().stopY = (mSelectedAnnotObject.getLine().stopY) * mTileView.getScale();
                }
                if (mSelectedAnnotObject.getPointList() != null) {
                    Path annotPath = new Path();
                    float pointX, pointY;
                    ArrayList<PointF> pointList = new ArrayList<PointF>();
                    for (PointF point : mSelectedAnnotObject.getPointList()) {
                        pointX = (point.x) * mTileView.getScale();
                        pointY = (point.y) * mTileView.getScale();
                        PointF pointf = new PointF();
                        pointf.x = pointX;
                        pointf.y = pointY;
                        pointList.add(pointf);
                    }
                    mSelectedAnnotObject.setPointList(pointList);
                }
                SelectedAnnotList.add(mSelectedAnnotObject);
            }
        }
        // Reported after every call, with the total size of the selection list.
        mTileViewerActivity.updateSelectCount(SelectedAnnotList.size());
    }

    /**
     * Treats a drag shorter than 20 pixels as a tap: it leaves drawing mode, refreshes the toolbar
     * and removes the activity's draw view. For example, (100, 100) to (116, 112) is exactly 20,
     * so it is not a tap.
     */
    public boolean DrawAnnotationWithTapped(float[] rect) {
        boolean isTapGesture = false;
        double distance = Math.sqrt(Math.pow(rect[0] - rect[2], 2) + Math.pow(rect[1] - rect[3], 2));
        if (distance < 20) {
            DRAW_STATUS = 0;
            ToolBarUtility.getInstance().refreshInit(true);
            rect_draw = new float[4];
            invalidate();
            mTileView.removeView(mTileViewerActivity.mDrawView);
            isTapGesture = true;
        }
        return isTapGesture;
    }

    public static Context getActivityContext() {
        return mContext;
    }

    /**
     * Accepts a rect whose absolute width × height reaches convertForDisplay(10). A 4 × 5 drag has
     * area 20; a drag with zero width or height has area 0 and always fails.
     */
    private boolean checkIfShape(float rect[]) {
        float width = rect[2] - rect[0];
        float height = rect[3] - rect[1];
        float area = Math.abs(width * height);
        return area >= Utils.convertForDisplay(10f);
    }

    /**
     * Euclidean distance test. For example, points 12 apart in x and 16 apart in y are 20 apart,
     * which passes when the display border plus tap area is at least 20.
     */
    private boolean ifPointsInRange(PointF p1, PointF p2) {
        float distance = (float) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
        return distance <= (Utils.convertForDisplay(Utils.border_diff) + Utils.selectedTapArea(mContext));
    }

    /**
     * Clamps a point in place so it stays at least border_diff inside the scaled tile view. For
     * example, with width 1000 and border 5, x 998 becomes 995 and x 2 becomes 5.
     */
    private void checkForPageBoundary(PointF currentPoint) {
        float border_diff = Utils.getBorder_diff();
        //view width check
        if ((currentPoint.x + border_diff) > Utils.getTileViewWidthWithScale())
            currentPoint.x = Utils.getTileViewWidthWithScale() - border_diff;
        else if ((currentPoint.x - border_diff) < 0) {
            currentPoint.x = border_diff;
        }
        //view height check
        if ((currentPoint.y + border_diff) > Utils.getTileViewHeightWithScale())
            currentPoint.y = Utils.getTileViewHeightWithScale() - border_diff;
        else if ((currentPoint.y - border_diff) < 0) {
            currentPoint.y = border_diff;
        }
    }

    /**
     * Grows a text rect vertically to the text's minimum height. Half the growth goes below and
     * the rest above, within the page's top and bottom margins. It returns a new array in left,
     * top, right, bottom order, leaving the input unchanged.
     */
    public static float[] adjustForText(TextPaint textpaint, float[] rect, String text, float scale) {
        float returnRect[] = rect;
        RectF rectFactual = Utils.rectFromFloat(Rectangle.transformRectangle(rect));
        float min_height = Utils.getMinHeight(textpaint, rectFactual, text);
        float diff;
        float border_diff = Utils.getBorder_diff();
        // The bottom limit is base height × scale − border; the top limit is border_diff.
        float pageBoundary_height = ((TileViewerActivity) getActivityContext()).getTileView().getBaseHeight() * scale - border_diff;
        float pageBoundary_width = ((TileViewerActivity) getActivityContext()).getTileView().getBaseWidth();
        Log.d("text min, text actual", min_height + ", " + rectFactual.height() + ", " + scale + ", " + pageBoundary_height);
        if (min_height > rectFactual.height()) {//Adjust based upon text hieght

            // For example, min height 100 and a rect with top 140, bottom 200 give diff 20: the
            // bottom becomes 220 and the top 120, for a height of 100.
            diff = (min_height - rectFactual.height()) / 2;//how much to adjust on both sides such that the min height is respected
            // from center
            //adjust the bottom
            if (rectFactual.bottom + diff <= pageBoundary_height) {//bottom boundary not crossed
                rectFactual.bottom += diff;
            } else {
                // The bottom would pass the limit, so it is pinned there and the whole remaining
                // shortfall is taken from the top.
                rectFactual.bottom = pageBoundary_height;
                diff = min_height - rectFactual.height();
            }

            //adjust rest on top
            if (rectFactual.top - diff >= border_diff) {//top boundary not crossed
                rectFactual.top -= diff;
            } else {
                // The top would pass its margin, so it is pinned there and the rest goes back to
                // the bottom. If that fails too, the box stays shorter than the text.
                rectFactual.top = border_diff;
                diff = min_height - rectFactual.height();//amount by which top boundary throwed back into from top
                if (rectFactual.bottom + diff <= pageBoundary_height) {//bottom space compatible?
                    rectFactual.bottom += diff;
                } else {//if top boundary throw it back into the visible region, there's
                    //NO WAY we can respect the min height without going out of page margins
                    rectFactual.bottom = pageBoundary_height;
                }
            }

        }
        returnRect = new float[]{rectFactual.left, rectFactual.top, rectFactual.right, rectFactual.bottom};
        return returnRect;
    }

}
