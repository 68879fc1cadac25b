/*
 * Binds one equipment item page. A FrameLayout root takes its width from the width value, a
 * RelativeLayout container takes its background from enabled, and an ImageView takes its icon from
 * selected and its visibility from the config; an included item-data binding receives the asset.
 * Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind, and
 * executeBindings then takes and clears those bits and updates only the views whose mask matches.
 * Asset and config are also observed through slots 0 and 1, and clicks reach the listener through
 * two numbered callbacks.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.equipmentmanagement.generated.callback.OnClickListener;

public class EquipmentItemPageBindingImpl extends EquipmentItemPageBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has four binding slots: the included equipment_item_data_page layout sits inside
    // the view in slot 1 (rlContainer), and its binding lands in slot 3.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"equipment_item_data_page"},
            new int[] {3},
            new int[] {R.layout.equipment_item_data_page});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final com.mivavik.equipmentmanagement.databinding.EquipmentItemDataPageBinding mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;

  /**
   * Bits are 0x1 asset, 0x2 config, 0x4 width, 0x8 listener, 0x20 selected, 0x40 enabled and 0x80
   * full rebind. The -1 start marks every bit dirty until invalidateAll in the constructor
   * replaces it with 0x80.
   */
  private long mDirtyFlags = -1L;

  public EquipmentItemPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of four entries: 0 the root FrameLayout, 1 rlContainer, 2 the
    // ImageView, 3 the included binding. The private constructor casts each entry in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EquipmentItemPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves observation slots for the asset (0) and the config (1), matching the
    // updateRegistration calls in setAsset and setConfig.
    super(bindingComponent, root, 2
      , (android.widget.RelativeLayout) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.mivavik.equipmentmanagement.databinding.EquipmentItemDataPageBinding) bindings[3];
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.rlContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback25 = new OnClickListener(this, 1);
    // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1 for the
    // container and 2 for the image.
    mCallback26 = new OnClickListener(this, 2);
    // Runs last, after every view field and callback is assigned, because the rebind it requests
    // reads them all.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x80 alone passes every mask tested in executeBindings, so
        // every view is refreshed, including the click listeners that are attached only under
        // 0x80.
        mDirtyFlags = 0x80L;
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
   * Returns false for an unknown id so the caller can tell that the variable is not part of this
   * layout. A null value for selected or enabled fails on unboxing with a NullPointerException
   * before its setter runs.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.width == variableId) {
      setWidth((Integer) variable);
    }
    else if (BR.asset == variableId) {
      setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
    }
    else if (BR.listener == variableId) {
      setListener((com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel) variable);
    }
    else if (BR.selected == variableId) {
      setSelected((boolean) variable);
    }
    else if (BR.config == variableId) {
      setConfig((com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration) variable);
    }
    else if (BR.enabled == variableId) {
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setWidth(@Nullable Integer Width) {
    this.mWidth = Width;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.width);
    super.requestRebind();
  }
  public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset asset) {
    // Moves observation slot 0 from the previous asset to this one, so the new asset's change
    // notices reach onFieldChange.
    updateRegistration(0, asset);
    this.mAsset = asset;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.asset);
    super.requestRebind();
  }
  public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener Listener) {
    // No binding step reads the listener. The click callbacks fetch mListener when a click
    // happens, so a new listener applies from the next click.
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel ViewModel) {
  }
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }
  public void setConfig(@Nullable com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration Config) {
    // Moves observation slot 1 to the new config in the same way as the asset.
    updateRegistration(1, Config);
    this.mConfig = Config;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.config);
    super.requestRebind();
  }
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.enabled);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateRegistration (0 asset, 1 config), and the result tells
   * the base class whether a rebind is needed.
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
      // Only a change reported with BR._all sets the asset bit; any other fieldId returns false
      // and causes no rebind.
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
    // The flags are copied and cleared under the lock, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of losing them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        int widgetConfigSelectItemsVisibility = 0;
        java.lang.Integer width = mWidth;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        boolean selected = mSelected;
        com.mivavik.skysitewidgets.WidgetConfiguration config = mConfig;
        boolean enabled = mEnabled;
        android.graphics.drawable.Drawable selectedGetMContextAndroidViewViewGetContextRcompatDrawableIcCheckboxSelectMContextAndroidViewViewGetContextRcompatDrawableIcSelector = null;
        android.graphics.drawable.Drawable enabledGetMContextAndroidViewViewGetContextRcompatDrawableBgButtonGrayVeryLightMContextAndroidViewViewGetContextRcompatDrawableBgGrayStrokeCornerRadius = null;

        // 0xa0 is selected (0x20) or full rebind (0x80). Example: after setSelected(true) alone
        // the flags are 0x20; 0x20 & 0xa0 is nonzero, so the icon becomes ic_checkbox_select,
        // while 0x20 & 0x82 and 0x20 & 0xc0 are zero, so visibility and background stay as they
        // are.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read selected ? ic_checkbox_select : ic_selector
                if((dirtyFlags & 0xa0L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            selectedGetMContextAndroidViewViewGetContextRcompatDrawableIcCheckboxSelectMContextAndroidViewViewGetContextRcompatDrawableIcSelector = ViewDataBinding.getDrawableFromResource(mboundView2, selected ? R.drawable.ic_checkbox_select : R.drawable.ic_selector);
        }
        // A null config yields 0, which equals View.VISIBLE, so the select image shows until a
        // config supplies another value.
        if ((dirtyFlags & 0x82L) != 0) {

                // read config.getSelectItemsVisibility()
                widgetConfigSelectItemsVisibility = ((config) != null) ? config.getSelectItemsVisibility() : 0;
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // read enabled ? bg_button_gray_very_light : bg_gray_stroke_corner_radius
                if((dirtyFlags & 0xc0L) != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // Enabled picks bg_button_gray_very_light and disabled picks
            // bg_gray_stroke_corner_radius. The drawable is applied to rlContainer further down
            // under the same 0xc0 mask.
            enabledGetMContextAndroidViewViewGetContextRcompatDrawableBgButtonGrayVeryLightMContextAndroidViewViewGetContextRcompatDrawableBgGrayStrokeCornerRadius = ViewDataBinding.getDrawableFromResource(rlContainer, enabled ? R.drawable.bg_button_gray_very_light : R.drawable.bg_gray_stroke_corner_radius);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setWidth(this.mboundView0, width);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The included binding gets the asset here; executeBindingsOn at the end runs its
            // pending work in this same pass.
            this.mboundView1.setAsset(asset);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full rebind because both callbacks are final and
            // read listener and asset at click time.
            this.mboundView2.setOnClickListener(mCallback26);
            this.rlContainer.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, selectedGetMContextAndroidViewViewGetContextRcompatDrawableIcCheckboxSelectMContextAndroidViewViewGetContextRcompatDrawableIcSelector);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView2.setVisibility(widgetConfigSelectItemsVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlContainer, enabledGetMContextAndroidViewViewGetContextRcompatDrawableBgButtonGrayVeryLightMContextAndroidViewViewGetContextRcompatDrawableBgGrayStrokeCornerRadius);
        }
        // Runs after the asset has been handed over above, so the included views show the current
        // asset.
        executeBindingsOn(mboundView1);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener != null
    boolean listenerOnEquipmentItemClickJavaLangObjectNull = false;
    // listener
    com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // asset
    com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;



    switch(sourceId) {
      // A container click reports the asset with false as the second argument; while no listener
      // is set the click does nothing.
      case 1: {
        // listener.onEquipmentItemClick(asset, false)

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




                listener.onEquipmentItemClick(asset, false);
        }
        break;
      }
      // An image click passes the clicked View itself, which selects the onEquipmentItemClick
      // overload that takes a View.
      case 2: {
        // listener.onEquipmentItemClick(asset, callbackArg_0)

        listenerOnEquipmentItemClickJavaLangObjectNull = (listener) != (null);
        if (listenerOnEquipmentItemClickJavaLangObjectNull) {




                listener.onEquipmentItemClick(asset, callbackArg_0);
        }
        break;
      }
    }
  }
}
