/*
 * Combines chip and IME action callbacks for SkysiteTag chips with a dismissTag request;
 * TagController implements it.
 */
package com.mivavik.skysitewidgets.tag

import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.ImeActionListener

interface TagListener: ChipListener<SkysiteTag>, ImeActionListener {
    fun dismissTag()
}
