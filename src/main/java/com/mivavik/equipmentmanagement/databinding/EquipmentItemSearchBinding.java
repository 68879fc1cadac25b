/*
 * Abstract binding for a search item: it exposes the rlContainer RelativeLayout and holds the
 * asset, listener and width values that a concrete subclass writes into its views.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;

public abstract class EquipmentItemSearchBinding extends ViewDataBinding {
  public final RelativeLayout rlContainer;

  @Bindable
  protected Asset mAsset;

  @Bindable
  protected EquipmentManagementListener mListener;

  @Bindable
  protected Integer mWidth;

  /**
   * EquipmentItemSearchBindingImpl passes 2 as _localFieldCount.
   */
  protected EquipmentItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
  }
}
