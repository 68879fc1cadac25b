// Stand-in for the PDF library's annotation defaults manager (com.pspdfkit.annotations.defaults); the project's
// files only name it.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsManager {
}
