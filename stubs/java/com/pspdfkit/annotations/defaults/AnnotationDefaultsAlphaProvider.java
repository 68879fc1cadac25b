// Stand-in for the PDF library's opacity defaults (com.pspdfkit.annotations.defaults): the opacity range, 0 to
// 1.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsAlphaProvider {
    float getMinAlpha();

    float getMaxAlpha();
}
