// Stand-in for the PDF library's line end type (com.pspdfkit.annotations.LineEndType); the project's files name
// no value.
package com.pspdfkit.annotations;

public enum LineEndType {
}
