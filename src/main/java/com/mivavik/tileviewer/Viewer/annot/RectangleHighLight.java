package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

/**
 * Highlight rectangles (type 8) and the filled hyperlink square (98): a rect filled with a
 * see-through colour.
 */
public class RectangleHighLight {

    /**
     * Fills the rect with the paint; a positive thickness also strokes its edge with the paint's
     * colour at that width.
     */
    public static void transformRectangleDraw(TileViewerActivity activity, float[] rect, Canvas canvas, Paint paint,
            float thickness, Rect clip, float scale, ViewerConstants viewerConstants, int annotType) {
        float[] r = Rectangle.transformRectangle(rect);
        RectF rectF = new RectF(r[0], r[1], r[2], r[3]);
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectF, paint);
        if (annotType == 98 && thickness > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thickness);
            canvas.drawRect(rectF, paint);
        }
        paint.setStyle(style);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
    }

    /** Fills a selected highlight in its border colour at the highlight opacity, with its frame. */
    public static void transformRectangleHighLightEditDraw(TileViewerActivity activity, DrawView drawView,
            float[] rect, Canvas canvas, Rect clip, float scale, SelectedAnnotObject annotSelected) {
        AnnotColor color = annotSelected.getAnnotObject().getBoderColor();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setARGB(ViewerConstants.mOpacityForHighLight, color.getRed(), color.getGreen(), color.getBlue());
        float[] r = Rectangle.transformRectangle(rect);
        canvas.drawRect(new RectF(r[0], r[1], r[2], r[3]), paint);
        clip.set((int) r[0], (int) r[1], (int) r[2], (int) r[3]);
        Rectangle.drawSelection(canvas, r, !annotSelected.getAnnotObject().isSaved());
    }
}
