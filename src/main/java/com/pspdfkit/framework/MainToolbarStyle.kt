/*
 * Reads the main toolbar's background color, text color and popup theme once, at construction,
 * from the attributes obtained through ToolbarAttributes.
 */
package com.pspdfkit.framework

import android.content.Context
import androidx.annotation.ColorInt
import com.pspdfkit.R

/**
 * Holds styles for main toolbar and submenu.
 */
internal class MainToolbarStyle(private val context: Context) {

    /**
     * Background color of main toolbar.
     */
    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val textColor: Int

    val popupTheme: Int

    /**
     * Reads attributes for style.
     */
    init {
        val typedArray = ToolbarAttributes.obtainMainToolbarAttributes(context)

        // Checks the styled value first, then the theme's colorPrimary, then the pspdf__color
        // resource.
        backgroundColor = ColorResolver.resolveColorWithThemeFallback(
            typedArray, context,
            R.styleable.pspdf__MainToolbar_pspdf__backgroundColor,
            R.attr.colorPrimary, R.color.pspdf__color
        )

        textColor = ColorResolver.resolveColor(typedArray, context,
            R.styleable.pspdf__MainToolbar_pspdf__textColor, R.color.pspdf__color_white)

        // Falls back to the AppCompat light overlay when no popup theme is styled.
        popupTheme = typedArray.getResourceId(R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
            R.style.ThemeOverlay_AppCompat_Light)

        // Recycled last because every property above reads from this TypedArray.
        typedArray.recycle()
    }
}
