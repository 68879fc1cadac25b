/*
 * Base binding for a photo options bottom sheet. It holds the sheet's NestedScrollView and two
 * option TextViews as public final fields, plus the protected bindable PhotoVideo and
 * PhotosListener values that a concrete subclass fills. The constructor passes the component, root
 * and count of observed fields to ViewDataBinding and stores the three views.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitewidgets.photos.PhotosListener;

public abstract class PhotoOptionsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView arcFacilityTV;

  @NonNull
  public final NestedScrollView bottomSheetPhotoVideo;

  @NonNull
  public final TextView deleteTV;

  @Bindable
  protected PhotoVideo mPhotoVideo;

  @Bindable
  protected PhotosListener mListener;

  protected PhotoOptionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arcFacilityTV, NestedScrollView bottomSheetPhotoVideo, TextView deleteTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcFacilityTV = arcFacilityTV;
    this.bottomSheetPhotoVideo = bottomSheetPhotoVideo;
    this.deleteTV = deleteTV;
  }
}
