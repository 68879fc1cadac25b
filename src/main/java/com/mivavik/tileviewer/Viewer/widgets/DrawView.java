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
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkDialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;

import java.util.ArrayList;

/**
 * View that paints and handles touch for the annotation tools, plus selection drawing.
 */
public class DrawView extends View {

    static private Context mContext = null;
    private static final String TAG = DrawView.class.getSimpleName();
    float[] rect_draw_0 = new float[4];
    /**
     * 1 means a new shape is being drawn. 0 means selection or editing of existing annotations.
     */
    public int DRAW_STATUS = 0;
    /**
     * -999 means no edit step is active. The draw code then uses the selected object's stored rect
     * instead of rect_draw.
     */
    public int STA_EDIT = -999;
    private boolean ptIsInUP = false;
    private boolean ptIsInDown = false;
    private boolean isResize = false;
    private boolean isMove = false;

    private boolean isStartPtSelected = false;
    private boolean isEndPtSelected = false;

    public ViewerConstants viewerConstants = null;

    private AnnotObject annot = null;
    public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();
    public ArrayList<PointF> selectPointList = new ArrayList<PointF>();
    Path path = new Path();
    Path mPath = new Path();
    public ArrayList<AnnotObject> tempAnnotList = new ArrayList<AnnotObject>();
    public ArrayList<AnnotObject> tempmarkupList = new ArrayList<AnnotObject>();
    private boolean isMultiSelection = false;

    public int getAnnotationType() {
        return annotationType;
    }

    public int annotationType = 0;
    private Paint paint_border = new Paint();
    private Paint paint_fill = new Paint();
    private TileViewerActivity mTileViewerActivity = null;
    OnSelectedAnnotMoveUp selectedAnnotMoveUpListener;

    private float prevX;
    private float prevY;
    TileView mTileView = null;
    public float[] rect_draw;
    private Rect r = new Rect();
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;
    public SelectedAnnotObject mSelectedAnnotObject;

    public Line selectedLine;
    public Callout callout;

    private AnnotObject liveAnnotObjectDrawView;
    private MeasurementObject freehandLengthMO;
    private float[] cloudRect;

    private OnDrawCompleted mOnDrawCompleted;
    private HyperlinkDialogUtility hyperlinkDialogUtility;

    private Magnifier magnifier;

    public ArrayList<SelectedAnnotObject> getSelectedAnnotList() {
        return SelectedAnnotList;
    }

    public interface OnDrawCompleted {
        void onDrawCompleted();
    }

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
        // The context must be a TileViewerActivity, or this cast throws. That activity also
        // receives the move-up callbacks and provides the magnifier, so its magnifierWidget must
        // exist before this view is built.
        mTileViewerActivity = (TileViewerActivity) context;
        selectedAnnotMoveUpListener = mTileViewerActivity;

        mTileView = tileView;
        rect_draw = new float[4];
        r = new Rect();

