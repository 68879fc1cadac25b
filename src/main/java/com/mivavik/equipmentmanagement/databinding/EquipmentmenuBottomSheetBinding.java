/*
 * Base binding of the equipment options sheet. It holds the two @Bindable variables and their
 * getters, and inflates the equipmentmenu_bottom_sheet layout. The setters are left abstract, so
 * the implementation class can flag and schedule a rebind as each value changes.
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
 * Binding of the options of an equipment: delete it, send its link.
 */
public abstract class EquipmentmenuBottomSheetBinding extends ViewDataBinding {

  /**
   * The implementation's click handlers read this field when a click happens, not when it is set.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners mListener;

  @Bindable
  protected com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration mConfig;

  protected EquipmentmenuBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners listener);

@Nullable
  public com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners getListener() {
    return mListener;
  }

  public abstract void setConfig(@Nullable com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration config);

@Nullable
  public com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration getConfig() {
    return mConfig;
  }

  @NonNull
  public static EquipmentmenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EquipmentmenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is not added to any view
    // group and the caller must place binding.getRoot() itself.
    return ViewDataBinding.<EquipmentmenuBottomSheetBinding>inflateInternal(inflater, R.layout.equipmentmenu_bottom_sheet, null, false, component);
  }
}
