/*
 * The constructor maps three views, wires the two option rows to the listener and schedules a
 * first bind. The setters store their value, set a dirty bit and request a rebind. executeBindings
 * touches one thing only: the visibility of the delete row, taken from the config.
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
 * The two options call the listener; delete shows only where the equipment may be changed.
 */
public class EquipmentmenuBottomSheetBindingImpl extends EquipmentmenuBottomSheetBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because no view is looked up by id; all three views come from binding slots 0 to 2 of
    // the layout.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  private long mDirtyFlags = -1L;

  public EquipmentmenuBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EquipmentmenuBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots are registered, so the delete row changes only when setConfig,
    // invalidateAll or another setter causes a rebind.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Both lambdas read mListener at click time, so a click does nothing while no listener is set.
    this.mboundView1.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onequipmentDeleteClick();
      }
    });
    this.mboundView2.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onequipmentSendLinkClick();
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the bit that stands for a full bind.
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
    // Unknown ids return false and leave the binding unchanged.
    if (BR.listener == variableId) {
      setListener((com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners) variable);
    } else if (BR.config == variableId) {
      setConfig((com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setConfig(@Nullable com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration config) {
    this.mConfig = config;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.config);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a setter that runs during the bind
      // schedules a fresh pass.
      mDirtyFlags = 0;
    }
    com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners listener = mListener;
    com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration config = mConfig;
    // A null config shows the row, and a config whose getAddEditEquipmentVisibility() returns
    // false hides it with GONE. The send-link row keeps the visibility set in the layout.
    this.mboundView1.setVisibility(config == null || config.getAddEditEquipmentVisibility() ? View.VISIBLE : View.GONE);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): config
      flag 2 (0x4L): null
  flag mapping end*/
}
