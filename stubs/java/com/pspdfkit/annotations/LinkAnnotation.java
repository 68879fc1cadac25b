// Stand-in for the PDF library's link annotation (com.pspdfkit.annotations.LinkAnnotation); the project's files
// only name it.
package com.pspdfkit.annotations;

public class LinkAnnotation extends Annotation {
}
