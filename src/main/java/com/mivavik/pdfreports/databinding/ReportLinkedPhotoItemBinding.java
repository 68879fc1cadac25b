/*
 * Declares the binding contract for one linked photo or video item. It has five nullable bindable
 * values: a listing mode, a progress flag, a click listener, the PhotoVideo and a position. A
 * concrete subclass stores them and turns them into view state. Static inflate helpers build the
 * layout report_linked_photo_item and return its binding, and callers then set the values through
 * the abstract setters.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.PhotoVideoClickListner;
import com.mivavik.photodraw.model.PhotoVideo;

public abstract class ReportLinkedPhotoItemBinding extends ViewDataBinding {
  @Bindable
  protected Integer mListingMode;

  @Bindable
  protected Boolean mProgressVisible;

  @Bindable
  protected PhotoVideoClickListner mClickListner;

  @Bindable
  protected PhotoVideo mPhotoVideo;

  @Bindable
  protected Integer mCurrentPosition;

  protected ReportLinkedPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListingMode(@Nullable Integer listingMode);

  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  public abstract void setClickListner(@Nullable PhotoVideoClickListner clickListner);

  public abstract void setPhotoVideo(@Nullable PhotoVideo photoVideo);

  public abstract void setCurrentPosition(@Nullable Integer currentPosition);

  @NonNull
  public static ReportLinkedPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component held by DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportLinkedPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true, in which case the
    // inflated view is also added to it.
    return ViewDataBinding.<ReportLinkedPhotoItemBinding>inflateInternal(inflater, R.layout.report_linked_photo_item, root, attachToRoot, component);
  }
}
