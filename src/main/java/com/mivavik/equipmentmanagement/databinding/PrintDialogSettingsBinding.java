/*
 * Declares the binding for the print_dialog_settings layout. It has two bindable variables, a
 * PrintDialogSettingsFragment listener and a BluetoothArrayAdapter. Subclasses implement the
 * abstract setters that write these fields, and the getters only read them. The inflate methods
 * create the layout detached from any parent; the one-argument form uses the default
 * DataBindingUtil component.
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
 * Binding of the choice of a paired Bluetooth printer.
 */
public abstract class PrintDialogSettingsBinding extends ViewDataBinding {

  /**
   * Its back and settings methods are called from the concrete binding's click handlers, and its
   * availability observable drives a message's visibility.
   */
  @Bindable
  protected com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment mListener;

  @Bindable
  protected com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter mAdapter;

  /**
   * The concrete binding passes one slot, used for the listener's device-availability observable.
   */
  protected PrintDialogSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment listener);

@Nullable
  public com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment getListener() {
    return mListener;
  }

  public abstract void setAdapter(@Nullable com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter adapter);

@Nullable
  public com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static PrintDialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrintDialogSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without attaching; the caller adds the root to its own container.
    return ViewDataBinding.<PrintDialogSettingsBinding>inflateInternal(inflater, R.layout.print_dialog_settings, null, false, component);
  }
}
