/*
 * Declares the data-binding type for the photos layout: three bindable variables (a view model, an
 * adapter and a listener) plus static factories that inflate R.layout.photos. The setters are
 * abstract, so a subclass such as PhotosBindingImpl stores each value, marks it dirty and
 * schedules a rebind, while the getters here just return the stored field. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and the short forms supply DataBindingUtil's default
 * component.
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
 * Photos widget: the photo grid and, when photos may be added, the add tile.
 */
public abstract class PhotosBinding extends ViewDataBinding {
  /**
   * PhotosBindingImpl reads this in executeBindings to choose the add tile's visibility, and falls
   * back to GONE when it is null.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.photos.PhotosViewModel mPhotoViewModel;

  @Bindable
  protected com.mivavik.skysitewidgets.photos.PhotosAdapter mPhotosAdapter;

  @Bindable
  protected com.mivavik.skysitewidgets.photos.PhotosListener mPhotosListener;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks; PhotosBindingImpl
   * passes 0, so nothing inside these variables is observed.
   */
  protected PhotosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPhotoViewModel(@Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel);

  @Nullable
  public com.mivavik.skysitewidgets.photos.PhotosViewModel getPhotoViewModel() {
    return mPhotoViewModel;
  }

  public abstract void setPhotosAdapter(@Nullable com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter);

  @Nullable
  public com.mivavik.skysitewidgets.photos.PhotosAdapter getPhotosAdapter() {
    return mPhotosAdapter;
  }

  public abstract void setPhotosListener(@Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener);

  @Nullable
  public com.mivavik.skysitewidgets.photos.PhotosListener getPhotosListener() {
    return mPhotosListener;
  }

  /**
   * root and attachToRoot keep LayoutInflater's meaning: root supplies layout params, and the view
   * is added to root only when attachToRoot is true.
   */
  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotosBinding>inflateInternal(inflater, R.layout.photos, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach produce a detached view tree that the caller must add itself.
    return ViewDataBinding.<PhotosBinding>inflateInternal(inflater, R.layout.photos, null, false, component);
  }
}
