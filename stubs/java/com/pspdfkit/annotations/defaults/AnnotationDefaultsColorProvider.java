// Stand-in for the PDF library's colour defaults (com.pspdfkit.annotations.defaults): the colours offered.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsColorProvider {
    int[] getAvailableColors();
}
