// Stand-in for the PDF library's entry class (com.pspdfkit.PSPDFKit), which is not served: only the check the
// project calls before opening a document.
package com.pspdfkit;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.document.PdfDocument;

import java.io.IOException;

public final class PSPDFKit {

    private PSPDFKit() {
    }

    /** True when the Uri can be read and holds a PDF (see {@link PdfDocument#open}). */
    public static boolean isOpenableUri(Context context, Uri uri) {
        try {
            PdfDocument.open(context, uri);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
