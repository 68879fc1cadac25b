/*
 * Abstract base binding for a photo or video bottom sheet: it exposes the layout's
 * NestedScrollView and holds a PhotoVideo, a PhotosListener and a PhotosViewModel as bindable
 * variables. The three setters are abstract, so a concrete subclass decides how each assignment
 * refreshes the views.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitewidgets.photos.PhotosListener;
import com.mivavik.skysitewidgets.photos.PhotosViewModel;

public abstract class PhotoItemBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView bottomSheetPhotoVideo;

  @Bindable
  protected PhotoVideo mPhotoVideo;

  @Bindable
  protected PhotosListener mListener;

  @Bindable
  protected PhotosViewModel mViewModel;

  /**
   * _localFieldCount reserves that many observed-field slots in ViewDataBinding.
   */
  protected PhotoItemBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView bottomSheetPhotoVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetPhotoVideo = bottomSheetPhotoVideo;
  }

  public abstract void setPhotoVideo(@Nullable PhotoVideo photoVideo);

  public abstract void setListener(@Nullable PhotosListener listener);

  public abstract void setViewModel(@Nullable PhotosViewModel viewModel);
}
