/*
 * Declares the typed view handles and the one click-handler variable of the advanced report search
 * sheet, plus the static inflate entry points that build it from
 * R.layout.advance_report_search_bs_layout. A caller inflates through one of the inflate overloads
 * and gets back the binding the data binding library creates for that layout. The caller then
 * passes an IReportAdvSearchBS to setOnClick, and the concrete subclass routes clicks on the date
 * fields and buttons to it. Every view field is final, set once by the constructor and never
 * reassigned.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;

/**
 * Advanced report search sheet: the filter page (submitter, approver, date range) and the submitter and approver pick lists.
 */
public abstract class AdvanceReportSearchBsLayoutBinding extends ViewDataBinding {
  /**
   * Root view of the sheet, held in slot 0 of the subclass's bindings array; every other view here
   * lies under it.
   */
  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final android.widget.LinearLayout llAdvSearch;

  @NonNull
  public final android.widget.CheckBox cbReports;

  @NonNull
  public final android.widget.CheckBox cbSubmitter;

  @NonNull
  public final android.widget.TextView tvSubmitterName;

  @NonNull
  public final android.widget.CheckBox cbApprover;

  @NonNull
  public final android.widget.TextView tvApproverNames;

  @NonNull
  public final android.widget.CheckBox cbDate;

  @NonNull
  public final android.widget.TextView tvFrom;

  @NonNull
  public final android.widget.TextView tvTo;

  @NonNull
  public final android.widget.Button btSearch;

  /**
   * Submitter pick-list panel and its ListView; the approver panel further down has the same
   * LinearLayout and ListView pair.
   */
  @NonNull
  public final android.widget.LinearLayout llSubmitter;

  @NonNull
  public final android.widget.ListView lvSubmitter;

  @NonNull
  public final android.widget.LinearLayout llApprover;

  @NonNull
  public final android.widget.ListView lvApprover;

  @Bindable
  protected com.mivavik.pdfreports.interfaces.IReportAdvSearchBS mOnClick;

  /**
   * Stores the views the subclass located; _localFieldCount is the number of observable fields the
   * subclass tracks, and the subclass passes 0 for this layout.
   */
  protected AdvanceReportSearchBsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bottomSheet,
      android.widget.LinearLayout llAdvSearch,
      android.widget.CheckBox cbReports,
      android.widget.CheckBox cbSubmitter,
      android.widget.TextView tvSubmitterName,
      android.widget.CheckBox cbApprover,
      android.widget.TextView tvApproverNames,
      android.widget.CheckBox cbDate,
      android.widget.TextView tvFrom,
      android.widget.TextView tvTo,
      android.widget.Button btSearch,
      android.widget.LinearLayout llSubmitter,
      android.widget.ListView lvSubmitter,
      android.widget.LinearLayout llApprover,
      android.widget.ListView lvApprover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.llAdvSearch = llAdvSearch;
    this.cbReports = cbReports;
    this.cbSubmitter = cbSubmitter;
    this.tvSubmitterName = tvSubmitterName;
    this.cbApprover = cbApprover;
    this.tvApproverNames = tvApproverNames;
    this.cbDate = cbDate;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.btSearch = btSearch;
    this.llSubmitter = llSubmitter;
    this.lvSubmitter = lvSubmitter;
    this.llApprover = llApprover;
    this.lvApprover = lvApprover;
  }

  /**
   * The subclass stores the handler, marks it dirty, notifies BR.onClick and requests a rebind.
   */
  public abstract void setOnClick(@Nullable com.mivavik.pdfreports.interfaces.IReportAdvSearchBS onClick);

  @Nullable
  public com.mivavik.pdfreports.interfaces.IReportAdvSearchBS getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies the layout
   * parameters of the sheet's root view.
   */
  @NonNull
  public static AdvanceReportSearchBsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceReportSearchBsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdvanceReportSearchBsLayoutBinding>inflateInternal(inflater, R.layout.advance_report_search_bs_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout attributes that need a parent are not applied; the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static AdvanceReportSearchBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless form that hands an explicit binding component through to inflateInternal instead of
   * the default one.
   */
  @Deprecated
  @NonNull
  public static AdvanceReportSearchBsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdvanceReportSearchBsLayoutBinding>inflateInternal(inflater, R.layout.advance_report_search_bs_layout, null, false, component);
  }
}
