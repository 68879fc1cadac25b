/*
 * Declares the public row views and protected bindable variables that PartsItemBindingImpl uses,
 * plus two static inflate entry points. The shorter inflate uses the default DataBindingComponent
 * and delegates to the longer one.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.parts.PartsConfiguration;
import com.mivavik.skysitewidgets.parts.PartsListener;

/**
 * Base binding for R.layout.parts_item. It exposes the id'd row views and holds the listener,
 * config and part variables that PartsItemBindingImpl binds.
 */
public abstract class PartsItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout equipmentSubItem;

  @NonNull
  public final TextView partName;

  @NonNull
  public final TextView partOrder;

  @NonNull
  public final TextView partSerialNumber;

  /**
   * The subclass setters assign these fields, and its click callbacks read mListener and mPart at
   * the moment of the click.
   */
  @Bindable
  protected PartsListener mListener;

  @Bindable
  protected PartsConfiguration mConfig;

  @Bindable
  protected AssetPart mPart;

  /**
   * _localFieldCount tells ViewDataBinding how many observed-field slots to reserve; the view
   * arguments are stored as the public fields.
   */
  protected PartsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout equipmentSubItem, ImageView partIcon, TextView partName, TextView partOrder,
      TextView partSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipmentSubItem = equipmentSubItem;
    this.partName = partName;
    this.partOrder = partOrder;
    this.partSerialNumber = partSerialNumber;
  }

  @NonNull
  public static PartsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.parts_item and returns the binding for that layout, cast
    // to this type; attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<PartsItemBinding>inflateInternal(inflater, R.layout.parts_item, root, attachToRoot, component);
  }
}
