/*
 * Draws one cloud-shaped annotation from an AnnotObject as its own View, using the Cloud helper.
 * The constructor asks Cloud for the arc diameter of the primary spectrum of the given bounds and
 * keeps those bounds shifted by half that diameter. onDraw builds a stroke paint and a fill paint
 * from the object's colors and entity thickness, then hands the shifted bounds to Cloud.drawCloud.
 * Only annotation types 35 and 97 draw anything; any other type leaves the canvas untouched.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

public class CloudDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    TileViewerActivity mTileViewerActivity;
    float rect[]=null;
    private ViewerConstants viewerConstants = null;

    public CloudDrawCanvas(Context cntx, float w[],AnnotObject anotobj,TileView mTileView,ViewerConstants viewerConstants)
    {
        super(cntx);
        // The cast requires the context to be a TileViewerActivity; any other Context throws
        // ClassCastException here, before any field is set.
        mTileViewerActivity=(TileViewerActivity)cntx;

        // Row 0 of the returned array holds one diameter per spectrum, and the next two lines pick
        // the entry at the primary index reported by getPrimarySecondaryIndex.
        float diameterWithPrimarySpectrum[][] = Cloud.calculateDiameterAndCount(w,1);
        int primarySecondaryIndex[] = Cloud.getPrimarySecondaryIndex(w);
        int primarySpectrumIndex = primarySecondaryIndex[0];
        // All four coordinates get the same offset, so the box is moved rather than resized: w =
        // {10, 20, 110, 80} with a diameter of 8 becomes {14, 24, 114, 84}.
        float diameter = diameterWithPrimarySpectrum[0][primarySpectrumIndex];
        // Shift the bounds by half a cloud arc so the arcs stay inside the view
        rect = new float[]{
                w[0]+(diameter/2),
                w[1]+(diameter/2),
                w[2]+(diameter/2),
                w[3]+(diameter/2)};

        mAnnotObject=anotobj;
        this.mTileView = mTileView;
        this.viewerConstants = viewerConstants;
    }
    @Override
   public void onDraw(Canvas canvas)
    {
        // Stroke width comes from the entity thickness string, so a non-numeric thickness makes
        // Float.parseFloat throw NumberFormatException during drawing.
        if(mAnnotObject.getAnnotType()== 35)
        {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
            paint.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
            paint.setStyle(Paint.Style.STROKE);

            Paint paintFill = new Paint();
            paintFill.setAntiAlias(true);
            paintFill.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
            paintFill.setARGB(mAnnotObject.getFillColor().getAlpha(), mAnnotObject.getFillColor().getRed(),
                    mAnnotObject.getFillColor().getGreen(), mAnnotObject.getFillColor().getBlue());
            paintFill.setStyle(Paint.Style.FILL);
            Rect rect=new Rect();
            // The this. qualifier is required because the local Rect declared just above shadows
            // the field; the cloud is drawn from the shifted float bounds.
            Cloud.drawCloud(this.rect, canvas, paint, paintFill,1,true);
        }
        // For type 97 the outline paint ends up fully transparent, so only the fill shows, at the
        // shared highlight opacity and with its red channel taken from the border color.
        if(mAnnotObject.getAnnotType()== 97)
        {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
            paint.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Calling setAlpha after setARGB overrides the border alpha with 0.
            paint.setAlpha(0);
            Paint paintFill = new Paint();
            paintFill.setAntiAlias(true);
            paintFill.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
            paintFill.setARGB(mAnnotObject.getFillColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),
                    mAnnotObject.getFillColor().getGreen(), mAnnotObject.getFillColor().getBlue());
            paintFill.setStyle(Paint.Style.FILL);
            // Like the alpha, this overrides the fill color's own alpha on the paint, which was
            // set on the line above.
            paintFill.setAlpha(ViewerConstants.mOpacityForHighLight);
            // These two writes change the shared AnnotObject itself, not just the paint, so every
            // later reader of its fill color sees the highlight opacity and the border's red
            // value, and the change repeats on each redraw.
            mAnnotObject.getFillColor().setAlpha(ViewerConstants.mOpacityForHighLight);
            mAnnotObject.getFillColor().setRed(mAnnotObject.getBoderColor().getRed());
            Rect rect=new Rect();

            Cloud.drawCloud(this.rect, canvas, paint, paintFill,1,true);
        }
    }
}
