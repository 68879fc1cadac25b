package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Canvas;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;

/**
 * Draws one callout annotation (type 95) in its own view. The frame is in the parent's
 * coordinates, so the callout is drawn shifted by the frame's top left corner.
 */
public class CalloutDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileViewerActivity mTileViewerActivity;
    float rect[]=null;

    public CalloutDrawCanvas(TileViewerActivity activity, float w[], AnnotObject anotobj)
    {
        super(activity);
        mTileViewerActivity = activity;
        rect = w;
        mAnnotObject = anotobj;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        CalloutUtil.save(mAnnotObject, canvas, new float[]{rect[0], rect[1]},
                mTileViewerActivity.getTileViewerUtil().getPageFactor());
    }
}
