/*
 * A view that paints one shape by passing onDraw to Shape.drawOnCanvas, using the shape's path
 * already offset to this view's origin.
 */
package com.mivavik.photodraw.shape

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View

@SuppressLint("ViewConstructor")
class ShapeCanvas(val shape: Shape, context: Context) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            shape.drawOnCanvas(canvas)
        }
    }
}
