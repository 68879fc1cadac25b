// Stand-in for the PDF library's fill colour defaults (com.pspdfkit.annotations.defaults): the fill colours
// offered.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsFillColorProvider {
    int[] getAvailableFillColors();
}
