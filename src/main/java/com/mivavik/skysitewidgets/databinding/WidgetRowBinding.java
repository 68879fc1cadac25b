/*
 * Declares the typed binding for the widget_row layout, with two bindable variables, a WidgetRow
 * and an EquipmentViewModel. The subclass implements the setters, storing each value and
 * scheduling a rebind. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.widget_row; the forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;

/**
 * A row of a detail page: the widget's title, its item count (when known) and its action.
 */
public abstract class WidgetRowBinding extends ViewDataBinding {
  /**
   * The subclass reads this on each binding pass; it is null until setRow runs, and a null row
   * binds empty texts.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.widgetrow.WidgetRow mRow;

  @Bindable
  protected com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel mViewmodel;

  /**
   * The subclass passes a local field count of 1, the slot it uses to observe the row.
   */
  protected WidgetRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRow(@Nullable com.mivavik.skysitewidgets.widgetrow.WidgetRow row);

  @Nullable
  public com.mivavik.skysitewidgets.widgetrow.WidgetRow getRow() {
    return mRow;
  }

  public abstract void setViewmodel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel viewmodel);

  @Nullable
  public com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetRowBinding>inflateInternal(inflater, R.layout.widget_row, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<WidgetRowBinding>inflateInternal(inflater, R.layout.widget_row, null, false, component);
  }
}
