/*
 * Declares the binding type for the photo info fragment layout. It keeps four of its views as
 * public fields and holds the file location, ItemDetail and PhotoDetailInterface values that a
 * concrete binding reads. An instance comes from inflate, which builds
 * R.layout.photo_info_fragment with no parent.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.containers.fragments.ItemDetail;
import com.mivavik.pdfreports.interfaces.PhotoDetailInterface;

public abstract class PhotoInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView photoImg;

  @NonNull
  public final TextView photoInfoTv;

  @Bindable
  protected String mFileLocation;

  @Bindable
  protected ItemDetail mItemDetail;

  @Bindable
  protected PhotoDetailInterface mListener;

  protected PhotoInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout bgLayout, ImageView btnMore, ImageView photoImg, TextView photoInfoTv,
      TextView notesShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.btnMore = btnMore;
    this.photoImg = photoImg;
    this.photoInfoTv = photoInfoTv;
  }

  @NonNull
  public static PhotoInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need only an
    // inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout's root gets no layout params from a
    // parent. The caller must attach the returned root view itself.
    return ViewDataBinding.<PhotoInfoFragmentBinding>inflateInternal(inflater, R.layout.photo_info_fragment, null, false, component);
  }
}
