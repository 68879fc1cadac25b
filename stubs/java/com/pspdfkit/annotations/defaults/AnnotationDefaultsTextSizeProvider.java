// Stand-in for the PDF library's text size defaults (com.pspdfkit.annotations.defaults): the text size range.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsTextSizeProvider {
    float getMinTextSize();

    float getMaxTextSize();
}
