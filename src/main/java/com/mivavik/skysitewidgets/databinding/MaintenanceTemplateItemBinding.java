/*
 * Declares the bindable state of the maintenance_template_item row and how it is inflated. Four
 * protected fields hold a form template entity, a nullable Boolean status, a maintenance view
 * model and a click callback. Each is read through a getter and written through an abstract setter
 * that a subclass must implement. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.maintenance_template_item. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * A form template of an equipment item: its name, and a button that creates a report from it.
 */
public abstract class MaintenanceTemplateItemBinding extends ViewDataBinding {
  @Bindable
  protected com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate mItem;

  @Bindable
  protected java.lang.Boolean mStatus;

  @Bindable
  protected com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel mViewModel;

  @Bindable
  protected com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback mListener;

  protected MaintenanceTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementing subclass can store the value and also mark the row for rebinding;
   * writing mItem directly skips that step.
   */
  public abstract void setItem(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate item);

  @Nullable
  public com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate getItem() {
    return mItem;
  }

  public abstract void setStatus(@Nullable java.lang.Boolean status);

  @Nullable
  public java.lang.Boolean getStatus() {
    return mStatus;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener);

  @Nullable
  public com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback getListener() {
    return mListener;
  }

  @NonNull
  public static MaintenanceTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root may be null, and attachToRoot decides whether the
    // row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaintenanceTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MaintenanceTemplateItemBinding>inflateInternal(inflater, R.layout.maintenance_template_item, root, attachToRoot, component);
  }

  @NonNull
  public static MaintenanceTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaintenanceTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MaintenanceTemplateItemBinding>inflateInternal(inflater, R.layout.maintenance_template_item, null, false, component);
  }
}
