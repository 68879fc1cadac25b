package com.mivavik.skysitewidgets.textarea

import com.mivavik.skysitewidgets.widgetrow.WidgetRow

/**
 * The listener for action interactions from the widget.
 */
interface TextWidgetListener {
    /**
     * On Success
     *
     * @param widgetRow
     * @param data
     */
    fun onSuccess(widgetRow: WidgetRow, data: String)

    /**
     * On Cancel
     *
     * @param widgetRow
     */
    fun onCancel(widgetRow: WidgetRow)
}
