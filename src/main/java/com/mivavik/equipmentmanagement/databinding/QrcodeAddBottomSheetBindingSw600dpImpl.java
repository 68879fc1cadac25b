package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of the sw600dp variant of qrcode_add_bottom_sheet: the same views and variables as the phone layout.
 */
public class QrcodeAddBottomSheetBindingSw600dpImpl extends QrcodeAddBottomSheetBindingImpl {

  public QrcodeAddBottomSheetBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
