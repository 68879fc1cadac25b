/*
 * Wires three text views of qrcode_add_bottom_sheet to the listener's save, export and print
 * callbacks, each passing the clicked view and the current QR code. Binding writes nothing to the
 * views. The setters only store the variable, mark a bit and request a rebind, and executeBindings
 * clears the bits. The handlers read the fields at click time, so setting the listener and QR code
 * after inflation is enough for the options to work.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

/**
 * Each option calls the listener with the QR code.
 */
public class QrcodeAddBottomSheetBindingImpl extends QrcodeAddBottomSheetBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  private long mDirtyFlags = -1L;

  public QrcodeAddBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four tagged views at indexes 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private QrcodeAddBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots: no field of this layout is watched.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView1.setOnClickListener(v -> {
      // All three options require both a listener and a QR code. With either null, the click is
      // ignored.
      if (mListener != null && mQrcode != null) {
        mListener.onSaveClicked(v, mQrcode);
      }
    });
    this.mboundView2.setOnClickListener(v -> {
      if (mListener != null && mQrcode != null) {
        mListener.onExportClicked(v, mQrcode);
      }
    });
    this.mboundView3.setOnClickListener(v -> {
      if (mListener != null && mQrcode != null) {
        mListener.onPrintClicked(v, mQrcode);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the rebind-all bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids return false. A matching id with the wrong type makes the cast throw.
    if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners) variable);
    } else if (BR.qrcode == variableId) {
      setQrcode((com.mivavik.skysitebusinessobject.entities.asset.QrCode) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener) {
    // Stored before the flag is set; the click handlers read it directly.
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setQrcode(@Nullable com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode) {
    this.mQrcode = qrcode;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.qrcode);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags makes hasPendingBindings false once the bind has run.
      mDirtyFlags = 0;
    }
    com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener = mListener;
    com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode = mQrcode;

  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): qrcode
      flag 2 (0x4L): null
  flag mapping end*/
}
