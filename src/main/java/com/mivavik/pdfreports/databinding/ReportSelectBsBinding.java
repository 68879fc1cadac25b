/*
 * Declares the binding for the report-select bottom sheet built from report_select_bs. It exposes
 * the root LinearLayout and two bindable values, an IReportSelectBS callback target and a nullable
 * stepTwoEnable flag. A concrete subclass implements the setters for both values.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.IReportSelectBS;

public abstract class ReportSelectBsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layTemplateBottomSheet;

  @Bindable
  protected IReportSelectBS mIReportSelectBS;

  /**
   * May be null; ReportSelectBsBindingImpl unboxes null as false when setting the views.
   */
  @Bindable
  protected Boolean mStepTwoEnable;

  protected ReportSelectBsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layTemplateBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layTemplateBottomSheet = layTemplateBottomSheet;
  }

  public abstract void setIReportSelectBS(@Nullable IReportSelectBS iReportSelectBS);

  public abstract void setStepTwoEnable(@Nullable Boolean stepTwoEnable);

  @NonNull
  public static ReportSelectBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached using the default component; the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportSelectBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportSelectBsBinding>inflateInternal(inflater, R.layout.report_select_bs, null, false, component);
  }
}
