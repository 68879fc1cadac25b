package com.mivavik.photodraw

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.mivavik.photodraw.shape.RectShape
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import kotlin.jvm.internal.Ref

/**
 * Highlights the square tool, unhighlights circle and line, and toggles rectangle drawing. Each
 * ref must hold an ImageView, and the last a PopupWindow.
 */
class RectAnnotClickListener(private val activity: PhotoDrawActivity, private val circleImg: Ref.ObjectRef<*>, private val lineImg: Ref.ObjectRef<*>, private val squareImg: Ref.ObjectRef<*>, private val popUpWindow: Ref.ObjectRef<*>): View.OnClickListener {
    override fun onClick(v: View?) {
        (circleImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        (lineImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_un_highlight))
        (squareImg.element as ImageView).setBackgroundColor(activity.resources.getColor(R.color.toolbar_highlight))

        // Tapping while a rectangle is selected clears the selection. Otherwise a new RectShape is
        // selected.
        activity.viewModel.selectedShape.value = if(activity.viewModel.selectedShape.value is RectShape) null else RectShape()
        (popUpWindow.element as PopupWindow).dismiss()
        ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_RectangleAnnotation", "PhotoViewer_RectangleAnnotation")
    }
}
