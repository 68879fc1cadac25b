/*
 * Handles a tap on the square tool in the photo drawing screen. It sets the three toolbar icon
 * backgrounds, switches the selected shape in the view model, closes the tool popup and posts an
 * analytics event. The order of these steps does not change the result.
 */
package com.mivavik.photodraw

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.mivavik.photodraw.shape.RectShape
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager

/**
 * Highlights the square tool, unhighlights circle and line, and toggles rectangle drawing.
 */
class RectAnnotClickListener(private val activity: PhotoDrawActivity, private val circleImg: ImageView, private val lineImg: ImageView, private val squareImg: ImageView, private val popUpWindow: PopupWindow): View.OnClickListener {
    override fun onClick(v: View?) {
        circleImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        lineImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        squareImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_highlight))

        // A tap while a rectangle is selected clears the selection to null. Otherwise a new
        // RectShape replaces any other selected shape.
        activity.viewModel.selectedShape.value = if(activity.viewModel.selectedShape.value is RectShape) null else RectShape()
        popUpWindow.dismiss()
        // The same string is sent as both arguments of the event.
        ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_RectangleAnnotation", "PhotoViewer_RectangleAnnotation")
    }
}
