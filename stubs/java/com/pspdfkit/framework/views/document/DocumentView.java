// Stand-in for the PDF library's internal page view (com.pspdfkit.framework.views.document.DocumentView), a
// renderer: it shows no pages and holds no document.
package com.pspdfkit.framework.views.document;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

public class DocumentView extends View {

    public DocumentView(Context context) {
        super(context);
    }

    @Nullable
    public PdfDocument getDocument() {
        return null;
    }
}
