// Stand-in for the PDF library's annotation preferences manager (com.pspdfkit.annotations.defaults); the
// project's files only name it.
package com.pspdfkit.annotations.defaults;

public interface AnnotationPreferencesManager {
}
