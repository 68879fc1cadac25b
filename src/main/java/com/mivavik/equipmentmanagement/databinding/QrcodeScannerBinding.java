/*
 * Declares the binding for qrcode_scanner. It has three bindable variables: a
 * SurfaceHolder.Callback for the camera preview surface, a QrCodeScannerFragment listener and an
 * EquipmentFragmentOnDismissCallback. The concrete subclass implements the abstract setters, and
 * the getters return the stored fields. inflate builds the layout detached, using the default
 * component in the one-argument form.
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
 * Binding of the QR code scanner: the camera preview, the torch switch and back.
 */
public abstract class QrcodeScannerBinding extends ViewDataBinding {

  /**
   * The concrete binding adds it to the preview SurfaceView's holder when this value is set.
   */
  @Bindable
  protected android.view.SurfaceHolder.Callback mCallback;

  /**
   * The concrete binding calls its onFlashClicked from the torch image.
   */
  @Bindable
  protected com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment mListener;

  /**
   * The concrete binding calls its onBackPressClick from the back button.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback mEquipmentFragmentRecentlyViewedDismissCallback;

  /**
   * The concrete binding passes zero; nothing here is observed.
   */
  protected QrcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCallback(@Nullable android.view.SurfaceHolder.Callback callback);

@Nullable
  public android.view.SurfaceHolder.Callback getCallback() {
    return mCallback;
  }

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment listener);

@Nullable
  public com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment getListener() {
    return mListener;
  }

  public abstract void setEquipmentFragmentRecentlyViewedDismissCallback(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback equipmentFragmentRecentlyViewedDismissCallback);

@Nullable
  public com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback getEquipmentFragmentRecentlyViewedDismissCallback() {
    return mEquipmentFragmentRecentlyViewedDismissCallback;
  }

  @NonNull
  public static QrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QrcodeScannerBinding>inflateInternal(inflater, R.layout.qrcode_scanner, null, false, component);
  }
}
