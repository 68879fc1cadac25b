/*
 * Binds qrcode_scanner. The constructor wires the back button to the dismiss callback and the
 * image view to the listener's onFlashClicked. executeBindings adds the SurfaceHolder callback to
 * the SurfaceView's holder. The callback is the only variable that reaches a view during a bind,
 * and only when its bit 0x1 is dirty, so the holder gets it once per setCallback rather than on
 * every rebind. Setters store the value, mark their bit and request a rebind.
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
 * Hands the preview surface to the callback, the torch switch to the listener and back to the dismiss callback.
 */
public class QrcodeScannerBindingImpl extends QrcodeScannerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.view.SurfaceView mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.Button mboundView3;

  @NonNull
  private final android.widget.ImageView mboundView4;

  private long mDirtyFlags = -1L;

  public QrcodeScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five tagged views at indexes 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private QrcodeScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.SurfaceView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    // Back depends only on the dismiss callback, not on the listener.
    this.mboundView3.setOnClickListener(v -> {
      if (mEquipmentFragmentRecentlyViewedDismissCallback != null) {
        mEquipmentFragmentRecentlyViewedDismissCallback.onBackPressClick();
      }
    });
    // The flash click passes the clicked image view to the listener.
    this.mboundView4.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onFlashClicked(v);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the rebind-all bit. It does not include 0x1, so invalidateAll alone does not add
      // the callback to the holder.
      mDirtyFlags = 0x8L;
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
    if (BR.callback == variableId) {
      setCallback((android.view.SurfaceHolder.Callback) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment) variable);
    } else if (BR.equipmentFragmentRecentlyViewedDismissCallback == variableId) {
      setEquipmentFragmentRecentlyViewedDismissCallback((com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setCallback(@Nullable android.view.SurfaceHolder.Callback callback) {
    this.mCallback = callback;
    synchronized (this) {
      // 0x1 is the only bit executeBindings tests before touching the holder.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setEquipmentFragmentRecentlyViewedDismissCallback(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback equipmentFragmentRecentlyViewedDismissCallback) {
    this.mEquipmentFragmentRecentlyViewedDismissCallback = equipmentFragmentRecentlyViewedDismissCallback;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.equipmentFragmentRecentlyViewedDismissCallback);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.SurfaceHolder.Callback callback = mCallback;
    com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment listener = mListener;
    com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback equipmentFragmentRecentlyViewedDismissCallback = mEquipmentFragmentRecentlyViewedDismissCallback;
    // For example, if setCallback runs while the first bind is still pending, the flags are 0x8 |
    // 0x1 = 0x9, and 0x9 & 0x1 is nonzero, so the callback is added. A later invalidateAll leaves
    // only 0x8, and the holder is not touched again. A null callback adds nothing.
    if ((dirtyFlags & 0x1L) != 0 && callback != null) {
      this.mboundView1.getHolder().addCallback(callback);
    }
  }
  /* flag mapping
      flag 0 (0x1L): callback
      flag 1 (0x2L): listener
      flag 2 (0x4L): equipmentFragmentRecentlyViewedDismissCallback
      flag 3 (0x8L): null
  flag mapping end*/
}
