/*
 * Base type for the part detail page binding. It exposes the done, edit and back controls, the
 * title TextView and six included row bindings as public final fields; four rows are single-line
 * and two are multiline. The constructor stores each view and registers every included row with
 * setContainedBinding, so the rows update as part of this binding's passes. The save/edit listener
 * and the part view model are bindable fields whose setters are left abstract for the
 * implementation, which sets dirty bits and requests a rebind. The inflate overloads load
 * R.layout.part_data.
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
 * Part detail page: one row per part field, with back, edit and done.
 */
public abstract class PartDataBinding extends ViewDataBinding {
  /**
   * Exposed as a public final field so callers can reach the button without a findViewById lookup.
   */
  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.Button btnEdit;

  @NonNull
  public final android.widget.ImageView imgBack;

  /**
   * An included single-line row. Like the other ViewPartItemBinding fields, it is registered as
   * contained in the constructor.
   */
  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partAttachurl;

  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partDealername;

  /**
   * One of the two multiline rows; partRemarks is the other.
   */
  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding partDesc;

  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partName;

  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partNumber;

  @NonNull
  public final com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding partRemarks;

  @NonNull
  public final android.widget.TextView tvAddPartTitle;

  /**
   * Set only through the abstract setListener so that the implementation can schedule a rebind;
   * the getter returns it as is.
   */
  @Bindable
  protected com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener mListener;

  @Bindable
  protected com.mivavik.skysitewidgets.parts.partdata.PartViewModel mViewModel;

  protected PartDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDone,
      android.widget.Button btnEdit,
      android.widget.ImageView imgBack,
      com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partAttachurl,
      com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partDealername,
      com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding partDesc,
      com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partName,
      com.mivavik.skysitewidgets.databinding.ViewPartItemBinding partNumber,
      com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding partRemarks,
      android.widget.TextView tvAddPartTitle) {
    // The base constructor must run first. setContainedBinding then links each included row to
    // this binding, so a rebind request from a row is forwarded here and the row's bindings run in
    // this binding's pass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.imgBack = imgBack;
    this.partAttachurl = partAttachurl;
    // Each included binding is registered right after it is stored, so no row is left to rebind on
    // its own schedule apart from this page.
    setContainedBinding(this.partAttachurl);
    this.partDealername = partDealername;
    setContainedBinding(this.partDealername);
    this.partDesc = partDesc;
    setContainedBinding(this.partDesc);
    this.partName = partName;
    setContainedBinding(this.partName);
    this.partNumber = partNumber;
    setContainedBinding(this.partNumber);
    this.partRemarks = partRemarks;
    setContainedBinding(this.partRemarks);
    this.tvAddPartTitle = tvAddPartTitle;
  }

  public abstract void setListener(@Nullable com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener listener);

  @Nullable
  public com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel);

  @Nullable
  public com.mivavik.skysitewidgets.parts.partdata.PartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the binding class for R.layout.part_data, and the result is typed as
    // PartDataBinding.
    return ViewDataBinding.<PartDataBinding>inflateInternal(inflater, R.layout.part_data, root, attachToRoot, component);
  }

  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PartDataBinding>inflateInternal(inflater, R.layout.part_data, null, false, component);
  }
}
