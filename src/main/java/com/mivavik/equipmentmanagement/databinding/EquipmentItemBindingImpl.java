/*
 * Binds one equipment list row. Setters record values and dirty bits, and executeBindings pushes
 * only the changed ones onto the checkbox, the container, the frame width and an included
 * equipment_item_data binding. The asset and the configuration are observed through local fields 0
 * and 1, so their own change notices also mark the row dirty. The included binding is invalidated,
 * checked for pending work and executed together with this binding. A click on the container and a
 * change to the checkbox both report the current asset to the listener.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;

public class EquipmentItemBindingImpl extends EquipmentItemBinding implements com.mivavik.equipmentmanagement.generated.callback.OnClickListener.Listener, com.mivavik.equipmentmanagement.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves four binding slots. Slot 1 (the container) holds an included
        // equipment_item_data layout, and that layout's binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"equipment_item_data"},
            new int[] {3},
            new int[] {R.layout.equipment_item_data});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout itemFrame;
    @NonNull
    private final com.mivavik.equipmentmanagement.databinding.EquipmentItemDataBinding itemDataBinding;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    // stateful properties
    // Dirty flag bits: 0x1 asset, 0x2 config, 0x4 width, 0x8 listener, 0x10 selected, 0x20 full rebind
    private long mDirtyFlags = -1L;
    
    public EquipmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 matches the IncludedLayouts size: slot 0 is the frame, 1 the container, 2
        // the checkbox and 3 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EquipmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are reserved: 0 for the asset and 1 for the configuration.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.checkbox.setTag(null);
        this.itemFrame = (android.widget.FrameLayout) bindings[0];
        this.itemFrame.setTag(null);
        this.itemDataBinding = (com.mivavik.equipmentmanagement.databinding.EquipmentItemDataBinding) bindings[3];
        setContainedBinding(this.itemDataBinding);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivavik.equipmentmanagement.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.mivavik.equipmentmanagement.generated.callback.OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests, so one full rebind
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, because its views belong to this row.
        itemDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for the whole row.
        if (itemDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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

    /**
     * Bit 0x4 matches mask 0x24, so the frame width is applied again.
     */
    public void setWidth(@Nullable Integer Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.width);
        super.requestRebind();
    }
    /**
     * Moves the observer from the old asset to the new one, so later change notices from this
     * asset set bit 0x1. A null asset simply drops the observer.
     */
    public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset Asset) {
        updateRegistration(0, Asset);
        this.mAsset = Asset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.asset);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, but no mask tests it. The listener is read only when a click or a checkbox
     * change arrives.
     */
    public void setListener(@Nullable com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches mask 0x30, so the checkbox's checked state is set again.
     */
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration Config) {
        // Observes the new configuration in slot 1, so its change notices set bit 0x2 and refresh
        // the checkbox visibility.
        updateRegistration(1, Config);
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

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
        // Only whole-object notices (BR._all) mark the row dirty. A notice for a single property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfig(com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration Config, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int configSelectItemsVisibility = 0;
        java.lang.Integer width = mWidth;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration config = mConfig;
        boolean selected = mSelected;

        // Mask 0x22 means the configuration changed or a full rebind is running. When config is
        // null the visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x22L) != 0) {



                    // read config != null
                    boolean configJavaLangObjectNull = false;
                    // read config != null ? config.getSelectItemsVisibility() : 0
                    int configSelectItemsVisibilityConfigSelectItemsVisibility = 0;


                    configJavaLangObjectNull = (config) != (null);
                    if (configJavaLangObjectNull) {


                        configSelectItemsVisibilityConfigSelectItemsVisibility = config.getSelectItemsVisibility();
                    }
                    configSelectItemsVisibility = configSelectItemsVisibilityConfigSelectItemsVisibility;
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // On the first pass the checked state is set before the listener is attached below, so
            // that change is not reported. On later passes a changed state does reach mCallback1
            // and, from there, the listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, selected);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The callbacks are fixed, so they are attached only on a full rebind. The null
            // InverseBindingListener means the checked state is not bound two-way.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.rlContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.checkbox.setVisibility(configSelectItemsVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Mask 0x24 means the width changed or a full rebind is running. The value goes to the
            // widget library's adapter, which may receive null.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setWidth(this.itemFrame, width);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Hands the asset to the included binding. executeBindingsOn then runs that binding's
            // pending work in this same pass.
            this.itemDataBinding.setAsset(asset);
        }
        executeBindingsOn(itemDataBinding);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener listener = mListener;
        // asset
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener set, a click on the row is ignored. The asset passed on is whatever was
        // last set and may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onEquipmentItemClick(asset, false);
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // listener
        com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // asset
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {





            // callbackArg_1 is the new checked state of the checkbox. It is passed first, followed
            // by the current asset.
            listener.onEquipmentSelectionClick(callbackArg_1, asset);
        }
    }
}
