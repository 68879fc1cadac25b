/*
 * Shows its children at a uniform zoom factor. Measuring and layout give every child the layout's
 * own size converted through FloatMathHelper.unscale, and onDraw scales the canvas by mScale, so
 * children lay themselves out in unscaled units and are enlarged or shrunk when drawn. setScale is
 * the single point where the factor changes, and it triggers both a new layout and a redraw.
 */
package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.tileviewer.Viewer.geom.FloatMathHelper;

public class ScalingLayout extends ViewGroup
{
    private float mScale = 1f;

    public ScalingLayout(Context context)
    {
        super(context);
        // ViewGroups skip onDraw by default. Turning that off lets onDraw apply the canvas scale,
        // which then also covers the children drawn after it.
        setWillNotDraw(false);
    }

    /** Set the scale for the layout. */
    public void setScale(float newScale)
    {
        // Children are measured and laid out at the unscaled size, so a new scale lays them out
        // again as well as redrawing.
        mScale = newScale;
        requestLayout();
        invalidate();
    }
    
    /** Get the scale for the layout. */
    public float getScale()
    {
        return mScale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only the sizes of the incoming specs are used, not their modes, and each child is forced
        // to an EXACTLY spec of the converted size.
        int w = FloatMathHelper.unscale(MeasureSpec.getSize(widthMeasureSpec), mScale);
        int h = FloatMathHelper.unscale(MeasureSpec.getSize(heightMeasureSpec), mScale);
        int wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(wSpec, hSpec);
        // The layout itself takes the full incoming size; only its children work in the converted
        // units.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Every visible child is placed at the origin with the same converted size, so children
        // overlap; GONE children are skipped here although onMeasure still measures them.
        int w = FloatMathHelper.unscale(right-left, mScale);
        int h = FloatMathHelper.unscale(bottom-top, mScale);
        for (int i = 0; i < getChildCount(); i++) 
        {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) 
                child.layout(0, 0, w, h);
        }
    }
    
    @Override
    public void onDraw(Canvas canvas)
    {
        // The scale pivots on the top-left corner, so at scale 2 a child point at (100, 50) is
        // drawn at (200, 100).
        canvas.scale(mScale, mScale);
        super.onDraw(canvas);
    }
}
