package com.mivavik.photodraw

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.mivavik.photodraw.shape.OvalShape
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import kotlin.jvm.internal.Ref

/**
 * Highlights the circle tool, unhighlights square and line, and toggles oval drawing. Each ref
 * must hold an ImageView, and the last a PopupWindow.
 */
class OvalAnnotClickListener(private val activity: PhotoDrawActivity, private val squareImg: Ref.ObjectRef<*>, private val lineImg: Ref.ObjectRef<*>, private val circleImg: Ref.ObjectRef<*>, private val popUpWindow: Ref.ObjectRef<*>): View.OnClickListener {
    override fun onClick(v: View?) {
        (squareImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        (lineImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        (circleImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_highlight))
        // Tapping while an oval is selected clears the selection. Otherwise a new OvalShape is
        // selected.
        activity.viewModel.selectedShape.value = if(activity.viewModel.selectedShape.value is OvalShape) null else OvalShape()
        (popUpWindow.element as PopupWindow).dismiss()
        ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_CircleAnnotation", "PhotoViewer_CircleAnnotation")
    }
}
