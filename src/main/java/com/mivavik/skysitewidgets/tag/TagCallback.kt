/*
 * Callbacks a host receives when tags are created or deleted, the widget is dismissed, or the
 * network is unavailable.
 */
package com.mivavik.skysitewidgets.tag

import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag

interface TagCallback {
    fun onTagsCreated(tags: List<String>)
    fun onTagDeleted(tag: SkysiteTag)
    fun dismissTag()
    fun onNetworkNotAvailable()
}
