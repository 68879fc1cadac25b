/*
 * Declares the binding for the report list screen built from report_lists_fragment. It exposes the
 * layout's referenced views as final fields and holds two nested bindings, one for the
 * advanced-search sheet and one for the report-select sheet. It also carries two bindable values,
 * an item click listener and a ReportListViewModel, which a concrete subclass binds. The
 * constructor stores the views it receives and links the nested bindings, and inflate builds the
 * layout detached from any parent.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.viewmodels.ReportListViewModel;
import com.github.clans.fab.FloatingActionMenu;

public abstract class ReportListsFragmentBinding extends ViewDataBinding {
  /**
   * Included layout bindings rather than plain views: each has its own variables and its own bind
   * pass.
   */
  @NonNull
  public final AdvanceReportSearchBsLayoutBinding advSearch;

  @NonNull
  public final ReportSelectBsBinding bsReport;

  @NonNull
  public final EditText etSearchString;

  @NonNull
  public final TextView filterApproved;

  @NonNull
  public final TextView filterDraft;

  @NonNull
  public final TextView filterPending;

  @NonNull
  public final TextView filterRejected;

  @NonNull
  public final ImageView imgBtnMore;

  @NonNull
  public final LinearLayout llClearSearch;

  @NonNull
  public final LinearLayout llNoForms;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerReportDraftLists;

  @NonNull
  public final RecyclerView recyclerReportLists;

  @NonNull
  public final RelativeLayout relDraftsHolder;

  @NonNull
  public final RelativeLayout relMasterDraftCombo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView txtHeaderAll;

  @NonNull
  public final TextView txtHeaderDraft;

  /**
   * Both bindable values are protected and are set only through the abstract setters below, which
   * the subclass implements to schedule a rebind.
   */
  @Bindable
  protected ReportItemClickListener mReportItemClickListener;

  @Bindable
  protected ReportListViewModel mReportviewmodel;

  protected ReportListsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvanceReportSearchBsLayoutBinding advSearch, ReportSelectBsBinding bsReport,
      EditText etSearchString, TextView filterApproved, TextView filterDraft,
      TextView filterPending, TextView filterRejected, FloatingActionMenu fabMaster,
      ImageView imgBtnMore, LinearLayout llClearSearch, LinearLayout llNoForms,
      NestedScrollView nestedScrollView, RecyclerView recyclerReportDraftLists,
      RecyclerView recyclerReportLists, RelativeLayout relDraftsHolder,
      RelativeLayout relMasterDraftCombo, RelativeLayout rlReportTemp,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout toolbar, TextView templateName,
      TextView tvCount, TextView tvNoResults, TextView txtHeaderAll, TextView txtHeaderDraft) {
    // _localFieldCount is the number of observable slots the subclass reserves for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.advSearch = advSearch;
    // Makes this binding the container of the included one, so a rebind request from advSearch is
    // passed up to this binding instead of being scheduled on its own.
    setContainedBinding(this.advSearch);
    this.bsReport = bsReport;
    // Same container link for the report-select sheet binding.
    setContainedBinding(this.bsReport);
    this.etSearchString = etSearchString;
    this.filterApproved = filterApproved;
    this.filterDraft = filterDraft;
    this.filterPending = filterPending;
    this.filterRejected = filterRejected;
    this.imgBtnMore = imgBtnMore;
    this.llClearSearch = llClearSearch;
    this.llNoForms = llNoForms;
    this.nestedScrollView = nestedScrollView;
    this.recyclerReportDraftLists = recyclerReportDraftLists;
    this.recyclerReportLists = recyclerReportLists;
    this.relDraftsHolder = relDraftsHolder;
    this.relMasterDraftCombo = relMasterDraftCombo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.templateName = templateName;
    this.tvCount = tvCount;
    this.tvNoResults = tvNoResults;
    this.txtHeaderAll = txtHeaderAll;
    this.txtHeaderDraft = txtHeaderDraft;
  }

  public abstract void setReportItemClickListener(
      @Nullable ReportItemClickListener reportItemClickListener);

  public abstract void setReportviewmodel(@Nullable ReportListViewModel reportviewmodel);

  @NonNull
  public static ReportListsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is accepted here: the view is inflated detached, so the caller must add getRoot()
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // root view when it is inflated.
    return ViewDataBinding.<ReportListsFragmentBinding>inflateInternal(inflater, R.layout.report_lists_fragment, null, false, component);
  }
}
