// Stand-in for the PDF library's internal property inspector container
// (com.pspdfkit.framework.InspectorStateView): a layout that keeps the state its animator sets.
package com.pspdfkit.framework;

import android.content.Context;
import android.widget.FrameLayout;

public class InspectorStateView extends FrameLayout {

    private int state;

    public InspectorStateView(Context context) {
        super(context);
    }

    public void setState(int state) {
        this.state = state;
    }
}
