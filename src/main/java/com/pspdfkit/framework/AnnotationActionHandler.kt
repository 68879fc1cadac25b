package com.pspdfkit.framework

import com.pspdfkit.annotations.actions.ActionSender

/**
 * Extends the [ActionHandler] with listener management and named actions.
 *
 * @see AnnotationActionListener
 */
interface AnnotationActionHandler : ActionHandler, ActionExecutor {

    /**
     * Disables handling of actions.
     */
    fun disable()

    /**
     * Whether the annotation action handler handles actions.
     */
    val isEnabled: Boolean

    /**
     * Register a new annotation actions listener.
     *
     * @see [removeListener]
     */
    fun addListener(actionListener: AnnotationActionListener)

    /**
     * Removes given annotation actions listener so it wont receive any new events.
     *
     * @see [addListener]
     */
    fun removeListener(actionListener: AnnotationActionListener)

    /**
     * This method triggers a named action in your form.
     *
     * @param action A name of the action.
     * @param sender The sender of this action, may be `null`.
     * @return Returns true if the action exists and was triggered, or false if an action with this name does not exist.
     */
    fun performNamedAction(action: String, sender: ActionSender?): Boolean
}
