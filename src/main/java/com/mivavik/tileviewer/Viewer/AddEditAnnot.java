/*
 * Places annotation views on a page overlay and keeps them in step with the activity's annotation
 * lists. addAnnotation turns a drawn rect and a template AnnotObject into a new annotation through
 * ReaderLoadOperation.createAnnot. It appends that annotation to arryObj or markArrayObj and
 * appends a matching draw view to rlt_transperent or to the tile view's marker layout.
 * editAnnotation writes an existing annotation back at its own index and inserts a rebuilt view at
 * that same position. removeEditState converts selected annotations with the tile view's scale and
 * passes each one to activity.editAnnotation. removeAnnotation deletes a view and its list entry
 * together and renumbers later entries, so list index and child position must match throughout.
 */
package com.mivavik.tileviewer.Viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLineDrawCanvas;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementCanvas;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagCanvas;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.mathutils.ReaderLoadOperation;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.widgets.ArrowDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.CalloutDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.CircleDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.CloudDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.Viewer.widgets.FreeHandDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.LineDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.NoteDrawCanvas;
import com.mivavik.tileviewer.Viewer.widgets.RectDrawCanvas;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Has no fields of its own except the log TAG. Every result depends only on the activity, views
 * and objects each call receives, plus statics it reads such as Utils.forArrowGap and
 * CalibrationLine.isCalibrated.
 */
public class AddEditAnnot {
    /**
     * Log tag used only by the catch blocks of removeEditState and removeAnnotation.
     */
    private static final String TAG = "AddEditAnnot";

