/*
 * Declares the typed view handles and bindable variables for the all-equipment bottom sheet
 * layout. The views are the root LinearLayout, a SearchView and a peek ImageView. The variables
 * are a search click handler, a drag listener, a query text listener and the view model. The
 * concrete subclass fills the view fields from its constructor and implements the four setters.
 * Each setter stores its variable and schedules a rebind.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;
import com.mivavik.skysitewidgets.DraggableBottomSheetListener;
import com.mivavik.skysitewidgets.SearchClick;
import com.google.android.material.chip.ChipGroup;

public abstract class BottomSheetAllequipmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final SearchView searchBottomView;

  @NonNull
  public final ImageView tvPeek;

  @Bindable
  protected SearchClick mSearchClick;

  @Bindable
  protected DraggableBottomSheetListener mDraggableBottomSheetListener;

  @Bindable
  protected SearchView.OnQueryTextListener mSearchListener;

  @Bindable
  protected EquipmentManagementViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout. The ChipGroup argument is accepted but
   * not stored. _localFieldCount tells the base class how many observable fields the subclass
   * registers.
   */
  protected BottomSheetAllequipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, ChipGroup chipgroup, SearchView searchBottomView,
      ImageView tvPeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.searchBottomView = searchBottomView;
    this.tvPeek = tvPeek;
  }

  public abstract void setSearchClick(@Nullable SearchClick searchClick);

  public abstract void setDraggableBottomSheetListener(
      @Nullable DraggableBottomSheetListener draggableBottomSheetListener);

  public abstract void setSearchListener(@Nullable SearchView.OnQueryTextListener searchListener);

  public abstract void setViewModel(@Nullable EquipmentManagementViewModel viewModel);
}
