/*
 * Draws a freehand annotation as its own View by turning the annotation's stored points into a
 * path through FreeHandUtil.transformPathDraw. onDraw builds a round-capped stroke paint and a
 * fill paint, both from the border color, with the stroke alpha picked by annotation type. Each
 * stored point is moved into view-local coordinates by subtracting the origin of oriRect and
 * adding the stroke thickness as a margin. The translated copies, both paints and the thickness
 * then go to the helper; the AnnotObject's own point list is not changed.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.FreeHandUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

import java.util.ArrayList;

public class FreeHandDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    /**
     * Only elements 0 and 1 are read, as the x and y origin subtracted from every point.
     */
    float [] oriRect;
    float rect[]=null;
    Context cntx;
    private ViewerConstants viewerConstants;
    /**
     * The arrays are stored as references, so later changes by the caller to w or oriRectTemp show
     * up at the next draw.
     */
    public FreeHandDrawCanvas(Context cntx, float w[], AnnotObject annotObject, TileView tv, float oriRectTemp[], ViewerConstants viewerConstants)
    {
        super(cntx);
        rect=w;
        mAnnotObject=annotObject;
        mTileView = tv;
        oriRect = oriRectTemp;
        this.viewerConstants = viewerConstants;
    }

    @Override
    public void onDraw(Canvas canvas)
    {

        Paint paintFillRectangle = new Paint();
        paintFillRectangle.setStrokeCap(Paint.Cap.ROUND);
        paintFillRectangle.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
        paintFillRectangle.setARGB(
                mAnnotObject.getBoderColor().getAlpha(),
                mAnnotObject.getBoderColor().getRed(),
                mAnnotObject.getBoderColor().getGreen(),
                mAnnotObject.getBoderColor().getBlue());
        // Type 15 keeps the border color's own alpha and type 100 uses the shared highlight
        // opacity; any other type keeps the alpha already set by setARGB.
        if(mAnnotObject.getAnnotType() == 15){
            paintFillRectangle.setAlpha(mAnnotObject.getBoderColor().getAlpha());
        }else if(mAnnotObject.getAnnotType() == 100){
            paintFillRectangle.setAlpha(ViewerConstants.mOpacityForHighLight );
        }

        paintFillRectangle.setStyle(Paint.Style.STROKE);

        Paint paintInnerRectangle = new Paint();
        paintInnerRectangle.setStrokeCap(Paint.Cap.ROUND);
        paintInnerRectangle.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));
        paintInnerRectangle.setARGB(
                mAnnotObject.getBoderColor().getAlpha(),
                mAnnotObject.getBoderColor().getRed(),
                mAnnotObject.getBoderColor().getGreen(),
                mAnnotObject.getBoderColor().getBlue());
        paintInnerRectangle.setStyle(Paint.Style.FILL);


        Rect innerRect=new Rect();
        Path mPath=new Path();
        ArrayList<PointF> pointsTemp = new ArrayList<>();
        // The thickness is added as a margin on both axes so a stroke at the box edge is not
        // clipped: point (120, 80), origin (100, 50) and thickness 4 give (24, 34).
        float diff = Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes());
        // Translate points into the view's local space, leaving room for the stroke
        for(PointF p : mAnnotObject.getPointList()){
            float bleedLeftRight = diff;
            float bleedUpDown = diff;
            float x = p.x - oriRect[0] + bleedLeftRight;
            float y = p.y - oriRect[1] + bleedUpDown;
            PointF pt = new PointF();
            pt.x = x;
            pt.y = y;
            pointsTemp.add(pt);
        }

       // The helper gets the translated copies, so repeated draws never move the stored points.
       FreeHandUtil.transformPathDraw(pointsTemp, canvas, paintFillRectangle, paintInnerRectangle,
                Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()),innerRect,viewerConstants);
    }
}
