package com.mivavik.skysitewidgets.textarea

/**
 * Internal listener for text widget to listen user interactions with UI.
 */
interface TextWidgetInternalListener {

    /**
     * TextAreaWidget binds itself as BR.listener; this is the confirm action.
     */
    fun onSuccess()

    fun onCancel()
}
