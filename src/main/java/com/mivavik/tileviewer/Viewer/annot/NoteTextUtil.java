/*
 * Draws note icons, framed rectangles and text annotations onto an Android Canvas for the tile
 * viewer, in plain and selected-for-edit forms. Callers pass corners as [x1, y1, x2, y2] in canvas
 * pixels in any corner order. transformRectangle and the per-branch code put them into top-left,
 * bottom-right order before drawing. Several methods also write the drawn bounds into the caller's
 * tmpDstRect and change the caller's Paint (stroke style or width). Text is wrapped with
 * StaticLayout in drawMultiLineEllipsizedText, and its size comes from the current page's original
 * size and page factor, read through the activity.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

/**
 * Every method is static and the only field is a constant, so calls share no state of their own
 * beyond the Canvas, Paint, Rect and activity objects passed in.
 */
public class NoteTextUtil {
    /**
     * Base text inset in unscaled units. drawMultiLineEllipsizedText multiplies it by
     * Utils.getPageFactor() and izf: with a page factor of 2 and izf 1 the text starts 10 pixels
     * in from the left and top, and the layout ends 10 pixels short of the right and bottom.
     */
    public static final int TEXT_PADDING = 5;

    /**
     * Stretches the activity's note bitmap over the rectangle the points give, truncating each
     * coordinate to int and using the corners in the order given, without reordering.
     */
    public static void transformNoteDraw(TileViewerActivity activity, float[] points, Canvas canvas, Paint polyPaint, Paint bgPaint, int imgsize, Rect tmpDstRect) {

        tmpDstRect.left = (int) points[0];
        tmpDstRect.top = (int) points[1];
        tmpDstRect.right = (int) points[2];
        tmpDstRect.bottom = (int) points[3];

        // A null source rect takes the whole bitmap and a null paint uses default drawing, so the
        // image is scaled to fill tmpDstRect.
        canvas.drawBitmap(activity.noteImage, null, tmpDstRect, null);
    }

    /**
     * Draws the note icon at its fixed activity size, centred in the corner rectangle, then a
     * selection frame around that rectangle. The frame comes after the icon so it stays on top.
     */
    public static void transformNoteEditDraw(TileViewerActivity activity, DrawView parentLayout, float[] currPoints, Canvas canvas, Paint polyPaint, Rect tmpDstRect) {

        /**Rectangle Properties*/
        Paint noteBorder = PaintUtil.getSelectionBorderColor();
        // Frame offset, rounded up: a border difference of 3 gives 3 × 1.8 = 5.4, so sw is 6
        // pixels.
        int sw = (int) Math.ceil((Utils.getBorder_diff() * 1.8));

        // Puts the corners in top-left, bottom-right order so the outline below is built from a
        // proper left/top and right/bottom.
        float[] points = transformRectangle(currPoints);

        // Midpoint of each axis, where the icon is centred.
        float refX = points[0] + (points[2] - points[0]) / 2;
        float refY = points[1] + (points[3] - points[1]) / 2;

        // The cast applies only to refX, and the half size uses integer division. For refX 100.7
        // and a width of 25, the result is left 100 − 12 = 88 and right 112, so an odd size yields
        // a rect one pixel smaller.
        tmpDstRect.left = (int) refX - activity.mNoteImageWidth / 2;
        tmpDstRect.top = (int) refY - activity.mNoteImageHeight / 2;
        tmpDstRect.right = (int) refX + activity.mNoteImageWidth / 2;
        tmpDstRect.bottom = (int) refY + activity.mNoteImageHeight / 2;
        canvas.drawBitmap(activity.noteImage, null, tmpDstRect, null);

        // The frame extends sw beyond every side of the corner rectangle, so it does not overlap
        // the region the corners mark.
        RectF outlineRect2 = new RectF(points[0] - sw, points[1] - sw, points[2] + sw, points[3] + sw);
        canvas.drawRect(outlineRect2, noteBorder);
    }


