package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.ui.PdfFragment;

/**
 * Various helper methods for dealing with the property inspectors style.
 */
public final class PropertyInspectorHelper {

    private static final int[] styleableAttributes = R.styleable.pspdf__PropertyInspector;
    private static final int styleAttributeRes = R.attr.pspdf__propertyInspectorStyle;
    private static final int defaultStyleRes = R.style.PSPDFKit_PropertyInspector;

    @SuppressLint("RestrictedApi")
    @NonNull
    public static TypedArray obtainStyledAttributes2(Context context) {
        // With a null AttributeSet, values come only from the theme's style attribute or, failing
        // that, the default style. The caller must recycle the returned TypedArray.
        return context.getTheme().obtainStyledAttributes(null, styleableAttributes, styleAttributeRes, defaultStyleRes);
    }

    /**
     * Gets the default style resource defined by themes that inherit from this one.
     */
    public static int getDefaultStyleRes(final Context context) {
        return ThemeUtils.getStyleResource(context, styleAttributeRes, defaultStyleRes);
    }

    /**
     * Acquires a matrix that transforms coordinates relative to the PDF page to coordinates relative to the currently displayed view port.
     *
     * @param pdfFragment the pdf fragment
     * @param withMatrix  the matrix object to fill with the transformation. May be {@code null} to create a new matrix.
     * @return a matrix that transforms coordinates relative to the PDF page to coordinates relative to the currently displayed view port.
     */
    public static Matrix getPageToViewMatrix(final PdfFragment pdfFragment, final Matrix withMatrix) {
        Matrix pageToViewMatrix = withMatrix;
        // A passed matrix is overwritten and returned. Null allocates a new one.
        if (pageToViewMatrix == null) {
            pageToViewMatrix = new Matrix();
        }
        // Only the current page index is used, so the matrix reflects that page alone.
        final int page = pdfFragment.getPageIndex();
        final float scale = pdfFragment.getZoomScale(page);
        pdfFragment.getPageToViewTransformation(page, pageToViewMatrix);
        // Post-scaling by the inverse zoom cancels the zoom. At zoom 2, the mapping is multiplied
        // by 0.5. A zoom scale of 0 would give infinite factors.
        pageToViewMatrix.postScale(1/scale, 1/scale);
        return pageToViewMatrix;
    }
}
