/*
 * Base binding for the key_value_pair layout, holding two bindable strings, key and value, whose
 * setters a subclass implements. Every static inflate overload ends in inflateInternal with
 * R.layout.key_value_pair; the overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;

/**
 * A read-only key and value pair of an equipment row.
 */
public abstract class KeyValuePairBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass writes the field directly before requesting a rebind.
   */
  @Bindable
  protected java.lang.String mKey;

  @Bindable
  protected java.lang.String mValue;

  protected KeyValuePairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setKey(@Nullable java.lang.String key);

  @Nullable
  public java.lang.String getKey() {
    return mKey;
  }

  public abstract void setValue(@Nullable java.lang.String value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  @NonNull
  public static KeyValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; root is still used for
    // layout params when it isn't.
    return ViewDataBinding.<KeyValuePairBinding>inflateInternal(inflater, R.layout.key_value_pair, root, attachToRoot, component);
  }

  @NonNull
  public static KeyValuePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the row to a container
    // itself.
    return ViewDataBinding.<KeyValuePairBinding>inflateInternal(inflater, R.layout.key_value_pair, null, false, component);
  }
}
