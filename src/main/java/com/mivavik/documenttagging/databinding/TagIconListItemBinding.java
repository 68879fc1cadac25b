/*
 * Declares the four variables of one selectable icon row, namely a click listener, a view model,
 * the icon and an optional width, plus the inflate entry points. The subclass uses them to decide
 * what the row shows and where taps go.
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
 * Binding of one icon of the pin icon picker.
 */
public abstract class TagIconListItemBinding extends ViewDataBinding {

  /**
   * Receives both the row tap and the delete tap; while it is null, neither tap does anything.
   */
  @Bindable
  protected com.mivavik.documenttagging.interfaces.TagIconListListener mListener;

  /**
   * Asked whether this icon is checked, which sets the row's selected state.
   */
  @Bindable
  protected com.mivavik.documenttagging.viewmodel.TagIconListViewModel mViewModel;

  /**
   * May be null; the row then shows no title and passes null to the listener on taps.
   */
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.tagging.TagIcon mTagIcon;

  /**
   * Boxed so it can be null, which means the row's width is left unchanged.
   */
  @Bindable
  protected java.lang.Integer mWidth;

  protected TagIconListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconListListener listener);

  @Nullable
  public com.mivavik.documenttagging.interfaces.TagIconListListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.TagIconListViewModel viewModel);

  @Nullable
  public com.mivavik.documenttagging.viewmodel.TagIconListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTagIcon(@Nullable com.mivavik.skysitebusinessobject.entities.tagging.TagIcon tagIcon);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.tagging.TagIcon getTagIcon() {
    return mTagIcon;
  }

  public abstract void setWidth(@Nullable java.lang.Integer width);

  @Nullable
  public java.lang.Integer getWidth() {
    return mWidth;
  }

  @NonNull
  public static TagIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagIconListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent; the caller places the returned root.
    return ViewDataBinding.<TagIconListItemBinding>inflateInternal(inflater, R.layout.tag_icon_list_item, null, false, component);
  }
}
