// Stand-in for the PDF library's colour picker row (com.pspdfkit.ui.inspector.views.ColorPickerInspectorView), a
// plain view: the stand-in draws no inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class ColorPickerInspectorView extends View implements PropertyInspectorView {

    public ColorPickerInspectorView(Context context, String label, int[] availableColors, int
            selectedColor, ColorPickerListener listener) {
        super(context);
    }

    public interface ColorPickerListener {
    }
}
