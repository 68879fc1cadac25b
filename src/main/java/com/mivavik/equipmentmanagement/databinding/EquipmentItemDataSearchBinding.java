/*
 * Declares what the search-result equipment row bindings share: the building row, the floor view,
 * the serial-number key/value child, the asset name and the key and value text views for area,
 * building and floor. The constructor stores those references and registers the serial-number
 * child as its contained binding.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitewidgets.databinding.KeyValuePairBinding;

public abstract class EquipmentItemDataSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assetLinearBuilding;

  @NonNull
  public final View assetViewFloor;

  @NonNull
  public final KeyValuePairBinding layoutSerialNumber;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvKeyArea;

  @NonNull
  public final TextView tvKeyBuilding;

  @NonNull
  public final TextView tvKeyFloor;

  @NonNull
  public final TextView tvValueArea;

  @NonNull
  public final TextView tvValueBuilding;

  @NonNull
  public final TextView tvValueFloor;

  /**
   * Last asset given to setAsset, may be null; read during binding by the subclass.
   */
  protected Asset mAsset;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass constructor call; a swap would assign views of the same type to the wrong fields
   * without any cast error.
   */
  protected EquipmentItemDataSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout assetLinearArea, LinearLayout assetLinearBuilding,
      LinearLayout assetLinearFloor, View assetViewArea, View assetViewFloor,
      KeyValuePairBinding layoutSerialNumber, TextView tvAssetName, TextView tvKeyArea,
      TextView tvKeyBuilding, TextView tvKeyFloor, TextView tvValueArea, TextView tvValueBuilding,
      TextView tvValueFloor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLinearBuilding = assetLinearBuilding;
    this.assetViewFloor = assetViewFloor;
    this.layoutSerialNumber = layoutSerialNumber;
    setContainedBinding(this.layoutSerialNumber);
    this.tvAssetName = tvAssetName;
    this.tvKeyArea = tvKeyArea;
    this.tvKeyBuilding = tvKeyBuilding;
    this.tvKeyFloor = tvKeyFloor;
    this.tvValueArea = tvValueArea;
    this.tvValueBuilding = tvValueBuilding;
    this.tvValueFloor = tvValueFloor;
  }

  public abstract void setAsset(@Nullable Asset asset);
}
