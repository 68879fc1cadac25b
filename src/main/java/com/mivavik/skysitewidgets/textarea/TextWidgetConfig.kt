package com.mivavik.skysitewidgets.textarea

import android.view.LayoutInflater
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.TextWidgetBinding

/**
 * Text widget framework configuration class.
 *
 * @param itemState state of the widget
 * @param applicationType type of the application
 */
class TextWidgetConfig(itemState: WidgetConfiguration.ItemState,
                       applicationType: WidgetConfiguration.ApplicationType)
    : WidgetConfiguration(applicationType, itemState) {


    /**
     * Returns the layout binding using provided [inflater].
     */
     fun getLayoutBinding(inflater: LayoutInflater): TextWidgetBinding {
        // Inflated with no parent, so the root gets no container layout params; onCreateView
        // returns it as the dialog content.
        return TextWidgetBinding.inflate(inflater)
    }

}
