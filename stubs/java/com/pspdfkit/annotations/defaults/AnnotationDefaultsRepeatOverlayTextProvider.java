// Stand-in for the PDF library's repeat-overlay-text defaults (com.pspdfkit.annotations.defaults); the project's
// files only name it.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsRepeatOverlayTextProvider {
}
