/*
 * Declares the view model and comment variables of one comment row and the inflate entry points;
 * the subclass's binding pass reads both to fill the row.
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
 * Binding of one comment of a pin.
 */
public abstract class TagCommentListItemBinding extends ViewDataBinding {

  /**
   * Needed together with mComment for the contact and date texts, which the view model computes
   * from the comment.
   */
  @Bindable
  protected com.mivavik.documenttagging.viewmodel.CommentListViewModel mViewModel;

  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.tagging.TagComment mComment;

  protected TagCommentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel);

  @Nullable
  public com.mivavik.documenttagging.viewmodel.CommentListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setComment(@Nullable com.mivavik.skysitebusinessobject.entities.tagging.TagComment comment);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.tagging.TagComment getComment() {
    return mComment;
  }

  @NonNull
  public static TagCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagCommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Built with no parent and not attached; the caller places the returned root.
    return ViewDataBinding.<TagCommentListItemBinding>inflateInternal(inflater, R.layout.tag_comment_list_item, null, false, component);
  }
}
