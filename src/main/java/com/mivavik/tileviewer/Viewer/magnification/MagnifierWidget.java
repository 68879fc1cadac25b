package com.mivavik.tileviewer.Viewer.magnification;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;

/**
 * The loupe's view: draws the tile view (tiles, markups and the shape being drawn) around the
 * magnification point, enlarged, with a cross on the point. Hidden until the magnifier is shown.
 */
public class MagnifierWidget extends View {

    private final Magnifier magnifier;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MagnifierWidget(TileViewerActivity activity) {
        super(activity);
        magnifier = new Magnifier(this);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    public Magnifier getMagnifier() {
        return magnifier;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        TileView tileView = magnifier.activity != null ? magnifier.activity.getTileView() : null;
        if (tileView != null) {
            canvas.save();
            canvas.translate(getWidth() / 2f, getHeight() / 2f);
            canvas.scale(Magnifier.ZOOM, Magnifier.ZOOM);
            // The draw view lies at the page gap inside the tile view.
            canvas.translate(-(magnifier.pointX + tileView.getPageWidthGap()),
                    -(magnifier.pointY + tileView.getPageHeightGap()));
            tileView.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(getWidth() / 2f - 10, getHeight() / 2f, getWidth() / 2f + 10, getHeight() / 2f, framePaint);
        canvas.drawLine(getWidth() / 2f, getHeight() / 2f - 10, getWidth() / 2f, getHeight() / 2f + 10, framePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
    }
}
