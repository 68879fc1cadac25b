// Stand-in for the PDF library's rich-media action (com.pspdfkit.annotations.actions.RichMediaExecuteAction).
// The stand-in document reads no annotations, so the lookup finds none.
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public class RichMediaExecuteAction extends Action {

    /** The rich-media annotation this action targets in the document, if there is one. */
    public Maybe<RichMediaAnnotation> getRichMediaAnnotationAsync(PdfDocument document) {
        return Maybe.empty();
    }
}
