/*
 * Declares the binding for the list of tag icons with pin counts. It exposes the search box and
 * the empty-list text as final fields, and it holds three bindable variables: the listener, the
 * paged adapter and the search listener. A generated subclass implements the setters and applies
 * the values in its binding pass, and callers obtain an instance through the inflate methods.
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
 * Binding of the list of tag icons with pins on the open document page.
 */
public abstract class FragmentViewerListBinding extends ViewDataBinding {

  /**
   * Set once in the constructor and final, so the same SearchView serves the binding for its whole
   * life.
   */
  @NonNull
  public final androidx.appcompat.widget.SearchView tagSearchView;

  @NonNull
  public final android.widget.TextView noTagsTextView;

  /**
   * These protected fields are written by the subclass's setters. Each getter returns the last
   * value set, or null before any set.
   */
  @Bindable
  protected com.mivavik.documenttagging.interfaces.TagIconCountListListener mListener;

  @Bindable
  protected com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter mAdapter;

  @Bindable
  protected androidx.appcompat.widget.SearchView.OnQueryTextListener mSearchListener;

  protected FragmentViewerListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SearchView tagSearchView, android.widget.TextView noTagsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagSearchView = tagSearchView;
    this.noTagsTextView = noTagsTextView;
  }

  /**
   * Abstract so the subclass can mark its own dirty bit and schedule a rebind. The views change
   * only when that pass runs.
   */
  public abstract void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconCountListListener listener);

  @Nullable
  public com.mivavik.documenttagging.interfaces.TagIconCountListListener getListener() {
    return mListener;
  }

  public abstract void setAdapter(@Nullable com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter adapter);

  @Nullable
  public com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener);

  @Nullable
  public androidx.appcompat.widget.SearchView.OnQueryTextListener getSearchListener() {
    return mSearchListener;
  }

  @NonNull
  public static FragmentViewerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was installed on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to its own
    // container.
    return ViewDataBinding.<FragmentViewerListBinding>inflateInternal(inflater, R.layout.fragment_viewer_list, null, false, component);
  }
}
