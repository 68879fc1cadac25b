/*
 * Declares the binding type for the fragment_list_equipment layout, exposing its RecyclerView and
 * SearchView. It holds four bindable variables: a query text listener, an equipment listener, a
 * paged adapter and a list view model. The concrete subclass wires these into the views, and
 * inflate builds the layout without a parent.
 */
package com.mivavik.documenttagging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.adapters.EquipmentPagedAdapter;
import com.mivavik.documenttagging.interfaces.EquipmentListListener;
import com.mivavik.documenttagging.viewmodel.EquipmentListViewModel;

public abstract class FragmentListEquipmentBinding extends ViewDataBinding {
  @Bindable
  protected SearchView.OnQueryTextListener mQueryTextListener;

  @Bindable
  protected EquipmentListListener mListener;

  @Bindable
  protected EquipmentPagedAdapter mAdapter;

  @Bindable
  protected EquipmentListViewModel mViewModel;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final SearchView searchView;

  /**
   * The subclass supplies recView and searchView from slots 4 and 3 of its mapped view array.
   */
  protected FragmentListEquipmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recView, SearchView searchView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recView = recView;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentListEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<FragmentListEquipmentBinding>inflateInternal(inflater, R.layout.fragment_list_equipment, null, false, component);
  }
}
