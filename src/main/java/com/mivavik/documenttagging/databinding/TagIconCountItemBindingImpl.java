/*
 * Draws one icon-count row from a count object and reports a tap on the row to a listener. The
 * setters only store the value, set a bit and request a rebind. executeBindings then reloads the
 * image, title, count and selected look from the current object. The click handler is set once in
 * the constructor and reads the fields at tap time, so it always passes the latest count object.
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
 * Shows the icon, title and count of one tag icon, marks it when its pins are shown, and reports a tap.
 */
public class TagIconCountItemBindingImpl extends TagIconCountItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The icon view is found by its id rather than a binding tag, at index 1; no field keeps it,
    // so each binding pass looks it up again by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_pin_icon_count, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  private long mDirtyFlags = -1L;

  public TagIconCountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TagIconCountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // The fields are read inside the lambda, not captured here, so later setListener or
    // setTagIconCount calls take effect without registering again; the count object passed may be
    // null.
    this.mboundView0.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onTagIconCountClicked(mTagIconCount);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit, above the listener bit 0x1 and the count bit 0x2.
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
      setListener((com.mivavik.documenttagging.interfaces.TagIconCountListListener) variable);
    } else if (BR.tagIconCount == variableId) {
      setTagIconCount((com.mivavik.documenttagging.model.common.TagIconCountObject) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconCountListListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setTagIconCount(@Nullable com.mivavik.documenttagging.model.common.TagIconCountObject tagIconCount) {
    this.mTagIconCount = tagIconCount;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.tagIconCount);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.documenttagging.interfaces.TagIconCountListListener listener = mListener;
    com.mivavik.documenttagging.model.common.TagIconCountObject tagIconCount = mTagIconCount;
    // A null count object gives a null icon, so the image call below gets a null local path and
    // the title is cleared.
    com.mivavik.skysitebusinessobject.entities.tagging.TagIcon tagIcon = tagIconCount != null ? tagIconCount.getTagIcon() : null;
    android.widget.ImageView icon = (android.widget.ImageView) getRoot().findViewById(R.id.iv_pin_icon_count);
    // Passes the red tag drawable and the icon's local file path to the shared image loader.
    com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(icon, null, null, getDrawableFromResource(icon, R.drawable.ic_tag_red), tagIcon != null ? tagIcon.getIconLocalPath() : null, null, 0, null);
    this.mboundView2.setText(tagIcon != null ? tagIcon.getIconTitle() : null);
    // Shows the count as text, for example a count of 3 becomes "3"; a null count object clears
    // the text.
    this.mboundView3.setText(tagIconCount != null ? String.valueOf(tagIconCount.getDocumentTagCount()) : null);
    this.mboundView0.setSelected(tagIconCount != null && tagIconCount.getSelected());
    // Selected rows are fully opaque and other rows are drawn at 0.6 alpha; a null count object
    // counts as unselected.
    this.mboundView0.setAlpha(tagIconCount != null && tagIconCount.getSelected() ? 1.0f : 0.6f);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): tagIconCount
      flag 2 (0x4L): null
  flag mapping end*/
}
