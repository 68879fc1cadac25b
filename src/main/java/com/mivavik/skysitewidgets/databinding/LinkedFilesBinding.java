/*
 * Abstract binding type for the linked_files layout, with four views exposed as final fields: the
 * add button, the RecyclerView list, the SearchView and the header TextView. The constructor
 * receives these views from the subclass and stores them. Three bindable variables, a
 * SwipeRefreshLayout refresh listener, the item click listeners and the view model, live in
 * protected fields whose setters are abstract and supplied by the subclass. Callers get an
 * instance through an inflate overload, then set the variables and use the view fields directly.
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
 * Linked files widget: header, search, add button and the paged list.
 */
public abstract class LinkedFilesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button addLinkedButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView linkedFilesList;

  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final android.widget.TextView tvHeader;

  @Bindable
  protected androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mSwipeListener;

  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the four views must be the
   * ones found in the inflated layout.
   */
  protected LinkedFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button addLinkedButton,
      androidx.recyclerview.widget.RecyclerView linkedFilesList,
      androidx.appcompat.widget.SearchView searchView,
      android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these view references stay fixed for the life of the binding.
    this.addLinkedButton = addLinkedButton;
    this.linkedFilesList = linkedFilesList;
    this.searchView = searchView;
    this.tvHeader = tvHeader;
  }

  /**
   * The refresh listener is a bindable variable set on the binding, not a view field.
   */
  public abstract void setSwipeListener(@Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener swipeListener);

  @Nullable
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener getSwipeListener() {
    // Returns the refresh listener set last, or null before any call.
    return mSwipeListener;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners getListener() {
    // Returns the item listener set last, or null.
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel getViewModel() {
    // Returns the view model set last, or null.
    return mViewModel;
  }

  @NonNull
  public static LinkedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.linked_files and returns the binding that matches the
    // inflated layout.
    return ViewDataBinding.<LinkedFilesBinding>inflateInternal(inflater, R.layout.linked_files, root, attachToRoot, component);
  }

  @NonNull
  public static LinkedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LinkedFilesBinding>inflateInternal(inflater, R.layout.linked_files, null, false, component);
  }
}
