/*
 * Base binding for the key_value_view_date layout, holding the label, hint, edit flag and date
 * text as bindable values, plus the DateItemClickListener for the date. A subclass implements
 * every setter; the getters only return the stored fields. Every static inflate overload ends in
 * inflateInternal with R.layout.key_value_view_date, using DataBindingUtil's default component
 * when none is given.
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
 * A date field of the equipment form: the key, and the date, which opens the picker through the listener when isEdit.
 */
public abstract class KeyValueViewDateBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mHint;

  /**
   * Boxed so it can be null; the implementing subclass decides how null is treated.
   */
  @Bindable
  protected java.lang.Boolean mIsEdit;

  @Bindable
  protected java.lang.String mKey;

  /**
   * The date as text, as the subclass is given it; this base type does no parsing or formatting.
   */
  @Bindable
  protected java.lang.String mValue;

  /**
   * Listener for the date view; null is allowed.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener mListener;

  protected KeyValueViewDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHint(@Nullable java.lang.String hint);

  @Nullable
  public java.lang.String getHint() {
    return mHint;
  }

  public abstract void setIsEdit(@Nullable java.lang.Boolean isEdit);

  @Nullable
  public java.lang.Boolean getIsEdit() {
    return mIsEdit;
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

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static KeyValueViewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValueViewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the field is added to it.
    return ViewDataBinding.<KeyValueViewDateBinding>inflateInternal(inflater, R.layout.key_value_view_date, root, attachToRoot, component);
  }

  @NonNull
  public static KeyValueViewDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValueViewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached: the caller adds the returned root to a container.
    return ViewDataBinding.<KeyValueViewDateBinding>inflateInternal(inflater, R.layout.key_value_view_date, null, false, component);
  }
}
