/*
 * Sends hyperlink-square drawing to the highlight code. While dragging, the caller's paint gets
 * the highlight opacity and is passed with type 98, so a positive thickness also outlines the
 * square. Once selected, the highlight edit drawing fills the square from the annotation's border
 * colour.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

/**
 * Hyperlink squares (type 98): drawn like a highlight, see-through in the hyperlink colour.
 */
public class HyperLinkRectangle {

    public static void transformRectangleHyperDraw(TileViewerActivity activity, float[] rect, Canvas canvas,
            Paint paint, float thickness, Rect clip, float scale, ViewerConstants viewerConstants) {
        // Changes the caller's paint itself, so this alpha stays on that paint for later draws.
        paint.setAlpha(ViewerConstants.mOpacityForHighLight);
        RectangleHighLight.transformRectangleDraw(activity, rect, canvas, paint, thickness, clip, scale,
                viewerConstants, 98);
    }

    public static void transformRectangleHyperEditDraw(TileViewerActivity activity, DrawView drawView, float[] rect,
            Canvas canvas, Rect clip, float scale, SelectedAnnotObject annotSelected) {
        RectangleHighLight.transformRectangleHighLightEditDraw(activity, drawView, rect, canvas, clip, scale,
                annotSelected);
    }
}
