/*
 * Base type for the parts list screen binding. It exposes the add button, the back image, the
 * RecyclerView, the SearchView and the title TextView as public final fields, plus a bindable
 * PartsListener and PartsViewModel. Its setters are abstract and left to the implementation, which
 * marks the binding dirty and requests a rebind. The inflate overloads load R.layout.parts with
 * either the default or a given binding component.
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
 * Parts widget: title, search, add button and the list of parts.
 */
public abstract class PartsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.ImageView imgBack;

  /**
   * The list itself; this binding only exposes it and sets no adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView partsRecyclerview;

  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final android.widget.TextView tvPartsTitle;

  @Bindable
  protected com.mivavik.skysitewidgets.parts.PartsListener mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.parts.PartsViewModel mViewModel;

  /**
   * Unlike the part detail binding, this one has no included layouts, so no setContainedBinding
   * calls follow.
   */
  protected PartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      android.widget.ImageView imgBack,
      androidx.recyclerview.widget.RecyclerView partsRecyclerview,
      androidx.appcompat.widget.SearchView searchView,
      android.widget.TextView tvPartsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.imgBack = imgBack;
    this.partsRecyclerview = partsRecyclerview;
    this.searchView = searchView;
    this.tvPartsTitle = tvPartsTitle;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.parts.PartsListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.parts.PartsListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.parts.PartsViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.parts.PartsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartsBinding>inflateInternal(inflater, R.layout.parts, root, attachToRoot, component);
  }

  @NonNull
  public static PartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the root.
    return ViewDataBinding.<PartsBinding>inflateInternal(inflater, R.layout.parts, null, false, component);
  }
}
