/*
 * Declares the views and two bindable variables, an internal listener and a view model, for the
 * text_widget layout, and inflates that layout into a binding. Subclasses hold the logic that
 * moves variable values into the views.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.textarea.TextWidgetInternalListener;
import com.mivavik.skysitewidgets.textarea.TextWidgetViewModel;

public abstract class TextWidgetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtTextArea;

  @NonNull
  public final TextView tvModuleTitle;

  /**
   * This field only holds the current listener; a subclass setter assigns it.
   */
  @Bindable
  protected TextWidgetInternalListener mListener;

  @Bindable
  protected TextWidgetViewModel mViewModel;

  /**
   * The header layout is passed in but not stored, so code reaches it only through the root view.
   */
  protected TextWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnSave, EditText edtTextArea, LinearLayout rlIncidentNotesHeader,
      TextView tvModuleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.edtTextArea = edtTextArea;
    this.tvModuleTitle = tvModuleTitle;
  }

  @NonNull
  public static TextWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app's default DataBindingComponent, which can be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<TextWidgetBinding>inflateInternal(inflater, R.layout.text_widget, null, false, component);
  }
}
