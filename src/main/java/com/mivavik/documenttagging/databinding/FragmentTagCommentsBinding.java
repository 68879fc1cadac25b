/*
 * Declares the comments screen binding. It holds the three bindable variables that the generated
 * subclass sets and reads, and it gives callers getters and inflate methods. The setters are
 * abstract because only the subclass knows which dirty bit each one marks and how it schedules a
 * rebind.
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
 * Binding of the comments of a pin: the list and the box to add one.
 */
public abstract class FragmentTagCommentsBinding extends ViewDataBinding {

  /**
   * Protected so the subclass can read and write it directly. getViewModel returns the last value
   * set, or null before any set.
   */
  @Bindable
  protected com.mivavik.documenttagging.viewmodel.CommentListViewModel mViewModel;

  @Bindable
  protected com.mivavik.documenttagging.interfaces.CommentListListener mListener;

  @Bindable
  protected com.mivavik.documenttagging.adapters.CommentPagedAdapter mAdapter;

  protected FragmentTagCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a pass. Nothing is shown in the
   * views until that pass runs.
   */
  public abstract void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel);

  @Nullable
  public com.mivavik.documenttagging.viewmodel.CommentListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable com.mivavik.documenttagging.interfaces.CommentListListener listener);

  @Nullable
  public com.mivavik.documenttagging.interfaces.CommentListListener getListener() {
    return mListener;
  }

  public abstract void setAdapter(@Nullable com.mivavik.documenttagging.adapters.CommentPagedAdapter adapter);

  @Nullable
  public com.mivavik.documenttagging.adapters.CommentPagedAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentTagCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was installed on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTagCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attach false, so the caller places getRoot() itself. The
    // registered mapper picks the concrete class from the layout's root tag.
    return ViewDataBinding.<FragmentTagCommentsBinding>inflateInternal(inflater, R.layout.fragment_tag_comments, null, false, component);
  }
}
