/*
 * Builds each toolbar style on first access and reuses it afterwards, so attributes are read once
 * per instance.
 */
package com.pspdfkit.framework

import android.content.Context

/**
 * Holds styles for all toolbars.
 */
internal class ToolbarStyles(private val context: Context) {

    val contextualToolbarTheme: ContextualToolbarStyle by lazy { ContextualToolbarStyle(context) }

    val mainToolbarStyle: MainToolbarStyle by lazy { MainToolbarStyle(context) }

}
