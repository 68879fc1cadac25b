package com.pspdfkit.framework

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Helper object for working with colors.
 */
object ColorResolver {

    /**
     * Resolves color and allows for fallback on [theme attribute][themeAttribute] if it's not
     * found in the [typedArray].
     *
     * @param typedArray to retrieve color from.
     * @param context needed to resolve theme color and default color if one passed in [typedArray]
     *   does not exists.
     * @param typedArrayAttr attribute to retrieve color from [typedArray].
     * @param themeAttribute attribute to retrieve color from theme if one passed in [typedArray]
     *   does not exists.
     * @param defaultAttribute color resource used if neither the one passed in [typedArray]
     *  nor [themeAttribute] exists.
     */
    @JvmStatic
    @ColorInt
    fun resolveColorWithThemeFallback(typedArray: TypedArray,
                                      context: Context,
                                      typedArrayAttr: Int,
                                      @AttrRes themeAttribute: Int,
                                      @ColorRes defaultAttribute: Int): Int {
        // The fallbacks apply only when the attribute is absent. A present value is returned even
        // if it is 0.
        return if (typedArray.hasValue(typedArrayAttr)) {
            // Use color from attributes.
            typedArray.getColor(typedArrayAttr, 0)
        } else {
            // Resolve color from theme.
            val value = TypedValue()
            // Passing true makes the theme follow attribute references to their final value.
            val found = context.theme.resolveAttribute(themeAttribute, value, true)
            // value.data is returned as a color, so themeAttribute must resolve to a color value.
            if (found) {
                // Use color from theme android attribute.
                value.data
            } else {
                //  Use default color if we don't have attribute in our theme.
                ContextCompat.getColor(context, defaultAttribute)
            }
        }
    }

    /**
     * Resolves color from [typedArray] or falls back to the [defaultAttribute] color if not present.
     *
     * @param typedArray to retrieve color from.
     * @param context needed to resolve the default color if one passed in [typedArray]
     *  does not exists.
     * @param typedArrayAttr attribute to retrieve color from [typedArray].
     * @param defaultAttribute color resource used if the one passed in [typedArray] does not exists.
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(typedArray: TypedArray,
                     context: Context,
                     typedArrayAttr: Int,
                     @ColorRes defaultAttribute: Int): Int {
        // Unlike resolveColorWithThemeFallback, this skips the theme and goes straight to the
        // color resource.
        return if (typedArray.hasValue(typedArrayAttr)) {
            // Use color from attributes.
            typedArray.getColor(typedArrayAttr, 0)
        } else {
            //  Use default color.
            ContextCompat.getColor(context, defaultAttribute)
        }
    }
}
