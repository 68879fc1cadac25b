// Stand-in for the PDF library's annotation creation controller
// (com.pspdfkit.ui.special_mode.controller.AnnotationCreationController); the project's files only name it.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationCreationController {
}
