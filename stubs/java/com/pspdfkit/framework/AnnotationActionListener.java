// Stand-in for the PDF library's internal annotation action listener
// (com.pspdfkit.framework.AnnotationActionListener); the project's AnnotationActionHandler only names it.
package com.pspdfkit.framework;

public interface AnnotationActionListener {
}
