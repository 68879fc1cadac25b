/*
 * Handles a tap on the circle tool in the photo drawing screen. It sets the three toolbar icon
 * backgrounds, switches the selected shape in the view model, closes the tool popup and posts an
 * analytics event. The order of these steps does not change the result.
 */
package com.mivavik.photodraw

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.mivavik.photodraw.shape.OvalShape
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager

/**
 * Highlights the circle tool, unhighlights square and line, and toggles oval drawing.
 */
class OvalAnnotClickListener(private val activity: PhotoDrawActivity, private val squareImg: ImageView, private val lineImg: ImageView, private val circleImg: ImageView, private val popUpWindow: PopupWindow): View.OnClickListener {
    override fun onClick(v: View?) {
        squareImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        lineImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        circleImg.setBackgroundColor(activity.resources.getColor(R.color.toolbar_highlight))
        // A tap while an oval is selected clears the selection to null. Otherwise a new OvalShape
        // replaces any other selected shape.
        activity.viewModel.selectedShape.value = if(activity.viewModel.selectedShape.value is OvalShape) null else OvalShape()
        popUpWindow.dismiss()
        // The same string is sent as both arguments of the event.
        ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_CircleAnnotation", "PhotoViewer_CircleAnnotation")
    }
}
