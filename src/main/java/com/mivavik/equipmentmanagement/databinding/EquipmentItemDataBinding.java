/*
 * Declares the views of the equipment_item_data layout: a text view for the asset name and two
 * nested key-value bindings for the building and the serial number. It also declares an abstract
 * setAsset for the concrete binding to implement. The constructor registers both nested bindings
 * as contained in this one.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

@SuppressWarnings("all")
public abstract class EquipmentItemDataBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding layoutBuilding;
    @NonNull
    public final com.mivavik.skysitewidgets.databinding.KeyValuePairBinding layoutSerialNumber;
    @NonNull
    public final android.widget.TextView tvAssetName;
    /**
     * Holds the asset for the concrete binding, which receives it through setAsset.
     */
    @Bindable
    protected com.mivavik.skysitebusinessobject.entities.asset.Asset mAsset;

    protected EquipmentItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding layoutBuilding
        , com.mivavik.skysitewidgets.databinding.KeyValuePairBinding layoutSerialNumber
        , android.widget.TextView tvAssetName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBuilding = layoutBuilding;
        setContainedBinding(this.layoutBuilding);
        this.layoutSerialNumber = layoutSerialNumber;
        setContainedBinding(this.layoutSerialNumber);
        this.tvAssetName = tvAssetName;
    }

    /**
     * EquipmentItemBindingImpl calls this method whenever its asset bit or its full-rebind bit is
     * set.
     */
    public abstract void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset Asset);

}
