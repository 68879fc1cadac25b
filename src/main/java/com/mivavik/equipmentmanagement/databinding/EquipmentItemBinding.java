/*
 * Declares the checkbox and container view fields and the bindable row variables (asset, width,
 * listener, selected flag and configuration) for the equipment_item layout, and inflates that
 * layout into its binding. Callers supply the parent and the attach flag.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;

@SuppressWarnings("all")
public abstract class EquipmentItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.RelativeLayout rlContainer;
    @Bindable
    protected com.mivavik.skysitebusinessobject.entities.asset.Asset mAsset;
    @Bindable
    protected Integer mWidth;
    @Bindable
    protected com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener mListener;
    /**
     * This field is a primitive, so it starts as false and can never be null.
     */
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration mConfig;

    protected EquipmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkbox
        , android.widget.RelativeLayout rlContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.rlContainer = rlContainer;
    }

    @NonNull
    public static EquipmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EquipmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When a parent is given and attachToRoot is false, the parent's layout params apply but
        // the view is not added to the parent.
        return ViewDataBinding.<EquipmentItemBinding>inflateInternal(inflater, R.layout.equipment_item, root, attachToRoot, bindingComponent);
    }
}
