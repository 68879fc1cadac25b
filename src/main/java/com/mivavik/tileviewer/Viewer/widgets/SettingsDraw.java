/*
 * Draws a small sample of the annotation style currently selected in the host activity, so border
 * color, fill, line width and font choices can be seen on a fixed shape. Each onDraw rebuilds the
 * border and fill paints from the selected annotation object. It then switches on the annotation
 * type and passes fixed sample geometry to the matching static helper from the annot packages.
 * That geometry is either the rect_draw coordinates, a five-point polyline or a sample Callout.
 * Style values are read from the activity on every draw, so each redraw reflects the latest
 * selection.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.Circle;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.FreeHandUtil;
import com.mivavik.tileviewer.Viewer.annot.LineArrow;
import com.mivavik.tileviewer.Viewer.annot.LineDrawUtil;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.RectangleHighLight;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementEllipseRect;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementFreehand;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

import java.util.ArrayList;

public class SettingsDraw extends View {

    /**
     * Both paints are reused across draws. onDraw resets their color, style and cap each time
     * because the highlight handlers switch paint_border to FILL, ROUND caps and a fixed alpha,
     * which would otherwise carry into the next sample.
     */
    private Paint paint_border = new Paint();   // Border of line , circle , rectangle , free hand
    private Paint paint_fill = new Paint();   //Fill of line , circle , rectangle , free hand
    /**
     * Four sample coordinates shared by the shape samples. The measurement line reads them as (x1,
     * y1, x2, y2), and the other helpers receive the whole array. The field is public, so every
     * handler that uses it skips drawing when it is null.
     */
    public float[] rect_draw;
    /**
     * Allocated once and handed to every drawing helper, so drawing does not create a new Rect per
     * frame.
     */
    private Rect r;         // Invalidate the Rect Area
    public int annotationType = AnnotationType.NOANNOT;
    TileViewerActivity mActivity;

    public SettingsDraw(Context context) {
        super(context);
        // The cast requires this view to be created with a TileViewerActivity; any other Context
        // throws ClassCastException here. Every handler reads the selected annotation through this
        // reference.
        mActivity = (TileViewerActivity) context;

        // Default sample geometry from (30,30) to (270,270), spanning 240 units on each axis.
        rect_draw = new float[]{30, 30, 270, 270};
        r = new Rect();

        // Sample points for the freehand preview
        pointList = new ArrayList<>();
        // Five points zigzagging over the same 30 to 270 range as rect_draw, used by the freehand,
        // highlight and measurement-freehand samples. The pointList field has no initializer, so
        // this assignment is not overwritten by field initialization.
        pointList.add(new PointF(30f, 210f));
        pointList.add(new PointF(90f, 90f));
        pointList.add(new PointF(150f, 150f));
        pointList.add(new PointF(210f, 210f));
        pointList.add(new PointF(270f, 90f));

        // Sample callout with text box (10,150)-(290,290) and attach point (10,10). Its content
        // starts empty and is replaced by the selected annotation's content every time
        // onDrawCallout runs.
        RectF textBox = new RectF(10f, 150f, 290f, 290f);
        PointF attachPoint = new PointF(10f, 10f);

        mCallout = new Callout(textBox, attachPoint, 80f, "");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint_border.setAntiAlias(true);
        // Stroke width is the annotation's line width divided by 5, so width 10 gives a 2-pixel
        // border. The same /5 value is passed to each helper below.
        paint_border.setStrokeWidth(mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f);
        // Border color is copied channel by channel from the selected object's border color, alpha
        // included.
        paint_border.setARGB(mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getAlpha(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getRed(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getGreen(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getBlue());

        // STROKE and BUTT are set on every draw to undo the FILL style and ROUND cap left by the
        // highlight handlers.
        paint_border.setStyle(Paint.Style.STROKE);
        paint_border.setStrokeCap(Paint.Cap.BUTT);

        paint_fill.setAntiAlias(true);
        // The fill paint mirrors the fill color, alpha included.
        paint_fill.setARGB(mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getFillColor().getAlpha(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getFillColor().getRed(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getFillColor().getGreen(),
                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getFillColor().getBlue());
        paint_fill.setStyle(Paint.Style.FILL);


        // Draw the preview for the selected shape
        switch (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType()) {
            case AnnotationType.LINE:
                onDrawLine(canvas);
                break;
            // Literal 3 routes to the arrow sample; onDrawArrow checks the same literal.
            case 3:
                onDrawArrow(canvas);
                break;
            case AnnotationType.CIRCLE:
                onDrawCircle(canvas);
                break;
            case AnnotationType.RECTANGLE:
                onDrawRect(canvas);
                break;
            case AnnotationType.FREEHAND:
                onDrawFreeHand(canvas);
                break;
            case AnnotationType.CLOUD:
                onDrawCloud(canvas);
                break;
            case AnnotationType.RECTANGLE_HIGHLIGHT:
                onDrawRectangleHighLight(canvas);
                break;
            case AnnotationType.TEXT:
                onDrawText(canvas);
                break;
            case AnnotationType.CALLOUT:
                onDrawCallout(canvas);
                break;
            // Highlight shares the freehand handler, which applies the highlight paint changes
            // itself.
            case AnnotationType.HIGHLIGHT:
                onDrawFreeHand(canvas);
                break;
            case AnnotationType.CALIBRATION_LINE:
                onDrawCalibrationLine(canvas);
                break;
            case AnnotationType.MEASUREMENT_LINE:
                onDrawMeasurementLine(canvas);
                break;
            // Ellipse and rectangle measurements share one handler, which forwards the type to its
            // helper.
            case AnnotationType.MEASUREMENT_ELLIPSE:
            case AnnotationType.MEASUREMENT_RECTANGLE:
                onDrawMeasurementRectOval(canvas);
                break;
            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                onDrawMeasurementFreehand(canvas);
                break;
        }
    }

    ArrayList<PointF> pointList;

    /**
     * Draws only when the selected type is RECTANGLE and rect_draw exists, at a fixed scale of 1f.
     */
    private void onDrawRect(Canvas canvas) {
        if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.RECTANGLE) {
            if (rect_draw != null) {
                Rectangle.transformRectangleDraw(rect_draw, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f);
            }
        }
    }

    private void onDrawCircle(Canvas canvas) {

        if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.CIRCLE) {
            if (rect_draw != null) {
                Circle.transformCircleDraw(rect_draw, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f);
            }
        }

    }

    /**
     * Unlike the other shape samples, the cloud is drawn with the tile view's current scale
     * instead of 1f, so it changes with the viewer's zoom.
     */
    private void onDrawCloud(Canvas canvas) {
        if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.CLOUD) {
            if (rect_draw != null) {
                Cloud.drawCloud(rect_draw, canvas, paint_border, paint_fill, mActivity.getTileView().getScale(), true);
            }
        }
    }

    private void onDrawLine(Canvas canvas) {
        if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.LINE) {
            if (rect_draw != null) {
                LineDrawUtil.transformLineDraw(rect_draw, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f);
            }
        }
    }

    /**
     * Uses LineArrow with the same inputs as the plain line, plus a trailing true flag.
     */
    private void onDrawArrow(Canvas canvas) {
        if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == 3) {
            if (rect_draw != null) {
                LineArrow.transformLineDraw(rect_draw, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f, true);
            }
        }
    }

    /**
     * RGB comes from the border color, and alpha is forced to
     * ViewerConstants.mOpacityForHighLight. The style is switched to FILL, which stays on
     * paint_border until the next onDraw resets it. The helper also receives the activity, its
     * viewer constants and the type.
     */
    private void onDrawRectangleHighLight(Canvas canvas) {
        if ((mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.RECTANGLE_HIGHLIGHT)
                && rect_draw != null) {
            paint_border.setAntiAlias(true);
            paint_border.setARGB(ViewerConstants.mOpacityForHighLight, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getRed(),
                    mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getGreen(),
                    mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getBlue());


            paint_border.setStyle(Paint.Style.FILL);
            paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);

            RectangleHighLight.transformRectangleDraw(mActivity, rect_draw, canvas, paint_border, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f,mActivity.getViewerConstants(),mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType());
        }
    }

    /**
     * Hands the whole selected AnnotObject and the activity to NoteTextUtil so it can read the
     * text settings. Unlike the shape helpers, it gets no scale argument.
     */
    private void onDrawText(Canvas canvas) {
        if ((mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.TEXT)) {
            if (rect_draw != null) {
                NoteTextUtil.transformRectangleDrawTextSettings(rect_draw, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject(), mActivity);
            }
        }
    }
    /**
     * Serves both FREEHAND and HIGHLIGHT, drawing the five sample points with the same helper. For
     * highlight, paint_border is changed first.
     */
    private void onDrawFreeHand(Canvas canvas) {

        if (((mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.FREEHAND)
                || (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.HIGHLIGHT))
                && pointList != null) {
            if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.FREEHAND) {
                FreeHandUtil.transformPathDraw(pointList, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r,mActivity.getViewerConstants());
            } else if (mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.HIGHLIGHT) {
                // Round caps and the fixed highlight opacity are applied; setAlpha overrides the
                // alpha just copied by setARGB. The color here is read via
                // mActivity.getmSelectedAnnotObject() rather than mDrawView.
                paint_border.setStrokeCap(Paint.Cap.ROUND);
                paint_border.setARGB(mActivity.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getAlpha(), mActivity.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getRed(),
                        mActivity.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getGreen(),
                        mActivity.getmSelectedAnnotObject().getAnnotObject().getBoderColor().getBlue());
                paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);
                FreeHandUtil.transformPathDraw(pointList, canvas, paint_border, paint_fill, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r,mActivity.getViewerConstants());
            }
        }
    }


    public Callout mCallout;

    /**
     * Draws the callout shape with CalloutUtil, then draws the text separately inside the
     * callout's text box.
     */
    private void onDrawCallout(Canvas canvas) {
        if ((mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.CALLOUT)) {
            if (mCallout != null) {
                // The content is copied first so the shape drawn next matches the annotation being
                // edited.
                mCallout.setContent(mActivity.getmSelectedAnnotObject().getAnnotObject().getContent());
                CalloutUtil.draw(mCallout, canvas, paint_border, paint_fill, mActivity.getTileView().getScale());

                // Font scaling depends on the original size of the page at the current index in
                // the storage file's page array.
                PageInfo pageInfo = (PageInfo) mActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(mActivity.getTileViewerUtil().getIndexInPageArray());
                // Example: if getPageFactor() returns 2, zoomFactor is 4096. For a page 4096 wide
                // and 2048 high, pageFactor is 4096/4096 = 1.0, so a font size of 20 gives a text
                // size of 20 * 1.0 / 5 = 4.
                float zoomFactor = 8192f / mActivity.getTileViewerUtil().getPageFactor();
                float pageFactor = zoomFactor / (float) Math.max(pageInfo.getOriginalWidth().intValue(), pageInfo.getOriginalHeight().intValue());

                AnnotObject annotObject = mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject();

                // A separate Paint keeps the border and fill paints untouched. The text always
                // uses the default typeface, with the font color copied including alpha.
                Paint paint = new Paint();
                paint.setTextSize(annotObject.getFontSize() * pageFactor / 5f);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setARGB(annotObject.getFontColor().getAlpha(),
                        annotObject.getFontColor().getRed(),
                        annotObject.getFontColor().getGreen(),
                        annotObject.getFontColor().getBlue());

                // The text box is mapped through Utils.transformRectangle before drawing. The text
                // is then wrapped across lines and ellipsized to fit that box, with 0.2 as the
                // line-space scale.
                RectF textRect = Utils.transformRectangle(mCallout.getTextBox());
                NoteTextUtil.drawMultiLineEllipsizedText(canvas, new TextPaint(paint), textRect.left, textRect.top, textRect.right, textRect.bottom, annotObject.getContent(), 0.2f /*lineSpaceScale*/);

            }
        }
    }

    /**
     * Draws only when the type equals 94, labelled with the measurement object's getDisplayText
     * for that type. mObjMeasure is fetched before the check, so it is read even when nothing is
     * drawn.
     */
    private void onDrawCalibrationLine(Canvas canvas) {
        MeasurementObject mObjMeasure = mActivity.getmSelectedAnnotObject().getAnnotObject().getMeasurementObject();
        int annotType = mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType();
        if ((annotType == 94)) {

            if (rect_draw != null) {
                CalibrationLine.transformCalibrationLineDraw(rect_draw, canvas, paint_border,
                        paint_fill,
                        mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f,
                        mObjMeasure.getDisplayText(annotType));
            }
        }
    }

    /**
     * Requires type 93. Builds a Line from rect_draw's four values, (30,30) to (270,270) by
     * default, and passes it together with the raw array to MeasurementLine.
     */
    private void onDrawMeasurementLine(Canvas canvas) {
        MeasurementObject mObjMeasure = mActivity.getmSelectedAnnotObject().getAnnotObject().getMeasurementObject();
        int annotType = mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType();
        if ((annotType == 93)) {
            if (rect_draw != null) {
                Line mLineObj = new Line(rect_draw[0], rect_draw[1], rect_draw[2], rect_draw[3]);
                MeasurementLine.transformMeasurementLineDraw(rect_draw, mLineObj, canvas, paint_border,
                        paint_fill,
                        mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f,
                        mObjMeasure.getDisplayText(annotType));
            }
        }
    }

    /**
     * Types 92 and 91 share this path. annotType is forwarded to the helper along with rect_draw
     * and the display text for that type.
     */
    private void onDrawMeasurementRectOval(Canvas canvas) {
        MeasurementObject mObjMeasure = mActivity.getmSelectedAnnotObject().getAnnotObject().getMeasurementObject();
        int annotType = mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType();
        if ((annotType == 92) || annotType == 91) {
            if (rect_draw != null) {
                MeasurementEllipseRect.transformMeasurementEllipseRectDraw(rect_draw, annotType, canvas,
                        paint_border,
                        paint_fill,
                        mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f,
                        mObjMeasure.getDisplayText(annotType));
            }
        }
    }

    /**
     * Needs both the sample points and rect_draw. Types 90 and 89 share this path, and the type
     * and its display text are forwarded to the helper.
     */
    private void onDrawMeasurementFreehand(Canvas canvas) {
        MeasurementObject mObjMeasure = mActivity.getmSelectedAnnotObject().getAnnotObject().getMeasurementObject();
        int annotType = mActivity.getmSelectedAnnotObject().getAnnotObject().getAnnotType();
        if ((annotType == 90) || annotType == 89) {
            if (rect_draw != null && pointList != null) {
                MeasurementFreehand.transformMeasurementFreehandDraw(pointList,rect_draw, annotType, canvas,
                        paint_border,
                        paint_fill,
                        mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLineWidth() / 5f, r, 1f,
                        mObjMeasure.getDisplayText(annotType));
            }
        }
    }
}
