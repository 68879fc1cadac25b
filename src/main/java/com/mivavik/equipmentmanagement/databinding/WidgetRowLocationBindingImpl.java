/*
 * Binds one location widget row: three text views under a root layout. setRow and setViewmodel
 * store their values, set bits 0x1 and 0x2 and request a rebind. executeBindings watches the row
 * as observable slot 0, so a change the row reports reaches onFieldChange and causes a full
 * rebind. It then writes the title, count and action, and asks the view model's location check
 * whether the action shows.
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
 * Shows the row title, its count when there is one, and the action while it applies.
 */
public class WidgetRowLocationBindingImpl extends WidgetRowLocationBinding {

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

  /**
   * Every bit is set at first, so bindings stay pending until invalidateAll sets 0x4, the
   * full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public WidgetRowLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WidgetRowLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, the row that executeBindings watches.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (BR.row == variableId) {
      setRow((com.mivavik.skysitewidgets.widgetrow.WidgetRow) variable);
    } else if (BR.viewmodel == variableId) {
      setViewmodel((com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setRow(@Nullable com.mivavik.skysitewidgets.widgetrow.WidgetRow row) {
    this.mRow = row;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.row);
    super.requestRebind();
  }

  @Override
  public void setViewmodel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      // Any change from the watched row sets the full-rebind bit, and returning true makes the
      // base class schedule the rebind.
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a setter called during binding causes
      // another pass.
      mDirtyFlags = 0;
    }
    com.mivavik.skysitewidgets.widgetrow.WidgetRow row = mRow;
    com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewmodel = mViewmodel;
    // Watches the current row; a null row leaves slot 0 unwatched.
    updateRegistration(0, row);
    this.mboundView1.setText(row != null ? row.getTitle() : null);
    // The count shows only when it is above zero. A count of 5 gives "5", while 0 or less gives
    // null and an empty view.
    this.mboundView2.setText(row != null && row.getCount() > 0 ? String.valueOf(row.getCount()) : null);
    this.mboundView3.setText(row != null ? row.getAction() : null);
    // The action text is always written. Its view is VISIBLE only when both row and view model are
    // set and getWidgetRowAddLocationVisiblity returns true for the count; otherwise it is GONE
    // and takes no space.
    this.mboundView3.setVisibility(row != null && viewmodel != null && viewmodel.getWidgetRowAddLocationVisiblity(row.getCount()) ? View.VISIBLE : View.GONE);
  }
  /* flag mapping
      flag 0 (0x1L): row
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
  flag mapping end*/
}