    /**
     * Draws only the note icon centred on the corners, with no selection frame and no reordering
     * of the points.
     */
    public static void transformNoteEditDrawPrint(TileViewerActivity activity, DrawView parentLayout, float[] currPoints, Canvas canvas, Paint polyPaint, Rect tmpDstRect) {

        PaintUtil.getSelectionBorderColor();
        Utils.getBorder_diff();

        float[] points = new float[4];
        points[0] = currPoints[0];
        points[1] = currPoints[1];
        points[2] = currPoints[2];
        points[3] = currPoints[3];


        // The midpoint p0 + (p2 − p0) / 2 equals (p0 + p2) / 2, so it is the same for either
        // corner order. For example, 10 and 50 give 30 both ways, which is why the copy needs no
        // reordering.
        float refX = points[0] + (points[2] - points[0]) / 2;
        float refY = points[1] + (points[3] - points[1]) / 2;

        if (activity.getTileViewerUtil().getStorageFile().getTotalPages() > 1) {
            tmpDstRect.left = (int) refX - activity.mNoteImageWidth / 2;
            tmpDstRect.top = (int) refY - activity.mNoteImageHeight / 2;
            tmpDstRect.right = (int) refX + activity.mNoteImageWidth / 2;
            tmpDstRect.bottom = (int) refY + activity.mNoteImageHeight / 2;
        } else {
            tmpDstRect.left = (int) refX - activity.mNoteImageWidth / 2;
            tmpDstRect.top = (int) refY - activity.mNoteImageHeight / 2;
            tmpDstRect.right = (int) refX + activity.mNoteImageWidth / 2;
            tmpDstRect.bottom = (int) refY + activity.mNoteImageHeight / 2;
        }
        canvas.drawBitmap(activity.noteImage, null, tmpDstRect, null);
    }


    /**
     * Draws a framed box: the outline rectangle with polyPaint, then an inset background with
     * bgPaint, choosing one of four branches by corner order. Coordinates that are equal on an
     * axis match no branch, so nothing is drawn and tmpDstRect is left unchanged.
     */
    public static float[] transformRectangleDraw(float[] points, Canvas canvas, Paint polyPaint, Paint bgPaint, float strokeWidth, Rect tmpDstRect, float izf) {
        // strokeWidth is a float here, so a width of 3 gives 1.5.
        float halfWidth = strokeWidth / 2;
        // Only filled for reversed corner orders; stays zero when points are already ordered
        float[] currRect = new float[4];
        float[] innerRect;

        // Ordered corners. The inset for left and top is 0.2 smaller than halfWidth. For points
        // (10, 20, 110, 80) and stroke 4, recog becomes (11.8, 21.8, 108, 78).
        if (points[0] < points[2] && points[1] < points[3]) {

            tmpDstRect.left = (int) points[0];
            tmpDstRect.top = (int) points[1];
            tmpDstRect.right = (int) points[2];
            tmpDstRect.bottom = (int) points[3];

            // The outline goes first and the background second, so the background covers
            // everything inside the inset rectangle and polyPaint stays visible only in the band
            // along the edge.
            RectF outlineRect = new RectF(points[0], points[1], points[2], points[3]);
            canvas.drawRect(outlineRect, polyPaint);

            float[] recog = new float[4];
            recog[0] = (float) (points[0] + halfWidth - 0.2);
            recog[1] = points[1] + (float) (halfWidth - 0.2);
            recog[2] = points[2] - halfWidth;
            recog[3] = points[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);

            // Lays out a single space with a copy of the outline paint inside the inner rectangle,
            // using the izf text padding.
            TextPaint textPaint = new TextPaint(polyPaint);
            drawMultiLineEllipsizedText(canvas, textPaint, innerRect[0], innerRect[1], innerRect[2], innerRect[3], " ", izf);


        }

        // Both axes reversed: points (110, 80, 10, 20) become (10, 20, 110, 80). Here the full
        // halfWidth is used for the inset.
        if (points[2] < points[0] && points[3] < points[1]) {
            currRect[0] = points[2];
            currRect[1] = points[3];
            currRect[2] = points[0];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);

            Log.e("1", "2");
        }

        // Only the y values are reversed, so x is kept and the two y values swap.
        if (points[0] < points[2] && points[3] < points[1]) {

            currRect[0] = points[0];
            currRect[1] = points[3];
            currRect[2] = points[2];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("3", "3");
        }

