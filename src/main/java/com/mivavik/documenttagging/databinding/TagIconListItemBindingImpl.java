/*
 * Draws one icon row from an icon, a view model and an optional width, and forwards two kinds of
 * tap to a listener. Each of the four setters stores its value, sets its own bit and asks for a
 * rebind. executeBindings takes and clears the bits under the lock, then reloads the image, title,
 * selected state and width. The two click handlers are set once in the constructor and read
 * mListener and mTagIcon when tapped.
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
 * Shows one icon with its title; a tap chooses it and the delete mark deletes a custom icon.
 */
public class TagIconListItemBindingImpl extends TagIconListItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Two views are found by id instead of binding tags: the icon image at index 1 and the delete
    // mark at index 2. Neither is kept in a field, so both are looked up by id when needed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_pin_icon, 1);
    sViewsWithIds.put(R.id.iv_tag_icon_dlt, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView3;

  private long mDirtyFlags = -1L;

  public TagIconListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TagIconListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // The row tap reports the current icon as clicked; because the fields are read at tap time, a
    // later setTagIcon is reported without registering again.
    this.mboundView0.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onTagIconClicked(mTagIcon);
      }
    });
    // The delete mark has its own click listener, so a tap on it goes to onDelete and not to the
    // row's onTagIconClicked.
    getRoot().findViewById(R.id.iv_tag_icon_dlt).setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onDelete(mTagIcon);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-refresh bit, one above the four variable bits 0x1 to 0x8.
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
    if (BR.listener == variableId) {
      setListener((com.mivavik.documenttagging.interfaces.TagIconListListener) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.documenttagging.viewmodel.TagIconListViewModel) variable);
    } else if (BR.tagIcon == variableId) {
      setTagIcon((com.mivavik.skysitebusinessobject.entities.tagging.TagIcon) variable);
    } else if (BR.width == variableId) {
      setWidth((java.lang.Integer) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconListListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.TagIconListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTagIcon(@Nullable com.mivavik.skysitebusinessobject.entities.tagging.TagIcon tagIcon) {
    this.mTagIcon = tagIcon;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.tagIcon);
    super.requestRebind();
  }

  @Override
  public void setWidth(@Nullable java.lang.Integer width) {
    this.mWidth = width;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.width);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.documenttagging.interfaces.TagIconListListener listener = mListener;
    com.mivavik.documenttagging.viewmodel.TagIconListViewModel viewModel = mViewModel;
    com.mivavik.skysitebusinessobject.entities.tagging.TagIcon tagIcon = mTagIcon;
    java.lang.Integer width = mWidth;
    android.widget.ImageView icon = (android.widget.ImageView) getRoot().findViewById(R.id.iv_pin_icon);
    // Passes the red tag drawable and the icon's local path to the shared image loader; a null
    // icon gives a null path.
    com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(icon, null, null, getDrawableFromResource(icon, R.drawable.ic_tag_red), tagIcon != null ? tagIcon.getIconLocalPath() : null, null, 0, null);
    this.mboundView3.setText(tagIcon != null ? tagIcon.getIconTitle() : null);
    // The row is selected only when both view model and icon are set and isChecked returns true;
    // otherwise it is shown unselected.
    this.mboundView0.setSelected(viewModel != null && tagIcon != null && viewModel.isChecked(tagIcon));
    // A null width skips the call, so the row keeps whatever width it already had, whether from
    // the layout or an earlier value.
    if (width != null) {
      com.mivavik.skysitewidgets.WidgetBindingAdapters.setWidth(this.mboundView0, width);
    }
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): tagIcon
      flag 3 (0x8L): width
      flag 4 (0x10L): null
  flag mapping end*/
}
