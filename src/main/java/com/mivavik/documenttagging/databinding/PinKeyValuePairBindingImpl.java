/*
 * Fills the two text views of the key-value layout from the key and value strings. Either setter
 * stores its string, sets its bit in mDirtyFlags and requests a rebind. executeBindings then
 * clears the bits under the lock and writes both texts.
 */
package com.mivavik.documenttagging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.R;

/**
 * Shows the key and the value texts.
 */
public class PinKeyValuePairBindingImpl extends PinKeyValuePairBinding {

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

  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to the full-refresh bit
   * 0x4.
   */
  private long mDirtyFlags = -1L;

  public PinKeyValuePairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views: the row and its two texts, with indices 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PinKeyValuePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed: 0x4 alone already means redraw everything, so any earlier key or
      // value bits add nothing.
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
    if (BR.key == variableId) {
      setKey((java.lang.String) variable);
    } else if (BR.value == variableId) {
      setValue((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setKey(@Nullable java.lang.String key) {
    this.mKey = key;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.key);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable java.lang.String value) {
    this.mValue = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.value);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under the lock means a setter that runs during this pass leaves its bit
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String key = mKey;
    java.lang.String value = mValue;
    // Both texts are written on every pass, whatever bits are set; a null key or value leaves the
    // TextView empty.
    this.mboundView1.setText(key);
    this.mboundView2.setText(value);
  }
  /* flag mapping
      flag 0 (0x1L): key
      flag 1 (0x2L): value
      flag 2 (0x4L): null
  flag mapping end*/
}
