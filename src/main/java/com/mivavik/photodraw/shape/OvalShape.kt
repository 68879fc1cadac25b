/*
 * Drags out an oval inscribed in the rectangle spanned by the touch-down point and the finger's
 * position clamped to the view. Each move rebuilds the DrawView's path as a preview, and release
 * commits the final oval with finishDraw.
 */
package com.mivavik.photodraw.shape

import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import com.mivavik.photodraw.draw.DrawView

class OvalShape : Shape() {
    lateinit var startPoint:PointF

    override fun onTouch(event: MotionEvent, drawView: DrawView) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                drawView.path = Path()
                val point = getPointInView(PointF(event.x, event.y), drawView)
                // getRectFromPoints orders the corners, so dragging up or left still gives a valid
                // rectangle for addOval.
                drawView.path.addOval(getRectFromPoints(startPoint,point), Path.Direction.CW)
                drawView.finishDraw(this)
            }
            MotionEvent.ACTION_MOVE -> {
                drawView.path = Path()
                val point = getPointInView(PointF(event.x, event.y), drawView)
                drawView.path.addOval(getRectFromPoints(startPoint,point), Path.Direction.CW)
            }
        }
    }

    override fun newInstance(): Shape {
        return OvalShape()
    }
}
