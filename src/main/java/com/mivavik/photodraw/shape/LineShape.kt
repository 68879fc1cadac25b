/*
 * Draws a straight line from the touch-down point to the finger's current position. The DrawView's
 * path is replaced on every move, so only one segment is shown at a time. On release, the final
 * segment, with its end clamped to the view bounds, is committed through finishDraw.
 */
package com.mivavik.photodraw.shape

import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import com.mivavik.photodraw.draw.DrawView

class LineShape() : Shape() {
    lateinit var startPoint: PointF
    lateinit var endPoint: PointF
    private var drawView: DrawView? = null

    override fun onTouch(event: MotionEvent, drawView:DrawView) {
        if (this.drawView == null)
            this.drawView = drawView
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN must come first, because a move or up event before it reads the
                // uninitialized lateinit startPoint and throws.
                startPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {

                    drawView.path = Path()
                    drawView.path.moveTo(startPoint.x, startPoint.y)
                endPoint = getPointInView(PointF(event.x,event.y),drawView)
                    drawView.path.lineTo(endPoint.x, endPoint.y)
                    drawView.finishDraw(this)

            }

            MotionEvent.ACTION_MOVE -> {
                drawView.path = Path()
                drawView.path.moveTo(startPoint.x, startPoint.y)
                val view = drawView
                val endPoint = getPointInView(PointF(event.x, event.y), view)
                drawView.path.lineTo(endPoint.x, endPoint.y)
            }
        }
    }

    override fun newInstance(): Shape {
        return LineShape()
    }
}
