/*
 * Declares the binding for the progresslayout_equip_print layout. It has one bindable variable, a
 * PrintDialogFragment listener, which the concrete subclass sets and the getter returns. The
 * inflate methods build the layout detached from any parent, with the default component in the
 * one-argument form.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;

/**
 * Binding of the small progress dialog shown while a label prints.
 */
public abstract class ProgresslayoutEquipPrintBinding extends ViewDataBinding {

  /**
   * The concrete binding reads the print status observable from this fragment.
   */
  @Bindable
  protected com.mivavik.equipmentmanagement.fragments.PrintDialogFragment mListener;

  /**
   * The concrete binding passes one slot, for the listener's print status observable.
   */
  protected ProgresslayoutEquipPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener);

@Nullable
  public com.mivavik.equipmentmanagement.fragments.PrintDialogFragment getListener() {
    return mListener;
  }

  @NonNull
  public static ProgresslayoutEquipPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgresslayoutEquipPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The caller must attach the returned root, since no parent is given.
    return ViewDataBinding.<ProgresslayoutEquipPrintBinding>inflateInternal(inflater, R.layout.progresslayout_equip_print, null, false, component);
  }
}
