/*
 * Holds typed references to the views of the equipment_location layout: three buttons, a back
 * image and a container layout. It also keeps a view model and a listener object as layout
 * variables. Instances are made by the static inflate methods, which inflate the layout through
 * the data binding library.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners;
import com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationViewModel;

public abstract class EquipmentLocationBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnEdit;

  public final Button btnSave;

  public final ImageView imgBack;

  public final LinearLayout llEquipmentLocation;

  /**
   * Layout variables, null until assigned, so binding expressions that read them must allow for
   * null.
   */
  protected EquipmentLocationListeners mListener;

  protected EquipmentLocationViewModel mViewModel;

  protected EquipmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnEdit, Button btnSave, ImageView imgBack,
      LinearLayout llEquipmentLocation, ImageView map, TextView textView15) {
    // The base class receives the component, root and count of observed local fields, and uses
    // them to track changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.llEquipmentLocation = llEquipmentLocation;
  }

  public static EquipmentLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EquipmentLocationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view in its hierarchy itself.
    return ViewDataBinding.<EquipmentLocationBinding>inflateInternal(inflater, R.layout.equipment_location, null, false, component);
  }
}
