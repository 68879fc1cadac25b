/*
 * Binds the print progress layout. On each bind it copies the listener's printStatus observable
 * into a text view and registers it as local field 0. A new status then sets 0x2 through
 * onFieldChange, and the text is updated on the next rebind. Setting another listener marks 0x1
 * and moves the registration to that listener's observable. The progress bar is mapped, but no
 * value is bound to it.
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
 * Shows the print status text of the print dialog and follows its changes.
 */
public class ProgresslayoutEquipPrintBindingImpl extends ProgresslayoutEquipPrintBinding {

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
  private final android.widget.ProgressBar mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  private long mDirtyFlags = -1L;

  public ProgresslayoutEquipPrintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views at indexes 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgresslayoutEquipPrintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for the print status.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the rebind-all bit, the same one onFieldChange sets.
      mDirtyFlags = 0x2L;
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
    // Only the listener variable belongs here; any other id returns false.
    if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.fragments.PrintDialogFragment) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      // A status change rebinds everything; with one text view that is the whole layout.
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Cleared under the lock, so a status change during the bind schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.equipmentmanagement.fragments.PrintDialogFragment listener = mListener;
    androidx.databinding.ObservableField<String> printStatus = listener != null ? listener.getPrintStatus() : null;
    // Re-registered on every bind. With a null listener the slot is unregistered and the text
    // below is cleared.
    updateRegistration(0, printStatus);
    this.mboundView2.setText(printStatus != null ? printStatus.get() : null);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): null
  flag mapping end*/
}
