/*
 * Base type for a navigation drawer row binding, holding the drawer item and the click listener as
 * bindable fields with plain getters. The setters are abstract so that the implementation can mark
 * the matching dirty bit and schedule a rebind. The inflate overloads load R.layout.nav_drawer_row
 * with either the default or a given binding component.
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
 * One row of the navigation drawer: its icon and title.
 */
public abstract class NavDrawerRowBinding extends ViewDataBinding {
  @Bindable
  protected com.mivavik.skysitebusinessobject.NavDrawerItem mItem;

  @Bindable
  protected com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener mListener;

  protected NavDrawerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.mivavik.skysitebusinessobject.NavDrawerItem item);

  @Nullable
  public com.mivavik.skysitebusinessobject.NavDrawerItem getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<NavDrawerRowBinding>inflateInternal(inflater, R.layout.nav_drawer_row, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavDrawerRowBinding>inflateInternal(inflater, R.layout.nav_drawer_row, null, false, component);
  }
}
