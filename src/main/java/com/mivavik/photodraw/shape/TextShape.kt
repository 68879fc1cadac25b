/*
 * Lets the user drag out a rectangle on a DrawView and then fill it with typed text. Touch events
 * rebuild a rectangular path on the view, and a minimum size is enforced on release.
 * afterTouchEvent then opens a dialog whose Done button stores the trimmed text and passes the
 * shape to the view for final drawing. drawOnCanvas reads that text, so it depends on Done having
 * run first. textPaint is rescaled alongside the base shape, so the text size follows zoom and
 * scaling.
 */
package com.mivavik.photodraw.shape

import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.graphics.withSave
import androidx.databinding.DataBindingUtil

import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.R
import com.mivavik.photodraw.databinding.DialogAddNoteBinding
import com.mivavik.photodraw.draw.DrawView
import com.mivavik.tileviewer.Utils.Utils as UiUtil

import kotlin.math.abs

class TextShape : Shape() {

    /**
     * Set on ACTION_DOWN and read by ACTION_MOVE and ACTION_UP, so a gesture that arrives without
     * a DOWN would hit an uninitialized lateinit.
     */
    private lateinit var startPoint: PointF

    /**
     * Assigned only by the Done button, always trimmed and non-empty.
     */
    private lateinit var text: String

    /**
     * Kept apart from the outline paint; its text size and stroke width are adjusted by every zoom
     * and scale override below.
     */
    private var textPaint = Paint()

    override fun drawOnCanvas(canvas: Canvas) {
        super.drawOnCanvas(canvas)
        val r = RectF()
        // Uses the rectangle path's bounds shrunk by the outline stroke width on each side, so the
        // text stays inside the border; a 200-wide box with stroke 12 leaves 176 for wrapping.
        path.computeBounds(r, true)
        r.inset(paint.strokeWidth, paint.strokeWidth)
        // StaticLayout needs a TextPaint, so one is built from textPaint; multiplier 1 and extra 0
        // keep the default line spacing.
        val staticLayout = StaticLayout(
            text,
            TextPaint(textPaint),
            r.width().toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true
        );
        // withSave restores the canvas after the translation, so later drawing is not offset to
        // the box corner.
        canvas.withSave {
            canvas.translate(r.left,r.top)
            staticLayout.draw(canvas)
        }
    }

    override fun newInstance(): Shape {
        return TextShape()
    }

    init {
        textPaint.strokeWidth = 12f
        textPaint.color = Color.BLUE
        textPaint.textSize = 50f
    }

    override fun transformShapeForCanvas(panX: Float, panY: Float, realZoom: Float) {
        super.transformShapeForCanvas(panX, panY, realZoom)
        // Converts the size into canvas units; at realZoom 2 a text size of 50 becomes 25.
        textPaint.strokeWidth = textPaint.strokeWidth / realZoom
        textPaint.textSize = textPaint.textSize / realZoom
    }

    /**
     * scaleUp multiplies and scaleDown divides by the same factor, so applying both with one
     * factor returns the text size to where it started.
     */
    override fun scaleUp(left: Float, top: Float, factor: Float) {
        textPaint.strokeWidth = textPaint.strokeWidth * factor
        textPaint.textSize = textPaint.textSize * factor
        super.scaleUp(left, top, factor)
    }

    override fun scaleDown(left: Float, top: Float, factor: Float) {
        textPaint.strokeWidth = textPaint.strokeWidth / factor
        textPaint.textSize = textPaint.textSize / factor
        super.scaleDown(left, top, factor)
    }

    override fun onTouch(event: MotionEvent, drawView: DrawView) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startPoint = PointF(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                // A new path on each move replaces the preview rectangle instead of adding
                // rectangles on top of each other.
                drawView.path = Path()
                var pointInView = getPointInView(PointF(event.x, event.y), drawView)
                drawView.path.addRect(getRectFromPoints(startPoint, pointInView), Path.Direction.CW)
            }
            MotionEvent.ACTION_UP -> {
                drawView.path = Path()
                var pointInView = getPointInView(PointF(event.x, event.y), drawView)
                // The minimum size is applied only on release, not to the live preview.
                pointInView = calculateEndPoint(pointInView)
                drawView.path.addRect(getRectFromPoints(startPoint, pointInView), Path.Direction.CW)
                drawView.finishDraw(this)
            }
        }
    }

    // Enlarges a too small rectangle so the text box keeps a minimum size
    private fun calculateEndPoint(endPoint: PointF):PointF{
        // If the horizontal span is under 60, the end moves 60 further from the start; start x 100
        // and end 130 gives 190. Equal coordinates grow in the positive direction. The vertical
        // check uses 120 but still adds 60: start y 100 and end 150 gives 210. endPoint is changed
        // in place.
        val range = 60
        if(abs(startPoint.x - endPoint.x) < range){
            endPoint.x += if (endPoint.x < startPoint.x) -range else range
        }
        if(abs(startPoint.y - endPoint.y) < range*2){
            endPoint.y += if (endPoint.y < startPoint.y) -range else range
        }
        return endPoint
    }

    override fun afterTouchEvent(
        mActivity: PhotoDrawActivity,
        drawView: DrawView,
        drawActionListener: DrawView.DrawActionListener
    ): Boolean {
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Not cancelable, so only Cancel or a valid Done closes the dialog.
        dialog.setCancelable(false)
        val binding: DialogAddNoteBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mActivity), R.layout.dialog_add_note, null, false
        )
        dialog.setContentView(binding.root)
        binding.txtContent.requestFocus()
        binding.btnCancel.setOnClickListener {
            // Clears the preview rectangle and redraws before reporting the cancellation.
            drawView.path = Path()
            drawView.invalidate()
            drawActionListener.onDrawCancelled(this)
            dialog.dismiss()
            UiUtil.hideKeyboard(mActivity)
        }
        binding.btnDoneText.setOnClickListener {
            val txtContent = binding.txtContent.text.toString()
            // Whitespace-only input shows a toast and keeps the dialog open.
            if (txtContent.trim().isNotEmpty()) {
                text = txtContent.trim()
                drawView.sendShapeForFinalDrawing(this)
                dialog.dismiss()
                UiUtil.hideKeyboard(mActivity)
            } else {
                Toast.makeText(mActivity, R.string.empty_text_msg, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
        // The text result arrives later through the button handlers, not through this return
        // value.
        return false
    }
}
