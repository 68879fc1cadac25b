// Stand-in for the PDF library's annotation selection controller
// (com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController); the project's files only name it.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationSelectionController {
}
