// Stand-in for the PDF library's form element (com.pspdfkit.forms.FormElement); the project's files only name
// it.
package com.pspdfkit.forms;

public class FormElement {
}
