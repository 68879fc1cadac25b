package com.mivavik.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * Stretches to fill the offered space until setAspectRatio gets two non-zero values, then shrinks
 * one side to keep that ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight= 0

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // A zero part means no ratio has been set. This branch also keeps the divisions below from
        // dividing by zero.
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(widthSize, heightSize)
        } else {
            // Example: 1080x1920 offered with ratio 3:4 gives 1920*3/4 = 1440 > 1080, so the width
            // fits and the height becomes 1080*4/3 = 1440.
            if (widthSize < (heightSize * ratioWidth) / ratioHeight) {
                setMeasuredDimension(widthSize, (widthSize * ratioHeight) / ratioWidth)
            } else {
                setMeasuredDimension((heightSize * ratioWidth) / ratioHeight, heightSize)
            }
        }

    }


}
