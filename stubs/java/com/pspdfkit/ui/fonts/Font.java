// Stand-in for the PDF library's font (com.pspdfkit.ui.fonts.Font); the project's files only name it.
package com.pspdfkit.ui.fonts;

public class Font {
}
