/*
 * Binds one search item. The root FrameLayout takes its width from mWidth, the included item-data
 * binding receives the asset, and a click on rlContainer reports the asset to the listener read at
 * click time. Setters OR a bit into mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and touches only the views whose mask matches. The asset is observed through
 * slot 0, so its own change notices set the same bit as setAsset.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.generated.callback.OnClickListener;

public class EquipmentItemSearchBindingImpl extends EquipmentItemSearchBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has three slots: slot 0 is the root FrameLayout, the included
    // equipment_item_data_search layout is nested in slot 1 (rlContainer), and its binding goes to
    // slot 2.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(1, 
            new String[] {"equipment_item_data_search"},
            new int[] {2},
            new int[] {R.layout.equipment_item_data_search});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final com.mivavik.equipmentmanagement.databinding.EquipmentItemDataSearchBinding mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits are 0x1 asset, 0x2 config change, 0x4 listener, 0x8 width and 0x20 full rebind. The -1
   * start is replaced by 0x20 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public EquipmentItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EquipmentItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.widget.RelativeLayout) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.mivavik.equipmentmanagement.databinding.EquipmentItemDataSearchBinding) bindings[2];
    setContainedBinding(this.mboundView1);
    this.rlContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // With a single click source, _internalCallbackOnClick ignores its id. invalidateAll comes
    // last so the first rebind sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone matches every mask in executeBindings, so a full rebind sets the width, the
        // asset and the click listener.
        mDirtyFlags = 0x20L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Unknown ids return false. A null value for the selected id fails on unboxing before its setter
   * is reached.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener) variable);
    }
    else if (BR.width == variableId) {
      setWidth((Integer) variable);
    }
    else if (BR.asset == variableId) {
      setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
    }
    else if (BR.selected == variableId) {
      setSelected((boolean) variable);
    }
    else if (BR.config == variableId) {
      setConfig((com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset Asset) {
    // Moves observation slot 0 to the new asset so its change notices reach onChangeAsset.
    updateRegistration(0, Asset);
    this.mAsset = Asset;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.asset);
    super.requestRebind();
  }
  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener Listener) {
    // No mask in executeBindings includes 0x4. The click callback reads mListener directly, so a
    // new listener applies from the next click.
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  public void setWidth(@Nullable Integer Width) {
    this.mWidth = Width;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.width);
    super.requestRebind();
  }
  public void setSelected(boolean Selected) {
  }
  public void setConfig(@Nullable com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration Config) {
  }

  /**
   * Slot 0 is the asset registered in setAsset, and the result tells the base class whether to
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) object, fieldId);
      case 1 :
        return onChangeConfig((com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAsset(com.mivavik.skysitebusinessobject.entities.asset.Asset Asset, int fieldId) {
    switch (fieldId) {
      // Only BR._all sets the asset bit; other field ids return false.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeConfig(com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration Config, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps a setter that runs during binding from losing its
    // bit.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.Integer width = mWidth;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        // 0x28 is width (0x8) or full rebind (0x20). Example: setWidth(120) leaves flags 0x8; 0x8
        // & 0x28 is nonzero, so the width is applied, while 0x8 & 0x21 and 0x8 & 0x20 are zero, so
        // the asset and listener steps are skipped.
        if ((dirtyFlags & 0x28L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setWidth(this.mboundView0, width);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView1.setAsset(asset);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.rlContainer.setOnClickListener(mCallback1);
        }
        // Runs the included binding's pending work after its asset was set above.
        executeBindingsOn(mboundView1);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // asset
    com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;



    // listener.onEquipmentItemClick(asset, false)

    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener the click is dropped. Otherwise the asset is reported with false, the same
    // call the page item makes for its container.
    if (listenerJavaLangObjectNull) {




            listener.onEquipmentItemClick(asset, false);
    }
  }
}
