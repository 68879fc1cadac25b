/*
 * Declares what the equipment page row bindings share: the building key/value page child, the
 * serial-number key/value child, the asset name view and the abstract asset setter. The
 * constructor stores each reference and registers both child bindings as contained bindings of
 * this parent.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitewidgets.databinding.KeyValuePairBinding;
import com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding;

public abstract class EquipmentItemDataPageBinding extends ViewDataBinding {
  @NonNull
  public final KeyValuePairPageBinding layoutBuilding;

  @NonNull
  public final KeyValuePairBinding layoutSerialNumber;

  @NonNull
  public final TextView tvAssetName;

  /**
   * Last asset passed to setAsset, possibly null; subclasses read it when binding.
   */
  protected Asset mAsset;

  protected EquipmentItemDataPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyValuePairPageBinding layoutBuilding, KeyValuePairBinding layoutSerialNumber,
      TextView tvAssetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBuilding = layoutBuilding;
    setContainedBinding(this.layoutBuilding);
    this.layoutSerialNumber = layoutSerialNumber;
    setContainedBinding(this.layoutSerialNumber);
    this.tvAssetName = tvAssetName;
  }

  public abstract void setAsset(@Nullable Asset asset);
}
