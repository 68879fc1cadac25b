/*
 * Declares the typed binding for the useful_link_item layout, with three bindable variables: a
 * listener, a configuration and the link itself. The getters are here, and the subclass implements
 * the abstract setters, which store each value, flag it and rebind. Every static inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.useful_link_item; the forms without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * One useful link: its name and address.
 */
public abstract class UsefulLinkItemBinding extends ViewDataBinding {
  /**
   * The subclass reads these backing fields when it binds views and handles clicks; each getter
   * returns the value as last set, which is null until its setter runs.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration mConfig;

  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink mUsefulLink;

  /**
   * The local field count tells the base class how many observable slots to allocate; the subclass
   * passes 0.
   */
  protected UsefulLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener getListener() {
    return mListener;
  }

  public abstract void setConfig(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration config);

  @Nullable
  public com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration getConfig() {
    return mConfig;
  }

  public abstract void setUsefulLink(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink getUsefulLink() {
    return mUsefulLink;
  }

  @NonNull
  public static UsefulLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsefulLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsefulLinkItemBinding>inflateInternal(inflater, R.layout.useful_link_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsefulLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsefulLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<UsefulLinkItemBinding>inflateInternal(inflater, R.layout.useful_link_item, null, false, component);
  }
}
