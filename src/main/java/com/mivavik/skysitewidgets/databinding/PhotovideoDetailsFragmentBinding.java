/*
 * Declares the views and variables bound by the photo/video details layout and inflates that
 * layout. Both inflate overloads end in inflateInternal with the layout id, no parent and no
 * attach, so the caller must place the returned root itself.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.photos.PhotoVideoDetailsListener;
import com.mivavik.skysitewidgets.photos.PhotosListener;
import com.mivavik.skysitewidgets.photos.PhotosViewModel;

public abstract class PhotovideoDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final TextView tvHeader;

  /**
   * These variables are stored for the subclass to push into views. The three bottom-sheet ones
   * are forwarded to the included sheet binding.
   */
  protected PhotoVideoDetailsListener mListener;

  protected PhotosListener mListenerBottomSheet;

  protected PhotoVideo mPhotoVideoBottomSheet;

  protected PhotosViewModel mViewModel;

  protected PhotosViewModel mViewModelBottomSheet;

  protected PhotovideoDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout bgLayout, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static PhotovideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotovideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means no container layout params are applied during
    // inflation.
    return ViewDataBinding.<PhotovideoDetailsFragmentBinding>inflateInternal(inflater, R.layout.photovideo_details_fragment, null, false, component);
  }
}
