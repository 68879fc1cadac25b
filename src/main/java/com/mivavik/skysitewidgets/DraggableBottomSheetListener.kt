/*
 * Lets a class get bottom sheet drag and state events through its own methods.
 * getBottomSheetDragCallback wraps them in a BottomSheetBehavior callback that passes each event
 * on unchanged.
 */
package com.mivavik.skysitewidgets

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

interface DraggableBottomSheetListener {
    fun onSlide(view: View, slideOffset: Float)
    fun onStateChanged(view: View, newState: Int)
    fun onBottomSheetPeekedViewClicked()
    fun getBottomSheetDragCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // The qualified this is needed here. Inside the anonymous object, a plain
                // onStateChanged call would call the object's own override and recurse.
                this@DraggableBottomSheetListener.onStateChanged(view, newState)
            }

            override fun onSlide(view: View, slideOffset: Float) {
                this@DraggableBottomSheetListener.onSlide(view, slideOffset)
            }
        }
    }
}
