package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of the sw600dp variant of equipmentmenu_bottom_sheet: the same views and variables as the phone layout.
 */
public class EquipmentmenuBottomSheetBindingSw600dpImpl extends EquipmentmenuBottomSheetBindingImpl {

  public EquipmentmenuBottomSheetBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
