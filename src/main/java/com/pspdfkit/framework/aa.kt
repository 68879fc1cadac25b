/*
 * Runs a rich media execute action for the document shown in a DocumentView by looking up the
 * action's annotation asynchronously and observing the result on the Android main thread.
 */
package com.pspdfkit.framework

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionSender
import com.pspdfkit.annotations.actions.RichMediaExecuteAction
import com.pspdfkit.framework.views.document.DocumentView

import io.reactivex.android.schedulers.AndroidSchedulers

internal class aa(documentView: DocumentView) : q {

    @JvmField
    internal val a: DocumentView = documentView

    /**
     * The cast is unchecked, so any other action type throws ClassCastException. The method
     * returns false only when the view has no document, and otherwise returns true before the
     * lookup completes.
     */
    override fun a(action: Action, sender: ActionSender): Boolean {

        val richMediaAction = action as RichMediaExecuteAction
        val document = this.a.document ?: return false

        richMediaAction.getRichMediaAnnotationAsync(document)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ richMediaAnnotation -> }, {})

        return true
    }
}
