/*
 * The constructor maps the eight layout views into slots and wires three clicks to the listener,
 * then schedules a first full bind. Each setter stores its variable, sets its dirty bit and
 * requests a rebind. executeBindings reads the current view model, watches its selectedCount, puts
 * the model's assetAdapter on the recently viewed list and writes the count text. When the watched
 * count changes, onFieldChange marks a full rebind.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

/**
 * Binds the equipment picker of a pin: the count of chosen equipment, the recently viewed list,
 * Cancel and Done.
 */
public class EquipmentManagementSelectionFragmentBindingImpl extends EquipmentManagementSelectionFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These two views are found by their ids into slots 4 and 5, and the constructor passes those
    // slots to the base class as the Done button and the search view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.done_equip_btn, 4);
    sViewsWithIds.put(R.id.searchView, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  @NonNull
  private final android.widget.Button mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView7;

  /**
   * Starting at -1 marks every bit; invalidateAll then narrows this to the full-rebind bit 0x8,
   * and the flag mapping at the end of the class names each bit.
   */
  private long mDirtyFlags = -1L;

  public EquipmentManagementSelectionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the number of view slots; the 1 passed to super in the next constructor is the
    // single observable slot used by updateRegistration.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private EquipmentManagementSelectionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.Button) bindings[2], (android.widget.Button) bindings[4], (android.widget.TextView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.appcompat.widget.SearchView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.RelativeLayout) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing each tag removes the binding marker the layout put on the view once the view has
    // been mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
    this.mboundView7.setTag(null);
    // Each click lambda reads mListener when the click happens, so a listener set later takes
    // effect without new registration, and clicks do nothing while it is null.
    this.mboundView2.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onbackPressed();
      }
    });
    this.doneEquipBtn.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onDoneButtonClick();
      }
    });
    this.mboundView6.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onRecentlyViewedMoreClick();
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id not declared by this layout returns false and changes nothing; a value of the wrong
    // type fails the cast with ClassCastException.
    if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners) variable);
    } else if (BR.isFromDocumentTag == variableId) {
      setIsFromDocumentTag((java.lang.Boolean) variable);
    } else if (BR.equipmentModel == variableId) {
      setEquipmentModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    // requestRebind schedules a later executeBindings instead of updating the views at once.
    super.requestRebind();
  }

  public void setIsFromDocumentTag(@Nullable java.lang.Boolean isFromDocumentTag) {
    this.mIsFromDocumentTag = isFromDocumentTag;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isFromDocumentTag);
    super.requestRebind();
  }

  public void setEquipmentModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel equipmentModel) {
    this.mEquipmentModel = equipmentModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.equipmentModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // Returning true reports the change as handled, so the framework schedules a rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared under the lock, so a setter running at the same time sets a
      // fresh bit and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners listener = mListener;
    java.lang.Boolean isFromDocumentTag = mIsFromDocumentTag;
    com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel equipmentModel = mEquipmentModel;
    androidx.databinding.ObservableInt selectedCount = equipmentModel != null ? equipmentModel.getSelectedCount() : null;
    // Slot 0 watches the current model's selectedCount; a new model swaps the watched object and a
    // null model drops the watch.
    updateRegistration(0, selectedCount);
    if (equipmentModel != null) {
      // The adapter is set again on every pass, and with no model the list keeps whatever adapter
      // it already had.
      this.recentlyViewedList.setAdapter(equipmentModel.assetAdapter);
    }
    // A count of 3 shows "3 Selected", and with no model the text is set to null.
    this.selectionCount.setText(selectedCount != null ? selectedCount.get() + " Selected" : null);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): isFromDocumentTag
      flag 2 (0x4L): equipmentModel
      flag 3 (0x8L): null
  flag mapping end*/
}
