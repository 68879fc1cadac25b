/*
 * Builds a freehand stroke in the DrawView's shared path. A down event starts a subpath at the
 * touch point, and each move appends a line to the finger position clamped inside the view.
 * Lifting the finger hands the shape to finishDraw.
 */
package com.mivavik.photodraw.shape

import android.graphics.PointF
import android.view.MotionEvent
import com.mivavik.photodraw.draw.DrawView

class FreehandShape() : Shape() {


    override fun onTouch(event: MotionEvent, drawView: DrawView) {
        val path = drawView.path
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                drawView.finishDraw(this)
            }
            MotionEvent.ACTION_MOVE -> {
                val point = getPointInView(PointF(event.x, event.y), drawView)
                path.lineTo(point.x, point.y)

            }
        }
    }

    override fun newInstance(): Shape {
        return FreehandShape()
    }


}
