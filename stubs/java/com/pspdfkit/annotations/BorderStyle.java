// Stand-in for the PDF library's annotation border style (com.pspdfkit.annotations.BorderStyle); the project's
// files name no value.
package com.pspdfkit.annotations;

public enum BorderStyle {
}
