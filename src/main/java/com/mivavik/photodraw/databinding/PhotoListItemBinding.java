/*
 * Abstract binding base holding the list row's thumbnail, play icon, thumbnail progress and
 * selection highlight as final fields, with no binding variables.
 */
package com.mivavik.photodraw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the photo_list_item layout (PhotoListAdapter): thumbnail, video mark, progress and
 * the selection frame.
 */
public abstract class PhotoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  @NonNull
  public final View selectedHighlight;

  @NonNull
  public final ProgressBar thumbnailProgress;

  @NonNull
  public final ImageView vidPlay;

  protected PhotoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb, FrameLayout root, View selectedHighlight, ProgressBar thumbnailProgress,
      ImageView vidPlay) {
    // The subclass passes 0 for the local field count, as the row observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.selectedHighlight = selectedHighlight;
    this.thumbnailProgress = thumbnailProgress;
    this.vidPlay = vidPlay;
  }
}
