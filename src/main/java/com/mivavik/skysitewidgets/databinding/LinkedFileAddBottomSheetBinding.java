/*
 * Abstract binding type for the linked_file_add_bottom_sheet layout, with one bindable listener
 * and static inflate entry points. The overloads without a component pass DataBindingUtil's
 * default component into inflateInternal, which returns the implementation bound to the inflated
 * layout. setListener is abstract, so each implementation records its own dirty bit and requests
 * its own rebind.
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
 * Sheet (popup on tablets) that adds linked files from the device or from the project.
 */
public abstract class LinkedFileAddBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners mListener;

  protected LinkedFileAddBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener);

  @Nullable
  public com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners getListener() {
    // Returns the last value given to setListener, or null before any call.
    return mListener;
  }

  @NonNull
  public static LinkedFileAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFileAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<LinkedFileAddBottomSheetBinding>inflateInternal(inflater, R.layout.linked_file_add_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LinkedFileAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet's root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkedFileAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LinkedFileAddBottomSheetBinding>inflateInternal(inflater, R.layout.linked_file_add_bottom_sheet, null, false, component);
  }
}
