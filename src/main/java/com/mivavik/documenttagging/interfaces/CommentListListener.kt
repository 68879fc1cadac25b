/*
 * Callbacks a comment list uses to report an add or a cancel.
 */
package com.mivavik.documenttagging.interfaces

interface CommentListListener {

    fun onAdd()

    fun onCancel()
}
