/*
 * Shows a freehand drawing layer on the activity and hands each touch to the shape selected in the
 * activity's PhotoViewModel, which shapes the shared `path`. Each handled touch calls invalidate,
 * so onDraw strokes that path with `paint` and keeps the canvas. A shape's afterTouchEvent decides
 * when it is done; finishDraw then gives it the path and paint, tells the listener, and starts an
 * empty path.
 */
package com.mivavik.photodraw.draw

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.PhotoViewModel
import com.mivavik.photodraw.shape.Shape

/**
 * Only the coded constructor exists, so this view can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DrawView(
    val mActivity: PhotoDrawActivity,
    private val onDrawActionListener: DrawActionListener,
    selectedColor: Int,
    strokeWidth: Float,
    isDotted: Boolean,
) : View(mActivity) {

    private val paint: Paint = Paint()

    /**
     * Scoped to the activity, so the selected shape is shared with its other users.
     */
    private var viewModel: PhotoViewModel =
        ViewModelProviders.of(mActivity).get(PhotoViewModel::class.java)


    var path: Path = Path()        // this object will be used to hold the path.

    init {
        paint.color = selectedColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Without a selected shape, default View handling applies and nothing is drawn.
        if (viewModel.selectedShape.value == null) {
            return super.onTouchEvent(event)
        }

        val shape: Shape = viewModel.selectedShape.value!! as Shape

        if (event != null) {
            shape.onTouch(event, this)
            invalidate()
        }

        // Returning true consumes the gesture so later move and up events keep arriving.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewModel.selectedShape.value != null) {
            canvas?.drawPath(path, paint)
            this.canvas = canvas
        }
    }

    // Canvas of the last draw pass
    var canvas: Canvas? = null

    fun finishDraw(shape: Shape) {
        // The listener goes along, so shapes may report completion or cancellation themselves.
        val next = shape.afterTouchEvent(mActivity, this, onDrawActionListener)
        if (next) sendShapeForFinalDrawing(shape)
    }

    fun sendShapeForFinalDrawing(shape: Shape) {
        shape.path = path
        shape.paint = paint
        onDrawActionListener.onDrawCompleted(shape)
        // The shape keeps the old Path object while the view starts fresh; Paint remains shared.
        path = Path()
    }

    interface DrawActionListener {
        fun onDrawCompleted(shape: Shape)
        fun onDrawCancelled(shape: Shape)
    }

}
