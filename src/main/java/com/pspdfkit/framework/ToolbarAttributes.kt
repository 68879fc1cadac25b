package com.pspdfkit.framework

import android.content.Context
import android.content.res.TypedArray
import com.pspdfkit.R

/**
 * Contains toolbar attributes.
 */
internal object ToolbarAttributes {

    /**
     * Obtains main toolbar typed array with styleable values.
     */
    @JvmStatic
    fun obtainMainToolbarAttributes(context: Context): TypedArray {
        // Each call returns a new TypedArray. Callers must recycle it after reading.
        return context.theme.obtainStyledAttributes(null, R.styleable.pspdf__MainToolbar,
            R.attr.pspdf__mainToolbarStyle, R.style.PSPDFKit_MainToolbar
        )
    }
}
