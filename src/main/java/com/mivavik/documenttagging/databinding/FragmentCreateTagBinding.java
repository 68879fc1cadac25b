/*
 * Declares the binding type for the fragment_create_tag layout, giving callers the save button,
 * the pin arrow image, the tag icon image and the included row binding equipmentz. Nine bindable
 * variables cover a tag view model, a tag listener, the associated equipment name and several
 * photo-related objects, some of them suffixed for a bottom sheet. Each variable has an abstract
 * setter that the concrete subclass implements, and inflate creates an instance from the layout
 * without attaching it to a parent.
 */
package com.mivavik.documenttagging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.viewmodel.TagViewModel;
import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitewidgets.customview.CircleImageView;
import com.mivavik.skysitewidgets.databinding.WidgetRowBinding;
import com.mivavik.skysitewidgets.interfaces.CreateTagListener;
import com.mivavik.skysitewidgets.photos.PhotosAdapter;
import com.mivavik.skysitewidgets.photos.PhotosListener;
import com.mivavik.skysitewidgets.photos.PhotosViewModel;

public abstract class FragmentCreateTagBinding extends ViewDataBinding {

  @Bindable
  protected String mAssociatedEquipmentName;

  @Bindable
  protected TagViewModel mViewModel;

  @Bindable
  protected CreateTagListener mTagListener;

  /**
   * The bottom-sheet variables and the plain photo variables share types but are separate slots,
   * so setting one does not fill the other.
   */
  @Bindable
  protected PhotoVideo mPhotoVideoBottomSheet;

  @Bindable
  protected PhotosViewModel mViewModelBottomSheet;

  @Bindable
  protected PhotosListener mListenerBottomSheet;

  @Bindable
  protected PhotosAdapter mPhotosAdapter;

  @Bindable
  protected PhotosViewModel mPhotoViewModel;

  @Bindable
  protected PhotosListener mPhotosListener;

  /**
   * This is the binding of an included layout rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final WidgetRowBinding equipmentz;

  @NonNull
  public final ImageView ivPinIconArrow;

  @NonNull
  public final Button saveDltBtn;

  @NonNull
  public final CircleImageView tagIconImageView;

  protected FragmentCreateTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidgetRowBinding equipmentz, ImageView ivPinIconArrow, Button saveDltBtn,
      CircleImageView tagIconImageView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipmentz = equipmentz;
    // Links equipmentz to this binding as its container, so it is handled as part of this binding
    // rather than bound on its own.
    setContainedBinding(this.equipmentz);
    this.ivPinIconArrow = ivPinIconArrow;
    this.saveDltBtn = saveDltBtn;
    this.tagIconImageView = tagIconImageView;
  }

  @NonNull
  public static FragmentCreateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller adds the root view to its
    // container.
    return ViewDataBinding.<FragmentCreateTagBinding>inflateInternal(inflater, R.layout.fragment_create_tag, null, false, component);
  }

    /**
     * Each abstract setter stores one bindable variable; the subclass decides which views refresh
     * when it changes.
     */
    public abstract void setAssociatedEquipmentName(@androidx.annotation.Nullable String associatedEquipmentName);

    public abstract void setViewModelBottomSheet(@androidx.annotation.Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel viewModelBottomSheet);

    public abstract void setPhotosAdapter(@androidx.annotation.Nullable com.mivavik.skysitewidgets.photos.PhotosAdapter photosAdapter);

    public abstract void setListenerBottomSheet(@androidx.annotation.Nullable com.mivavik.skysitewidgets.photos.PhotosListener listenerBottomSheet);

    public abstract void setPhotoViewModel(@androidx.annotation.Nullable com.mivavik.skysitewidgets.photos.PhotosViewModel photoViewModel);

    public abstract void setPhotoVideoBottomSheet(@androidx.annotation.Nullable com.mivavik.photodraw.model.PhotoVideo photoVideoBottomSheet);

    public abstract void setTagListener(@androidx.annotation.Nullable com.mivavik.skysitewidgets.interfaces.CreateTagListener tagListener);

    public abstract void setViewModel(@androidx.annotation.Nullable com.mivavik.documenttagging.viewmodel.TagViewModel viewModel);

    public abstract void setPhotosListener(@androidx.annotation.Nullable com.mivavik.skysitewidgets.photos.PhotosListener photosListener);
}
