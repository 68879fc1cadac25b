// Stand-in for the PDF library's annotation base type (com.pspdfkit.annotations.Annotation); the project's files
// only name it.
package com.pspdfkit.annotations;

public class Annotation {
}
