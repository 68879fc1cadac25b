/*
 * Fills one comment row from a comment and a view model. The view model turns the comment into a
 * contact text and a date string, and the comment itself supplies the author name and the comment
 * text. Setting either variable sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later reads both fields and writes the texts.
 */
package com.mivavik.documenttagging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.R;

/**
 * Shows the author initials and name, the date and the text of one comment.
 */
public class TagCommentListItemBindingImpl extends TagCommentListItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  private long mDirtyFlags = -1L;

  public TagCommentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six tagged views with indices 0 to 5; index 2 is an inner LinearLayout that holds no text of
    // its own.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TagCommentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit; it replaces the viewModel (0x1) and comment (0x2) bits.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.documenttagging.viewmodel.CommentListViewModel) variable);
    } else if (BR.comment == variableId) {
      setComment((com.mivavik.skysitebusinessobject.entities.tagging.TagComment) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setComment(@Nullable com.mivavik.skysitebusinessobject.entities.tagging.TagComment comment) {
    this.mComment = comment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.comment);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags under the lock keeps, for the next pass, any bit a setter sets
    // meanwhile; the bits are not tested, and every text is rewritten each time.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel = mViewModel;
    com.mivavik.skysitebusinessobject.entities.tagging.TagComment comment = mComment;
    // Both must be set; if either is null these two calls are skipped, and mboundView1 and
    // mboundView4 keep the text they last showed.
    if (viewModel != null && comment != null) {
      this.mboundView1.setText(viewModel.getContactText(comment));
      this.mboundView4.setText(viewModel.getDateString(comment));
    }
    // These need only the comment. With a null comment both texts are set to null, which a
    // TextView shows as empty; for example, a row whose comment is cleared shows no author and no
    // text.
    this.mboundView3.setText(comment != null ? comment.getCreateByName() : null);
    this.mboundView5.setText(comment != null ? comment.getComment() : null);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): comment
      flag 2 (0x4L): null
  flag mapping end*/
}
