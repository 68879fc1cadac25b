// Stand-in for the PDF library's colour picker grid
// (com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView), a plain view: the stand-in draws no
// inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class ColorPickerInspectorDetailView extends View implements PropertyInspectorView {

    public ColorPickerInspectorDetailView(Context context, int[] availableColors, int selectedColor,
            boolean showSelectionIndicator) {
        super(context);
    }

    public void setOnColorPickedListener(ColorPickerListener listener) {
    }

    public interface ColorPickerListener {
    }
}
