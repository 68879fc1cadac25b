// Stand-in for the PDF library's internal action executor type (com.pspdfkit.framework.ActionExecutor); the
// project's AnnotationActionHandler only extends it.
package com.pspdfkit.framework;

public interface ActionExecutor {
}
