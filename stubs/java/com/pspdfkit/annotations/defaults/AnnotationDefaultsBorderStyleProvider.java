// Stand-in for the PDF library's border style defaults (com.pspdfkit.annotations.defaults): the presets offered.
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

public interface AnnotationDefaultsBorderStyleProvider {
    List<BorderStylePreset> getBorderStylePresets();
}