    /**
     * Commits an edited annotation. mlastRect is its new [left, top, right, bottom] rect, whose
     * left and top serve directly as margins in rlt_transperent. property is changed in place and
     * written back into arryObj or markArrayObj at its own getIndex(). Its view is rebuilt and
     * inserted at that child position, or moved as a marker through editMarker for tags and notes.
     * A thickness string that is not a number throws NumberFormatException, which is not caught
     * here. The method is synchronized on the AddEditAnnot instance.
     */
    public synchronized void editAnnotation(float[] mlastRect, AnnotObject property,
                                            TileViewerActivity activity, TileView tileView, DrawView view,
                                            RelativeLayout rlt_transperent, Context context, ViewerConstants
                                                    view_constants, LinearLayout top_panel) {

        // Both factors are read from getPageFactor(). pageFactor divides the thickness in the
        // freehand and note canvas frames, and annotFactor divides the tag icon size; a factor of
        // 2 halves TAG_ICON_WIDTH.
        float pageFactor = activity.getTileViewerUtil().getPageFactor();
        float annotFactor = activity.getTileViewerUtil().getPageFactor();

        // The object leaves the selected state before setRect and the list write below, so the
        // instance written back into arryObj or markArrayObj already has its selection flag
        // cleared.
        property.setSelected(false);
        // mlastRectArra starts as the caller's own array, so setRect in most cases below stores
        // that very array rather than a copy, unless one of the endpoint rebuilds below has
        // replaced it with a new one.
        float mlastRectArra[] = mlastRect;
        // A LINE or type 3 annotation whose incoming rect has a left edge of exactly 0 gets its
        // rect recomputed from its two line endpoints through MathUtil.calculateRectForAnyShape.
        // Any other left value keeps the caller's rect.
        if ((mlastRect[0] == 0 && (property.getAnnotType() == AnnotationType.LINE ||
                property.getAnnotType() == 3))) {
            ArrayList<PointF> a = new ArrayList<PointF>();
            a.add(new PointF(property.getLine().startX, property.getLine().startY));
            a.add(new PointF(property.getLine().stopX, property.getLine().stopY));
            mlastRectArra = MathUtil.calculateRectForAnyShape(a);
        }
        // Calibration and measurement lines always take their rect from the endpoints, whatever
        // mlastRect held, so the saved rect and the measurement frame below follow the line
        // itself.
        if ((property.getAnnotType() == AnnotationType.CALIBRATION_LINE || property.getAnnotType() == AnnotationType.MEASUREMENT_LINE)) {
            ArrayList<PointF> a = new ArrayList<PointF>();
            a.add(new PointF(property.getLine().startX, property.getLine().startY));
            a.add(new PointF(property.getLine().stopX, property.getLine().stopY));
            mlastRectArra = MathUtil.calculateRectForAnyShape(a);
        }

        // Cases are picked by the object's own type; addAnnotation instead switches on the
        // category passed to it.
        switch (property.getAnnotType()) {
            case AnnotationType.LINE: {
                property.setRect(mlastRectArra);
                // set() replaces the slot at getIndex() in place, so the list size does not
                // change. An index outside the list throws IndexOutOfBoundsException, which this
                // method does not catch.
                activity.arryObj.set(property.getIndex(), property);
                // The line rect grows by Utils.forArrowGap on every side. The grown left and top
                // become the view's margins, and the view's canvas frame spans 0,0 to the grown
                // width and height. For rect 10,20,110,70 and a gap of 15 that gives margins -5,5
                // and a 130 by 80 frame.
                float[] linerect = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};

                // Layout size adds 1.5 times the stroke thickness to each grown dimension.
                // getEntityThicknes() returns a string that is parsed again at every use. With
                // thickness 2, the 130 by 80 frame above becomes a 133 by 83 view.
                RelativeLayout.LayoutParams linesetframe = new RelativeLayout.LayoutParams(
                        (int) ((linerect[2] - linerect[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) ((linerect[3] - linerect[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));

                linesetframe.setMargins((int) (linerect[0]),
                        (int) (linerect[1]), 0, 0);
                // The view is drawn once into a local 50x50 bitmap before it is added. The bitmap
                // and its canvas are dropped when the case ends; the view added to the layout is
                // the same object.
                Bitmap linebmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas linecanvas = new Canvas(linebmp);
                View lineDraw = new LineDrawCanvas(context, new float[]{
                        0, 0, linerect[2] - linerect[0], linerect[3] - linerect[1]}, property, tileView);
                lineDraw.draw(linecanvas);
                // Inserting at getIndex() rather than appending puts the view at the same child
                // position as the object in arryObj. removeAnnotation relies on this when it
                // removes child i together with list entry i. ViewGroup.addView throws
                // IndexOutOfBoundsException if the index is beyond the current child count.
                rlt_transperent.addView(lineDraw, property.getIndex(), linesetframe);
                break;
            }
            // Type 3 follows the LINE steps exactly, with the same gap, size, margins and
            // offscreen draw, but draws through ArrowDrawCanvas.
            case 3: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                float[] rect = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};

                RelativeLayout.LayoutParams arrowsetframe = new RelativeLayout.LayoutParams(
                        (int) (rect[2] - rect[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (rect[3] - rect[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));

                arrowsetframe.setMargins((int) (rect[0]),
                        (int) (rect[1]), 0, 0);

                Bitmap arrowbmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas arrowcanvas = new Canvas(arrowbmp);

                View arraview1 = new ArrowDrawCanvas(context, new float[]{
                        0, 0, rect[2] - rect[0], rect[3] - rect[1]}, property, tileView);
                arraview1.draw(arrowcanvas);

                rlt_transperent.addView(arraview1, property.getIndex(), arrowsetframe);
                break;
            }
            // Circles, and the other shapes sized the same way, shift their margins up and left by
            // half the thickness while the view grows by 1.5 times the thickness. For rect
            // 100,50,300,150 and thickness 4, the view is 206 by 106 at margins 98,48 and the
            // canvas frame is 0,0,200,100.
            case AnnotationType.CIRCLE: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(
                        (int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));
                circleParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                Bitmap bmpellipse = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas drawellipse = new Canvas(bmpellipse);

                View view1 = new CircleDrawCanvas(context, new float[]{0, 0,
                        mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]}, property, tileView, view_constants);

                view1.draw(drawellipse);

                rlt_transperent.addView(view1, property.getIndex(), circleParams);
                break;
            }
            // Freehand and highlight views grow by 1.5 times the thickness like circles, but their
            // margins move up and left by the full thickness. With thickness 4 and rect left 100,
            // the left margin is 96.
            case AnnotationType.FREEHAND:
            case AnnotationType.HIGHLIGHT: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams freehandParams = new RelativeLayout.LayoutParams(
                        (int) ((mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) ((mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));

                freehandParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes())),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes())), 0, 0);

                Bitmap freehandbmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas freehandcanvas = new Canvas(freehandbmp);

                // The freehand canvas frame is offset by thickness/pageFactor and widened by
                // thickness*scale/pageFactor, and the full rect is passed as well. With thickness
                // 4, pageFactor 2, scale 1.5 and a 200 wide rect, the frame runs from 2 to 203.
                float[] freehanddrawcanvas =
                        new float[]{
                                Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor,
                                Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor,
                                mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor,
                                mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor
                        };

                FreeHandDrawCanvas freeHandView = new FreeHandDrawCanvas(context,
                        freehanddrawcanvas, property, tileView, mlastRectArra, view_constants);

                freeHandView.draw(freehandcanvas);

                rlt_transperent.addView(freeHandView, property.getIndex(), freehandParams);
                break;
            }
            // Clouds store the rect from Cloud.getTransformedMinRect(mlastRectArra, 1) rather than
            // the incoming one, and size their view from that stored rect.
            case AnnotationType.CLOUD: {
                float[] transformedRect = Cloud.getTransformedMinRect(mlastRectArra, 1);

                property.setRect(transformedRect);
                activity.arryObj.set(property.getIndex(), property);
                float thickness = Float.parseFloat(property.getAntEntity().getEntityThicknes());

                // getCloudCanvasSizeAndMargins returns a 2x2 array read as [0] = width and height
                // and [1] = left and top margins. The drawing frame is the stored rect moved to
                // the origin and inset by half the thickness: with thickness 4 and a 200 by 100
                // rect it is 2,2,202,102.
                int[][] cloudSizeAndMargin = Cloud.getCloudCanvasSizeAndMargins(transformedRect, thickness);
                RelativeLayout.LayoutParams cloudParams =
                        new RelativeLayout.LayoutParams(cloudSizeAndMargin[0][0], cloudSizeAndMargin[0][1]);
                cloudParams.setMargins(cloudSizeAndMargin[1][0], cloudSizeAndMargin[1][1], 0, 0);

                float[] drawCloudOffset = new float[]{thickness / 2, thickness / 2,
                        transformedRect[2] - transformedRect[0] + thickness / 2,
                        transformedRect[3] - transformedRect[1] + thickness / 2};

                CloudDrawCanvas cloudView = new CloudDrawCanvas(context, drawCloudOffset, property, tileView, view_constants);

                rlt_transperent.addView(cloudView, property.getIndex(), cloudParams);
                break;
            }
            // Document tags live in markArrayObj and are shown as markers, not overlay children;
            // their rect is not reset here, only the marker moves. The icon size is TAG_ICON_WIDTH
            // and TAG_ICON_HEIGHT divided by annotFactor and truncated to int. The icon is drawn
            // once into a bitmap of exactly that size.
            case AnnotationType.DOCUMENT_TAG: {
                int[] tagSize = new int[]{(int) (TagDrawUtils.TAG_ICON_WIDTH / annotFactor),
                        (int) (TagDrawUtils.TAG_ICON_HEIGHT / annotFactor)};
                property.setSelected(false);
                activity.markArrayObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(tagSize[0], tagSize[1]);
                Bitmap tagbmp = Bitmap.createBitmap(tagSize[0], tagSize[1], Bitmap.Config.ARGB_8888);
                Canvas tagcanvas = new Canvas(tagbmp);
                View tagView = new DocumentTagCanvas(context, new float[]{0, 0, tagSize[0], tagSize[1]}, property);
                tagView.draw(tagcanvas);
                RelativeLayout tagLayout = new RelativeLayout(activity);
                tagLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagLayout.addView(tagView, tagParams);
                // editMarker receives the object's index and the centre of the rect; for rect
                // 100,200,140,260 that centre is 120,230. DRAW_STATUS on the draw view is then
                // reset to 0.
                tileView.editMarker(tagLayout, property.getIndex(), mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]) / 2,
                        mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1]) / 2, -0.5f, -0.5f);
                view.DRAW_STATUS = 0;
                break;
            }
            // TEXT annotations are laid out like rectangles, with RectDrawCanvas, the true flag,
            // the half-thickness margin shift and the 1.5 thickness growth, but they skip the
            // offscreen draw.
            case AnnotationType.TEXT: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        (int) ((mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) ((mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));

                textParams.setMargins(
                        (int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                View textview = new RectDrawCanvas(context,
                        new float[]{0, 0, (mlastRectArra[2] - mlastRectArra[0]),
                                (mlastRectArra[3] - mlastRectArra[1])}, property, tileView, view_constants, true);
                rlt_transperent.addView(textview, property.getIndex(), textParams);
                break;
            }
            // Both rectangle types share one path. It stores the rect, writes the list slot and
            // sizes the view as for circles. It then inserts a RectDrawCanvas at getIndex() after
            // one draw into a 50x50 bitmap.
            case AnnotationType.RECTANGLE:
            case AnnotationType.RECTANGLE_HIGHLIGHT: {
                property.setRect(mlastRectArra);

                activity.arryObj.set(property.getIndex(), property);

                RelativeLayout.LayoutParams rect_setframe =
                        new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                                (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));

                rect_setframe.setMargins((int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                Bitmap rect_bmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas rect_canvas = new Canvas(rect_bmp);

                View emptyview = new RectDrawCanvas(context,
                        new float[]{0, 0, mlastRectArra[2] - mlastRectArra[0],
                                mlastRectArra[3] - mlastRectArra[1]}, property, tileView, view_constants, true);

                emptyview.draw(rect_canvas);

                rlt_transperent.addView(emptyview, property.getIndex(), rect_setframe);
                break;
            }
            // Notes are stored in markArrayObj and shown as markers. The marker moved through
            // editMarker is noteLayout, whose content is the ic_note drawable set as its
            // background. It is placed at the centre of the rect in the same way as document tags.
            case AnnotationType.NOTE: {
                property.setRect(mlastRectArra);
                activity.markArrayObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams NoteParams =
                        new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes())),
                                (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes())));

                NoteParams.setMargins((int) (mlastRectArra[0]),
                        (int) (mlastRectArra[1]), 0, 0);

                Bitmap bmp_note = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas canvas_note = new Canvas(bmp_note);

                NoteDrawCanvas viewNote = new NoteDrawCanvas(context, new float[]{
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor, Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor,
                        (mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor,
                        (mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor}, property, tileView);

                viewNote.draw(canvas_note);

                RelativeLayout noteLayout = new RelativeLayout(activity);
                noteLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                noteLayout.setBackground(activity.getResources().getDrawable(R.drawable.ic_note));

                tileView.editMarker(noteLayout, property.getIndex(), mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]) / 2,
                        mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1]) / 2, -0.5f, -0.5f);
                break;
            }
            // Freehand measurements copy the rect into the measurement object's frame and the
            // point list into setApoints. MeasurementCanvas then receives a copy of the rect in
            // overlay coordinates, not one moved to the origin.
            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH: {
                property.setRect(mlastRectArra);
                property.getMeasurementObject().setFrame(mlastRectArra);
                property.getMeasurementObject().setApoints(property.getPointList());
                activity.arryObj.set(property.getIndex(), property);
                float[] measureFrame = new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]};
                MeasurementCanvas measureCanvas = new MeasurementCanvas(context, measureFrame, property, tileView);
                float thickness = Float.parseFloat(property.getAntEntity().getEntityThicknes());
                RelativeLayout.LayoutParams lp_measure;
                // The frame array was passed to MeasurementCanvas before this test, so the test
                // reads it as the canvas left it. If it is no wider and no taller than the rect,
                // the view covers the rect plus 1.5 times the thickness. Otherwise the view takes
                // the frame's size and moves left and up by the frame's absolute start. For rect
                // left 100, frame start -20 and thickness 4, the left margin is 100-20-2 = 78.
                if (measureFrame[2] - measureFrame[0] <= mlastRectArra[2] - mlastRectArra[0]
                        && measureFrame[3] - measureFrame[1] <= mlastRectArra[3] - mlastRectArra[1]) {
                    lp_measure = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] + thickness * 1.5),
                            (int) (mlastRectArra[3] - mlastRectArra[1] + thickness * 1.5));
                    lp_measure.setMargins((int) (mlastRectArra[0] - thickness / 2),
                            (int) (mlastRectArra[1] - thickness / 2), 0, 0);
                } else {
                    lp_measure = new RelativeLayout.LayoutParams((int) (measureFrame[2] - measureFrame[0] + thickness * 1.5),
                            (int) (measureFrame[3] - measureFrame[1] + thickness * 1.5));
                    lp_measure.setMargins((int) (mlastRectArra[0] - Math.abs(measureFrame[0]) - thickness / 2),
                            (int) (mlastRectArra[1] - Math.abs(measureFrame[1]) - thickness / 2), 0, 0);
                }
                rlt_transperent.addView(measureCanvas, property.getIndex(), lp_measure);
                // The canvas is registered in annotObjectViewHashMap with the annotation as key,
                // and removeAnnotation removes that entry when the annotation is deleted.
                activity.annotObjectViewHashMap.put(property, measureCanvas);
                break;
            }
            // Ellipse and rectangle measurements store clones of the rect. The annotation's rect,
            // the measurement frame and the local array are therefore three separate arrays, and
            // the canvas frame starts at 0,0.
            case AnnotationType.MEASUREMENT_ELLIPSE:
            case AnnotationType.MEASUREMENT_RECTANGLE: {
                property.setRect(mlastRectArra.clone());
                property.getMeasurementObject().setFrame(mlastRectArra.clone());
                activity.arryObj.set(property.getIndex(), property);
                float[] measureFrame = new float[]{0, 0, mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]};
                MeasurementCanvas measure = new MeasurementCanvas(context, measureFrame, property, tileView);
                float thickness = Float.parseFloat(property.getAntEntity().getEntityThicknes());
                // Width and height are decided separately. Each starts as the rect size plus 1.5
                // times the thickness, with a half-thickness margin. A dimension switches to the
                // frame's size and a shifted margin only where the canvas frame ends up larger
                // than the rect.
                int width = (int) (mlastRectArra[2] - mlastRectArra[0] + thickness * 1.5);
                int height = (int) (mlastRectArra[3] - mlastRectArra[1] + thickness * 1.5);
                int left = (int) (mlastRectArra[0] - thickness / 2);
                int top = (int) (mlastRectArra[1] - thickness / 2);
                if (measureFrame[2] - measureFrame[0] > mlastRectArra[2] - mlastRectArra[0]) {
                    width = (int) (measureFrame[2] - measureFrame[0] + thickness * 1.5);
                    left = (int) (mlastRectArra[0] - Math.abs(measureFrame[0]) - thickness / 2);
                }
                if (measureFrame[3] - measureFrame[1] > mlastRectArra[3] - mlastRectArra[1]) {
                    height = (int) (measureFrame[3] - measureFrame[1] + thickness * 1.5);
                    top = (int) (mlastRectArra[1] - Math.abs(measureFrame[1]) - thickness / 2);
                }
                RelativeLayout.LayoutParams lp_measure = new RelativeLayout.LayoutParams(width, height);
                lp_measure.setMargins(left, top, 0, 0);
                rlt_transperent.addView(measure, property.getIndex(), lp_measure);
                activity.annotObjectViewHashMap.put(property, measure);
                break;
            }
            // Both line kinds pad the endpoint rect by offsetFactor = thickness / 10 * 50, which
            // is five times the thickness. With thickness 2 and rect 100,50,200,90, the frame is
            // 90,40,210,100 and the canvas frame is 0,0,120,60. On the usual branch the view is
            // 123 by 63 at margins 90,40.
            case AnnotationType.MEASUREMENT_LINE:
            case AnnotationType.CALIBRATION_LINE: {
                property.setRect(mlastRectArra);
                property.getMeasurementObject().setFrame(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                // Only calibration lines copy the current endpoints into the measurement object's
                // start and end here; measurement lines keep whatever start and end they already
                // held.
                if (property.getAnnotType() == AnnotationType.CALIBRATION_LINE) {
                    property.getMeasurementObject().setStart(new PointF(property.getLine().startX,
                            property.getLine().startY));
                    property.getMeasurementObject().setEnd(new PointF(property.getLine().stopX,
                            property.getLine().stopY));
                }
                float fval_line = Float.parseFloat(property.getAntEntity().getEntityThicknes());
                float offsetFactor = (float) ((fval_line / 10) * 50);
                float[] frame_calibrationline = new float[]{mlastRectArra[0] - offsetFactor, mlastRectArra[1] - offsetFactor,
                        mlastRectArra[2] + offsetFactor, mlastRectArra[3] + offsetFactor};
                float[] lineCanvasFrame = new float[]{0, 0, frame_calibrationline[2] - frame_calibrationline[0],
                        frame_calibrationline[3] - frame_calibrationline[1]};

                View calibrationlinedraw = new CalibrationLineDrawCanvas(context, lineCanvasFrame, property, tileView);

                RelativeLayout.LayoutParams lp;
                // lineCanvasFrame starts at 0,0 and is read after CalibrationLineDrawCanvas was
                // constructed with it. This branch is taken only when that array then holds a
                // negative left value. The view is then sized from the canvas frame and shifted by
                // its absolute start.
                if (lineCanvasFrame[0] < 0) {
                    lp = new RelativeLayout.LayoutParams((int) ((lineCanvasFrame[2] - lineCanvasFrame[0])
                            + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                            (int) ((lineCanvasFrame[3] - lineCanvasFrame[1])
                                    + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));
                    lp.setMargins((int) (frame_calibrationline[0] - Math.abs(lineCanvasFrame[0])),
                            (int) (frame_calibrationline[1] - Math.abs(lineCanvasFrame[1])), 0, 0);
                } else {
                    lp = new RelativeLayout.LayoutParams((int) ((frame_calibrationline[2] - frame_calibrationline[0] +
                            Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5)), (int) (frame_calibrationline[3] -
                            frame_calibrationline[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));
                    lp.setMargins((int) (frame_calibrationline[0]),
                            (int) (frame_calibrationline[1]), 0, 0);
                }
                // Calibration lines get one offscreen draw and are registered in
                // calibratorContainer; measurement lines go to annotObjectViewHashMap.
                // removeAnnotation clears the matching map using the same split by type.
                if (property.getAnnotType() == AnnotationType.CALIBRATION_LINE) {
                    Bitmap calibrationbmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    calibrationlinedraw.draw(new Canvas(calibrationbmp));
                    rlt_transperent.addView(calibrationlinedraw, property.getIndex(), lp);
                    activity.calibratorContainer.put(property, calibrationlinedraw);
                } else {
                    rlt_transperent.addView(calibrationlinedraw, property.getIndex(), lp);
                    activity.annotObjectViewHashMap.put(property, calibrationlinedraw);
                }
                break;
            }
            // Callouts pad the rect by forArrowGap on every side and record the padded top-left
            // with setMarginrect, with zeros for right and bottom. The activity itself is passed
            // to CalloutDrawCanvas as its context.
            case AnnotationType.CALLOUT: {
                property.setRect(mlastRectArra);
                float[] drawArray = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};

                RelativeLayout.LayoutParams calloutParams = new RelativeLayout.LayoutParams((int) ((drawArray[2] - drawArray[0])
                        + (Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5)),
                        (int) ((drawArray[3] - drawArray[1])
                                + (Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5)));

                calloutParams.setMargins((int) (drawArray[0]),
                        (int) (drawArray[1]), 0, 0);

                property.setMarginrect(new float[]{drawArray[0], drawArray[1], 0, 0});
                activity.arryObj.set(property.getIndex(), property);

                CalloutDrawCanvas callout = new CalloutDrawCanvas(activity, drawArray, property);

                rlt_transperent.addView(callout, property.getIndex(), calloutParams);
                break;
            }
            // Hyperlink circles repeat the CIRCLE layout and drawing exactly, including the
            // offscreen draw.
            case AnnotationType.HYPERLINK_CIRCLE: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                        (int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));
                imageParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2), 0, 0);
                Bitmap imagebmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas imagecanvas = new Canvas(imagebmp);
                View imageView = new CircleDrawCanvas(context, new float[]{0, 0,
                        mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]}, property, tileView, view_constants);
                imageView.draw(imagecanvas);
                rlt_transperent.addView(imageView, property.getIndex(), imageParams);
                break;
            }
            // Unlike CLOUD, hyperlink clouds pass the incoming rect straight to setRect and
            // getCloudCanvasSizeAndMargins, without Cloud.getTransformedMinRect.
            case AnnotationType.HYPERLINK_CLOUD: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                float thickness = Float.parseFloat(property.getAntEntity().getEntityThicknes());
                int[][] cloudSizeAndMargin = Cloud.getCloudCanvasSizeAndMargins(mlastRectArra, thickness);
                RelativeLayout.LayoutParams cloudParams =
                        new RelativeLayout.LayoutParams(cloudSizeAndMargin[0][0], cloudSizeAndMargin[0][1]);
                cloudParams.setMargins(cloudSizeAndMargin[1][0], cloudSizeAndMargin[1][1], 0, 0);
                float[] drawCloudOffset = new float[]{thickness / 2, thickness / 2,
                        mlastRectArra[2] - mlastRectArra[0] + thickness / 2,
                        thickness / 2 + (mlastRectArra[3] - mlastRectArra[1])};
                rlt_transperent.addView(new CloudDrawCanvas(context, drawCloudOffset, property, tileView, view_constants),
                        property.getIndex(), cloudParams);
                break;
            }
            // Hyperlink squares repeat the rectangle layout with RectDrawCanvas, the true flag and
            // one offscreen draw.
            case AnnotationType.HYPERLINK_SQUARE: {
                property.setRect(mlastRectArra);
                activity.arryObj.set(property.getIndex(), property);
                RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams(
                        (int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * 1.5));
                rectParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(property.getAntEntity().getEntityThicknes()) / 2), 0, 0);
                Bitmap rectbmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas rectcanvas = new Canvas(rectbmp);
                View rectView = new RectDrawCanvas(context,
                        new float[]{0, 0, mlastRectArra[2] - mlastRectArra[0],
                                mlastRectArra[3] - mlastRectArra[1]}, property, tileView, view_constants, true);
                rectView.draw(rectcanvas);
                rlt_transperent.addView(rectView, property.getIndex(), rectParams);
                break;
            }
            // Types without a case write nothing to the lists and add no view, but the draw-view
            // clean-up below still runs for them.
            default:
                break;
        }

        // The draw view stays attached when its own annotation type is 919. For any other value,
        // its selected object is cleared and it is removed from the tile view.
        if (view.getAnnotationType() != 919) {
            view.setmSelectedAnnotObject(null);
            tileView.removeView(view);
        }

        // Collected freehand points and the selected line are cleared on the draw view whichever
        // case ran, so the next gesture starts from an empty list.
        if (view.freeHandPointList != null && view.freeHandPointList.size() > 0) {

            view.freeHandPointList.clear();
        }
        view.selectedLine = null;

        // Toolbar settings are refreshed last, after the lists and views reflect the edit.
        ToolBarUtility.getInstance().enableDisableSettings();
    }

    /**
     * Being static synchronized, this method locks the class object rather than an AddEditAnnot
     * instance, so it does not exclude concurrent calls to editAnnotation or addAnnotation. It
     * converts every selected annotation with the tile view's current scale, commits each through
     * activity.editAnnotation, and then empties the selection.
     */
    public static synchronized void removeEditState(TileViewerActivity activity) {

        try {
            // Nothing happens when the selection list is null or empty; null entries inside it are
            // skipped but still counted by the loop.
            if (activity.mDrawView.getSelectedAnnotList() != null && activity.mDrawView.getSelectedAnnotList().size() > 0) {
                int i;
                for (i = 0; i < activity.mDrawView.getSelectedAnnotList().size(); i++) {
                    SelectedAnnotObject selInstnc = (SelectedAnnotObject) activity.mDrawView.getSelectedAnnotList().get(i);
                    if (selInstnc != null) {

                        // STA_EDIT and a fresh zeroed rect_draw are set for every non-null entry,
                        // so after the loop they hold these values whenever at least one entry was
                        // processed.
                        activity.mDrawView.STA_EDIT = -999;
                        activity.mDrawView.rect_draw = new float[4];
                        // bring the line back to page scale
                        if (selInstnc.getLine() != null) {
                            // Endpoints are divided in place by the current scale, so at scale 2 a
                            // start of 300,120 becomes 150,60. The line object itself is changed,
                            // not a copy.
                            selInstnc.getLine().startX = selInstnc.getLine().startX / activity.getTileView().getScale();
                            selInstnc.getLine().startY = selInstnc.getLine().startY / activity.getTileView().getScale();
                            selInstnc.getLine().stopX = selInstnc.getLine().stopX / activity.getTileView().getScale();
                            selInstnc.getLine().stopY = selInstnc.getLine().stopY / activity.getTileView().getScale();
                        }
                        if (selInstnc.getPointList() != null) {
                            // Ink points go through getTransformedPointForInk, and the rect is
                            // rebuilt from the point list with Rectangle.transformRectangle and
                            // transformHighestScale. Entries without points transform their stored
                            // rect the same way in the next block.
                            ArrayList<PointF> arryList = activity.mDrawView.getTransformedPointForInk(
                                    selInstnc.getPointList());

                            AnnotObject cAo = selInstnc.getAnnotObject();
                            // The transformed points go to the entry's AnnotObject. That object is
                            // then set back on the entry, together with a rect built from the
                            // entry's point list.
                            cAo.setPointList(arryList);
                            selInstnc.setRect(activity.mDrawView.transformHighestScale(Rectangle.transformRectangle(
                                    MathUtil.calculateRectForAnyShape(
                                            selInstnc.getPointList()))));
                            selInstnc.setAnnotObject(cAo);
                        }
                        if (selInstnc.getPointList() == null) {
                            selInstnc.setRect(activity.mDrawView.transformHighestScale(Rectangle.transformRectangle(selInstnc.getRect())));
                        }
                        // For callouts, a new Callout is built from the old one with factor
                        // 1/scale, for example 0.5 at scale 2. Its getRectForCanvas() becomes the
                        // rect of both the annotation and the entry, replacing the rect set just
                        // above.
                        if (selInstnc.getAnnotObject().getCallout() != null) {
                            AnnotObject calloutAnnot = selInstnc.getAnnotObject();
                            float scaleFactor = activity.getTileView().getScale();
                            Callout callout = new Callout(calloutAnnot.getCallout(), 1.0f / scaleFactor);
                            calloutAnnot.setCallout(callout);
                            calloutAnnot.setRect(callout.getRectForCanvas());
                            selInstnc.setRect(calloutAnnot.getRect());
                            selInstnc.setAnnotObject(calloutAnnot);

                        }

                        // Each entry is committed through activity.editAnnotation with its
                        // converted rect, in list order, before the next entry is converted.
                        activity.editAnnotation(selInstnc.getRect(), selInstnc.getAnnotObject());
                    }
                }
                // When the loop runs to its end, i equals the list size, so the selection is
                // cleared and the draw view is removed from the tile view. An exception inside the
                // loop skips this and goes to the catch instead.
                if (activity.mDrawView.getSelectedAnnotList() != null &&
                        i == activity.mDrawView.getSelectedAnnotList().size()) {
                    activity.mDrawView.getSelectedAnnotList().clear();
                    activity.getTileView().removeView(activity.mDrawView);
                }
            }
        } catch (Exception ex) {
            // Any exception stops the remaining entries and only logs its message. Entries already
            // committed stay committed, and the selection list is left as it was.
            Log.e(TAG, ex.getMessage());
        }
    }

    //add annotation categoryWise
    public synchronized void addAnnotation(float[] mlastRect, int annotCategory,
                                           AnnotObject property, TileViewerActivity activity,
                                           TileView tileView, DrawView mDrawView, RelativeLayout rlt_transperent, Context context,
                                           ViewerConstants view_constants, NavigationAndSaveUtility navigationAndSaveUtility) {

        // addAnnotation creates a new annotation of category annotCategory from property and the
        // drawn rect. It adds the annotation to arryObj, or to markArrayObj for types 9 and 69,
        // and adds its view to rlt_transperent or the marker layout. Both go to the end, so view
        // children and list positions stay in step. The new object's index comes from
        // getCurrentAnnotIndex(), or from getCurrentMarkupindex() for types 9 and 69.
        long mMarkupId = -1000;
        // Every createAnnot call below receives mMarkupId, which starts at -1000 and takes
        // property.getmMarkUpId() when that value's text form is not empty.
        if (String.valueOf(property.getmMarkUpId()).length() > 0) {
            mMarkupId = property.getmMarkUpId();
        }

        float annotFactor = activity.getTileViewerUtil().getPageFactor();
        // page_index is one-based: index 0 in the page array gives page 1.
        int page_index = activity.getTileViewerUtil().getIndexInPageArray() + 1;
        int[] sizeParams = null;
        // Border and fill are rebuilt as new AnnotColor objects from property's components and
        // initial colour, so most new annotations do not share property's colour instances.
        // Categories 5000, 9 and 95 pass property's own colours instead.
        AnnotColor borderColor = new AnnotColor(property.getBoderColor().getAlpha(),
                property.getBoderColor().getRed(), property.getBoderColor().getGreen(),
                property.getBoderColor().getBlue(),
                property.getBoderColor().getInitialColor());

        AnnotColor fillColor = new AnnotColor(property.getFillColor().getAlpha(),
                property.getFillColor().getRed(), property.getFillColor().getGreen(),
                property.getFillColor().getBlue(),
                property.getFillColor().getInitialColor());

        float pageFactor = activity.getTileViewerUtil().getPageFactor();
        float mlastRectArra[] = mlastRect;
        // As in editAnnotation, this rebuild keys on property's own type, not annotCategory, and
        // applies only when the drawn rect's left edge is exactly 0.
        if ((mlastRect[0] == 0 && (property.getAnnotType() == AnnotationType.LINE ||
                property.getAnnotType() == 3))) {
            ArrayList<PointF> a = new ArrayList<PointF>();
            a.add(new PointF(property.getLine().startX, property.getLine().startY));
            a.add(new PointF(property.getLine().stopX, property.getLine().stopY));
            mlastRectArra = MathUtil.calculateRectForAnyShape(a);
        }
        // For callouts, the drawn rect is replaced by the callout's getRectForCanvas() array, and
        // later steps work from that array.
        if (property.getAnnotType() == AnnotationType.CALLOUT) {
            mlastRectArra = property.getCallout().getRectForCanvas();
        }
        // Calibration and measurement line types always use the bounds of their endpoints,
        // whatever rect was drawn.
        if ((property.getAnnotType() == AnnotationType.CALIBRATION_LINE || property.getAnnotType() == AnnotationType.MEASUREMENT_LINE)) {
            ArrayList<PointF> a = new ArrayList<PointF>();
            a.add(new PointF(property.getLine().startX, property.getLine().startY));
            a.add(new PointF(property.getLine().stopX, property.getLine().stopY));
            mlastRectArra = MathUtil.calculateRectForAnyShape(a);
        }

        // annotCategory selects the branch and is also the type handed to createAnnot. A category
        // without a case creates nothing but still reaches the save check after the switch.
        switch (annotCategory) {
            case 2: {
                // createAnnot receives [left, top, left + width, top + height], which equals the
                // drawn rect, along with the next index from getCurrentAnnotIndex(), the page, the
                // original thickness and property's line.
                AnnotObject annot_line = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        2,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getLine(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot_line);
                // Here, and in most categories, the draw view is removed only in single-click
                // mode; categories 69, 5000, 9, 95, 96, 98 and 97 remove it every time.
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                float[] lineRect = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};
                // After creation, the stored thickness is rescaled to t / (pageFactor / 2) *
                // annotPageFactor and written back as a string. For example, 4 with pageFactor 2
                // and annotPageFactor 1.5 becomes "6.0". Layout sizes below read this rescaled
                // value, so this step must run before them.
                annot_line.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_line.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                // With the rescaled thickness 6, each padded side length grows by 9; the margins
                // are the padded left and top.
                RelativeLayout.LayoutParams linesetframe = new RelativeLayout.LayoutParams(
                        (int) (lineRect[2] - lineRect[0] + Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (lineRect[3] - lineRect[1] + Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) * 1.5));
                linesetframe.setMargins((int) (lineRect[0]),
                        (int) (lineRect[1]), 0, 0);

                Bitmap bmpline = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas canvasline = new Canvas(bmpline);

                View lineView = new LineDrawCanvas(context,
                        new float[]{0, 0, lineRect[2] - lineRect[0],
                                lineRect[3] - lineRect[1]}, annot_line, tileView);
                lineView.draw(canvasline);

                // addView without an index appends the view as the last child, matching the append
                // to arryObj above.
                rlt_transperent.addView(lineView, linesetframe);
                break;
            }
            // Category 3 pads like the line case but adds the rescaled thickness once, not 1.5
            // times. A 130 by 80 padded frame with thickness 6 gives a 136 by 86 view.
            case 3: {
                float[] rect = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};

                AnnotObject annot = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        3,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getLine(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                sizeParams = new int[]{
                        (int) (rect[2] - rect[0] + Float.parseFloat(annot.getAntEntity().getEntityThicknes())),
                        (int) (rect[3] - rect[1] + Float.parseFloat(annot.getAntEntity().getEntityThicknes()))};

                RelativeLayout.LayoutParams arrowsetframe = new RelativeLayout.LayoutParams(sizeParams[0], sizeParams[1]);

                arrowsetframe.setMargins((int) (rect[0]),
                        (int) (rect[1]), 0, 0);

                Bitmap bmparrow = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas arrowcanvas = new Canvas(bmparrow);

                View view1 = new ArrowDrawCanvas(context,
                        new float[]{0, 0, rect[2] - rect[0],
                                rect[3] - rect[1]}, annot, tileView);
                view1.draw(arrowcanvas);

                rlt_transperent.addView(view1, arrowsetframe);
                break;
            }
            // Circles are created without a line or point list. The view grows by 1.5 times the
            // rescaled thickness, moves up and left by half of it, and is appended without an
            // offscreen draw.
            case 5: {
                AnnotObject annot_circle = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        5,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false, property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot_circle);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_circle.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_circle.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));
                sizeParams = new int[]{
                        (int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(annot_circle.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(annot_circle.getAntEntity().getEntityThicknes()) * 1.5)};

                RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(sizeParams[0], sizeParams[1]);
                circleParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(annot_circle.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_circle.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                View view = new CircleDrawCanvas(context, new float[]{0, 0,
                        mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]}, annot_circle, tileView, view_constants);

                rlt_transperent.addView(view, circleParams);
                break;
            }
            // Category 15 hands createAnnot the thickness truncated to int, so 2.7 is stored as 2
            // before rescaling, and it passes property's point list.
            case 15: {
                AnnotObject annot_line = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        15,
                        null,
                        page_index,
                        (int) Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getPointList(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot_line);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_line.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_line.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                sizeParams = new int[]{
                        (int) ((mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) ((mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) * 1.5)};

                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(sizeParams[0], sizeParams[1]);

                lineParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(annot_line.getAntEntity().getEntityThicknes())),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_line.getAntEntity().getEntityThicknes())), 0, 0);

                Bitmap bmpline = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas canvasline = new Canvas(bmpline);
                // The frame origin uses the rescaled thickness over annotFactor, while its extent
                // uses property's original thickness times the scale over annotFactor. With
                // rescaled 6, original 4, scale 1.5 and annotFactor 2, the frame starts at 3,3 and
                // is 3 larger than the rect.
                FreeHandDrawCanvas freehand = new FreeHandDrawCanvas(context,
                        new float[]{
                                Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) / annotFactor,
                                Float.parseFloat(annot_line.getAntEntity().getEntityThicknes()) / annotFactor,
                                (mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) *
                                        tileView.getScale() / annotFactor,
                                (mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) *
                                        tileView.getScale() / annotFactor
                        }, annot_line, tileView, mlastRectArra, view_constants);

                freehand.draw(canvasline);

                rlt_transperent.addView(freehand, lineParams);
                break;
            }
            // Category 35 creates the cloud with the rect from
            // Cloud.getTransformedMinRect(mlastRectArra, 1) and uses that same rect for the view
            // size, margins and drawing frame.
            case 35: {
                float[] transformedRect_cloud = Cloud.getTransformedMinRect(mlastRectArra, 1);
                AnnotObject annot_cloud = ReaderLoadOperation.createAnnot("",
                        new float[]{transformedRect_cloud[0], transformedRect_cloud[1],
                                transformedRect_cloud[0] + (transformedRect_cloud[2] - transformedRect_cloud[0]),
                                transformedRect_cloud[1] + (transformedRect_cloud[3] - transformedRect_cloud[1])},
                        activity.getCurrentAnnotIndex(),
                        35,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot_cloud);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                float fval;
                annot_cloud.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_cloud.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));
                fval = Float.parseFloat(annot_cloud.getAntEntity().getEntityThicknes());

                int[][] cloudSizeAndMargin = Cloud.getCloudCanvasSizeAndMargins(transformedRect_cloud, fval);
                RelativeLayout.LayoutParams cloudParams =
                        new RelativeLayout.LayoutParams(cloudSizeAndMargin[0][0], cloudSizeAndMargin[0][1]);
                cloudParams.setMargins(cloudSizeAndMargin[1][0], cloudSizeAndMargin[1][1], 0, 0);

                float[] drawCloudOffset = new float[]{fval / 2, fval / 2,
                        (transformedRect_cloud[2] - transformedRect_cloud[0]) + fval / 2,
                        (transformedRect_cloud[3] - transformedRect_cloud[1]) + fval / 2};

                CloudDrawCanvas cloud = new CloudDrawCanvas(context,
                        drawCloudOffset, annot_cloud, tileView, view_constants);

                rlt_transperent.addView(cloud, cloudParams);
                break;
            }
            // Category 69 takes its index from getCurrentMarkupindex() and is stored with the
            // drawn rect unchanged. It is marked saved right after creation, and its thickness is
            // not rescaled.
            case 69: {
                AnnotObject annot_tag = ReaderLoadOperation.createAnnot("",
                        new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]},
                        activity.getCurrentMarkupindex(),
                        69,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());
                annot_tag.setSaved(true);
                // A document tag on property is carried over only when present; otherwise the new
                // object keeps whatever createAnnot gave it.
                if (property.getDocumentTag() != null) {
                    annot_tag.setDocumentTag(property.getDocumentTag());
                }
                activity.markArrayObj.add(annot_tag);
                tileView.removeView(mDrawView);
                // The tag icon is sized with pageFactor in the same way editAnnotation uses
                // annotFactor, and addMarker places it at the rect's centre as a new marker.
                int[] tagSize = new int[]{(int) (TagDrawUtils.TAG_ICON_WIDTH / pageFactor),
                        (int) (TagDrawUtils.TAG_ICON_HEIGHT / pageFactor)};
                RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(tagSize[0], tagSize[1]);
                Bitmap bmp_tag = Bitmap.createBitmap(tagSize[0], tagSize[1], Bitmap.Config.ARGB_8888);
                Canvas canvas_tag = new Canvas(bmp_tag);
                View tagView = new DocumentTagCanvas(context, new float[]{0, 0, tagSize[0], tagSize[1]}, annot_tag);
                tagView.draw(canvas_tag);
                RelativeLayout tagLayout = new RelativeLayout(activity);
                tagLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagLayout.addView(tagView, tagParams);
                tileView.addMarker(tagLayout, mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]) / 2,
                        mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1]) / 2, -0.5f, -0.5f);
                mDrawView.DRAW_STATUS = 0;
                break;
            }
            // Category 100 is created like category 15, but its freehand frame extent casts
            // thickness times scale to int before dividing. Thickness 3 at scale 1.5 gives (int)
            // 4.5 = 4, and 4 / annotFactor 2 = 2.0 is added to the rect size.
            case 100: {
                AnnotObject annot_any = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        100,
                        null,
                        page_index,
                        (int) Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getPointList(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());

                activity.arryObj.add(annot_any);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_any.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_any.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                RelativeLayout.LayoutParams anyParams = new RelativeLayout.LayoutParams(
                        (int) ((mlastRectArra[2] - mlastRectArra[0]) +
                                Float.parseFloat(annot_any.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) ((mlastRectArra[3] - mlastRectArra[1]) +
                                Float.parseFloat(annot_any.getAntEntity().getEntityThicknes()) * 1.5));

                anyParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(annot_any.getAntEntity().getEntityThicknes())),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_any.getAntEntity().getEntityThicknes())), 0, 0);

                Bitmap bmpannot_any = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas canvasAnnot_any = new Canvas(bmpannot_any);

                float[] rectAny =
                        new float[]{
                                Float.parseFloat(annot_any.getAntEntity().getEntityThicknes()) / annotFactor,
                                Float.parseFloat(annot_any.getAntEntity().getEntityThicknes()) / annotFactor,
                                (mlastRectArra[2] - mlastRectArra[0]) + (int) (Float.parseFloat(property.getAntEntity().getEntityThicknes()) *
                                        tileView.getScale()) / annotFactor,
                                (mlastRectArra[3] - mlastRectArra[1]) + (int) (Float.parseFloat(property.getAntEntity().getEntityThicknes()) *
                                        tileView.getScale()) / annotFactor
                        };

                FreeHandDrawCanvas anycanvas = new FreeHandDrawCanvas(context,
                        rectAny, annot_any, tileView, mlastRectArra, view_constants);
                anycanvas.draw(canvasAnnot_any);
                rlt_transperent.addView(anycanvas, anyParams);
                break;
            }
            // makeTextView attaches a new TextView to property's TextNoteObject and returns that
            // same object, which createAnnot receives along with property's colours. The font
            // colour is copied afterwards.
            case 5000: {
                float[] textRect = new float[]{mlastRectArra[0], mlastRectArra[1],
                        mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                        mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])};
                TextNoteObject textNote = makeTextView(activity, property.getTextNoteObj(),
                        property.getBoderColor(), property.getFillColor(), false);
                AnnotObject annot_textbox = ReaderLoadOperation.createAnnot("",
                        textRect,
                        activity.getCurrentAnnotIndex(),
                        5000,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        property.getBoderColor(),
                        property.getFillColor(),
                        textNote, false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());
                annot_textbox.setFontColor(property.getFontColor());
                activity.arryObj.add(annot_textbox);
                tileView.removeView(mDrawView);
                annot_textbox.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_textbox.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] +
                        Float.parseFloat(annot_textbox.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] +
                                Float.parseFloat(annot_textbox.getAntEntity().getEntityThicknes()) * 1.5));

                textParams.setMargins(
                        (int) (mlastRectArra[0] - Float.parseFloat(annot_textbox.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_textbox.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                View textview = new RectDrawCanvas(context,
                        new float[]{0, 0, (mlastRectArra[2] - mlastRectArra[0]),
                                (mlastRectArra[3] - mlastRectArra[1])}, annot_textbox, tileView, view_constants, true);
                // The LayoutParams are set on the view and passed again to addView, which appends
                // the view like the other overlay categories.
                textview.setLayoutParams(textParams);
                rlt_transperent.addView(textview, textParams);
                break;
            }
            // Category 7 builds a RectDrawCanvas with the same sizing as circles and appends it.
            // Category 8 below is identical except for one offscreen draw before adding.
            case 7: {
                AnnotObject annot_rect = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        7,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false, property.isSaved(), property.isSystemDefined());
                activity.arryObj.add(annot_rect);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_rect.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_rect.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));
                RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] +
                        Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] +
                                Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) * 1.5));

                rectParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                View empty = new RectDrawCanvas(context,
                        new float[]{
                                0,
                                0,
                                mlastRectArra[2] - mlastRectArra[0],
                                mlastRectArra[3] - mlastRectArra[1]
                        }, annot_rect, tileView, view_constants, true);

                rlt_transperent.addView(empty, rectParams);
                break;
            }
            case 8: {
                AnnotObject annot_rect = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        8,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false, property.isSaved(), property.isSystemDefined());
                activity.arryObj.add(annot_rect);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_rect.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_rect.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));
                RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] +
                        Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] +
                                Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) * 1.5));

                rectParams.setMargins((int) (mlastRectArra[0] - Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) / 2),
                        (int) (mlastRectArra[1] - Float.parseFloat(annot_rect.getAntEntity().getEntityThicknes()) / 2), 0, 0);

                Bitmap rectbmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas rectcanvas = new Canvas(rectbmp);

                View empty = new RectDrawCanvas(context,
                        new float[]{
                                0,
                                0,
                                mlastRectArra[2] - mlastRectArra[0],
                                mlastRectArra[3] - mlastRectArra[1]
                        }, annot_rect, tileView, view_constants, true);

                empty.draw(rectcanvas);

                rlt_transperent.addView(empty, rectParams);
                break;
            }
            // Category 9 takes its index from getCurrentMarkupindex(), keeps property's text note
            // and colours, and is appended to markArrayObj without rescaling its thickness.
            case 9: {
                AnnotObject annot_notes = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentMarkupindex(),
                        9,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        property.getBoderColor(),
                        property.getFillColor(),
                        property.getTextNoteObj(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());
                activity.markArrayObj.add(annot_notes);
                tileView.removeView(mDrawView);
                RelativeLayout.LayoutParams setframe_notes = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] + Float.parseFloat(annot_notes.getAntEntity().getEntityThicknes())),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + Float.parseFloat(annot_notes.getAntEntity().getEntityThicknes())));

                setframe_notes.setMargins((int) (mlastRectArra[0]), (int) (mlastRectArra[1]), 0, 0);
                Bitmap bmp_note = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                Canvas canvas_note = new Canvas(bmp_note);

                NoteDrawCanvas viewNote = new NoteDrawCanvas(context, new float[]{
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor, Float.parseFloat(property.getAntEntity().getEntityThicknes()) / pageFactor,
                        (mlastRectArra[2] - mlastRectArra[0]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor,
                        (mlastRectArra[3] - mlastRectArra[1]) + Float.parseFloat(property.getAntEntity().getEntityThicknes()) * tileView.getScale() / pageFactor}, annot_notes, tileView);

                viewNote.draw(canvas_note);

                RelativeLayout noteLayout = new RelativeLayout(activity);
                noteLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                noteLayout.setBackground(activity.getResources().getDrawable(R.drawable.ic_note));

                // The marker added is noteLayout with the ic_note drawable as background, placed
                // at the rect's centre; DRAW_STATUS is then reset to 0.
                tileView.addMarker(noteLayout, mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]) / 2,
                        mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1]) / 2, -0.5f, -0.5f);

                mDrawView.DRAW_STATUS = 0;
                break;
            }
            // Categories 89 and 90 store the int-truncated thickness and property's point list,
            // and copy the font size from property.
            case 89:
            case 90: {
                float[] areaRect = new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]};
                AnnotObject annot_area = ReaderLoadOperation.createAnnot("", areaRect,
                        activity.getCurrentAnnotIndex(),
                        annotCategory,
                        null,
                        page_index,
                        (int) Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getPointList(), false, System.currentTimeMillis(), mMarkupId, false, true, false, property.isSaved(), property.isSystemDefined());
                annot_area.setFontSize(property.getFontSize());

                //create measurement object
                if (property.getMeasurementObject() == null) {
                    // A fresh MeasurementObject gets the current CalibrationLine.lengthUnits and a
                    // clone of the drawn rect as its frame.
                    annot_area.setMeasurementObject(new MeasurementObject());
                    MeasurementObject measurementObject = annot_area.getMeasurementObject();
                    measurementObject.setUnit(CalibrationLine.lengthUnits);
                    measurementObject.setFrame(areaRect.clone());
                } else {
                    // When property already carries a measurement object, it is shared rather than
                    // copied. A clone of its frame replaces mlastRectArra, so the layout follows
                    // the saved frame while the annotation rect stays the drawn one.
                    annot_area.setMeasurementObject(property.getMeasurementObject());
                    mlastRectArra = annot_area.getMeasurementObject().getFrame().clone();
                }

                activity.arryObj.add(annot_area);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_area.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_area.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                float[] measureFrame = new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]};
                MeasurementCanvas measureArea = new MeasurementCanvas(context, measureFrame, annot_area, tileView);
                float fval_area = Float.parseFloat(annot_area.getAntEntity().getEntityThicknes());

                RelativeLayout.LayoutParams lp_area;
                // This is the same fit test as in editAnnotation, read after MeasurementCanvas has
                // been built with measureFrame, and it uses the rescaled thickness.
                if (measureFrame[2] - measureFrame[0] <= mlastRectArra[2] - mlastRectArra[0]
                        && measureFrame[3] - measureFrame[1] <= mlastRectArra[3] - mlastRectArra[1]) {
                    lp_area = new RelativeLayout.LayoutParams((int) (mlastRectArra[2] - mlastRectArra[0] + fval_area * 1.5),
                            (int) (mlastRectArra[3] - mlastRectArra[1] + fval_area * 1.5));
                    lp_area.setMargins((int) (mlastRectArra[0] - fval_area / 2),
                            (int) (mlastRectArra[1] - fval_area / 2), 0, 0);
                } else {
                    lp_area = new RelativeLayout.LayoutParams((int) (measureFrame[2] - measureFrame[0] + fval_area * 1.5),
                            (int) (measureFrame[3] - measureFrame[1] + fval_area * 1.5));
                    lp_area.setMargins((int) (mlastRectArra[0] - Math.abs(measureFrame[0]) - fval_area / 2),
                            (int) (mlastRectArra[1] - Math.abs(measureFrame[1]) - fval_area / 2), 0, 0);
                }

                rlt_transperent.addView(measureArea, lp_area);
                // Registering the canvas under the new annotation lets removeAnnotation find and
                // drop it later.
                activity.annotObjectViewHashMap.put(annot_area, measureArea);
                break;
            }
            // Categories 91 and 92 set up their measurement object the same way as 89 and 90,
            // without a point list, and lay out a canvas frame moved to 0,0.
            case 91:
            case 92: {
                float[] measureRect = new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]};
                AnnotObject annot_rectangleMeasurement = ReaderLoadOperation.createAnnot("", measureRect,
                        activity.getCurrentAnnotIndex(),
                        annotCategory,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, false, property.isSaved(), property.isSystemDefined());
                annot_rectangleMeasurement.setFontSize(property.getFontSize());

                //create measurement object
                if (property.getMeasurementObject() == null) {
                    annot_rectangleMeasurement.setMeasurementObject(new MeasurementObject());
                    MeasurementObject measurementObject = annot_rectangleMeasurement.getMeasurementObject();
                    measurementObject.setUnit(CalibrationLine.lengthUnits);
                    measurementObject.setFrame(measureRect.clone());
                } else {
                    annot_rectangleMeasurement.setMeasurementObject(property.getMeasurementObject());
                    mlastRectArra = annot_rectangleMeasurement.getMeasurementObject().getFrame().clone();
                }

                activity.arryObj.add(annot_rectangleMeasurement);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                annot_rectangleMeasurement.getAntEntity().setEntityThicknes(String.valueOf(Float.parseFloat(
                        annot_rectangleMeasurement.getAntEntity().getEntityThicknes()) /
                        (activity.getTileViewerUtil().getPageFactor() / 2) *
                        activity.getTileViewerUtil().getAnnotPageFactor()));

                float[] measureFrame = new float[]{0, 0, mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]};
                MeasurementCanvas measure = new MeasurementCanvas(context, measureFrame, annot_rectangleMeasurement, tileView);
                float fvalRectMeasurement = Float.parseFloat(annot_rectangleMeasurement.getAntEntity().getEntityThicknes());

                // For a 200 by 100 rect at 50,40 with rescaled thickness 4, the view is 206 by 106
                // at margins 48,38, unless the canvas frame has outgrown the rect in one
                // dimension.
                int width = (int) (mlastRectArra[2] - mlastRectArra[0] + fvalRectMeasurement * 1.5);
                int height = (int) (mlastRectArra[3] - mlastRectArra[1] + fvalRectMeasurement * 1.5);
                int left = (int) (mlastRectArra[0] - fvalRectMeasurement / 2);
                int top = (int) (mlastRectArra[1] - fvalRectMeasurement / 2);
                if (measureFrame[2] - measureFrame[0] > mlastRectArra[2] - mlastRectArra[0]) {
                    width = (int) (measureFrame[2] - measureFrame[0] + fvalRectMeasurement * 1.5);
                    left = (int) (mlastRectArra[0] - Math.abs(measureFrame[0]) - fvalRectMeasurement / 2);
                }
                if (measureFrame[3] - measureFrame[1] > mlastRectArra[3] - mlastRectArra[1]) {
                    height = (int) (measureFrame[3] - measureFrame[1] + fvalRectMeasurement * 1.5);
                    top = (int) (mlastRectArra[1] - Math.abs(measureFrame[1]) - fvalRectMeasurement / 2);
                }
                RelativeLayout.LayoutParams lp_calibration = new RelativeLayout.LayoutParams(width, height);
                lp_calibration.setMargins(left, top, 0, 0);

                rlt_transperent.addView(measure, lp_calibration);
                activity.annotObjectViewHashMap.put(annot_rectangleMeasurement, measure);
                break;
            }
            // Categories 93 and 94 carry property's line. For a new measurement object, 94 also
            // records CalibrationLine.userInput as its value, and both record the unit, a frame
            // clone and the line's start and end.
            case 93:
            case 94: {
                float[] calibrationRect = new float[]{mlastRectArra[0], mlastRectArra[1], mlastRectArra[2], mlastRectArra[3]};
                AnnotObject annotCalibration = ReaderLoadOperation.createAnnot("", calibrationRect,
                        activity.getCurrentAnnotIndex(),
                        annotCategory,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        property.getLine(), false, System.currentTimeMillis(), mMarkupId, false, true, false,
                        property.isSaved(), property.isSystemDefined());
                annotCalibration.setFontSize(property.getFontSize());

                //create measurement object
                if (property.getMeasurementObject() == null) {
                    annotCalibration.setMeasurementObject(new MeasurementObject());
                    MeasurementObject measurementObject = annotCalibration.getMeasurementObject();
                    if (annotCategory == 94) {
                        measurementObject.setValue(BigDecimal.valueOf(CalibrationLine.userInput));
                    }
                    measurementObject.setUnit(CalibrationLine.lengthUnits);
                    measurementObject.setFrame(calibrationRect.clone());
                    measurementObject.setStart(new PointF(property.getLine().startX, property.getLine().startY));
                    measurementObject.setEnd(new PointF(property.getLine().stopX, property.getLine().stopY));
                } else {
                    annotCalibration.setMeasurementObject(property.getMeasurementObject());
                    mlastRectArra = annotCalibration.getMeasurementObject().getFrame().clone();
                    // A reused measurement object for 94 also gets the border colour
                    // INACTIVE_CALIBRATION_LINE_COLOR, read from a new CalibrationUpdater
                    // instance.
                    if (annotCategory == 94) {
                        annotCalibration.setBoderColor(new CalibrationUpdater().INACTIVE_CALIBRATION_LINE_COLOR);
                    }
                }

                activity.arryObj.add(annotCalibration);
                if (activity.getTileViewerUtil().getmIsSingleClick()) {
                    tileView.removeView(mDrawView);
                }
                // Here the rescaled thickness is rounded with Math.round before it is stored. For
                // example, 3 with pageFactor 2 and annotPageFactor 1.5 gives 4.5, stored as "5.0",
                // and offsetFactor becomes 25.
                float fval_line = Math.round(Float.parseFloat(
                        annotCalibration.getAntEntity().getEntityThicknes()) /
                        (activity.getTileViewerUtil().getPageFactor() / 2) *
                        activity.getTileViewerUtil().getAnnotPageFactor());
                annotCalibration.getAntEntity().setEntityThicknes(String.valueOf(fval_line));
                float offsetFactor = (float) ((fval_line / 10) * 50);
                float[] frame_calibrationline = new float[]{mlastRectArra[0] - offsetFactor, mlastRectArra[1] - offsetFactor, mlastRectArra[2] + offsetFactor, mlastRectArra[3] + offsetFactor};

                float[] lineCanvasFrame;
                // For 94, the canvas frame takes absolute width and height, so a frame whose right
                // edge lies left of its left edge still yields a positive size; 93 keeps the
                // signed difference.
                if (annotCategory == 94) {
                    lineCanvasFrame = new float[]{0, 0, Math.abs(frame_calibrationline[2] - frame_calibrationline[0]),
                            Math.abs(frame_calibrationline[3] - frame_calibrationline[1])};
                } else {
                    lineCanvasFrame = new float[]{0, 0, frame_calibrationline[2] - frame_calibrationline[0],
                            frame_calibrationline[3] - frame_calibrationline[1]};
                }

                CalibrationLineDrawCanvas calibrationlinedraw = new CalibrationLineDrawCanvas(context,
                        lineCanvasFrame, annotCalibration, tileView);

                RelativeLayout.LayoutParams lp;
                // As in editAnnotation, this branch runs only if the array passed to
                // CalibrationLineDrawCanvas holds a negative left value after construction;
                // otherwise the padded frame sets size and margins.
                if (lineCanvasFrame[0] < 0) {
                    lp = new RelativeLayout.LayoutParams((int) ((lineCanvasFrame[2] - lineCanvasFrame[0])
                            + Float.parseFloat(annotCalibration.getAntEntity().getEntityThicknes()) * 1.5),
                            (int) ((lineCanvasFrame[3] - lineCanvasFrame[1])
                                    + Float.parseFloat(annotCalibration.getAntEntity().getEntityThicknes()) * 1.5));

                    lp.setMargins((int) (frame_calibrationline[0] - Math.abs(lineCanvasFrame[0])),
                            (int) (frame_calibrationline[1] - Math.abs(lineCanvasFrame[1])), 0, 0);
                } else {
                    lp = new RelativeLayout.LayoutParams((int) ((frame_calibrationline[2] - frame_calibrationline[0] +
                            Float.parseFloat(annotCalibration.getAntEntity().getEntityThicknes()) * 1.5)), (int) (frame_calibrationline[3] -
                            frame_calibrationline[1] + Float.parseFloat(annotCalibration.getAntEntity().getEntityThicknes()) * 1.5));
                    lp.setMargins((int) (frame_calibrationline[0]),
                            (int) (frame_calibrationline[1]), 0, 0);
                }

                rlt_transperent.addView(calibrationlinedraw, lp);
                // Category 94 goes to calibratorContainer and becomes the active calibrator
                // through CalibrationUpdater only while CalibrationLine.isCalibrated is false.
                // Category 93 is registered in annotObjectViewHashMap.
                if (annotCategory == 94) {
                    activity.calibratorContainer.put(annotCalibration, calibrationlinedraw);
                    if (CalibrationLine.isCalibrated == false)
                        CalibrationUpdater.setActiveCalibrator(annotCalibration, activity);
                } else {
                    activity.annotObjectViewHashMap.put(annotCalibration, calibrationlinedraw);
                }
                break;
            }
            // Category 95 passes a clone of the rect to createAnnot, so the stored rect is
            // separate from mlastRectArra, which for callouts is the array returned by
            // getRectForCanvas(). The callout object itself is shared with property.
            case 95: {
                TextNoteObject textNote = makeTextView(activity, property.getTextNoteObj(),
                        property.getBoderColor(), property.getFillColor(), false);
                AnnotObject annot_textcallout = ReaderLoadOperation.createAnnot("",
                        mlastRectArra.clone(),
                        activity.getCurrentAnnotIndex(), 95,
                        null,
                        page_index, Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        property.getBoderColor(),
                        property.getFillColor(),
                        textNote, false, System.currentTimeMillis(), mMarkupId,
                        false, true, false, property.isSaved(), property.isSystemDefined());
                annot_textcallout.setFontColor(property.getFontColor());
                annot_textcallout.setCallout(property.getCallout());
                float[] drawArray = new float[]{(float) (mlastRectArra[0] - Utils.forArrowGap),
                        (float) (mlastRectArra[1] - Utils.forArrowGap),
                        (float) (mlastRectArra[2] + Utils.forArrowGap),
                        (float) (mlastRectArra[3] + Utils.forArrowGap)};

                annot_textcallout.setMarginrect(new float[]{drawArray[0], drawArray[1], 0, 0});
                activity.arryObj.add(annot_textcallout);
                tileView.removeView(mDrawView);
                annot_textcallout.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_textcallout.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));

                // The view is exactly the padded frame, without a thickness term, placed at the
                // padded top-left that setMarginrect also records.
                RelativeLayout.LayoutParams calloutParams = new RelativeLayout.LayoutParams(
                        (int) (drawArray[2] - drawArray[0]), (int) (drawArray[3] - drawArray[1]));

                calloutParams.setMargins((int) (drawArray[0]), (int) (drawArray[1]), 0, 0);

                CalloutDrawCanvas textCallout = new CalloutDrawCanvas(activity, drawArray, annot_textcallout);

                rlt_transperent.addView(textCallout, calloutParams);
                break;
            }
            // Categories 96 and 98 use the createAnnot overload with an extra true flag and
            // property's hyperlink info. Their thickness is only divided by pageFactor / 2,
            // without annotPageFactor, so 4 with pageFactor 2 stays 4.0.
            case 96:
            case 98: {
                AnnotObject annot_image = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        annotCategory,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, true,
                        property.isSaved(), property.isSystemDefined(), property.getHyperlinkInfo());
                activity.arryObj.add(annot_image);
                tileView.removeView(mDrawView);
                annot_image.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_image.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2)));

                float imageThickness = Float.parseFloat(annot_image.getAntEntity().getEntityThicknes());
                RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                        (int) (mlastRectArra[2] - mlastRectArra[0] + imageThickness * 1.5),
                        (int) (mlastRectArra[3] - mlastRectArra[1] + imageThickness * 1.5));

                // Margins move up and left by the full thickness. The drawing frame starts at
                // thickness,thickness and uses the rect's width and height as its right and bottom
                // values. Category 96 draws a CircleDrawCanvas, and 98 a RectDrawCanvas after one
                // offscreen draw.
                imageViewParams.setMargins((int) (mlastRectArra[0] - imageThickness),
                        (int) (mlastRectArra[1] - imageThickness), 0, 0);

                float[] imageFrame = new float[]{imageThickness + 0, imageThickness + 0,
                        mlastRectArra[2] - mlastRectArra[0], mlastRectArra[3] - mlastRectArra[1]};

                if (annotCategory == 96) {
                    rlt_transperent.addView(new CircleDrawCanvas(context, imageFrame, annot_image, tileView, view_constants),
                            imageViewParams);
                } else {
                    Bitmap bmpimageview = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    Canvas canvasimageview = new Canvas(bmpimageview);
                    View view = new RectDrawCanvas(context, imageFrame, annot_image, tileView, view_constants, true);
                    view.draw(canvasimageview);
                    rlt_transperent.addView(view, imageViewParams);
                }
                break;
            }
            // Category 97 is a hyperlink cloud sized directly from the drawn rect, without
            // Cloud.getTransformedMinRect, and its thickness is rescaled with annotPageFactor like
            // most categories.
            case 97: {
                AnnotObject annot_cloud = ReaderLoadOperation.createAnnot("", new float[]{mlastRectArra[0], mlastRectArra[1],
                                mlastRectArra[0] + (mlastRectArra[2] - mlastRectArra[0]),
                                mlastRectArra[1] + (mlastRectArra[3] - mlastRectArra[1])},
                        activity.getCurrentAnnotIndex(),
                        97,
                        null,
                        page_index,
                        Float.parseFloat(property.getAntEntity().getEntityThicknes()),
                        borderColor,
                        fillColor,
                        false, System.currentTimeMillis(), mMarkupId, false, true, true,
                        property.isSaved(), property.isSystemDefined(), property.getHyperlinkInfo());
                activity.arryObj.add(annot_cloud);
                tileView.removeView(mDrawView);
                annot_cloud.getAntEntity().setEntityThicknes(
                        String.valueOf(Float.parseFloat(
                                annot_cloud.getAntEntity().getEntityThicknes()) /
                                (activity.getTileViewerUtil().getPageFactor() / 2) *
                                activity.getTileViewerUtil().getAnnotPageFactor()));
                float fval = Float.parseFloat(annot_cloud.getAntEntity().getEntityThicknes());

                int[][] cloudSizeAndMargin = Cloud.getCloudCanvasSizeAndMargins(mlastRectArra, fval);
                RelativeLayout.LayoutParams cloudParams =
                        new RelativeLayout.LayoutParams(cloudSizeAndMargin[0][0], cloudSizeAndMargin[0][1]);
                cloudParams.setMargins(cloudSizeAndMargin[1][0], cloudSizeAndMargin[1][1], 0, 0);

                float[] drawCloudOffset = new float[]{fval / 2, fval / 2,
                        (mlastRectArra[2] - mlastRectArra[0]) + fval / 2,
                        fval / 2 + (mlastRectArra[3] - mlastRectArra[1])};

                rlt_transperent.addView(new CloudDrawCanvas(context,
                        drawCloudOffset, annot_cloud, tileView, view_constants), cloudParams);
                break;
            }
            default:
                break;
        }

        // Save is enabled and the multiselect icon refreshed only when property is unsaved and its
        // type is none of PHOTO, PUNCH, RFI or DOCUMENT_TAG. The check uses property's type and
        // saved flag, not annotCategory or the created object.
        if (property.isSaved() == false && property.getAnnotType() != AnnotationType.PHOTO && property.getAnnotType() != AnnotationType.PUNCH
                && property.getAnnotType() != AnnotationType.RFI && property.getAnnotType() != AnnotationType.DOCUMENT_TAG) {
            navigationAndSaveUtility.enableSave();
            ToolBarUtility.getInstance().enableDisableMultiselectIcon();
        }
    }

    /**
     * Builds a TextView for a text note's content, attaches it to textNoteObject with setTextView,
     * and returns that same object. Styling applies only to non-empty content: a font size in sp
     * from the note, the Roboto asset font, no gravity, equal padding, and a text colour taken
     * from borderColor.
     */
    public TextNoteObject makeTextView(TileViewerActivity activity, TextNoteObject textNoteObject, AnnotColor borderColor,
                                       AnnotColor fillColor, boolean useRgbColor) {
        TextView textView = new TextView(activity);
        // The fixed 100 by 100 LinearLayout params are attached only when there is content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
        Spanned content = textNoteObject.getContent();
        // TextUtils.isEmpty is true for null and for zero-length content. In that case the
        // TextView keeps its default size, typeface and colour and has no layout params, but it is
        // still attached to the note.
        if (!TextUtils.isEmpty(content)) {
            // The font size is truncated to whole sp, so 12.8 becomes 12.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) textNoteObject.getFontSize());
            // The typeface is loaded from the app assets on every call, and
            // Typeface.createFromAsset throws if the asset cannot be found.
            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Regular.ttf"));
            textView.setGravity(Gravity.NO_GRAVITY);
            textView.setText(content);
            // The same static padding from TileViewerActivity.textviewPadding is applied on all
            // four sides.
            int textviewPadding = TileViewerActivity.textviewPadding;
            textView.setPadding(textviewPadding, textviewPadding, textviewPadding, textviewPadding);
            // With useRgbColor, the colour is built from borderColor's alpha and RGB parts through
            // Utils.getColorFromRGB; otherwise its initial colour is used. Both callers in this
            // class pass false.
            if (useRgbColor) {
                textView.setTextColor(Utils.getColorFromRGB(borderColor.getAlpha(), borderColor.getRed(),
                        borderColor.getGreen(), borderColor.getBlue()));
            } else {
                textView.setTextColor(borderColor.getInitialColor());
            }
            textView.setLayoutParams(params);
        }
        // The passed object is modified and returned, not copied, so the caller's TextNoteObject
        // now holds this TextView.
        textNoteObject.setTextView(textView);
        return textNoteObject;
    }

    /**
     * Deletes one annotation. With a null actObj it removes the first document tag whose
     * getIsPublic() is false; otherwise it removes the selected annotation at actObj.getIndex().
     * The view and the list entry at the same position go together, later entries are renumbered,
     * and the save state is then recomputed from the unsaved flags of both lists. The method is
     * static synchronized, so it locks the class object.
     */
    public static synchronized void removeAnnotation(TileViewerActivity mcontext, RelativeLayout rlt_transperent,
                                                     ArrayList<AnnotObject> annotationArray,
                                                     SelectedAnnotObject actObj) {

        // Every call makes the overlay focusable and requests focus on it first, even when nothing
        // ends up removed.
        rlt_transperent.setFocusable(true);
        rlt_transperent.requestFocus();
        boolean is_modified = false;
        try {
            // With no selection, only DOCUMENT_TAG entries are examined, and one whose
            // getIsPublic() is null is passed over rather than treated as false.
            if (actObj == null) {
                // remove the first private document tag
                int index = -1;
                for (int i = 0; i < mcontext.markArrayObj.size(); i++) {
                    if (mcontext.markArrayObj.get(i).getAnnotType() == AnnotationType.DOCUMENT_TAG) {
                        if (mcontext.markArrayObj.get(i).getDocumentTag().getIsPublic() != null
                                && mcontext.markArrayObj.get(i).getDocumentTag().getIsPublic() == false) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    // The marker layout child at the same position as the list entry is removed,
                    // on the premise that markers were added in markArrayObj order.
                    if (mcontext.getTileView().getMarkerLayout().getChildAt(index) != null)
                        mcontext.getTileView().getMarkerLayout().removeViewAt(index);

                    // Indices are updated before the list removal, so each entry after the removed
                    // one ends with an index equal to its new position. For example, when index is
                    // 2, the entries at 3 and 4 become 2 and 3.
                    for (int i = index; i < mcontext.markArrayObj.size(); i++) {
                        mcontext.markArrayObj.get(i).setIndex(i - 1);
                    }
                    mcontext.markArrayObj.remove(index);
                }
            } else {
                // NOTE, PHOTO, RFI and DOCUMENT_TAG live in markArrayObj with markers in the tile
                // view's marker layout. All other types are overlay children tracked in
                // annotationArray.
                if (actObj.getAnnotObject().getAnnotType() == AnnotationType.NOTE
                        || actObj.getAnnotObject().getAnnotType() == AnnotationType.PHOTO
                        || actObj.getAnnotObject().getAnnotType() == AnnotationType.RFI
                        || actObj.getAnnotObject().getAnnotType() == AnnotationType.DOCUMENT_TAG) {

                    int i = actObj.getIndex();
                    // Marker types are removed only when the marker layout has more than i
                    // children; otherwise neither the marker nor the list entry is touched.
                    if (mcontext.getTileView().getMarkerLayout().getChildCount() > i) {
                        if (mcontext.getTileView().getMarkerLayout().getChildAt(i) != null)
                            mcontext.getTileView().getMarkerLayout().removeViewAt(i);

                        // Renumbering runs before the removal. Removing position 1 of four gives
                        // the entries at 2 and 3 indices 1 and 2, matching their positions after
                        // remove(i).
                        for (int j = i + 1; j < mcontext.markArrayObj.size(); j++) {
                            mcontext.markArrayObj.get(j).setIndex(j - 1);
                        }
                        mcontext.markArrayObj.remove(i);
                    }
                } else {
                    int i = actObj.getIndex();
                    // Overlay child i and annotationArray entry i must be the same annotation.
                    // Nothing is removed when the overlay has i or fewer children.
                    if (rlt_transperent.getChildCount() > i) {

                        rlt_transperent.getChildCount();
                        if (rlt_transperent.getChildAt(i) != null)
                            rlt_transperent.removeViewAt(i);

                        // The map entries are removed while annotationArray.get(i) still returns
                        // the deleted annotation, so this block must come before remove(i).
                        // Calibration lines leave calibratorContainer, and other measurement tools
                        // leave annotObjectViewHashMap.
                        if (MeasurementObject.isMeasurementTool(annotationArray.get(i).getAnnotType())) {
                            if (annotationArray.get(i).getAnnotType() == AnnotationType.CALIBRATION_LINE) {
                                if (CalibrationUpdater.getActiveCalibrator(mcontext) == annotationArray.get(i)) {
                                    //means current annotation is active calibrator
                                    //remove current annot from calibrator list
                                    mcontext.calibratorContainer.remove(annotationArray.get(i));
                                    //reset calibration flag
                                    CalibrationLine.isCalibrated = false;
                                    //dynamic update of measurements
                                    CalibrationUpdater.setActiveCalibrator(CalibrationUpdater.getActiveCalibrator(mcontext), mcontext);
                                } else {
                                    mcontext.calibratorContainer.remove(annotationArray.get(i));
                                }
                            } else {
                                mcontext.annotObjectViewHashMap.remove(annotationArray.get(i));
                            }
                        }

                        for (int j = i + 1; j < annotationArray.size(); j++) {
                            annotationArray.get(j).setIndex(j - 1);
                        }
                        annotationArray.remove(i);
                    }
                }
            }

            // With both lists empty, save is disabled outright. Otherwise it is disabled only if
            // no unsaved annotation remains; save is never enabled here.
            if (mcontext.markArrayObj.size() <= 0 && mcontext.arryObj.size() <= 0) {
                mcontext.getNavigationAndSaveUtility().disableSave();
            } else {
                // PUNCH entries in arryObj never count as modifications; any other unsaved entry
                // does.
                for (AnnotObject objAnnot : mcontext.arryObj) {
                    if (objAnnot.getAnnotType() != AnnotationType.PUNCH) {
                        if (objAnnot.isSaved() == false) {
                            is_modified = true;
                        }
                    }
                }

                // Every mark annotation that is not saved sets is_modified.
                for (AnnotObject markAnnot : mcontext.markArrayObj) {
                    if ((markAnnot.getAnnotType() == AnnotationType.PHOTO && markAnnot.getAnnotType() == AnnotationType.RFI) || markAnnot.isSaved()) {
                        continue;
                    }
                    is_modified = true;
                }
                for (AnnotObject markAnnot : mcontext.markArrayObj) {
                    if (markAnnot.getAnnotType() == AnnotationType.PHOTO) {
                        if (markAnnot.isSaved() == false) {
                            is_modified = true;
                        }
                    }
                }

                for (AnnotObject markAnnot : mcontext.markArrayObj) {
                    if (markAnnot.getAnnotType() == AnnotationType.DOCUMENT_TAG) {
                        if (markAnnot.isSaved() == false) {
                            is_modified = true;
                        }
                    }
                }

                if (is_modified == false) {
                    mcontext.getNavigationAndSaveUtility().disableSave();

                }
            }
        } catch (Exception ex) {
            // An exception anywhere above ends the call with only a log entry. Steps already done,
            // such as removing a view, are not undone.
            Log.e(TAG, ex.getMessage());
        }
    }
}
