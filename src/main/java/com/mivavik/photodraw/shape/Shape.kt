/*
 * Base for drawing tools: subclasses turn touch events into a path on the DrawView.
 * transformShapeForCanvas then rescales a finished shape and crops it to its own bounds, and
 * addShapeCanvasToLayout places it as a separate view. Because the path is offset to that view's
 * origin and rectF holds its bounds, transformShapeForCanvas must run before the other methods
 * that read these lateinit fields.
 */
package com.mivavik.photodraw.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.draw.DrawView

abstract class Shape() {
    var annotID: Long = 0

    lateinit var path: Path
    lateinit var rectF: RectF
    lateinit var paint: Paint
    lateinit var pan: PointF
    lateinit var shapeCanvas: ShapeCanvas

    private fun getZoomedPaint(realZoom: Float): Paint {
        val zoomedPaint = Paint(paint)
        // Dividing by the zoom keeps the stroke's look when the path shrinks by the same factor: a
        // width of 10 at zoom 2 becomes 5.
        zoomedPaint.strokeWidth = (paint.strokeWidth / realZoom)
        return zoomedPaint
    }

    private fun getZoomedPath(realZoom: Float): Path {
        val zoomedPath = Path(path)
        val matrix = Matrix()
        matrix.setScale(1f / realZoom, 1f / realZoom)
        zoomedPath.transform(matrix)
        return zoomedPath
    }

    //Add this shape's ShapeCanvas to the given RelativeLayout.
    fun addShapeCanvasToLayout(
        context: Context,
        scaleLayout: RelativeLayout
    ): ShapeCanvas {
        val shapeCanvas = ShapeCanvas(this, context)
        val rllp = RelativeLayout.LayoutParams(rectF.width().toInt(), rectF.height().toInt())
        // Margins place the view at the shape's bounds shifted by the pan; left and top are
        // truncated to ints before the pan is added.
        rllp.setMargins((rectF.left.toInt() + pan.x).toInt(), (rectF.top.toInt() + pan.y).toInt(), 0, 0)
        scaleLayout.addView(shapeCanvas, rllp)
        this.shapeCanvas = shapeCanvas
        return shapeCanvas
    }
    open fun transformShapeForCanvas(panX: Float, panY: Float, realZoom: Float) {
        path = getZoomedPath(realZoom)
        val pathRect = RectF()
        path.computeBounds(pathRect, true)
        paint = getZoomedPaint(realZoom)
        // A negative inset grows the bounds by half the stroke on each side so the stroke isn't
        // clipped: bounds 10..50 with stroke 4 become 8..52.
        pathRect.inset(-paint.strokeWidth / 2, -paint.strokeWidth / 2)
        rectF = pathRect
        // Moves the path so rectF's corner becomes its origin; in the example above the path now
        // starts at x = 2, half the stroke in.
        path.offset(-rectF.left, -rectF.top)
        pan = PointF(panX, panY)
    }

    fun getPointInView(point: PointF, view: View): PointF {
        val endPoint = PointF(point.x, point.y)
        // Clamps each axis into 0..size: in a 100-wide view, x = -5 becomes 0 and x = 130 becomes
        // 100.
        if (endPoint.x < 0.0f) endPoint.x = 0.0f
        if (endPoint.x > view.width) endPoint.x = view.width.toFloat()
        if (endPoint.y < 0.0f) endPoint.y = 0.0f
        if (endPoint.y > view.height) endPoint.y = view.height.toFloat()
        return endPoint
    }

    fun getRectFromPoints(start: PointF, end: PointF): RectF {
        // Orders the corners so any drag direction works: start (50,80) and end (20,10) give left
        // 20, top 10, right 50, bottom 80.
        return RectF(
            kotlin.math.min(start.x, end.x),
            kotlin.math.min(start.y, end.y),
            kotlin.math.max(start.x, end.x),
            kotlin.math.max(start.y, end.y)
        )
    }

    abstract fun onTouch(event: MotionEvent, drawView:DrawView)

    abstract fun newInstance(): Shape

    open fun afterTouchEvent(
        mActivity: PhotoDrawActivity,
        drawView: DrawView,
        drawActionListener: DrawView.DrawActionListener
    ): Boolean {
        return true
    }

    open fun drawOnCanvas(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    open fun scaleUp(left: Float, top: Float, factor: Float) {
        val width = rectF.width() * factor
        val height = rectF.height() * factor
        rectF.left = left
        rectF.right = left + width
        rectF.top = top
        rectF.bottom = top + height
        val matrix = Matrix()
        matrix.setScale(factor, factor)
        // Scaling about (0,0) fits the offset path, so it keeps its place relative to rectF's
        // corner; factor 2 turns a 40-wide rectF into 80.
        path.transform(matrix)
        paint.strokeWidth = paint.strokeWidth * factor
    }

    open fun scaleDown(left: Float, top: Float, factor: Float) {
        // Unlike scaleUp, this replaces path and paint with new scaled copies instead of changing
        // them in place.
        path = getZoomedPath(factor)
        paint = getZoomedPaint(factor)
        val width = rectF.width() / factor
        val height = rectF.height() / factor
        rectF.left = left
        rectF.right = left + width
        rectF.top = top
        rectF.bottom = top + height
    }

}
