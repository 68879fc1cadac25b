/*
 * Reports a click on one tag icon count entry.
 */
package com.mivavik.documenttagging.interfaces

import com.mivavik.documenttagging.model.common.TagIconCountObject

interface TagIconCountListListener {

    fun onTagIconCountClicked(tagIconCount: TagIconCountObject)
}
