/*
 * Binds print_dialog_settings. The back and settings buttons call the listener, a text view is
 * shown or hidden from the listener's deviceAvailable observable, and the device list receives the
 * adapter. The observable is registered as local field 0 on every bind. When availability changes,
 * onFieldChange sets 0x4 and executeBindings runs again with the current value. Setting the
 * listener or adapter marks its own bit and requests a rebind.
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
 * Lists the paired printers, says so when there is none, and opens the system Bluetooth settings.
 */
public class PrintDialogSettingsBindingImpl extends PrintDialogSettingsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The device list has an id but no binding tag, so it is mapped by id into slot 3 of the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deviceList, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.Button mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.Button mboundView4;

  private long mDirtyFlags = -1L;

  public PrintDialogSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: tagged views at 0, 1, 2 and 4, and the id-mapped list at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PrintDialogSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for deviceAvailable.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Slot 3 is not kept in a field; executeBindings looks the list up by id instead.
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView1.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onBackPressedClick();
      }
    });
    // Opening the system settings needs only the listener.
    this.mboundView4.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.openSystemSettings();
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the rebind-all bit. executeBindings does not test bits, so this alone refreshes
      // every view.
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
    if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment) variable);
    } else if (BR.adapter == variableId) {
      setAdapter((com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      // The same rebind-all bit as invalidateAll, whichever observable fired.
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.equipmentmanagement.fragments.PrintDialogSettingsFragment listener = mListener;
    com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter adapter = mAdapter;
    // With no listener there is no observable, and the device counts as unavailable.
    androidx.databinding.ObservableField<Boolean> deviceAvailable = listener != null ? listener.isDeviceAvailable() : null;
    updateRegistration(0, deviceAvailable);
    // safeUnbox turns a null Boolean into false. For example, if get() returns true, available is
    // true and the text is GONE; if it returns null or false, the text is VISIBLE.
    boolean available = deviceAvailable != null && safeUnbox(deviceAvailable.get());
    this.mboundView2.setVisibility(available ? View.GONE : View.VISIBLE);
    ((android.widget.ListView) getRoot().findViewById(R.id.deviceList)).setAdapter(adapter);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): adapter
      flag 2 (0x4L): null
  flag mapping end*/
}
