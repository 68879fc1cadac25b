/*
 * Declares the variables and inflate entry points for the template_contacts row binding;
 * TemplateContactsBindingImpl implements the abstract setters and keeps each value in the
 * protected fields below.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

public abstract class TemplateContactsBinding extends ViewDataBinding {
  // variables
  protected String mFullName;
  /**
   * This is a nullable Boolean, and the implementation treats null as false when binding.
   */
  protected Boolean mToggleVisibility;
  protected TemplateContactItemListener mTemplateContactItemListener;
  protected TemplateContact mTemplateContact;
  /**
   * The value is boxed so it can be null, and it is only passed on to the item listener when a
   * click arrives.
   */
  protected Integer mCurrentPosition;

  protected TemplateContactsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setFullName(@Nullable String FullName);

  public abstract void setToggleVisibility(@Nullable Boolean ToggleVisibility);

  public abstract void setTemplateContactItemListener(@Nullable TemplateContactItemListener TemplateContactItemListener);

  public abstract void setTemplateContact(@Nullable TemplateContact TemplateContact);

  public abstract void setCurrentPosition(@Nullable Integer CurrentPosition);

  @NonNull
  public static TemplateContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, if one is set, for the new binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TemplateContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.template_contacts and casts the result; the cast holds only if that
    // layout's binding class is this type.
    return (TemplateContactsBinding) ViewDataBinding.inflateInternal(inflater, com.mivavik.pdfreports.R.layout.template_contacts, root, attachToRoot, component);
  }
}
