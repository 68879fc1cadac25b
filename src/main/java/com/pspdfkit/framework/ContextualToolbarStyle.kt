/*
 * Reads the contextual toolbar's colors once, at construction, from the pspdf__ContextualToolbar
 * styleable, with the pspdf__contextualToolbarStyle theme attribute and PSPDFKit_ContextualToolbar
 * style as defaults. The two background colors fall back to theme colors and then to fixed
 * resources, while the icon colors fall back straight to pspdf__color_white.
 */
package com.pspdfkit.framework

import android.content.Context
import androidx.annotation.ColorInt
import com.pspdfkit.R

/**
 * Holds styles for contextual toolbar.
 */
internal class ContextualToolbarStyle(private val context: Context) {

    /**
     * Background color of contextual toolbar.
     */
    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val submenuBackgroundColor: Int

    @ColorInt
    val iconsColor: Int

    @ColorInt
    var iconsColorActivated: Int

    /**
     * Reads attributes for style.
     */
    init {
        // No attribute set is passed, so values come only from the theme attribute or the default
        // style.
        val typedArray = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContextualToolbar,
            R.attr.pspdf__contextualToolbarStyle,
            R.style.PSPDFKit_ContextualToolbar
        )

        backgroundColor = ColorResolver.resolveColorWithThemeFallback(
            typedArray, context,
            R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
            R.attr.colorPrimaryDark, R.color.pspdf__color_dark
        )

        // Like the main background, this checks the styled value, then colorPrimary, then
        // pspdf__color.
        submenuBackgroundColor = ColorResolver.resolveColorWithThemeFallback(
            typedArray, context,
            R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor,
            R.attr.colorPrimary, R.color.pspdf__color
        )

        iconsColor = ColorResolver.resolveColor(typedArray, context,
            R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor, R.color.pspdf__color_white
        )

        iconsColorActivated = ColorResolver.resolveColor(typedArray, context,
            R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated, R.color.pspdf__color_white
        )

        // Recycled only after all four reads, because the TypedArray must not be used once
        // recycled.
        typedArray.recycle()
    }
}
