// Stand-in for the PDF library's border style picker
// (com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView), a plain view: the stand-in draws no
// inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

import java.util.List;

public class BorderStylePickerInspectorView extends View implements PropertyInspectorView {

    public BorderStylePickerInspectorView(Context context, String label, List<BorderStylePreset> presets,
            BorderStylePreset selected, BorderStylePickerListener listener) {
        super(context);
    }

    public interface BorderStylePickerListener {
    }
}
