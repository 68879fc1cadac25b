// Stand-in for the PDF library's line end defaults (com.pspdfkit.annotations.defaults): the line end types
// offered.
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface AnnotationDefaultsLineEndTypeProvider {
    List<LineEndType> getAvailableLineEndTypes();
}
