/*
 * Binds one filter row: a root layout that holds a check box. The setters for selected, item and
 * listener each set a dirty bit and request a rebind. executeBindings then writes the item's
 * filter text and the selected value into the check box. A click on the box reports its new state
 * and the item to the listener. No observable is watched, so a change inside the item shows only
 * after a setter or invalidateAll call.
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
 * Shows one search field filter as a check box; ticking it tells the listener.
 */
public class SearchFragmentFilterItemBindingImpl extends SearchFragmentFilterItemBinding {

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
  private final android.widget.CheckBox mboundView1;

  /**
   * All bits are set at first, so bindings count as pending until invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public SearchFragmentFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SearchFragmentFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing here is observed.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.CheckBox) bindings[1];
    this.mboundView1.setTag(null);
    // The check box toggles itself before this handler runs, so isChecked gives the new state.
    // With no listener or no item, the box still toggles but nothing is reported.
    this.mboundView1.setOnClickListener(v -> {
      if (mListener != null && mItem != null) {
        mListener.onFilterItemSelected(((android.widget.CheckBox) v).isChecked(), mItem);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.selected == variableId) {
      // safeUnbox turns a null Boolean into false.
      setSelected(safeUnbox((java.lang.Boolean) variable));
    } else if (BR.item == variableId) {
      setItem((com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setSelected(boolean selected) {
    this.mSelected = selected;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }

  public void setItem(@Nullable com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock. Each pass rebinds both values, whatever
      // bits were set.
      mDirtyFlags = 0;
    }
    boolean selected = mSelected;
    com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel item = mItem;
    com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener listener = mListener;
    this.mboundView1.setText(item != null ? item.getFilterText() : null);
    // Each rebind sets the box to mSelected. A state changed by a click therefore survives the
    // next rebind only if the caller passes it back through setSelected.
    this.mboundView1.setChecked(selected);
  }
  /* flag mapping
      flag 0 (0x1L): selected
      flag 1 (0x2L): item
      flag 2 (0x4L): listener
      flag 3 (0x8L): null
  flag mapping end*/
}
