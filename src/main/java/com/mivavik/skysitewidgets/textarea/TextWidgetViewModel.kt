package com.mivavik.skysitewidgets.textarea

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.mivavik.skysitewidgets.widgetrow.WidgetRow

/**
 * The view model of text widget.
 */
class TextWidgetViewModel : ViewModel() {

    /* The row data of text widget */
    lateinit var widgetRow: WidgetRow

    /* The text of the widget */
    var data: String = ""

    /* Whether add/edit is enabled for this widget */
    var isEnabled: Boolean = true
        /**
         * Changed only through isModificationEnable.
         */
        private set

    /**
     * Starts false, so the confirm button stays disabled until the text watcher sees a qualifying
     * edit.
     */
    val shouldEnableRightButton  =  ObservableBoolean(false)

    /**
     * Init view model
     *
     * @param data
     * @param widgetRow
     */
    fun init(data: String, widgetRow: WidgetRow) {
        this.data = data
        this.widgetRow = widgetRow
    }

    /* whether add/edit is visible for this row */
    fun isModificationEnable(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /* Returns the title of the row */
    fun getModuleTitle(): String {
        return widgetRow.title.capitalize()
    }

    /* Returns the hint of the row */
    fun getModuleHint(): String {
        return "Add " + widgetRow.title.toLowerCase()
    }

    /**
     * refresh text row
     */
    fun refreshTextRow() {
        // Count becomes the negative text length, for example "abc" gives -3.
        widgetRow.count = (data.length * -1.0f).toInt()
        widgetRow.notifyChange()
    }
}
