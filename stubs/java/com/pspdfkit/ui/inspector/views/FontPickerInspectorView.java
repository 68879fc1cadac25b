// Stand-in for the PDF library's font picker (com.pspdfkit.ui.inspector.views.FontPickerInspectorView), a plain
// view: the stand-in draws no inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

import java.util.List;

public class FontPickerInspectorView extends View implements PropertyInspectorView {

    public FontPickerInspectorView(Context context, List<Font> fonts, Font selected, FontPickerListener listener) {
        super(context);
    }

    public interface FontPickerListener {
    }
}
