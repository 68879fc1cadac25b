/*
 * Draws stored annotations onto a supplied Canvas at a quarter of their stored coordinates, and
 * keeps text-note views and their list indices in step. addAnnotation first reads the current
 * page's PageInfo to work out a text scale factor. It then switches on an integer code, builds
 * Paint objects from the annotation's border, fill or font colours, and hands the scaled
 * coordinates to a shape helper such as Cloud, Rectangle, RectangleHighLight, Circle,
 * FreeHandUtil, LineDrawUtil, LineArrow or NoteTextUtil, which does the drawing. makeTextView
 * builds a TextView for a TextNoteObject, and removeAnnotation drops a child view and its list
 * entry while shifting the stored indices of later entries down by one. Both synchronized methods
 * lock the same instance, so a removal and a draw through one AddAnnotPrint never overlap.
 */
package com.mivavik.tileviewer.print_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Circle;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.FreeHandUtil;
import com.mivavik.tileviewer.Viewer.annot.LineArrow;
import com.mivavik.tileviewer.Viewer.annot.LineDrawUtil;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.RectangleHighLight;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

/**
 * Holds no fields, so all state arrives through parameters; the instance itself serves as the lock
 * shared by addAnnotation and removeAnnotation.
 */
public class AddAnnotPrint {

