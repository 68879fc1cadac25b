/*
 * Declares the data-binding contract for the print_dialog layout. It has four bindable variables:
 * a QR code, an asset, a PrintDialogFragment listener and an EquipmentViewModel. Each is kept in a
 * protected field that a subclass writes through its abstract setter, and the plain getters read
 * it back. The static inflate methods build the layout through ViewDataBinding.inflateInternal
 * with no parent and no attach, so the caller must place the returned root itself. The
 * one-argument form uses the default DataBindingUtil component.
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
 * Binding of the print dialog of an equipment label.
 */
public abstract class PrintDialogBinding extends ViewDataBinding {

  /**
   * Written only by a subclass setter. The concrete binding reads it for the preview image path
   * and passes it to the listener when Print is clicked.
   */
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.QrCode mQrcode;

  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.Asset mAsset;

  /**
   * Kept as the concrete fragment type because its back, printer-settings and print methods are
   * called directly from the click handlers.
   */
  @Bindable
  protected com.mivavik.equipmentmanagement.fragments.PrintDialogFragment mListener;

  @Bindable
  protected com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   * PrintDialogBindingImpl passes one, for the view model's printer name.
   */
  protected PrintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQrcode(@Nullable com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode);

@Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.QrCode getQrcode() {
    return mQrcode;
  }

  public abstract void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset asset);

@Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.Asset getAsset() {
    return mAsset;
  }

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener);

@Nullable
  public com.mivavik.equipmentmanagement.fragments.PrintDialogFragment getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewModel);

@Nullable
  public com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns a detached view tree whose binding is cast to this
    // type.
    return ViewDataBinding.<PrintDialogBinding>inflateInternal(inflater, R.layout.print_dialog, null, false, component);
  }
}
