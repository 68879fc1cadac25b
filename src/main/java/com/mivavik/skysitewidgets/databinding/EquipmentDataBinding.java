/*
 * Holds typed references to the views of the equipment_data layout, plus layout variables for a
 * view model, general listeners and a date-item click listener. Eight key-value rows are nested
 * bindings rather than plain views: six use the text row binding and two use the date row binding.
 * Each nested binding is registered with this parent so it is refreshed along with it. Instances
 * come from the static inflate methods, which build the layout through the data binding library.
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
import com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener;
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDataListeners;
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDataViewModel;

public abstract class EquipmentDataBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnDone;

  public final Button btnEdit;

  public final ImageView imgBack;

  public final KeyValueViewBinding layoutDesc;

  public final KeyValueViewDateBinding layoutInstalledDate;

  public final KeyValueViewBinding layoutManufacturer;

  public final KeyValueViewBinding layoutModel;

  public final KeyValueViewBinding layoutName;

  public final KeyValueViewBinding layoutSerialNo;

  public final KeyValueViewBinding layoutType;

  public final KeyValueViewDateBinding layoutWarrantyDate;

  public final LinearLayout llChild;

  public final LinearLayout llParent;

  /**
   * Layout variables. They stay null until a value is assigned, so binding expressions that read
   * them must handle null.
   */
  protected DateItemClickListener mDateItemListener;

  protected EquipmentDataListeners mListener;

  protected EquipmentDataViewModel mViewModel;

  /**
   * Only some of the passed views are stored as fields; the caller supplies all of them already
   * found in the inflated root.
   */
  protected EquipmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDone, Button btnEdit, ImageView imgBack,
      KeyValueViewBinding layoutDesc, KeyValueViewDateBinding layoutInstalledDate,
      KeyValueViewBinding layoutManufacturer, KeyValueViewBinding layoutModel,
      KeyValueViewBinding layoutName, KeyValueViewBinding layoutSerialNo,
      KeyValueViewBinding layoutType, KeyValueViewDateBinding layoutWarrantyDate,
      LinearLayout llChild, LinearLayout llParent, TextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.imgBack = imgBack;
    this.layoutDesc = layoutDesc;
    // Registering each included row as a contained binding makes its pending bindings run with
    // this parent's, and it joins the parent's lifecycle. Without this, that row's values would
    // not refresh when the parent's variables change.
    setContainedBinding(this.layoutDesc);
    this.layoutInstalledDate = layoutInstalledDate;
    setContainedBinding(this.layoutInstalledDate);
    this.layoutManufacturer = layoutManufacturer;
    setContainedBinding(this.layoutManufacturer);
    this.layoutModel = layoutModel;
    setContainedBinding(this.layoutModel);
    this.layoutName = layoutName;
    setContainedBinding(this.layoutName);
    this.layoutSerialNo = layoutSerialNo;
    setContainedBinding(this.layoutSerialNo);
    this.layoutType = layoutType;
    setContainedBinding(this.layoutType);
    this.layoutWarrantyDate = layoutWarrantyDate;
    setContainedBinding(this.layoutWarrantyDate);
    this.llChild = llChild;
    this.llParent = llParent;
  }

  /**
   * Uses the app-wide default binding component, which may be null when none has been set.
   */
  public static EquipmentDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EquipmentDataBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attaching, so the returned root is not added to any view
    // group; the caller must add it, for example as an activity's content view.
    return ViewDataBinding.<EquipmentDataBinding>inflateInternal(inflater, R.layout.equipment_data, null, false, component);
  }
}
