/*
 * Base binding for the key_value_pair_page layout, holding one bindable Asset whose setter a
 * subclass implements. Every static inflate overload ends in inflateInternal with
 * R.layout.key_value_pair_page; the overloads without a component argument pass DataBindingUtil's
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
 * Where an equipment item is: its building, floor and area.
 */
public abstract class KeyValuePairPageBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass stores it directly; null is allowed.
   */
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.Asset mAsset;

  protected KeyValuePairPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset asset);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.Asset getAsset() {
    return mAsset;
  }

  @NonNull
  public static KeyValuePairPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValuePairPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the page is also added to it.
    return ViewDataBinding.<KeyValuePairPageBinding>inflateInternal(inflater, R.layout.key_value_pair_page, root, attachToRoot, component);
  }

  @NonNull
  public static KeyValuePairPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyValuePairPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached: the caller adds the returned root to a container.
    return ViewDataBinding.<KeyValuePairPageBinding>inflateInternal(inflater, R.layout.key_value_pair_page, null, false, component);
  }
}
