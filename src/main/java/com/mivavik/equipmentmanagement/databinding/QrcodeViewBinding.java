/*
 * Abstract binding for the qrcode_view layout that keeps three bound variables as protected
 * fields: a QR code, an asset and a click listener. A subclass implements the setters, which write
 * these fields. The getters here return whatever was last set, or null until then. Callers get an
 * instance from inflate and then set the variables so the views fill in.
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
 * Binding of the QR code screen of an equipment.
 */
public abstract class QrcodeViewBinding extends ViewDataBinding {

  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.QrCode mQrcode;

  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.Asset mAsset;

  @Bindable
  protected com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners mListener;

  /**
   * The local field count is the number of observable slots the subclass watches, and it goes
   * unchanged to ViewDataBinding.
   */
  protected QrcodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  public abstract void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener);

@Nullable
  public com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners getListener() {
    return mListener;
  }

  @NonNull
  public static QrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrcodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QrcodeViewBinding>inflateInternal(inflater, R.layout.qrcode_view, null, false, component);
  }
}
