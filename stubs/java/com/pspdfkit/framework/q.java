// Stand-in for the PDF library's internal action handler contract (com.pspdfkit.framework.q), as the project's
// aa.kt implements it: handle an action from a sender, returning whether it was handled.
package com.pspdfkit.framework;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionSender;

public interface q {
    boolean a(Action action, ActionSender sender);
}
