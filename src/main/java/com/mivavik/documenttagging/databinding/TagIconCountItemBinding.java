/*
 * Declares the listener and tag icon count variables of one row and the inflate entry points; the
 * subclass draws the row from the count object and forwards taps to the listener.
 */
package com.mivavik.documenttagging.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.R;

/**
 * Binding of one tag icon row over a document: the icon, its title and its pin count.
 */
public abstract class TagIconCountItemBinding extends ViewDataBinding {

  /**
   * Read when the row is tapped; while it is null, a tap does nothing.
   */
  @Bindable
  protected com.mivavik.documenttagging.interfaces.TagIconCountListListener mListener;

  /**
   * Source of the icon, the title, the pin count and the selected state that the row draws.
   */
  @Bindable
  protected com.mivavik.documenttagging.model.common.TagIconCountObject mTagIconCount;

  protected TagIconCountItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconCountListListener listener);

  @Nullable
  public com.mivavik.documenttagging.interfaces.TagIconCountListListener getListener() {
    return mListener;
  }

  public abstract void setTagIconCount(@Nullable com.mivavik.documenttagging.model.common.TagIconCountObject tagIconCount);

  @Nullable
  public com.mivavik.documenttagging.model.common.TagIconCountObject getTagIconCount() {
    return mTagIconCount;
  }

  @NonNull
  public static TagIconCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagIconCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent; the caller adds the returned root to its container.
    return ViewDataBinding.<TagIconCountItemBinding>inflateInternal(inflater, R.layout.tag_icon_count_item, null, false, component);
  }
}
