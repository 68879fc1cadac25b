/*
 * Declares the data-binding type for the photo grid's add tile, with one bindable listener and
 * static factories that inflate R.layout.photos_item_add. setPhotosListener is abstract, so a
 * subclass such as PhotosItemAddBindingImpl stores the listener and schedules a rebind, while
 * getPhotosListener returns the stored field. The shorter inflate overloads fill in
 * DataBindingUtil's default component and delegate to the overloads that call
 * ViewDataBinding.inflateInternal.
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
 * The "+" tile of the photo grid.
 */
public abstract class PhotosItemAddBinding extends ViewDataBinding {
  /**
   * PhotosItemAddBindingImpl reads this when the tile is clicked and calls onAddPhotoClicked on
   * it.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.photos.PhotosListener mPhotosListener;

  /**
   * PhotosItemAddBindingImpl passes 0 for _localFieldCount, so no observable is tracked for this
   * layout.
   */
  protected PhotosItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener);

  @Nullable
  public com.mivavik.skysitewidgets.photos.PhotosListener getPhotosListener() {
    return mPhotosListener;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater; for a grid tile the parent is typically
   * passed with false and the view is added later.
   */
  @NonNull
  public static PhotosItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotosItemAddBinding>inflateInternal(inflater, R.layout.photos_item_add, root, attachToRoot, component);
  }

  /**
   * The view is inflated with no parent and no layout params from one.
   */
  @NonNull
  public static PhotosItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and no attach leave the view detached.
    return ViewDataBinding.<PhotosItemAddBinding>inflateInternal(inflater, R.layout.photos_item_add, null, false, component);
  }
}
