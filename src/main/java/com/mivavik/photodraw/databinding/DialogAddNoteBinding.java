/*
 * Abstract binding base exposing the note dialog's text field and its cancel and done buttons as
 * final fields; it declares no variables, so subclasses only map views.
 */
package com.mivavik.photodraw.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the dialog_add_note layout (TextShape): the note text and its two buttons.
 */
public abstract class DialogAddNoteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDoneText;

  @NonNull
  public final EditText txtContent;

  protected DialogAddNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDoneText, LinearLayout root, EditText txtContent) {
    // The subclass passes 0 for the local field count, as the dialog observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDoneText = btnDoneText;
    this.txtContent = txtContent;
  }
}
