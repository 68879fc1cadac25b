/*
 * Abstract binding for the recently_viewed_fragment layout. It exposes five views as public final
 * fields, which the constructor sets once from the views the subclass finds. It keeps six bindable
 * variables as protected fields for the subclass to bind: the search and bottom-sheet handlers,
 * the dashboard listener, the query listener, the view model and the dismiss callback. Callers get
 * an instance from inflate.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners;
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;
import com.mivavik.skysitewidgets.DraggableBottomSheetListener;
import com.mivavik.skysitewidgets.SearchClick;
import com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback;

/**
 * Base type for recently_viewed_fragment: the list of all recently viewed equipment with its
 * search, the add and done buttons, and the bottom sheet of tag filters.
 */
public abstract class RecentlyViewedFragmentBinding extends ViewDataBinding {

  /**
   * These views are never null after construction, so fragment code can reach them without looking
   * them up.
   */
  @NonNull
  public final Button btnAddEquipment;

  @NonNull
  public final Button doneEquipBtn;

  @NonNull
  public final RecyclerView recentlyViewedList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This class declares no setters or getters for these variables; they are protected so the
   * subclass can store and bind them.
   */
  @Bindable
  protected SearchClick mSearchClick;

  @Bindable
  protected DraggableBottomSheetListener mDraggableBottomSheetListener;

  @Bindable
  protected EquipmentDashboardListeners mListener;

  @Bindable
  protected SearchView.OnQueryTextListener mSearchListener;

  @Bindable
  protected EquipmentManagementViewModel mViewModel;

  @Bindable
  protected EquipmentFragmentOnDismissCallback mCallBack;

  /**
   * The subclass passes its local field count through to ViewDataBinding and supplies the five
   * views it found in the layout.
   */
  protected RecentlyViewedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddEquipment, Button doneEquipBtn, RecyclerView recentlyViewedList,
      SearchView searchView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddEquipment = btnAddEquipment;
    this.doneEquipBtn = doneEquipBtn;
    this.recentlyViewedList = recentlyViewedList;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static RecentlyViewedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentlyViewedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentlyViewedFragmentBinding>inflateInternal(inflater, R.layout.recently_viewed_fragment, null, false, component);
  }
}
