package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.LineDrawUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;

/**
 * Draws one line annotation (type 2) in its own view. The view's frame is the line's box widened
 * by Utils.forArrowGap on every side, so the line is drawn that far in, across the corners its
 * direction names.
 */
public class LineDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    float rect[]=null;

    public LineDrawCanvas(Context cntx, float w[], AnnotObject anotobj, TileView tv)
    {
        super(cntx);
        rect = w;
        mAnnotObject = anotobj;
        mTileView = tv;
    }

    float[] getLineRect()
    {
        return new float[]{rect[0] + Utils.forArrowGap, rect[1] + Utils.forArrowGap,
                rect[2] - Utils.forArrowGap, rect[3] - Utils.forArrowGap};
    }

    Paint getLinePaint()
    {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),
                mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        LineDrawUtil.transformLineDrawSave(getLineRect(), canvas, getLinePaint(), null,
                Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()), new Rect(), mTileView.getScale(),
                mAnnotObject);
    }
}
