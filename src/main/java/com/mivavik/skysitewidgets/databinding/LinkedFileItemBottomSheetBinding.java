/*
 * Abstract binding type for the linked_file_item_bottom_sheet layout, with four bindable
 * variables: the linked file acted on, the click listeners, a view model and a controller. Each
 * getter returns its protected field, and only the abstract setters implemented by the subclass
 * write it. The static inflate overloads route through inflateInternal with
 * R.layout.linked_file_item_bottom_sheet and DataBindingUtil's default component unless one is
 * given.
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
 * Actions on one linked file: details, add to the project, delete.
 */
public abstract class LinkedFileItemBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFile mLinkedFile;

  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel mViewModel;

  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController mController;

  protected LinkedFileItemBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLinkedFile(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFile getLinkedFile() {
    // Returns the file set last; null until setLinkedFile runs, in which case the implementation's
    // click handlers do nothing.
    return mLinkedFile;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners getListener() {
    // Returns the listener set last, or null.
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel getViewModel() {
    // Returns the view model set last, or null.
    return mViewModel;
  }

  public abstract void setController(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController controller);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController getController() {
    // Returns the controller set last; the implementation hides the third action while it is null.
    return mController;
  }

  @NonNull
  public static LinkedFileItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFileItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinkedFileItemBottomSheetBinding>inflateInternal(inflater, R.layout.linked_file_item_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LinkedFileItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFileItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LinkedFileItemBottomSheetBinding>inflateInternal(inflater, R.layout.linked_file_item_bottom_sheet, null, false, component);
  }
}
