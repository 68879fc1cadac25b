/*
 * Declares the view handles and bindable variables for the bottom sheet that combines search with
 * tag chips. The views are the root LinearLayout, a ChipGroup, a SearchView and a peek ImageView.
 * The five variables include a search click handler, a chip listener, a drag listener, a query
 * listener and the view model, here named equipmentModel. Unlike the all-equipment sheet, this
 * sheet keeps the chip group as a field, because its chips are bound from the model's filtered
 * tags. The concrete subclass fills these fields and implements the setters.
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
import com.mivavik.skysitewidgets.ChipListener;
import com.mivavik.skysitewidgets.DraggableBottomSheetListener;
import com.mivavik.skysitewidgets.SearchClick;
import com.google.android.material.chip.ChipGroup;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ChipGroup chipgroupBottomsheet;

  @NonNull
  public final SearchView searchBottomView;

  @NonNull
  public final ImageView tvPeek;

  @Bindable
  protected SearchClick mSearchClick;

  @Bindable
  protected ChipListener mChipItemListener;

  @Bindable
  protected DraggableBottomSheetListener mDraggableBottomSheetListener;

  @Bindable
  protected EquipmentManagementViewModel mEquipmentModel;

  @Bindable
  protected SearchView.OnQueryTextListener mSearchListener;

  /**
   * The views arrive from the subclass already cast from its bindings array. _localFieldCount is 2
   * there, one for each observed model field.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, ChipGroup chipgroupBottomsheet, SearchView searchBottomView,
      ImageView tvPeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.chipgroupBottomsheet = chipgroupBottomsheet;
    this.searchBottomView = searchBottomView;
    this.tvPeek = tvPeek;
  }

  public abstract void setSearchClick(@Nullable SearchClick searchClick);

  public abstract void setChipItemListener(@Nullable ChipListener chipItemListener);

  public abstract void setDraggableBottomSheetListener(
      @Nullable DraggableBottomSheetListener draggableBottomSheetListener);

  public abstract void setEquipmentModel(@Nullable EquipmentManagementViewModel equipmentModel);

  public abstract void setSearchListener(@Nullable SearchView.OnQueryTextListener searchListener);
}
