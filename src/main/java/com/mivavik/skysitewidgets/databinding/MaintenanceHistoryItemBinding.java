/*
 * Declares the bindable state of the maintenance_history_item row and the ways to inflate it. Five
 * protected fields hold a report entity, a click callback and three display strings. Each field
 * has a getter, and each is written through an abstract setter that a subclass supplies, so a
 * write can also mark the row for rebinding. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.maintenance_history_item. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;

/**
 * A maintenance report row: template name, who reported it and when.
 */
public abstract class MaintenanceHistoryItemBinding extends ViewDataBinding {
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace mItem;

  @Bindable
  protected com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback mListener;

  @Bindable
  protected java.lang.String mName;

  @Bindable
  protected java.lang.String mReportName;

  @Bindable
  protected java.lang.String mDisplayReportDateString;

  protected MaintenanceHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract so the subclass can store the value and also flag a rebind. Assigning
   * mItem directly would skip the refresh.
   */
  public abstract void setItem(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace item);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener);

  @Nullable
  public com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback getListener() {
    return mListener;
  }

  public abstract void setName(@Nullable java.lang.String name);

  @Nullable
  public java.lang.String getName() {
    return mName;
  }

  public abstract void setReportName(@Nullable java.lang.String reportName);

  @Nullable
  public java.lang.String getReportName() {
    return mReportName;
  }

  public abstract void setDisplayReportDateString(@Nullable java.lang.String displayReportDateString);

  @Nullable
  public java.lang.String getDisplayReportDateString() {
    return mDisplayReportDateString;
  }

  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root may be null, and attachToRoot decides whether the
    // new row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MaintenanceHistoryItemBinding>inflateInternal(inflater, R.layout.maintenance_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MaintenanceHistoryItemBinding>inflateInternal(inflater, R.layout.maintenance_history_item, null, false, component);
  }
}
