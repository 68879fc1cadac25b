/*
 * On click, clears the current annotation, deletes the given shape (throws if it is null) and
 * closes any open settings popup.
 */
package com.mivavik.photodraw

import android.view.View
import com.mivavik.photodraw.shape.Shape

class AnnotDeleteClickListener(val annot: Shape?, val activity: PhotoDrawActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.clearAnnotation()
        activity.deleteAnnotAt(annot!!)
        if(activity.mSettingPopupWindow != null)
            activity.mSettingPopupWindow!!.dismiss()
    }
}
