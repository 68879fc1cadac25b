// Stand-in for the PDF library's line end picker
// (com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView), a plain view: the stand-in draws no
// inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

import java.util.List;

public class LineEndTypePickerInspectorView extends View implements PropertyInspectorView {

    public LineEndTypePickerInspectorView(Context context, String label, List<LineEndType> lineEndTypes,
            LineEndType selected, boolean isStartPicker, LineEndTypePickerListener listener) {
        super(context);
    }

    public interface LineEndTypePickerListener {
    }
}
