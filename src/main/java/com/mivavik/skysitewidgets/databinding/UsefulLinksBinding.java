/*
 * Declares the typed binding for the useful_links layout, which exposes five views as final
 * fields: a back image, the links RecyclerView, a SearchView, a title and an add button. It also
 * holds two bindable variables, the listener and the view model. The subclass supplies the views
 * to the constructor and implements the abstract setters. Callers inflate through the static
 * overloads, which all reach ViewDataBinding.inflateInternal with R.layout.useful_links.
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
 * Useful links widget: title, search, add button and the list of links.
 */
public abstract class UsefulLinksBinding extends ViewDataBinding {
  /**
   * Callers reach these views directly through the public final fields, which the constructor sets
   * once, with no id lookups.
   */
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUsefulLinks;

  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final android.widget.TextView tvUsefulLinksTitle;

  @NonNull
  public final android.widget.Button usefulLinksAdd;

  /**
   * Held here for the subclass to bind; null until the matching setter runs.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel mViewModel;

  /**
   * Each view argument is stored once in its final field, so the references stay fixed for the
   * binding's life.
   */
  protected UsefulLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgBack,
      androidx.recyclerview.widget.RecyclerView rvUsefulLinks,
      androidx.appcompat.widget.SearchView searchView,
      android.widget.TextView tvUsefulLinksTitle,
      android.widget.Button usefulLinksAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvUsefulLinks = rvUsefulLinks;
    this.searchView = searchView;
    this.tvUsefulLinksTitle = tvUsefulLinksTitle;
    this.usefulLinksAdd = usefulLinksAdd;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UsefulLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsefulLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters, and a null root gives none.
    return ViewDataBinding.<UsefulLinksBinding>inflateInternal(inflater, R.layout.useful_links, root, attachToRoot, component);
  }

  @NonNull
  public static UsefulLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsefulLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UsefulLinksBinding>inflateInternal(inflater, R.layout.useful_links, null, false, component);
  }
}
