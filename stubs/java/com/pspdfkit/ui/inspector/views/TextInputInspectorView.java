// Stand-in for the PDF library's text input row (com.pspdfkit.ui.inspector.views.TextInputInspectorView), a
// plain view: the stand-in draws no inspector.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class TextInputInspectorView extends View implements PropertyInspectorView {

    public TextInputInspectorView(Context context, String label, String value, TextInputListener listener) {
        super(context);
    }

    public interface TextInputListener {
    }
}
