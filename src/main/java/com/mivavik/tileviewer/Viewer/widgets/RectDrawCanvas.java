/*
 * Draws one rectangle-based annotation as its own View, picking the drawing by AnnotationType:
 * plain rectangle, rectangle highlight, text box or hyperlink square. Rectangle and text-box
 * outlines go through Rectangle.transformRectangleEditDraw, which gets the activity's mDrawView
 * and a fresh SelectedAnnotObject built around the bounds. Highlight and hyperlink fills go
 * through RectangleHighLight.transformRectangleDraw. The text box also scales its font to the
 * current page and writes the annotation content inside the border. Every branch that runs casts
 * the stored context to TileViewerActivity, so it must be one.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.RectangleHighLight;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

public class RectDrawCanvas extends View
{
    AnnotObject mAnnotObject;
    TileView mTileView;
    /**
     * Element 0 and 1 are the left and top edges and element 2 and 3 the right and bottom edges;
     * the text branch insets them on that basis.
     */
    float rect[]=null;
    Context cntx;
    private ViewerConstants viewerConstants=null;
    /**
     * Used only by the plain rectangle branch; the text branch always passes true to the same
     * helper.
     */
    Boolean IsFromAddEditAnnot=false;
    public RectDrawCanvas(Context ctxTemp, float w[],AnnotObject anotobj,TileView tv,ViewerConstants viewerConstants,Boolean IsFromAddEditAnnotTemp)
    {
        super(ctxTemp);
        rect = w;
        mAnnotObject = anotobj;
        cntx=ctxTemp;
        mTileView = tv;
        this.viewerConstants = viewerConstants;
        IsFromAddEditAnnot = IsFromAddEditAnnotTemp;
    }
    @Override
   public void onDraw(Canvas canvas)
    {
        if(mAnnotObject.getAnnotType()== AnnotationType.RECTANGLE){
            Paint paintFillRectangle = new Paint();
            paintFillRectangle.setARGB(mAnnotObject.getBoderColor().getAlpha(),
                    mAnnotObject.getBoderColor().getRed(), mAnnotObject.getBoderColor().getGreen(),
                    mAnnotObject.getBoderColor().getBlue());
            paintFillRectangle.setStyle(Paint.Style.STROKE);
            // The outline width is multiplied by the tile view's zoom, so thickness "2" at scale
            // 1.5 draws a 3-pixel border.
            paintFillRectangle.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())*mTileView.getScale());

            Paint paintInnerRectangle = new Paint();
            paintInnerRectangle.setARGB(
                    mAnnotObject.getFillColor().getAlpha(),
                    mAnnotObject.getFillColor().getRed(),
                    mAnnotObject.getFillColor().getGreen(),
                    mAnnotObject.getFillColor().getBlue());
            paintInnerRectangle.setStyle(Paint.Style.FILL);
            Rect innerRect=new Rect();



            // A new SelectedAnnotObject wraps the same bounds array, index and object on every
            // draw, so nothing selection-related carries over from one frame to the next.
            Rectangle.transformRectangleEditDraw((TileViewerActivity)cntx, ((TileViewerActivity)cntx).mDrawView, rect,
                    canvas, paintFillRectangle, innerRect,
                    mTileView.getScale(),
                    new SelectedAnnotObject(rect,mAnnotObject.getIndex(),mAnnotObject),IsFromAddEditAnnot);
        }
        if(mAnnotObject.getAnnotType()== AnnotationType.RECTANGLE_HIGHLIGHT){
            Paint paintInnerRectangle = new Paint();
            paintInnerRectangle.setAntiAlias(true);
            paintInnerRectangle.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
            paintInnerRectangle.setStyle(Paint.Style.FILL);
            paintInnerRectangle.setAlpha(mAnnotObject.getBoderColor().getAlpha());
            TileViewerActivity tileViewerActivity = (TileViewerActivity) cntx;
            Rect innerRect=new Rect();


            // Unlike the plain rectangle, the thickness goes in unscaled, with the scale and
            // annotation type passed separately for the helper to apply.
            RectangleHighLight.transformRectangleDraw(tileViewerActivity, rect, canvas, paintInnerRectangle,
                    Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()), innerRect, mTileView.getScale(),
                    viewerConstants,mAnnotObject.getAnnotType());
        }
        if(mAnnotObject.getAnnotType() == AnnotationType.TEXT){

            Paint paintFillRectangle = new Paint();
            paintFillRectangle.setARGB(mAnnotObject.getBoderColor().getAlpha(),
                    mAnnotObject.getBoderColor().getRed(), mAnnotObject.getBoderColor().getGreen(),
                    mAnnotObject.getBoderColor().getBlue());
            paintFillRectangle.setStyle(Paint.Style.STROKE);
            paintFillRectangle.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()));

            // The page is looked up through the activity's current index into the storage file's
            // page array, and its original size drives the font scale below.
            PageInfo pageInfo = (PageInfo) ((TileViewerActivity)cntx).getTileViewerUtil().getStorageFile().getPageInfoArray()
                    .get(((TileViewerActivity)cntx).getTileViewerUtil().getIndexInPageArray());
            // Font size scale relative to the page's largest original dimension
            float tileLength = 8192;
            // The font scale is 8192 divided by the page factor, then by the larger original page
            // side: factor 2 on a 2048 x 1024 page gives 4096 / 2048 = 2, so a 12-point font draws
            // at 24. A zero factor or zero page size gives an infinite scale rather than an
            // exception.
            float pageFactor=((TileViewerActivity)cntx).getTileViewerUtil().getPageFactor();
            double deviceFactor = pageFactor;
            float scale =  tileLength/(float)deviceFactor;
            scale = scale / Math.max(pageInfo.getOriginalWidth(), pageInfo.getOriginalHeight());

            Paint paintFillRectangle1 = new Paint();
            paintFillRectangle1.setTextSize(mAnnotObject.getTextNoteObj().getFontSize() * scale);
            paintFillRectangle1.setTypeface(Typeface.DEFAULT);
            paintFillRectangle1.setARGB(mAnnotObject.getFontColor().getAlpha(), mAnnotObject.getFontColor().getRed(), mAnnotObject.getFontColor().getGreen(), mAnnotObject.getFontColor().getBlue());



            Rect innerRect=new Rect();
            Paint paintFillRectangle2 = new Paint();
            paintFillRectangle2.setARGB(mAnnotObject.getBoderColor().getAlpha(),
                    mAnnotObject.getBoderColor().getRed(), mAnnotObject.getBoderColor().getGreen(),
                    mAnnotObject.getBoderColor().getBlue());
            paintFillRectangle2.setStyle(Paint.Style.STROKE);
            // The border that is actually drawn uses this paint, whose width is scaled by zoom
            // like the plain rectangle's.
            paintFillRectangle2.setStrokeWidth(Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())*mTileView.getScale());
            // The border is drawn first, so the text drawn next lands on top of it.
            Rectangle.transformRectangleEditDraw((TileViewerActivity) cntx, ((TileViewerActivity) cntx).mDrawView, rect,
                    canvas, paintFillRectangle2, innerRect,
                    mTileView.getScale(),
                    new SelectedAnnotObject(rect,mAnnotObject.getIndex(),mAnnotObject),true);

            // TextPaint copies the text size, typeface and font color set on the plain paint
            // above.
            TextPaint textPaint = new TextPaint(paintFillRectangle1);
            // Text is kept inside the border by insetting each edge by half the thickness: bounds
            // {0, 0, 100, 50} with thickness 4 give a text area of {2, 2, 98, 48}.
            NoteTextUtil.drawMultiLineEllipsizedText(canvas,textPaint,rect[0]+ (Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())/2), rect[1]+ (Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())/2),rect[2]- (Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())/2),rect[3]- (Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes())/2),mAnnotObject.getContent(),1);
        }
        if(mAnnotObject.getAnnotType() == AnnotationType.HYPERLINK_SQUARE){
            Paint paintInnerRectangle = new Paint();
            paintInnerRectangle.setAntiAlias(true);
            paintInnerRectangle.setARGB(mAnnotObject.getBoderColor().getAlpha(), mAnnotObject.getBoderColor().getRed(),mAnnotObject.getBoderColor().getGreen(), mAnnotObject.getBoderColor().getBlue());
            paintInnerRectangle.setStyle(Paint.Style.FILL);
            paintInnerRectangle.setAlpha(mAnnotObject.getBoderColor().getAlpha());

            TileViewerActivity tileViewerActivity = (TileViewerActivity) cntx;
            Rect innerRect=new Rect();
            // The thickness is passed only when the border alpha is above 2; otherwise -1 is
            // passed, so an alpha of 0 sends -1.
            RectangleHighLight.transformRectangleDraw(tileViewerActivity, rect, canvas, paintInnerRectangle,
                    (mAnnotObject.getBoderColor().getAlpha()>2?Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()):-1), innerRect, mTileView.getScale(),
                    viewerConstants,mAnnotObject.getAnnotType());
        }
    }
}
