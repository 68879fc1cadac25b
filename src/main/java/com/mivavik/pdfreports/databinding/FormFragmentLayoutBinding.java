/*
 * Gives typed access to the single frame container of R.layout.form_fragment_layout and offers the
 * static inflate entry points that build it. There are no bindable variables, so a caller only
 * inflates the binding and places content into psFragment. The two overloads without a component
 * use the default DataBindingComponent. The overloads without a parent give a root with no parent,
 * which the caller must attach itself.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;

/**
 * Holder of the PDF form view (ps_fragment).
 */
public abstract class FormFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout psFragment;

  /**
   * The view is final and set only here; _localFieldCount comes from the concrete binding.
   */
  protected FormFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout psFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.psFragment = psFragment;
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormFragmentLayoutBinding>inflateInternal(inflater, R.layout.form_fragment_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, layout attributes that need one are not applied until the caller adds the root
   * to a container.
   */
  @NonNull
  public static FormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless form, but it passes the given component to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FormFragmentLayoutBinding>inflateInternal(inflater, R.layout.form_fragment_layout, null, false, component);
  }
}
