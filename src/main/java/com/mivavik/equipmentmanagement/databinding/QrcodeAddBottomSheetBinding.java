/*
 * Declares the binding for qrcode_add_bottom_sheet. It has two bindable variables: a
 * QrCodeViewListeners listener and the QrCode it acts on. The concrete subclass writes them
 * through the abstract setters, and the getters return them. The inflate methods build the layout
 * detached from any parent.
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
 * Binding of the options of a QR code: save it to photos, share it, print it.
 */
public abstract class QrcodeAddBottomSheetBinding extends ViewDataBinding {

  @Bindable
  protected com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners mListener;

  /**
   * Passed, together with the clicked view, to every option's callback in the concrete binding.
   */
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.QrCode mQrcode;

  /**
   * The concrete binding passes zero, since this layout watches no observables.
   */
  protected QrcodeAddBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener);

@Nullable
  public com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners getListener() {
    return mListener;
  }

  public abstract void setQrcode(@Nullable com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode);

@Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.QrCode getQrcode() {
    return mQrcode;
  }

  @NonNull
  public static QrcodeAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrcodeAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QrcodeAddBottomSheetBinding>inflateInternal(inflater, R.layout.qrcode_add_bottom_sheet, null, false, component);
  }
}
