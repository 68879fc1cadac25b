/*
 * Declares the key and value variables of the key-value layout and the static ways to inflate it;
 * the subclass implements the setters that push the strings into the views.
 */
package com.mivavik.documenttagging.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.R;

/**
 * Binding of a key and its value side by side.
 */
public abstract class PinKeyValuePairBinding extends ViewDataBinding {

  @Bindable
  protected java.lang.String mKey;

  @Bindable
  protected java.lang.String mValue;

  protected PinKeyValuePairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the key, marks it dirty and schedules a rebind.
   */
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
  public static PinKeyValuePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinKeyValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<PinKeyValuePairBinding>inflateInternal(inflater, R.layout.pin_key_value_pair, null, false, component);
  }
}
