// Stand-in for the PDF library's outline colour defaults (com.pspdfkit.annotations.defaults): the outline
// colours offered.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsOutlineColorProvider {
    int[] getAvailableOutlineColors();
}
