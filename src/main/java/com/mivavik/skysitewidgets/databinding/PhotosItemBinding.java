/*
 * Declares the data-binding type for one photo tile: it exposes the tile's ImageView as a public
 * final field and holds two bindable variables, a PhotoVideo and a PhotosListener, with abstract
 * setters and plain getters. The static inflate overloads target R.layout.photos_item, and the
 * short forms supply DataBindingUtil's default component before reaching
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
 * One tile of the photo grid.
 */
public abstract class PhotosItemBinding extends ViewDataBinding {
  /**
   * The constructor receives this from the subclass, so callers can reach the ImageView directly,
   * for example to load an image into it.
   */
  @NonNull
  public final android.widget.ImageView ivPhotos;

  /**
   * This is the item the tile shows; it is set through the abstract setPhotoVideo and returned
   * unchanged by getPhotoVideo.
   */
  @Bindable
  protected com.mivavik.photodraw.model.PhotoVideo mPhotoVideo;

  @Bindable
  protected com.mivavik.skysitewidgets.photos.PhotosListener mPhotosListener;

  /**
   * The subclass maps the layout's views and passes the ImageView here along with the local
   * observable count.
   */
  protected PhotosItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so the ImageView is fixed for the life of the binding.
    this.ivPhotos = ivPhotos;
  }

  public abstract void setPhotoVideo(@Nullable com.mivavik.photodraw.model.PhotoVideo photoVideo);

  @Nullable
  public com.mivavik.photodraw.model.PhotoVideo getPhotoVideo() {
    return mPhotoVideo;
  }

  public abstract void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener);

  @Nullable
  public com.mivavik.skysitewidgets.photos.PhotosListener getPhotosListener() {
    return mPhotosListener;
  }

  /**
   * root and attachToRoot follow LayoutInflater: the parent supplies layout params, and the view
   * is added only when attachToRoot is true.
   */
  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotosItemBinding>inflateInternal(inflater, R.layout.photos_item, root, attachToRoot, component);
  }

  /**
   * The view is inflated with no parent, so it gets no container layout params.
   */
  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach return a detached tile view.
    return ViewDataBinding.<PhotosItemBinding>inflateInternal(inflater, R.layout.photos_item, null, false, component);
  }
}
