// Stand-in for the PDF library's PDF action base type (com.pspdfkit.annotations.actions.Action); the project's
// files only name it.
package com.pspdfkit.annotations.actions;

public class Action {
}
