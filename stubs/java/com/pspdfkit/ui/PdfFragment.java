// Stand-in for the PDF library's page fragment (com.pspdfkit.ui.PdfFragment), a renderer: it shows no pages, so
// it stays on the first page, unzoomed, with page and view coordinates the same.
package com.pspdfkit.ui;

import android.graphics.Matrix;

import androidx.fragment.app.Fragment;

public class PdfFragment extends Fragment {

    public int getPageIndex() {
        return 0;
    }

    public float getZoomScale(int pageIndex) {
        return 1f;
    }

    /** Sets matrix to the transformation from the page's coordinates to the view's. */
    public void getPageToViewTransformation(int pageIndex, Matrix matrix) {
        matrix.reset();
    }
}
