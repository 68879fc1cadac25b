/*
 * Declares the typed view handles and bindable variables for the searched template list screen,
 * which a concrete subclass fills in from the inflated layout. The static inflate methods pass
 * R.layout.searched_template_list_fragment to ViewDataBinding.inflateInternal, which builds that
 * subclass. Its constructor stores each view and registers the two bottom sheet bindings as
 * contained ones. Callers then supply a click handler, a view model and a refresh listener through
 * the abstract setters, and those values drive what the subclass pushes onto the views.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.viewmodels.TemplateListViewModel;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;

public abstract class SearchedTemplateListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundOfBlack;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final LinearLayout llNoTemplate;

  @NonNull
  public final RecyclerView recyclerTemplateList;

  @NonNull
  public final Button searchCancelBtn;

  @NonNull
  public final ImageView searchMoreButton;

  @NonNull
  public final SwipeRefreshLayout searchSwipeRefreshLayout;

  @NonNull
  public final TagBottomSheetBinding tagBs;

  @NonNull
  public final BottomSheetTemplateBinding templateBs;

  @NonNull
  public final TextView tvTemplateCount;

  /**
   * Target of the three click listeners set up in the implementation; clicks are ignored while it
   * is null.
   */
  @Bindable
  protected OnAdditionalActionClicked mOnAdditionalActionClicked;

  /**
   * Supplies the paged adapter for the list and the visibility flag for the template count when
   * bindings execute.
   */
  @Bindable
  protected TemplateListViewModel mTemplateListViewModel;

  /**
   * Installed on searchSwipeRefreshLayout when bindings execute; null removes any earlier
   * listener.
   */
  @Bindable
  protected SwipeRefreshLayout.OnRefreshListener mRefreshListener;

  protected SearchedTemplateListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundOfBlack, AutoCompleteTextView etSearch,
      LinearLayout layoutOfFirstChild, LinearLayout llNoTemplate, RecyclerView recyclerTemplateList,
      Button searchCancelBtn, ImageView searchMoreButton, SwipeRefreshLayout searchSwipeRefreshLayout,
      TagBottomSheetBinding tagBs, BottomSheetTemplateBinding templateBs, TextView tvTemplateCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundOfBlack = backgroundOfBlack;
    this.etSearch = etSearch;
    this.llNoTemplate = llNoTemplate;
    this.recyclerTemplateList = recyclerTemplateList;
    this.searchCancelBtn = searchCancelBtn;
    this.searchMoreButton = searchMoreButton;
    this.searchSwipeRefreshLayout = searchSwipeRefreshLayout;
    this.tagBs = tagBs;
    // Containing the included sheet ties it to this binding, so its rebinds run through this
    // parent rather than on their own.
    setContainedBinding(this.tagBs);
    this.templateBs = templateBs;
    setContainedBinding(this.templateBs);
    this.tvTemplateCount = tvTemplateCount;
  }

  public abstract void setOnAdditionalActionClicked(
      @Nullable OnAdditionalActionClicked onAdditionalActionClicked);

  public abstract void setTemplateListViewModel(@Nullable TemplateListViewModel templateListViewModel);

  public abstract void setRefreshListener(
      @Nullable SwipeRefreshLayout.OnRefreshListener refreshListener);

  @NonNull
  public static SearchedTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent DataBindingUtil holds, which is null unless one
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchedTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root, so the caller must place it
    // in a hierarchy, for example as a fragment's view.
    return ViewDataBinding.<SearchedTemplateListFragmentBinding>inflateInternal(inflater, R.layout.searched_template_list_fragment, null, false, component);
  }
}
