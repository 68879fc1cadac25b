/*
 * Draws a circle filled with the given color and centers the given text on it in white bold. Text
 * size scales with the canvas width and is larger on tablets. The circle's radius is derived from
 * the resulting text height, so circle and text grow together.
 */
package com.mivavik.documenttagging.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View

import com.mivavik.documenttagging.R

@SuppressLint("ViewConstructor")
class MyView
    (
    private val activity: Activity,
    private val mAbb: String,
    private val colorItemValue: Int
) : View(activity) {
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    private val outerPaint: Paint

    init {
        mTextPaint.color = Color.WHITE
        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        outerPaint = Paint()
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = colorItemValue
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val widthTotal = canvas.width
        val heightTotal = canvas.height
        // Example: a phone view 240 px wide gives 240 / 8 = 30 px text.
        if (activity.resources.getBoolean(R.bool.isTab)) {
            // Tablets use a sixth of the width, so a 240 px view gives 40 px text.
            mTextPaint.textSize = widthTotal / 6.0f
        } else {
            mTextPaint.textSize = widthTotal / 8.0f
        }

        val textHeight = mTextPaint.descent() - mTextPaint.ascent()
        // Half the full text height minus the descent moves the baseline down far enough that the
        // text's vertical middle sits on the view's center.
        val textOffset = textHeight / 2 - mTextPaint.descent()
        // The radius is the text height plus the font's bottom metric, so it follows the font size
        // rather than the view's height.
        canvas.drawCircle(
            widthTotal / 2.0f,
            heightTotal / 2.0f,
            textHeight + mTextPaint.fontMetricsInt.bottom,
            outerPaint
        )
        canvas.drawText(
            mAbb,
            widthTotal / 2.0f,
            heightTotal / 2.0f + textOffset,
            mTextPaint
        )
    }

    private fun pxFromDp(context: Context, mDp: Float): Float {
        return mDp * context.resources.displayMetrics.density
    }
}