        this.viewerConstants = viewerConstants;
        SelectedAnnotList = new ArrayList<SelectedAnnotObject>();
        magnifier = ((TileViewerActivity) context).magnifierWidget.getMagnifier();
    }

    public boolean isMultiSelection() {
        return isMultiSelection;
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
        // Choosing any tool starts drawing mode, except the multi-selection tool, which stays in
        // selection mode.
        DRAW_STATUS = 1;
        // 919 is the multi-selection tool
        if (this.annotationType == 919) {
            DRAW_STATUS = 0;
            isMultiSelection = true;
        }
    }

    public void setAnnotationEdit(int annotationType, SelectedAnnotObject selAnnotObj) {
        rect_draw = new float[4];
        rect_draw = selAnnotObj.getRect();
        // Page coordinates are multiplied in place by the current view scale so the edit handles
        // line up with the canvas. For example, a left edge of 50 at scale 2 becomes 100.
        // transformHigestScale reverses this.
        rect_draw[0] *= mTileView.getScale();
        rect_draw[1] *= mTileView.getScale();
        rect_draw[2] *= mTileView.getScale();
        rect_draw[3] *= mTileView.getScale();
        this.annotationType = annotationType;
        DRAW_STATUS = 0;

        // In multi-selection the new object is added to the earlier selections. Otherwise the list
        // holds only this one.
        if (!isMultiSelection()) {
            SelectedAnnotList.clear();
        }
        mSelectedAnnotObject = selAnnotObj;
        this.mSelectedAnnotObject.setRect(rect_draw);
        SelectedAnnotList.add(selAnnotObj);

        // For callouts the rect set just above is replaced by the rect of a scaled copy of the
        // callout, and that copy is stored back on the annotation.
        if (selAnnotObj.getAnnotObject().getCallout() != null) {
            Callout scaledCallout = new Callout(selAnnotObj.getAnnotObject().getCallout(),
                    mTileView.getScale());
            selAnnotObj.setRect(scaledCallout.getRectForCanvas());
            selAnnotObj.getAnnotObject().setCallout(scaledCallout);
        }

        // The line end points are scaled in place on the shared Line object, not on a copy.
        if (selAnnotObj.getLine() != null) {
            selAnnotObj.getLine().startX *= mTileView.getScale();
            selAnnotObj.getLine().startY *= mTileView.getScale();
            selAnnotObj.getLine().stopX *= mTileView.getScale();
            selAnnotObj.getLine().stopY *= mTileView.getScale();
        }

        // The point list is replaced by a new list of scaled points. The original PointF objects
        // are left unchanged.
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

    public SelectedAnnotObject getmSelectedAnnotObject() {
        // Returns the first entry of the list, not the mSelectedAnnotObject field. Returns null
        // when nothing is selected.
        if (SelectedAnnotList != null && SelectedAnnotList.size() > 0)
            return SelectedAnnotList.get(0);
        return null;
    }

    public void setmSelectedAnnotObject(SelectedAnnotObject mSelectedAnnotObject) {
        // Clears the temporary lists and leaves exactly one entry, which may be null. The draw
        // loops skip null entries.
        tempAnnotList.clear();
        tempmarkupList.clear();
        SelectedAnnotList.clear();
        SelectedAnnotList.add(mSelectedAnnotObject);
    }

    // converts a rect from canvas scale back to page scale
    public float[] transformHigestScale(float[] rect) {
        // Divides in place and returns the same array the caller passed in. At scale 2 a canvas
        // value of 100 becomes 50. A scale of 0 would give infinities.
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

        PageInfo pageInfo = (PageInfo) mTileViewerActivity.getTileViewerUtil().getStorageFile().getPageInfoArray()
                .get(mTileViewerActivity.getTileViewerUtil()
                        .getIndexInPageArray());
        float widthFactorTemp = mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor();

        // Both paints are rebuilt on every frame from viewerConstants, so colour and thickness
        // changes show on the next redraw.
        paint_border.setAntiAlias(true);
        // Stroke width is thickness times scale, divided by half the page factor, times the
        // annotation page factor. For example, 2 × 1.5 / (4 / 2) × 1 = 1.5.
        paint_border.setStrokeWidth(((viewerConstants.mThickness * mTileView
                        .getScale()) / (mTileViewerActivity.getTileViewerUtil().getPageFactor() / 2))
                * widthFactorTemp);
        paint_border.setARGB(viewerConstants.sAlpha, viewerConstants.sRed,
                viewerConstants.sGreen, viewerConstants.sBlue);
        paint_border.setStyle(Paint.Style.STROKE);
        paint_fill.setAntiAlias(true);
        paint_fill.setARGB(viewerConstants.fAlpha, viewerConstants.fRed,
                viewerConstants.fGreen, viewerConstants.fBlue);
        paint_fill.setStyle(Paint.Style.FILL);

        switch (annotationType) {
            case 7:
                onDrawRect(canvas);

                break;

            case 5:
                onDrawCircle(canvas);
                break;

            case 2:
                onDrawLine(canvas);
                break;

            case 15:
            case 100:
                onDrawFreeHand(canvas);
                break;

            case 35:
                onDrawCloud(canvas);
                break;

            case 3:
                onDrawArrow(canvas);
                break;

            case 8:
                onDrawRectangleHighLight(canvas);
                break;

            case 9:
                onDrawNote(canvas);
                break;

            case 5000:
                onDrawText(canvas);
                break;

            case 95:
                onDrawCallout(canvas);
                break;

            case 98:
                onDrawHyperRect(canvas);
                break;

            case 96:
                onDrawHyperCircle(canvas);
                break;

            case 97:
                onDrawHyperCloud(canvas);
                break;

            case 94:
                onDrawCalibrationLine(canvas);
                break;

            case 91:
            case 92:
                onDrawMeasurementEllipseRect(canvas);
                break;

            case 89:
            case 90:
                onDrawMeasurementFreehand(canvas);
                break;

            case 93:
                onDrawMeasurementLine(canvas);
                break;

            case 69:
                onDrawTag(canvas);
                break;

            // Draws the lasso and then runs every shape handler. Each handler picks out only the
            // selected items of its own type, so a mixed selection renders fully.
            case 919:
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
        // Drawing mode takes priority, then the multi-selection lasso, then editing of the current
        // selection. Every branch consumes the event except the cloud tool, which returns its own
        // result.
        if (DRAW_STATUS == 1) {
            switch (annotationType) {
                case 919:
                    break;
                case 7:
                    onTouchRect(event);
                    break;
                case 5:
                    onTouchCircle(event);
                    break;
                case 2:
                    onTouchLine(event);
                    break;
                case 3:
                    onTouchArrow(event);
                    break;
                case 15:
                case 100:
                    onTouchFreeHand(event);
                    break;
                case 35:
                    return onTouchCloud(event);
                case 9:
                    onTouchNote(event);
                    break;
                case 5000:
                    onTouchText(event);
                    break;
                case 8:
                    onTouchRectangleHighLight(event);
                    break;
                case 95:
                    onTouchCallout(event);
                    break;
                case 98:
                    onTouchHyperRect(event);
                    break;
                case 96:
                    onTouchHyperCircle(event);
                    break;
                case 97:
                    onTouchHyperCloud(event);
                    break;
                case 94:
                    onTouchCalibrationLine(event);
                    break;
                case 91:
                case 92:
                    onTouchMeasurementEllipseRect(event);
                    break;
                case 89:
                case 90:
                    onTouchMeasurementFreehand(event);
                    break;
                case 93:
                    onTouchMeasurementLine(event);
                    break;
                case 69:
                    onTouchTag(event);
                    break;
            }
            return true;
        }
        if (annotationType == 919 && DRAW_STATUS == 0 && isMultiSelection) {
            onTouchMultiSelection(event);
            return true;
        }
        if (SelectedAnnotList != null && SelectedAnnotList.size() > 0 && DRAW_STATUS == 0) {
            switch (annotationType) {
                // Any touch while a multi-selection exists removes the multi-selection popup and
                // the edit state. This applies to every action, not only taps.
                case 919:
                    mTileViewerActivity.getAnnotationPopup().removeMultiSelectionPopUp();
                    mTileViewerActivity.removeEditState();
                    break;
                case 7:
                case 5:
                case 35:
                case 8:
                case 91:
                case 92:
                    onTouchAnnotRectCircle(event);
                    break;
                case 2:
                    onTouchAnnotLine(event);
                    break;
                case 3:
                    onTouchAnnotArrow(event);
                    break;
                case 15:
                case 100:
                    onTouchAnnotFreeHand(event);
                    break;
                case 5000:
                    onTouchAnnotText(event);
                    break;
                case 9:
                    onTouchAnnotNote(event);
                    break;
                case 95:
                    onTouchAnnotCallout(event);
                    break;
                case 98:
                case 96:
                case 97:
                    onTouchAnnotHyperRectCircle(event);
                    break;
                // The measurement line and the calibration line share one edit handler.
                case 94:
                case 93:
                    onTouchAnnotCalibrationLine(event);
                    break;
                case 89:
                case 90:
                    onTouchAnnotMeasurementFreehand(event);
                    break;
                // Types without their own edit handler only report a finger lift, in view
                // coordinates. Nothing is sent while STA_EDIT is 10 or multi-selection is active.
                default:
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
        if (annotationType == 919 && rect_draw != null) {
            Log.w("Ondraw_multi_select", "Ondraw");
            if (DRAW_STATUS == 0 && isMultiSelection && selectPointList != null) {
                // The zoom ratio scales the dash pattern with magnification. For example, at zoom
                // 2 the dashes are 12 on and 20 off.
                float zoom = mTileViewerActivity.getCurrentScale() / mTileViewerActivity.getInitialScaleForPan();
                Paint selectPaint = new Paint();
                selectPaint.setStrokeCap(Paint.Cap.ROUND);
                selectPaint.setARGB(viewerConstants.sAlpha, 6, 32, 52);
                selectPaint.setStyle(Paint.Style.STROKE);
                // This overrides the alpha set by setARGB above, so the lasso always uses the
                // highlight opacity.
                selectPaint.setAlpha(ViewerConstants.mOpacityForHighLight);
                selectPaint.setPathEffect(new DashPathEffect(new float[]{zoom * 6.0F, zoom * 10.0F}, 0.0F));
                // The lasso stroke is five times the normal border width at the same scale.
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
        if ((annotationType == 7 || annotationType == 919)
                && rect_draw != null) {
            Log.v("Ondraw", "Ondraw");

            // While drawing, rect_draw is the shape in progress. In selection mode handles are
            // drawn for each selected rectangle instead.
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
                        if (DRAW_STATUS == 0 && SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 7) {
                            float[] rect = rect_draw;
                            // With multi-selection each item is drawn from its own annotation
                            // rect. Single selection uses the live rect_draw while it is being
                            // edited.
                            if (annotationType == 919) {
                                Rectangle.RectSelectEditDraw(
                                        mTileViewerActivity,
                                        DrawView.this, SelectedAnnotList.get(i)
                                                .getAnnotObject().getRect(), canvas,
                                        paint_border, r, mTileView.getScale(),
                                        SelectedAnnotList.get(i));
                            } else {
                                // During edit steps 0 to 10, a left coordinate of 0 in rect_draw
                                // means no live rect yet, so the stored rect is used.
                                if (STA_EDIT >= 0 && STA_EDIT <= 10
                                        && rect[0] == 0 && rect[0] == 0 && rect[0] == 0 && rect[0] == 0) {
                                    rect = getmSelectedAnnotObject().getRect();
                                }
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
        if ((annotationType == 5 || annotationType == 919)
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
                                && SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 5) {
                            // rect starts zeroed and is replaced below only for edit steps 0 to 10
                            // or for -999.
                            float[] rect = new float[4];
                            if (annotationType == 919) {
                                Circle.CircleSelectEditDraw(mTileViewerActivity,
                                        DrawView.this, SelectedAnnotList.get(i).getAnnotObject()
                                                        .getRect(), canvas, paint_border, r,
                                        mTileView.getScale(), SelectedAnnotList.get(i),
                                        !SelectedAnnotList.get(i).getAnnotObject()
                                                .isSaved());
                            } else {
                                if (STA_EDIT >= 0 && STA_EDIT <= 10) {
                                    rect = rect_draw;
                                    if (rect[0] == 0 && rect[0] == 0 && rect[0] == 0 && rect[0] == 0) {
                                        rect = getmSelectedAnnotObject().getRect();
                                    }
                                }
                                if (STA_EDIT == -999) {
                                    rect = getmSelectedAnnotObject().getRect();
                                }
                                // The last argument marks whether the annotation is still unsaved.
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

}
