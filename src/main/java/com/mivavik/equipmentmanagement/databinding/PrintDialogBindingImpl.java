/*
 * Binds the print_dialog views. The constructor wires three click handlers, and each rebind shows
 * the QR code image read from its file path, the asset name, and the printer name taken from the
 * view model. Setters store the value, OR in a dirty bit and request a rebind. executeBindings
 * copies and clears the bits under the lock, reads the four variables once, and re-registers the
 * view model's printer-name observable as local field 0. A later change of that name sets 0x10
 * through onFieldChange and rebinds. The handlers read the fields at click time, so a listener set
 * after inflation still works.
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
 * Shows the label preview, the equipment and the chosen printer; the printer row opens the
 * printer choice and Print starts printing.
 */
public class PrintDialogBindingImpl extends PrintDialogBinding {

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
  private final android.widget.Button mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.Button mboundView5;

  /**
   * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x10.
   * Any nonzero value means a bind is pending.
   */
  private long mDirtyFlags = -1L;

  public PrintDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views are found by their binding tags at indexes 0 to 5, with no included layouts and no
    // id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PrintDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, which executeBindings fills with the printer-name field.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    // Back needs only a listener; with none set, the click is ignored.
    this.mboundView1.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onBackPressedClick();
      }
    });
    // The printer-name text doubles as the button that opens the printer choice.
    this.mboundView4.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.goToPrintSettingsPage();
      }
    });
    // Print also needs a QR code. If either the listener or the QR code is null, the click does
    // nothing.
    this.mboundView5.setOnClickListener(v -> {
      if (mListener != null && mQrcode != null) {
        mListener.onClickBottomSheet(v, mQrcode);
      }
    });
    setRootTag(root);
    // Schedules the first bind, so the views get values even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. executeBindings rebinds every view whatever bits are set, so this
      // one bit is enough.
      mDirtyFlags = 0x10L;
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
    // Unknown ids return false, so the caller can tell the variable does not belong to this
    // layout. A matching id carrying the wrong type makes the cast throw ClassCastException.
    if (BR.qrcode == variableId) {
      setQrcode((com.mivavik.skysitebusinessobject.entities.asset.QrCode) variable);
    } else if (BR.asset == variableId) {
      setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.fragments.PrintDialogFragment) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setQrcode(@Nullable com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode) {
    // The field is written before the flag and the rebind request, so the next executeBindings
    // sees the new value.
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
  public void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      // Any change, whatever the slot, sets the same rebind bit. Returning true asks the base
      // class to schedule the bind.
      mDirtyFlags |= 0x10L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during the bind sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.skysitebusinessobject.entities.asset.QrCode qrcode = mQrcode;
    com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
    com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener = mListener;
    com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewModel = mViewModel;
    // With no view model the name observable is null, and the printer text is cleared below.
    androidx.databinding.ObservableField<String> printerName = viewModel != null ? viewModel.getPrinterName() : null;
    // Registering again on every bind moves the watch to the current view model's field. Passing
    // null drops the previous registration.
    updateRegistration(0, printerName);
    String path = qrcode != null ? qrcode.getPath() : null;
    // The image is replaced only when the path names an existing file. With a null or missing
    // path, the ImageView keeps whatever it showed before.
    if (path != null && new java.io.File(path).exists()) {
      this.mboundView2.setImageBitmap(android.graphics.BitmapFactory.decodeFile(path));
    }
    this.mboundView3.setText(asset != null ? asset.getAssetName() : null);
    // get() is read on each bind. After the observable fires, the text shows the new printer name.
    this.mboundView4.setText(printerName != null ? printerName.get() : null);
  }
  /* flag mapping
      flag 0 (0x1L): qrcode
      flag 1 (0x2L): asset
      flag 2 (0x4L): listener
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
