/*
 * Abstract binding for the widget_row_location layout that holds a row and an EquipmentViewModel
 * as protected fields. The subclass implements the setters, and the getters return the last values
 * set, or null. Callers get an instance from inflate.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;

/**
 * Binding of one row of the equipment screen: its title, count and action.
 */
public abstract class WidgetRowLocationBinding extends ViewDataBinding {

  @Bindable
  protected com.mivavik.skysitewidgets.widgetrow.WidgetRow mRow;

  @Bindable
  protected com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel mViewmodel;

  /**
   * The local field count, which is the number of observed slots in the subclass, goes through to
   * ViewDataBinding.
   */
  protected WidgetRowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
  public static WidgetRowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetRowLocationBinding>inflateInternal(inflater, R.layout.widget_row_location, null, false, component);
  }
}
