/*
 * Callbacks for a tag icon list: selecting or deleting an icon, saving, or cancelling.
 */
package com.mivavik.documenttagging.interfaces

import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon

interface TagIconListListener {

    fun onTagIconClicked(tagIcon: TagIcon)

    fun onSave()

    fun onCancel()

    fun onDelete(tagIcon: TagIcon)
}
