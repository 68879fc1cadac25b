/*
 * Toolbar contract: show a header for a sliding menu item and toggle a button from an untyped
 * argument.
 */
package com.mivavik.skysitewidgets.slidingmenu.listener

interface ToolbarListener {
    fun showHeaderToolbar(slidingMenuItem: Int)
    fun showorHideButton(any: Any?)
}
