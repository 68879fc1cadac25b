/*
 * Lets an implementer hand over its LinkedFilesController when asked.
 */
package com.mivavik.skysitewidgets.interfaces

import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController

interface LinkedFileInformationListener {
    fun getLinkedFilesController(): LinkedFilesController
}
