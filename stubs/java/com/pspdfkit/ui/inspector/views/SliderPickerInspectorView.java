// Stand-in for the PDF library's slider row (com.pspdfkit.ui.inspector.views.SliderPickerInspectorView), a plain
// view: the stand-in draws no inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class SliderPickerInspectorView extends View implements PropertyInspectorView {

    public SliderPickerInspectorView(Context context, String label, String unitFormat, int minValue, int
            maxValue, int value, SliderPickerListener listener) {
        super(context);
    }

    public interface SliderPickerListener {
    }
}
