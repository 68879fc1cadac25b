// Stand-in for the PDF library's annotation trigger event
// (com.pspdfkit.annotations.actions.AnnotationTriggerEvent); the project's files name no value.
package com.pspdfkit.annotations.actions;

public enum AnnotationTriggerEvent {
}
