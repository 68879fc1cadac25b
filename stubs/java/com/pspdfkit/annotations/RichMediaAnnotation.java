// Stand-in for the PDF library's rich-media annotation (com.pspdfkit.annotations.RichMediaAnnotation); the
// project's files only name it.
package com.pspdfkit.annotations;

public class RichMediaAnnotation extends Annotation {
}
