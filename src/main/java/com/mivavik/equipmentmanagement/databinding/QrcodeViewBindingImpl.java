/*
 * Binds the qrcode_view layout. The constructor collects the views, wires the three buttons to the
 * listener and schedules a first full bind. Each setter stores its variable, sets a dirty bit,
 * notifies observers and asks for a rebind. executeBindings then clears the bits and watches the
 * current QR code as observable slot 0, so its changes come back through onFieldChange. It also
 * loads the image from the QR code's print path and writes the asset name.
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
 * Shows the QR code image and the equipment name; back, done and the options go to the listener.
 * The image is read again whenever the QR code reports a change.
 */
public class QrcodeViewBindingImpl extends QrcodeViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no binding get slots 5 and 6 of the eight-slot array that
    // mapBindings fills. Slots 0 to 4 and 7 are the bound views kept in the fields below.
    sViewsWithIds.put(R.id.barcodelayout, 5);
    sViewsWithIds.put(R.id.qrcodeimage, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final android.widget.Button mboundView2;

  @NonNull
  private final android.widget.Button mboundView3;

  @NonNull
  private final android.widget.Button mboundView4;

  @NonNull
  private final android.widget.TextView mboundView7;

  /**
   * Starts with every bit set, so bindings count as pending until the constructor's invalidateAll
   * replaces the value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public QrcodeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private QrcodeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    // These handlers read mListener and mQrcode at click time, so the latest values set are used.
    // With no listener the click does nothing; the options button also does nothing without a QR
    // code.
    this.mboundView2.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onBackPressedClick();
      }
    });
    this.mboundView4.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onDoneClicked();
      }
    });
    this.mboundView3.setOnClickListener(v -> {
      if (mListener != null && mQrcode != null) {
        mListener.onClickBottomSheet(v, mQrcode);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from any setter or invalidateAll call until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.qrcode == variableId) {
      setQrcode((com.mivavik.skysitebusinessobject.entities.asset.QrCode) variable);
    } else if (BR.asset == variableId) {
      setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setQrcode(@Nullable com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode) {
    this.mQrcode = qrcode;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.qrcode);
    super.requestRebind();
  }

  @Override
  public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset asset) {
    this.mAsset = asset;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.asset);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // Returning true tells the base class the change matters, so it schedules a rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a setter called during the bind sets
      // fresh bits and causes another pass. Each pass binds all views, whichever bits were set.
      mDirtyFlags = 0;
    }
    com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode = mQrcode;
    com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
    com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners listener = mListener;
    // Moves the watch to the current QR code; a null QR code leaves slot 0 unwatched.
    updateRegistration(0, qrcode);
    android.widget.ImageView image = (android.widget.ImageView) getRoot().findViewById(R.id.qrcodeimage);
    String printPath = qrcode != null ? qrcode.getPrintpath() : null;
    // A null path or a missing file clears the image. decodeFile returns null for a file it cannot
    // decode, which also leaves the view with no image.
    if (printPath != null && new java.io.File(printPath).exists()) {
      image.setImageBitmap(android.graphics.BitmapFactory.decodeFile(printPath));
    } else {
      image.setImageDrawable(null);
    }
    // A null asset clears the name.
    this.mboundView7.setText(asset != null ? asset.getAssetName() : null);
  }
  /* flag mapping
      flag 0 (0x1L): qrcode
      flag 1 (0x2L): asset
      flag 2 (0x4L): listener
      flag 3 (0x8L): null
  flag mapping end*/
}
