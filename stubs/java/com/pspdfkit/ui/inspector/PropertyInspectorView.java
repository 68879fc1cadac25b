// Stand-in for the PDF library's property inspector view type (com.pspdfkit.ui.inspector.PropertyInspectorView);
// the project's files only name it.
package com.pspdfkit.ui.inspector;

public interface PropertyInspectorView {
}
