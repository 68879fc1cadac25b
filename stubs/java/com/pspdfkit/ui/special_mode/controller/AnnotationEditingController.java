// Stand-in for the PDF library's annotation editing controller
// (com.pspdfkit.ui.special_mode.controller.AnnotationEditingController); the project's files only name it.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationEditingController {
}
