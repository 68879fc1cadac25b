/*
 * Declares the binding for the dashboard tag fragment layout, holding a SearchView field and three
 * bindable variables: an add-equipment listener, a query text listener and the view model. The
 * constructor also receives a chip group and a progress bar but keeps only the SearchView. The
 * static inflate methods create the binding from R.layout.dashboard_tag_fragment, and the
 * one-argument form uses the default binding component.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners;
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;
import com.google.android.material.chip.ChipGroup;

public abstract class DashboardTagFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  @Bindable
  protected AddEquipmentListeners mAddEquipmentListener;

  @Bindable
  protected SearchView.OnQueryTextListener mQueryTextListener;

  @Bindable
  protected EquipmentManagementViewModel mViewModel;

  protected DashboardTagFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup predefinedList, ProgressBar progress, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
  }

  @NonNull
  public static DashboardTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root is inflated detached, so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<DashboardTagFragmentBinding>inflateInternal(inflater, R.layout.dashboard_tag_fragment, null, false, component);
  }
}
