/*
 * Base binding for the key_value_view layout, holding seven bindable values: the label, hint, edit
 * flag, length limit and text value, a listener, and a building suggestion adapter. A subclass
 * implements every setter; the getters only return the stored fields. Every static inflate
 * overload ends in inflateInternal with R.layout.key_value_view, using DataBindingUtil's default
 * component when none is given.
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
 * One labelled field of the equipment forms: the key, and the value that is edited in place when isEdit.
 */
public abstract class KeyValueViewBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mHint;

  /**
   * Boxed so it can be null; the implementing subclass decides how null is shown.
   */
  @Bindable
  protected java.lang.Boolean mIsEdit;

  @Bindable
  protected java.lang.String mKey;

  /**
   * Boxed maximum length for the value; null is allowed.
   */
  @Bindable
  protected java.lang.Integer mLength;

  /**
   * Besides its setter, the implementing subclass writes this field back from user input.
   */
  @Bindable
  protected java.lang.String mValue;

  /**
   * Kept with the binding so a subclass can reach it; null is allowed.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners mListener;

  /**
   * Suggestion adapter for the value field; null is allowed.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter mAdapter;

  protected KeyValueViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  public abstract void setLength(@Nullable java.lang.Integer length);

  @Nullable
  public java.lang.Integer getLength() {
    return mLength;
  }

  public abstract void setValue(@Nullable java.lang.String value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners listener);

  @Nullable
  public com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners getListener() {
    return mListener;
  }

  public abstract void setAdapter(@Nullable com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter adapter);

  @Nullable
  public com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static KeyValueViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValueViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the field is added to it.
    return ViewDataBinding.<KeyValueViewBinding>inflateInternal(inflater, R.layout.key_value_view, root, attachToRoot, component);
  }

  @NonNull
  public static KeyValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValueViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached: the caller adds the returned root to a container.
    return ViewDataBinding.<KeyValueViewBinding>inflateInternal(inflater, R.layout.key_value_view, null, false, component);
  }
}
