// Stand-in for the PDF library's thickness defaults (com.pspdfkit.annotations.defaults): the thickness range.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsThicknessProvider {
    float getMinThickness();

    float getMaxThickness();
}