        // Only the x values are reversed, so y is kept and the two x values swap.
        if (points[2] < points[0] && points[1] < points[3]) {
            currRect[0] = points[2];
            currRect[1] = points[1];
            currRect[2] = points[0];
            currRect[3] = points[3];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("4", "4");
        }
        // The reordered corners, as filled by whichever reversed-order branch ran.
        return currRect;
    }
    /**
     * Draws the text view's drawing cache at the top-left corner of the points.
     */
    public static void transformTextDraw(TileViewerActivity activity, boolean isFillColor, float[] points, Canvas canvas, Paint polyPaint, Paint bgPaint, int strokeWidth, Rect tmpDstRect, TextView textView, float izf, float MIN_TEXT_SIZE) {

        // The box background is drawn first so the text bitmap below lands on top of it.
        drawFillColor(points, canvas, polyPaint, bgPaint, strokeWidth, tmpDstRect,izf,isFillColor);

        // Size of the text view, taken from the raw corner differences.
        int w = (int) (points[2] - points[0]);
        int h = (int) (points[3] - points[1]);

        LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // TypedValue.COMPLEX_UNIT_PT measures in points (1/72 inch), so the text scales with
        // screen density, not with izf.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, MIN_TEXT_SIZE);
        textView.setDrawingCacheEnabled(true);

        textView.setLayoutParams(rllp);
        // EXACTLY forces the view to the box size whatever its text wants, and layout then places
        // it at the origin so the cache covers exactly that area.
        textView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

        // The same padding on all four sides. With textviewPadding 2 and izf 1.5, each side gets
        // (int) 9.0 = 9 pixels.
        textView.setPadding((int) (TileViewerActivity.textviewPadding * 3 * izf), (int) (TileViewerActivity.textviewPadding * 3 * izf), (int) (TileViewerActivity.textviewPadding * 3 * izf), (int) (TileViewerActivity.textviewPadding * 3 * izf));

        // getDrawingCache can return null, and then the null check below skips drawing.
        textView.buildDrawingCache(true);
        Bitmap b = textView.getDrawingCache();

        float currX = points[0];
        float currY = points[1];

        if (b != null) {
            canvas.drawBitmap(b, currX, currY, null);
        }
        // Turning the cache off discards the cached bitmap, so the next call renders the view
        // again with its new size and text.
        textView.setDrawingCacheEnabled(false);
    }

    /**
     * Draws an edit-state text annotation. It orders the corners, sets up polyPaint and a text
     * paint from the annotation, optionally draws the selection frame, then draws the wrapped
     * content inside the corners.
     */
    public static void transformTextEditDraw(TileViewerActivity activity,DrawView parentLayout, boolean shouldRestoreImageMatrix, float[] points, Canvas canvas, Paint polyPaint, Rect tmpDstRect, float izf, SelectedAnnotObject selectedObj, boolean boxDraw) {

        float[] currRect;
        // Page info for the page currently shown, looked up by the index kept in the viewer util.
        PageInfo treePageInfo = (PageInfo) activity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(activity.getTileViewerUtil().getIndexInPageArray());
        float imgMaxSide = Math.max(treePageInfo.getOriginalWidth().intValue(), treePageInfo.getOriginalHeight().intValue());
        // Text scale: 8192 divided by the page factor, divided by the page's longer original side,
        // times izf. With page factor 4, a 1024-pixel side and izf 1, this is 2048 / 1024 = 2, so
        // font size 12 draws at 24.
        float fontFactor = (float) ((8192/(float)activity.getTileViewerUtil().getPageFactor()) / imgMaxSide)*izf;



        currRect = Rectangle.transformRectangle(points);

        polyPaint.setStyle(Paint.Style.STROKE);
        // This changes the caller's paint for later draws. Float.parseFloat throws
        // NumberFormatException for a non-numeric thickness and NullPointerException for null.
        polyPaint.setStrokeWidth(Float.parseFloat(selectedObj.getAnnotObject().getAntEntity().getEntityThicknes()));

        Paint p = new Paint();
        p.setTextSize(selectedObj.getTextNoteObj().getFontSize() * fontFactor);
        p.setTypeface(Typeface.DEFAULT);
        // The text colour comes from the annotation's font colour channels, alpha included.
        p.setARGB(selectedObj.getAnnotObject().getFontColor().getAlpha(), selectedObj.getAnnotObject().getFontColor().getRed(), selectedObj.getAnnotObject().getFontColor().getGreen(), selectedObj.getAnnotObject().getFontColor().getBlue());


        // When boxDraw is true the frame is left out and only the text is drawn.
        if(!boxDraw)
        Rectangle.RectSelectEditDraw(activity,parentLayout, currRect, canvas, polyPaint, tmpDstRect, izf,selectedObj);

        TextPaint textPaint = new TextPaint(p);

        // Text is drawn after the frame, with its inset scaled by izf.
        drawMultiLineEllipsizedText(canvas,textPaint,currRect[0],currRect[1],currRect[2],currRect[3],selectedObj.getAnnotObject().getContent(),izf);
    }

    /**
     * Variant for an AnnotObject. It always draws the frame, leaves izf out of the font scale and
     * uses an izf of 1 for the text inset.
     */
    public static void transformTextEditDraw(TileViewerActivity activity,DrawView parentLayout, boolean shouldRestoreImageMatrix, float[] points, Canvas canvas, Paint polyPaint, Rect tmpDstRect, float izf, AnnotObject selectedObjAnnotation) {

        float[] currRect;

        currRect = Rectangle.transformRectangle(points);

        polyPaint.setStyle(Paint.Style.STROKE);
        polyPaint.setStrokeWidth(Float.parseFloat(selectedObjAnnotation.getAntEntity().getEntityThicknes()));
        Paint p = new Paint();

        PageInfo treePageInfo = (PageInfo) activity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(activity.getTileViewerUtil().getIndexInPageArray());
        int imgMaxSide = Math.max(treePageInfo.getOriginalWidth(), treePageInfo.getOriginalHeight());
        // Float division, so an imgMaxSide of 0 gives an infinite factor rather than an exception.
        float fontFactor = (float) ((8192/(float)activity.getTileViewerUtil().getPageFactor()) / imgMaxSide);

        p.setTextSize(selectedObjAnnotation.getTextNoteObj().getFontSize() * fontFactor);
        p.setTypeface(Typeface.DEFAULT);
        p.setARGB(selectedObjAnnotation.getFontColor().getAlpha(), selectedObjAnnotation.getFontColor().getRed(), selectedObjAnnotation.getFontColor().getGreen(), selectedObjAnnotation.getFontColor().getBlue());

        Rectangle.RectSelectEditDraw(activity,parentLayout, currRect, canvas, polyPaint, tmpDstRect, izf,selectedObjAnnotation);
        TextPaint textPaint = new TextPaint(p);
        // With izf 1.0 the text inset is just page factor × TEXT_PADDING, for example 2 × 5 = 10
        // pixels.
        drawMultiLineEllipsizedText(canvas,textPaint,currRect[0],currRect[1],currRect[2],currRect[3],selectedObjAnnotation.getContent(),1.0f);
    }

    /**
     * Same four-branch box drawing as transformRectangleDraw, but the outline is optional and the
     * stroke width is set on polyPaint first. It returns the reordered corners, which stay zero
     * for already ordered points.
     */
    public static float[] drawFillColor(float[] points, Canvas canvas, Paint polyPaint, Paint bgPaint, int strokeWidth, Rect tmpDstRect, float izf,boolean isFillColor) {
        // Only filled for reversed corner orders; stays zero when points are already ordered
        float[] currRect = new float[4];
        float[] innerRect;
        RectF currentRectangle;
        // Sets the width on the caller's paint, so it stays in effect after this call.
        polyPaint.setStrokeWidth(strokeWidth);
        // strokeWidth is an int, so the division truncates before widening: 5 gives 2.0, not 2.5.
        float halfWidth = strokeWidth / 2;


        if (points[0] < points[2] && points[1] < points[3]) {

            tmpDstRect.left = (int) points[0];
            tmpDstRect.top = (int) points[1];
            tmpDstRect.right = (int) points[2];
            tmpDstRect.bottom = (int) points[3];

            RectF outlineRect = new RectF(points[0], points[1], points[2], points[3]);
            // The outline is drawn only when isFillColor is set. The background below is drawn in
            // every branch.
            if(isFillColor) {
                canvas.drawRect(outlineRect, polyPaint);
            }

            float[] recog = new float[4];
            recog[0] = (float) (points[0] + halfWidth - 0.2);
            recog[1] = points[1] + (float) (halfWidth - 0.2);
            recog[2] = points[2] - halfWidth;
            recog[3] = points[3] - halfWidth;
            innerRect = Rectangle.transformRectangle(recog);
            currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
        }

        // Both axes reversed: the corners swap completely and the inset uses the full halfWidth.
        if (points[2] < points[0] && points[3] < points[1]) {
            currRect[0] = points[2];
            currRect[1] = points[3];
            currRect[2] = points[0];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            if(isFillColor) {
                canvas.drawRect(outlineRect, polyPaint);
            }
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = Rectangle.transformRectangle(recog);
            currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("1", "2");
        }

        // Only y is reversed, so the two y values swap.
        if (points[0] < points[2] && points[3] < points[1]) {

            currRect[0] = points[0];
            currRect[1] = points[3];
            currRect[2] = points[2];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            if(isFillColor) {
                canvas.drawRect(outlineRect, polyPaint);
            }
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = Rectangle.transformRectangle(recog);
            currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("3", "3");
        }

        // Only x is reversed, so the two x values swap.
        if (points[2] < points[0] && points[1] < points[3]) {
            currRect[0] = points[2];
            currRect[1] = points[1];
            currRect[2] = points[0];
            currRect[3] = points[3];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            if(isFillColor) {
                canvas.drawRect(outlineRect, polyPaint);
            }
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = Rectangle.transformRectangle(recog);
            currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("4", "4");

        }
        return currRect;
    }

    /**
     * Orders the corners so that [0],[1] is the top-left and [2],[3] the bottom-right.
     * An already ordered array is returned as is.
     */
    public static float[] transformRectangle(float[] points) {


        // The new array is used only when a coordinate is reversed. The four conditions split all
        // orderings without overlap, so exactly one branch writes the result.
        float[] currRect = new float[4];

        // An ordered array comes back as the same instance, so later writes to the result also
        // change the caller's points.
        if (points[0] <= points[2] && points[1] <= points[3]) {
            currRect = points;
        }

        // Both axes reversed: (110, 80, 10, 20) becomes (10, 20, 110, 80).
        if (points[2] < points[0] && points[3] < points[1]) {
            currRect[0] = points[2];
            currRect[1] = points[3];
            currRect[2] = points[0];
            currRect[3] = points[1];
        }

        // Uses <= on x, so a zero-width box with reversed y still lands here and is reordered,
        // unlike the strict tests in the drawing methods.
        if (points[0] <= points[2] && points[3] < points[1]) {

            currRect[0] = points[0];
            currRect[1] = points[3];
            currRect[2] = points[2];
            currRect[3] = points[1];
        }

        // Only x is reversed. The <= on y also covers a zero-height box.
        if (points[2] < points[0] && points[1] <= points[3]) {
            currRect[0] = points[2];
            currRect[1] = points[1];
            currRect[2] = points[0];
            currRect[3] = points[3];
        }
        return currRect;
    }

    /**
     * DRAW TEXT ==================================================================
     */

    public static void drawMultiLineEllipsizedText(
            Canvas canvas,
            TextPaint p,
            float left,
            float top,
            float right,
            float bottom,
            String text,float izf) {

        // Inset in pixels, for example page factor 2 × 5 × izf 0.2 = 2.
        final float TEXT_PADDING_SCALED = Utils.getPageFactor() * TEXT_PADDING * izf;

        top += TEXT_PADDING_SCALED;
        left += TEXT_PADDING_SCALED;

        StaticLayout layout;

        // The top-left is already shifted by the inset, so subtracting it again from the right
        // leaves an inset on the right too. abs keeps the width positive if right ends up left of
        // left.
        final float targetWidth = Math.abs(right - TEXT_PADDING_SCALED - left);

        // Can be zero or negative for a short box. Then even the first line fails the fit test and
        // nothing is drawn.
        final float targetHeight = bottom - TEXT_PADDING_SCALED - top;
        // Wraps the whole text at the target width, with no extra line spacing and no font
        // padding, so line bottoms can be compared directly with the target height.
        layout = new StaticLayout(text, p, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);

        int curr_line_index = 0;

        // Find the first line that no longer fits in the target height
        final int linesCount = layout.getLineCount();
        // Stops at the first line whose bottom passes the target height. If every line fits, the
        // index ends at linesCount.
        for (; curr_line_index < linesCount; ++curr_line_index) {
            final float currentBottom = layout.getLineBottom(curr_line_index);
            if (currentBottom > targetHeight) {
                break;
            }
        }

        // Steps back to the last line that fits. With line bottoms 20, 40, 60 and a target height
        // of 50, the loop stops at 2 and this gives 1.
        final int last_line_index = --curr_line_index;
        // Not even one line fits, so nothing is drawn.
        if (last_line_index < 0) {
            return;
        }

        int lineEnd;
        // getLineEnd gives the character offset after the last fitting line. If it throws, the
        // whole text is kept.
        try {
            lineEnd = layout.getLineEnd(last_line_index);
        } catch (Throwable e) {
            lineEnd = text.length();
        }

        // Text after the last fitting line is dropped, so the redrawn layout has no more lines
        // than the box holds.
        String summaryText = text.substring(0, Math.max(0, lineEnd));
        if (summaryText.length() >= 0) {
            // Wraps the cut text again at the same width and paint, so the lines match the ones
            // measured above.
            layout = new StaticLayout(summaryText, p, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);

            // StaticLayout draws from the origin, so the canvas is moved to the inset top-left.
            // restore undoes the move for later drawing on this canvas.
            canvas.save();
            canvas.translate(left, top);
            layout.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * Draws a framed box and the annotation's wrapped text inside it, choosing one of four
     * branches by corner order. The text uses the annotation's font colour and size and a fixed
     * 0.2 inset factor. It returns the reordered corners, which stay zero for ordered input.
     */
    public static float[] transformRectangleDrawTextSettings(float[] points, Canvas canvas, Paint polyPaint, Paint bgPaint, float strokeWidth, Rect tmpDstRect, AnnotObject selectedAnnotation, final TileViewerActivity activity) {
        float halfWidth = strokeWidth / 2;
        // Only filled for reversed corner orders; stays zero when points are already ordered
        float[] currRect = new float[4];
        float[] innerRect;

        PageInfo treePageInfo = (PageInfo) activity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(activity.getTileViewerUtil().getIndexInPageArray());
        int imgMaxSide = Math.max(treePageInfo.getOriginalWidth(), treePageInfo.getOriginalHeight());
        // Same scale as in transformTextEditDraw without izf: page factor 4 and a 1024-pixel side
        // give 2, so font size 12 draws at 24. A zero side gives an infinite factor.
        float fontFactor = (float) ((8192/(float)activity.getTileViewerUtil().getPageFactor()) / imgMaxSide);

        // Like the reversed cases, the ordered case draws the outline, background and text.
        if (points[0] < points[2] && points[1] < points[3]) {

            tmpDstRect.left = (int) points[0];
            tmpDstRect.top = (int) points[1];
            tmpDstRect.right = (int) points[2];
            tmpDstRect.bottom = (int) points[3];

            RectF outlineRect = new RectF(points[0], points[1], points[2], points[3]);
            canvas.drawRect(outlineRect, polyPaint);

            float[] recog = new float[4];
            recog[0] = (float) (points[0] + halfWidth - 0.2);
            recog[1] = points[1] + (float) (halfWidth - 0.2);
            recog[2] = points[2] - halfWidth;
            recog[3] = points[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);

            // A new paint per branch keeps text settings out of polyPaint and bgPaint.
            Paint p = new Paint();
            p.setARGB(selectedAnnotation.getFontColor().getAlpha(), selectedAnnotation.getFontColor().getRed(), selectedAnnotation.getFontColor().getGreen(), selectedAnnotation.getFontColor().getBlue());
            float tmpTextSize = selectedAnnotation.getTextNoteObj().getFontSize() * fontFactor;

            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(tmpTextSize);

            TextPaint textPaint = new TextPaint(p);

            // The text goes in the background's inner rectangle, drawn after it so it stays
            // visible.
            drawMultiLineEllipsizedText(canvas,textPaint,innerRect[0],innerRect[1],innerRect[2],innerRect[3],selectedAnnotation.getContent(),0.2f);


        }



        // Both axes reversed: corners swap completely, then the same outline, background and text
        // steps run with the full halfWidth inset.
        if (points[2] < points[0] && points[3] < points[1]) {
            currRect[0] = points[2];
            currRect[1] = points[3];
            currRect[2] = points[0];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("1", "2");


            Paint p = new Paint();
            p.setARGB(selectedAnnotation.getFontColor().getAlpha(), selectedAnnotation.getFontColor().getRed(), selectedAnnotation.getFontColor().getGreen(), selectedAnnotation.getFontColor().getBlue());
            float tmpTextSize = selectedAnnotation.getTextNoteObj().getFontSize() * fontFactor;

            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(tmpTextSize);

            TextPaint textPaint = new TextPaint(p);

            drawMultiLineEllipsizedText(canvas,textPaint,innerRect[0],innerRect[1],innerRect[2],innerRect[3],selectedAnnotation.getContent(),0.2f);


        }

        // Only y is reversed, so the two y values swap before drawing.
        if (points[0] < points[2] && points[3] < points[1]) {

            currRect[0] = points[0];
            currRect[1] = points[3];
            currRect[2] = points[2];
            currRect[3] = points[1];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("3", "3");


            Paint p = new Paint();
            p.setARGB(selectedAnnotation.getFontColor().getAlpha(), selectedAnnotation.getFontColor().getRed(), selectedAnnotation.getFontColor().getGreen(), selectedAnnotation.getFontColor().getBlue());
            float tmpTextSize = selectedAnnotation.getTextNoteObj().getFontSize() * fontFactor;

            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(tmpTextSize);

            TextPaint textPaint = new TextPaint(p);

            drawMultiLineEllipsizedText(canvas,textPaint,innerRect[0],innerRect[1],innerRect[2],innerRect[3],selectedAnnotation.getContent(),0.2f);


        }

        // Only x is reversed, so the two x values swap before drawing.
        if (points[2] < points[0] && points[1] < points[3]) {
            currRect[0] = points[2];
            currRect[1] = points[1];
            currRect[2] = points[0];
            currRect[3] = points[3];

            tmpDstRect.left = (int) currRect[0];
            tmpDstRect.top = (int) currRect[1];
            tmpDstRect.right = (int) currRect[2];
            tmpDstRect.bottom = (int) currRect[3];

            RectF outlineRect = new RectF(currRect[0], currRect[1], currRect[2], currRect[3]);
            canvas.drawRect(outlineRect, polyPaint);
            float[] recog = new float[4];
            recog[0] = currRect[0] + halfWidth;
            recog[1] = currRect[1] + halfWidth;
            recog[2] = currRect[2] - halfWidth;
            recog[3] = currRect[3] - halfWidth;
            innerRect = transformRectangle(recog);
            RectF currentRectangle = new RectF(innerRect[0], innerRect[1], innerRect[2], innerRect[3]);
            canvas.drawRect(currentRectangle, bgPaint);
            Log.e("4", "4");


            Paint p = new Paint();
            p.setARGB(selectedAnnotation.getFontColor().getAlpha(), selectedAnnotation.getFontColor().getRed(), selectedAnnotation.getFontColor().getGreen(), selectedAnnotation.getFontColor().getBlue());
            float tmpTextSize = selectedAnnotation.getTextNoteObj().getFontSize() * fontFactor;

            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(tmpTextSize);

            TextPaint textPaint = new TextPaint(p);

            drawMultiLineEllipsizedText(canvas,textPaint,innerRect[0],innerRect[1],innerRect[2],innerRect[3],selectedAnnotation.getContent(),0.2f);


        }
        // Holds the reordered corners from whichever reversed-order branch ran, or zeros when the
        // points came in ordered.
        return currRect;
    }


}
