package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.LineArrow;

/**
 * Draws one arrow annotation (type 3) in its own view, placed as LineDrawCanvas places a line.
 */
public class ArrowDrawCanvas extends LineDrawCanvas
{
    public ArrowDrawCanvas(Context cntx, float w[], AnnotObject anotobj, TileView tv)
    {
        super(cntx, w, anotobj, tv);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        LineArrow.transformLineDrawSavePrint(getLineRect(), canvas, getLinePaint(), null,
                Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()), new Rect(), mTileView.getScale(),
                mAnnotObject);
    }
}
