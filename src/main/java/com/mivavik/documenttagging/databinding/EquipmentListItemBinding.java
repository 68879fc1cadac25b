/*
 * Declares the binding type for the equipment_list_item layout, with an equipment listener and an
 * Asset as bindable variables. The inflate methods build it from that layout without a parent, and
 * the concrete subclass wires the views.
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
import com.mivavik.documenttagging.interfaces.EquipmentListListener;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;

public abstract class EquipmentListItemBinding extends ViewDataBinding {
  @Bindable
  protected EquipmentListListener mListener;

  @Bindable
  protected Asset mAsset;

  protected EquipmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EquipmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EquipmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<EquipmentListItemBinding>inflateInternal(inflater, R.layout.equipment_list_item, null, false, component);
  }
}
