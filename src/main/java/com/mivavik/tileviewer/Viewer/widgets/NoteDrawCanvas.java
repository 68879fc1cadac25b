package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;

/**
 * Draws a note annotation (type 9): the note icon over its rect.
 */
public class NoteDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    float rect[]=null;
    Context cntx;

    public NoteDrawCanvas(Context cntx, float w[], AnnotObject anotobj, TileView tv)
    {
        super(cntx);
        this.cntx = cntx;
        rect = w;
        mAnnotObject = anotobj;
        mTileView = tv;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        TileViewerActivity activity = (TileViewerActivity) cntx;
        if (activity.noteImage != null) {
            canvas.drawBitmap(activity.noteImage, null,
                    new Rect((int) rect[0], (int) rect[1], (int) rect[2], (int) rect[3]), null);
        }
    }
}
