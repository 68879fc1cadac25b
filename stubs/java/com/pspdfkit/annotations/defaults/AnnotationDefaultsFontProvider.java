// Stand-in for the PDF library's font defaults (com.pspdfkit.annotations.defaults): the fonts offered and the
// default.
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public interface AnnotationDefaultsFontProvider {
    List<Font> getAvailableFonts();

    Font getDefaultFont();
}
