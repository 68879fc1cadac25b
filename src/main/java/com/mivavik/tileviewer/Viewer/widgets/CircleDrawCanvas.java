package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Circle;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

/**
 * Draws one ellipse annotation (type 5) or hyperlink circle (type 96) in its own view. The view
 * sits half a stroke up and left of the rect, so the ellipse is drawn that far in.
 */
public class CircleDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    float rect[]=null;
    Context cntx;
    private ViewerConstants viewerConstants=null;

    public CircleDrawCanvas(Context ctxTemp, float w[], AnnotObject anotobj, TileView tv, ViewerConstants viewerConstants)
    {
        super(ctxTemp);
        rect = w;
        mAnnotObject = anotobj;
        cntx = ctxTemp;
        mTileView = tv;
        this.viewerConstants = viewerConstants;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        float thickness = Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes());
        float[] inner = {rect[0] + thickness / 2, rect[1] + thickness / 2, rect[2] + thickness / 2, rect[3] + thickness / 2};
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),
                mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
        if (mAnnotObject.getAnnotType() == 96) {
            // Hyperlink circles are filled see-through in their border colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(ViewerConstants.mOpacityForHighLight);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thickness);
        }
        Circle.transformCircleEditDraw((TileViewerActivity) cntx, ((TileViewerActivity) cntx).mDrawView, inner, canvas,
                paint, new Rect(), mTileView.getScale(), new SelectedAnnotObject(rect, mAnnotObject.getIndex(), mAnnotObject),
                false);
    }
}
