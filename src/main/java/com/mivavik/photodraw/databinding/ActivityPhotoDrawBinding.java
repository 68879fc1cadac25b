/*
 * Abstract binding base that exposes the activity layout's progress bar and recycler view as final
 * fields and holds the view model variable, whose setter a subclass must supply.
 */
package com.mivavik.photodraw.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.photodraw.PhotoViewModel;

/**
 * Binding of the activity_photo_draw layout (PhotoDrawActivity): the download progress and the
 * photo strip, with the screen's view model as its variable.
 */
public abstract class ActivityPhotoDrawBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final RecyclerView photosRecyclerview;

  /**
   * Written by the subclass's setViewModel; null until that runs, and getViewModel returns it
   * unchanged.
   */
  @Nullable
  protected PhotoViewModel mViewModel;

  protected ActivityPhotoDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLayout, ProgressBar downloadProgress, RecyclerView photosRecyclerview) {
    // The subclass passes 0 as the local field count, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgress = downloadProgress;
    this.photosRecyclerview = photosRecyclerview;
  }

  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return mViewModel;
  }
}
