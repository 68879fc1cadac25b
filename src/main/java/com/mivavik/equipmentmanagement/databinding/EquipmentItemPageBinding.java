/*
 * Declares the abstract binding for the equipment_item_page layout. It exposes the RelativeLayout
 * rlContainer and holds the asset, config, enabled, listener, selected and width values that a
 * concrete subclass pushes into its views when it rebinds. The two static inflate methods build an
 * instance from the layout resource, and the shorter one only adds the default binding component.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration;
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;

public abstract class EquipmentItemPageBinding extends ViewDataBinding {
  public final RelativeLayout rlContainer;

  @Bindable
  protected Asset mAsset;

  @Bindable
  protected EquipmentManagementConfiguration mConfig;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected EquipmentManagementListener mListener;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected Integer mWidth;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for change
   * tracking; EquipmentItemPageBindingImpl passes 2.
   */
  protected EquipmentItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static EquipmentItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EquipmentItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view comes back unattached, and root, when given, only
    // supplies layout parameters.
    return ViewDataBinding.<EquipmentItemPageBinding>inflateInternal(inflater, R.layout.equipment_item_page, root, attachToRoot, component);
  }
}
