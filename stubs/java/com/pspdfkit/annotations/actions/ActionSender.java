// Stand-in for the PDF library's action sender (com.pspdfkit.annotations.actions.ActionSender); the project's
// files only name it.
package com.pspdfkit.annotations.actions;

public interface ActionSender {
}