    /**
     * Draws one annotation onto canvas, choosing the drawing path by annotationToSet rather than
     * by annotObject's own type. coordinatesOfAnnotation needs at least four values, read as left,
     * top, right, bottom by the rectangle-based branches; each branch copies them divided by 4, so
     * (400, 800, 1200, 1600) becomes (100, 200, 300, 400). A code that matches no case draws
     * nothing. Most branches parse the thickness string with Float.parseFloat, so a null or
     * non-numeric thickness throws before anything is drawn.
     */
    public synchronized void addAnnotation(float coordinatesOfAnnotation[], int annotationToSet,
                                           final AnnotObject annotObject, final TileViewerActivity parentActivity, TileView tileView,
                                           DrawView drawView, RelativeLayout relativeLayout, Context context,
                                           ViewerConstants viewerConstants, NavigationAndSaveUtility navigationAndSaveUtility, Canvas canvas, int TYPE) {
        if (String.valueOf(annotObject.getmMarkUpId()).length() > 0) {
            annotObject.getmMarkUpId();
        }
        // Looks up the entry for the page currently selected in the viewer; the cast assumes that
        // entry is a PageInfo, and this lookup runs for every code, including ones no case
        // handles.
        PageInfo pInfo1 = (PageInfo) parentActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(parentActivity.getTileViewerUtil()
                .getIndexInPageArray());
        // tempFactor works out to 8192 divided by the page factor and then by the larger original
        // page side. Example: page factor 2 and an original page of 2048 by 1536 give 8192 / 2 /
        // 2048 = 2.0. It only feeds the text size in the branch for code 5000.
        float tempFactor = 1.0f;
        tempFactor *= 8192.0f;
        tempFactor /= parentActivity.getTileViewerUtil().getPageFactor();
        // intValue truncates the original width and height before the larger one is taken, so a
        // side of 2048.9 counts as 2048.
        tempFactor /= Math.max(pInfo1.getOriginalWidth().intValue(), pInfo1.getOriginalHeight().intValue());
        // The cases are not in numeric order; each builds its own locals and every case ends in
        // break, so no branch falls into the next.
        switch (annotationToSet) {
            // Draws through Cloud.drawCloud with a stroke paint in the border colour and a fill
            // paint in the fill colour, both anti-aliased.
            case 35:

                float coordinatesDraw[] = new float[4];
                Paint pa1 = new Paint();
                coordinatesDraw[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesDraw[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesDraw[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesDraw[3] = coordinatesOfAnnotation[3] / 4;

                pa1.setAntiAlias(true);
                // The stroke uses a quarter of the entity thickness, matching the quartered
                // coordinates; a thickness of "8" strokes at 2.
                pa1.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                pa1.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                pa1.setStyle(Paint.Style.STROKE);
                Paint paa = new Paint();
                paa.setAntiAlias(true);
                // The fill paint keeps the full, unquartered thickness while the stroke paint
                // above uses a quarter of it.
                paa.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                paa.setARGB(annotObject.getFillColor().getAlpha(), annotObject.getFillColor().getRed(),
                        annotObject.getFillColor().getGreen(), annotObject.getFillColor().getBlue());
                paa.setStyle(Paint.Style.FILL);
                Rect r1 = new Rect();
                Cloud.drawCloud(coordinatesDraw, canvas, pa1, paa, 1, true);


                break;
            // Fills with the border colour rather than the fill colour and draws through
            // RectangleHighLight, which receives the full thickness, the tile view's current scale
            // and annotObject's own type.
            case 98:
                float coordinatesRectTrack[] = new float[4];
                coordinatesRectTrack[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesRectTrack[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesRectTrack[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesRectTrack[3] = coordinatesOfAnnotation[3] / 4;

                Paint pRectFree = new Paint();
                pRectFree.setAntiAlias(true);
                pRectFree.setARGB(annotObject.getBoderColor().getAlpha(),
                        annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                pRectFree.setStyle(Paint.Style.FILL);
                pRectFree.setAlpha(annotObject.getBoderColor().getAlpha());
                // The cast requires context to be a TileViewerActivity; any other Context throws
                // ClassCastException here.
                TileViewerActivity mainViewer = ((TileViewerActivity) context);
                Rect rRectFree = new Rect();
                RectangleHighLight.transformRectangleDraw(mainViewer, coordinatesRectTrack, canvas, pRectFree,
                        Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()),
                        rRectFree, tileView.getScale(), viewerConstants, annotObject.getAnnotType());
                break;

            // Draws annotObject's point list through FreeHandUtil. Both paints take the border
            // colour, the stroke paint at a quarter of the thickness and the fill paint at full
            // thickness.
            case 100:
                float coordinatesrect[] = new float[4];
                coordinatesrect[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesrect[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesrect[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesrect[3] = coordinatesOfAnnotation[3] / 4;
                Paint p2 = new Paint();
                p2.setStrokeCap(Paint.Cap.ROUND);
                p2.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                p2.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                // Alpha depends on annotObject's type: freehand keeps the border alpha, highlight
                // is forced to ViewerConstants.mOpacityForHighLight, and any other type keeps the
                // alpha already set by setARGB.
                if (annotObject.getAnnotType() == AnnotationType.FREEHAND) {
                    p2.setAlpha(annotObject.getBoderColor().getAlpha());
                } else if (annotObject.getAnnotType() == AnnotationType.HIGHLIGHT) {
                    p2.setAlpha(ViewerConstants.mOpacityForHighLight);
                }
                p2.setStyle(Paint.Style.STROKE);
                Paint paa2 = new Paint();
                p2.setStrokeCap(Paint.Cap.ROUND);
                paa2.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                paa2.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                paa2.setStyle(Paint.Style.FILL);
                Rect r2 = new Rect();
                Path pathobject = new Path();
                ArrayList<PointF> listparam = new ArrayList<>();

                // Each stored point is scaled to a quarter and shifted by a quarter of the
                // thickness, e.g. point (40, 60) with thickness 8 becomes (12, 17). The thickness
                // string is parsed again for each point, and an empty point list gives an empty
                // list to the helper.
                for (PointF pointf : annotObject.getPointList()) {
                    float refactorX = pointf.x / 4 + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4;
                    float refactorY = pointf.y / 4 + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4;
                    PointF pointf1 = new PointF();
                    pointf1.x = refactorX;
                    pointf1.y = refactorY;
                    listparam.add(pointf1);
                }
                // The helper gets the full thickness, even though the points were shifted by only
                // a quarter of it.
                FreeHandUtil.transformPathDraw(listparam, canvas, p2, paa2, Float.parseFloat(annotObject.getAntEntity().
                                getEntityThicknes()),
                        r2, viewerConstants);
                break;
            // Draws freehand the same way as the branch for code 100, except that both paints are
            // anti-aliased, the fill paint's width is also quartered, and a highlight type gets no
            // special alpha.
            case 15:
                float coordinates1[] = new float[4];
                coordinates1[0] = coordinatesOfAnnotation[0] / 4;
                coordinates1[1] = coordinatesOfAnnotation[1] / 4;
                coordinates1[2] = coordinatesOfAnnotation[2] / 4;
                coordinates1[3] = coordinatesOfAnnotation[3] / 4;

                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                p.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                if (annotObject.getAnnotType() == AnnotationType.FREEHAND) {
                    p.setAlpha(annotObject.getBoderColor().getAlpha());
                }
                p.setStyle(Paint.Style.STROKE);
                Paint pa = new Paint();
                pa.setAntiAlias(true);
                pa.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                pa.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                pa.setStyle(Paint.Style.FILL);
                Rect r = new Rect();
                Path pathFree = new Path();
                ArrayList<PointF> listFree = new ArrayList<>();

                for (PointF pointf : annotObject.getPointList()) {
                    // (x + t) / 4 equals x / 4 + t / 4, so points land where the branch for code
                    // 100 puts them: (40 + 8) / 4 = 12.
                    float refactorX = (pointf.x + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes())) / 4;
                    float refactorY = (pointf.y + Float.parseFloat(annotObject.getAntEntity().getEntityThicknes())) / 4;
                    PointF pointf1 = new PointF();
                    pointf1.x = refactorX;
                    pointf1.y = refactorY;
                    listFree.add(pointf1);
                }
                FreeHandUtil.transformPathDraw(listFree, canvas, p, pa, Float.parseFloat(annotObject.getAntEntity().
                                getEntityThicknes()),
                        r, viewerConstants);
                break;
            // Draws through Circle.transformCircleEditDraw with a fill paint in the border colour
            // at full thickness.
            case 96:
                float coordinatesp[] = new float[4];
                coordinatesp[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesp[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesp[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesp[3] = coordinatesOfAnnotation[3] / 4;

                Paint pRectangleFree = new Paint();
                pRectangleFree.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                pRectangleFree.setARGB(annotObject.getBoderColor().getAlpha(),
                        annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                pRectangleFree.setStyle(Paint.Style.FILL);
                // These writes change the colours held by the caller's annotObject and persist
                // after this call: both alphas become mOpacityForHighLight and the fill red is
                // copied from the border red. The paint's ARGB was read above, before the change,
                // so this draw still uses the previous border alpha.
                annotObject.getFillColor().setAlpha(ViewerConstants.mOpacityForHighLight);
                annotObject.getBoderColor().setAlpha(ViewerConstants.mOpacityForHighLight);
                annotObject.getFillColor().setRed(annotObject.getBoderColor().getRed());
                RectF rectp = new RectF();
                rectp.left = coordinatesp[0];
                rectp.top = coordinatesp[1];
                rectp.right = coordinatesp[2];
                rectp.bottom = coordinatesp[3];
                Rect rCircle = new Rect();
                mainViewer = ((TileViewerActivity) context);
                // A new SelectedAnnotObject wraps the quartered coordinates with annotObject's
                // index; the helper gets mainViewer.mDrawView, not the drawView parameter.
                Circle.transformCircleEditDraw(mainViewer, mainViewer.mDrawView, coordinatesp, canvas, pRectangleFree,
                        rCircle, tileView.getScale(),
                        new SelectedAnnotObject(coordinatesp, annotObject.getIndex(), annotObject), false); // 4th argument is canvas
                // which is in use now
                break;

            // Draws a rectangle with a separate border stroke and fill, each taken from its own
            // colour on annotObject.
            case 7:
                float coordinates[] = new float[4];

                coordinates[0] = coordinatesOfAnnotation[0] / 4;
                coordinates[1] = coordinatesOfAnnotation[1] / 4;
                coordinates[2] = coordinatesOfAnnotation[2] / 4;
                coordinates[3] = coordinatesOfAnnotation[3] / 4;

                // width1 is both the stroke width and the width argument for Rectangle, e.g. a
                // thickness of "6" gives 1.5.
                float width1 = Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4;
                Paint borderP = new Paint();
                borderP.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(), annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                borderP.setStyle(Paint.Style.STROKE);
                borderP.setStrokeWidth(width1);

                Paint fillP = new Paint();
                fillP.setARGB(annotObject.getFillColor().getAlpha(), annotObject.getFillColor().getRed(), annotObject.getFillColor().getGreen(),
                        annotObject.getFillColor().getBlue());
                fillP.setStyle(Paint.Style.FILL);
                // Rectangle receives the tile view's current scale here, while the branch for code
                // 5000 passes 0 instead.
                Rectangle.transformRectangleDraw(coordinates, canvas, borderP, fillP, width1, new Rect(),
                        tileView.getScale());
                break;

            // Draws a bordered, filled rectangle, then writes annotObject's content inside it in
            // the font colour.
            case 5000:

                float coordinates2[] = new float[4];
                Paint paint = new Paint();
                coordinates2[0] = coordinatesOfAnnotation[0] / 4;
                coordinates2[1] = coordinatesOfAnnotation[1] / 4;
                coordinates2[2] = coordinatesOfAnnotation[2] / 4;
                coordinates2[3] = coordinatesOfAnnotation[3] / 4;
                // The stored font size goes through tempFactor and then a quarter: with a factor
                // of 2.0, a 16-point font draws at 8.
                paint.setTextSize(annotObject.getTextNoteObj().getFontSize() * tempFactor / 4);
                // Uses the platform default typeface, not the asset font that makeTextView loads
                // for on-screen views.
                paint.setTypeface(Typeface.DEFAULT);
                paint.setARGB(annotObject.getFontColor().getAlpha(), annotObject.getFontColor().getRed(), annotObject.getFontColor().getGreen(),
                        annotObject.getFontColor().getBlue());
                Rect b = new Rect();

                // Border and fill paints follow the pattern of the branch for code 7, with the
                // stroke at a quarter of the thickness.
                Paint borderPaint = new Paint();
                borderPaint.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(), annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);

                Paint fillPaint = new Paint();
                fillPaint.setARGB(annotObject.getFillColor().getAlpha(), annotObject.getFillColor().getRed(), annotObject.getFillColor().getGreen(),
                        annotObject.getFillColor().getBlue());
                fillPaint.setStyle(Paint.Style.FILL);

                // We pass our target area to draw the annotation
                Rectangle.transformRectangleDraw(coordinates2, canvas, borderPaint, fillPaint, Float.parseFloat(annotObject.getAntEntity().
                        getEntityThicknes()) / 4, b, 0);

                // Now that the annotation is drawn on the canvas, we can create an ellipsized string, and draw that within the rectangle
                NoteTextUtil.drawMultiLineEllipsizedText(canvas, new TextPaint(paint), coordinates2[0], coordinates2[1], coordinates2[2],
                        coordinates2[3], annotObject.getContent(), 0.25f);
                break;
            // Builds the same paint and makes the same RectangleHighLight call as the branch for
            // code 98: the border colour is used as fill, with the full thickness and the current
            // scale.
            case 8:

                float coordinates3[] = new float[4];
                coordinates3[0] = coordinatesOfAnnotation[0] / 4;
                coordinates3[1] = coordinatesOfAnnotation[1] / 4;
                coordinates3[2] = coordinatesOfAnnotation[2] / 4;
                coordinates3[3] = coordinatesOfAnnotation[3] / 4;

                Paint pRect = new Paint();
                pRect.setAntiAlias(true);
                pRect.setARGB(annotObject.getBoderColor().getAlpha(),
                        annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                pRect.setStyle(Paint.Style.FILL);

                pRect.setAlpha(annotObject.getBoderColor().getAlpha());
                TileViewerActivity main = ((TileViewerActivity) context);
                Rect r4 = new Rect();
                RectangleHighLight.transformRectangleDraw(main, coordinates3, canvas, pRect,
                        Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()),
                        r4, tileView.getScale(), viewerConstants, annotObject.getAnnotType());
                break;

            // Draws through LineDrawUtil.transformLineDrawSave. Both paints use the border colour;
            // the stroke paint and the width argument take a quarter of the thickness, the fill
            // paint takes the full thickness, and annotObject itself is passed along.
            case 2:
                float coordinates4[] = new float[4];

                coordinates4[0] = coordinatesOfAnnotation[0] / 4;
                coordinates4[1] = coordinatesOfAnnotation[1] / 4;
                coordinates4[2] = coordinatesOfAnnotation[2] / 4;
                coordinates4[3] = coordinatesOfAnnotation[3] / 4;

                Paint tempPaintStrike = new Paint();
                tempPaintStrike.setAntiAlias(true);
                tempPaintStrike.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                tempPaintStrike.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                tempPaintStrike.setStyle(Paint.Style.STROKE);
                Paint fillPaintStrike = new Paint();
                fillPaintStrike.setAntiAlias(true);
                fillPaintStrike.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                fillPaintStrike.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                fillPaintStrike.setStyle(Paint.Style.FILL);
                Rect rectS = new Rect();
                LineDrawUtil.transformLineDrawSave(coordinates4, canvas, tempPaintStrike, fillPaintStrike, Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4, rectS, tileView.getScale(), annotObject);
                break;

            // Draws through LineArrow.transformLineDrawSavePrint. Here the stroke paint keeps the
            // full thickness while width11 is quartered.
            case 3:
                float coordinates5[] = new float[4];
                float width11 = Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4;
                coordinates5[0] = coordinatesOfAnnotation[0] / 4;
                coordinates5[1] = coordinatesOfAnnotation[1] / 4;
                coordinates5[2] = coordinatesOfAnnotation[2] / 4;
                coordinates5[3] = coordinatesOfAnnotation[3] / 4;

                Paint tempPaintStrike1 = new Paint();
                tempPaintStrike1.setAntiAlias(true);
                tempPaintStrike1.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                tempPaintStrike1.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                tempPaintStrike1.setStyle(Paint.Style.STROKE);
                Paint fillPaintStrike1 = new Paint();
                fillPaintStrike1.setAntiAlias(true);
                fillPaintStrike1.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                fillPaintStrike1.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                fillPaintStrike1.setStyle(Paint.Style.FILL);
                Rect rectS1 = new Rect();
                // The tile view's scale is quartered before it is passed, e.g. a scale of 2.0
                // arrives as 0.5.
                LineArrow.transformLineDrawSavePrint(coordinates5, canvas, tempPaintStrike1, fillPaintStrike1, width11, rectS1, tileView.getScale() / 4, annotObject);
                break;

            // Draws through Circle.transformCircleEditDrawPrint with a stroke-only paint in the
            // border colour. This branch uses parentActivity directly instead of casting context.
            case 5:
                float[] recta = new float[4];
                Paint pEllipse = new Paint();
                recta[0] = coordinatesOfAnnotation[0] / 4;
                recta[1] = coordinatesOfAnnotation[1] / 4;
                recta[2] = coordinatesOfAnnotation[2] / 4;
                recta[3] = coordinatesOfAnnotation[3] / 4;

                pEllipse.setARGB(annotObject.getBoderColor().getAlpha(),
                        annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(),
                        annotObject.getBoderColor().getBlue());
                pEllipse.setStyle(Paint.Style.STROKE);
                // widthe, a quarter of the thickness, serves as both the stroke width and the last
                // argument to the helper.
                float widthe = Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4;
                pEllipse.setStrokeWidth(widthe);
                RectF rectEllipse = new RectF();
                rectEllipse.left = recta[0];
                rectEllipse.top = recta[1];
                rectEllipse.right = recta[2];
                rectEllipse.bottom = recta[3];
                Rect r7 = new Rect();
                Circle.transformCircleEditDrawPrint(parentActivity, parentActivity.mDrawView, recta, canvas, pEllipse,
                        r7, tileView.getScale(),
                        new SelectedAnnotObject(recta, annotObject.getIndex(), annotObject), false, widthe);
                break;

            // Ignores annotObject's colours: the stroke is a fixed blue at the full, unquartered
            // thickness. Only the quartered coordinates, this paint and a new Rect go to
            // NoteTextUtil.transformNoteEditDrawPrint.
            case 9:
                float[] coordinatesNote = new float[4];
                coordinatesNote[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesNote[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesNote[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesNote[3] = coordinatesOfAnnotation[3] / 4;

                Paint pNote = new Paint();
                pNote.setColor(Color.BLUE);
                pNote.setStyle(Paint.Style.STROKE);
                pNote.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                Rect rNote = new Rect();
                // Requires context to be a TileViewerActivity, like the other branches that cast
                // it; the helper receives that activity's mDrawView.
                TileViewerActivity noteViewer = ((TileViewerActivity) context);
                NoteTextUtil.transformNoteEditDrawPrint(noteViewer, noteViewer.mDrawView, coordinatesNote, canvas, pNote, rNote);
                break;

            case 95:
                // Callouts only get their paints prepared here; nothing is drawn on the canvas.
                float[] coordinatesCallout = new float[4];
                coordinatesCallout[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesCallout[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesCallout[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesCallout[3] = coordinatesOfAnnotation[3] / 4;

                Paint pCallout = new Paint();
                pCallout.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                pCallout.setStyle(Paint.Style.STROKE);
                pCallout.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                Paint pCalloutText = new Paint();
                TileViewerActivity calloutViewer = ((TileViewerActivity) context);
                PageInfo pInfoCallout = (PageInfo) calloutViewer.getTileViewerUtil().getStorageFile().getPageInfoArray()
                        .get(calloutViewer.getTileViewerUtil().getIndexInPageArray());
                // calloutFactor repeats the tempFactor formula in a single expression, so it gives
                // the same value for the same page and page factor.
                float calloutFactor = 8192.0f / calloutViewer.getTileViewerUtil().getPageFactor()
                        / Math.max(pInfoCallout.getOriginalWidth().intValue(), pInfoCallout.getOriginalHeight().intValue());
                // The text size is scaled the same way as in the branch for code 5000: stored size
                // times the factor, divided by 4.
                pCalloutText.setTextSize(annotObject.getTextNoteObj().getFontSize() * calloutFactor / 4);
                pCalloutText.setTypeface(Typeface.DEFAULT);
                pCalloutText.setARGB(annotObject.getFontColor().getAlpha(), annotObject.getFontColor().getRed(),
                        annotObject.getFontColor().getGreen(), annotObject.getFontColor().getBlue());
                Rect rCallout = new Rect();
                Paint pCalloutBorder = new Paint();
                pCalloutBorder.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                pCalloutBorder.setStyle(Paint.Style.FILL);
                pCalloutBorder.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                pCalloutBorder.setStyle(Paint.Style.STROKE);
                AnnotObject calloutObject = new AnnotObject();
                calloutObject.setCallout(new Callout(annotObject.getCallout()));
                float[] calloutCoordinates = {0.0f, 0.0f, 0.0f, 0.0f};
                break;

            // Draws through Cloud.drawCloud with the same arguments as the branch for code 35,
            // after the colour write-back used by the branch for code 96.
            case 97:
                float[] coordinatesCloud = new float[4];
                coordinatesCloud[0] = coordinatesOfAnnotation[0] / 4;
                coordinatesCloud[1] = coordinatesOfAnnotation[1] / 4;
                coordinatesCloud[2] = coordinatesOfAnnotation[2] / 4;
                coordinatesCloud[3] = coordinatesOfAnnotation[3] / 4;

                // These writes run before the paints below read annotObject's colours, so unlike
                // the branch for code 96, both Cloud paints use mOpacityForHighLight and the fill
                // red taken from the border. The change stays on the caller's object.
                annotObject.getFillColor().setAlpha(ViewerConstants.mOpacityForHighLight);
                annotObject.getBoderColor().setAlpha(ViewerConstants.mOpacityForHighLight);
                annotObject.getFillColor().setRed(annotObject.getBoderColor().getRed());
                Paint pCloud = new Paint();
                pCloud.setAntiAlias(true);
                pCloud.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) / 4);
                pCloud.setARGB(annotObject.getBoderColor().getAlpha(), annotObject.getBoderColor().getRed(),
                        annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue());
                pCloud.setStyle(Paint.Style.STROKE);
                Paint pCloudFill = new Paint();
                pCloudFill.setAntiAlias(true);
                pCloudFill.setStrokeWidth(Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()));
                pCloudFill.setARGB(annotObject.getFillColor().getAlpha(), annotObject.getFillColor().getRed(),
                        annotObject.getFillColor().getGreen(), annotObject.getFillColor().getBlue());
                pCloudFill.setStyle(Paint.Style.FILL);
                Rect rCloud = new Rect();
                Cloud.drawCloud(coordinatesCloud, canvas, pCloud, pCloudFill, 1, true);
                break;
        }
    }

    /*
 * @param mainActivity
 * @param annotObject
 * @param fillColor    AnnotColor class instance containing the text color;
 * @param shouldMakeRGBColor will be false for recently created annots, which do not have RGB color values, but will be true for already created annots
 * @return returns the TextNoteObject after making the associated TextView;
 */
    public TextNoteObject makeTextView(TileViewerActivity mainActivity, TextNoteObject annotObject, AnnotColor fillColor, AnnotColor color, boolean shouldMakeRGBColor) {
        // The TextView is attached to annotObject even when the content is empty; in that case it
        // keeps its default text size, colour, typeface and layout params.
        TextView displayTextView = new TextView(mainActivity);

        // Fixed 100 by 100 pixel layout params, applied only when there is content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
        Spanned spanned = annotObject.getContent();
        if (!TextUtils.isEmpty(spanned)) {
            // The font size is truncated to an int before it is used as an sp value, e.g. 12.7
            // becomes 12 sp.
            displayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) annotObject.getFontSize());
            // A new Typeface is created from the asset file on every call.
            displayTextView.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "Roboto-Regular.ttf"));
            displayTextView.setGravity(Gravity.NO_GRAVITY);
            displayTextView.setText(spanned);
            displayTextView.setPadding(TileViewerActivity.textviewPadding, TileViewerActivity.textviewPadding,
                    TileViewerActivity.textviewPadding, TileViewerActivity.textviewPadding);
            // The colour comes from fillColor either way: it is built from fillColor's ARGB
            // components when shouldMakeRGBColor is true, and otherwise taken as its initial
            // colour.
            if (shouldMakeRGBColor) {
                displayTextView.setTextColor(Utils.getColorFromRGB(fillColor.getAlpha(), fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()));
            } else {
                displayTextView.setTextColor(fillColor.getInitialColor());
            }
            displayTextView.setLayoutParams(layoutParams);
        }
        // Sets the view on the same object that was passed in and returns it, so the caller's
        // TextNoteObject is changed in place.
        annotObject.setTextView(displayTextView);
        return annotObject;
    }

    /**
     * @param relativeLayout  This is the parent layout which contains the annotations along with the PageImageView;
     * @param allTextObjects  This is an ArrayList, which stores AnnotObjects, and these AnnotObjects have an associated TextView.These TextViews are passed on
     *                        to parent layout, for it to get rendered on the screen.If the user removes any TextView, this list needs to be reorganised
     * @param removeAnnotIndex This is the index to be removed;
     */

    public synchronized void removeAnnotation(RelativeLayout relativeLayout, ArrayList<AnnotObject> allTextObjects, int removeAnnotIndex) {
        // Relies on the child order in relativeLayout matching allTextObjects, so that one index
        // names both the view and its list entry.
        relativeLayout.removeViewAt(removeAnnotIndex);
        // Indices are shifted while list positions still follow the old order. With five entries
        // and index 2 removed, the entries at 3 and 4 become 2 and 3, and after the removal below
        // the list holds indices 0 to 3 in order.
        for (int i = removeAnnotIndex + 1; i < allTextObjects.size(); i++) {
            allTextObjects.get(i).setIndex(i - 1);
        }
        // Removes by position, not by object, because the argument is an int; each later entry
        // moves down one slot, matching the indices just set.
        allTextObjects.remove(removeAnnotIndex);

    }
}
