// Stand-in for the PDF library's annotation manager (com.pspdfkit.ui.special_mode.manager.AnnotationManager);
// the project's files only extend it.
package com.pspdfkit.ui.special_mode.manager;

public interface AnnotationManager {
}
