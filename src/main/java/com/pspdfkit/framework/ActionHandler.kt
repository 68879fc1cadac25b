/*
 * Declares three callbacks, for link annotations, form trigger events and named actions, each
 * returning a Boolean.
 */
package com.pspdfkit.framework

import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import com.pspdfkit.forms.FormElement

interface ActionHandler {
    fun handleLinkAnnotation(linkAnnotation: LinkAnnotation): Boolean

    fun handleFormTrigger(formElement: FormElement, triggerEvent: AnnotationTriggerEvent): Boolean

    fun handleNamedAction(name: String): Boolean
}
