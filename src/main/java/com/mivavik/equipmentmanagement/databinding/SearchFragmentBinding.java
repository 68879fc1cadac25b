/*
 * Declares the base binding for the search_fragment layout. It exposes three views as public
 * fields, holds seven bindable variables for a concrete subclass to read, and offers static
 * inflate methods that build the binding from the layout resource. The constructor passes the
 * observable-slot count to ViewDataBinding.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener;
import com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener;
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;
import com.mivavik.skysitewidgets.ChipListener;
import com.mivavik.skysitewidgets.DraggableBottomSheetListener;
import com.mivavik.skysitewidgets.SearchClick;

public abstract class SearchFragmentBinding extends ViewDataBinding {

      @NonNull
  
      public final Button btnAddEquipment;
      @NonNull
  
      public final Button doneEquipBtn;
      @NonNull
  
      public final SearchView searchView;
  
   
      /**
       * The bindable variables are protected so a concrete subclass can read them while writing
       * views. Nothing in this class assigns them.
       */
      @Bindable
     protected SearchClick mSearchClick;
  
   
      @Bindable
     protected DraggableBottomSheetListener mDraggableBottomSheetListener;
  
   
      @Bindable
    protected SearchView.OnQueryTextListener mSearchListener;
  
   
      @Bindable
     protected EquipmentManagementViewModel mEquipmentModel;
  
   
      @Bindable
    protected ChipListener mChipItemListener;
  
   
      @Bindable
    protected EquipmentSearchListener mEquipmentSearchListener;
  
   
      @Bindable
    protected EquipmentManagementListener mEquipmentManagementListener;
  
    /**
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected SearchFragmentBinding(Object _bindingComponent,
        View _root,
        int _localFieldCount,
         Button btnAddEquipment ,
         Button doneEquipBtn ,
        LinearLayout includedLayout ,
         SearchView searchView ,
        RelativeLayout slidingTabLayout ,
        TextView textView)
    {
      super(_bindingComponent, _root, _localFieldCount);
              this.btnAddEquipment = btnAddEquipment;
            this.doneEquipBtn = doneEquipBtn;
            this.searchView = searchView;
            }

  /**
   * Uses the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
  // Inflates with no parent and without attaching, so the caller must add the returned root to a
  // container. The data binding library maps R.layout.search_fragment to its concrete subclass.
  return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
}
}
