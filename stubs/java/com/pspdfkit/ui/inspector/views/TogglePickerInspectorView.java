// Stand-in for the PDF library's toggle row (com.pspdfkit.ui.inspector.views.TogglePickerInspectorView), a plain
// view: the stand-in draws no inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class TogglePickerInspectorView extends View implements PropertyInspectorView {

    public TogglePickerInspectorView(Context context, String label, String onText, String offText, boolean
            checked, TogglePickerListener listener) {
        super(context);
    }

    public interface TogglePickerListener {
    }
}
