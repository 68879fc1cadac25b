/*
 * Binds one Asset to a search-result equipment row: image, name, serial-number child, and area,
 * building and floor lines with key labels and ":"-prefixed values. setAsset or setVariable marks
 * a dirty bit and requests a rebind; executeBindings then reads the bits and applies asset values,
 * resource labels and the child's values, and finally runs the child. mDirtyFlags, guarded by
 * synchronized(this), uses 0x1 for the serial-number child, 0x2 for the asset and 0x8 for the full
 * refresh from invalidateAll. Asset-driven updates use the mask 0xa and label updates use 0x8.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.BR;
import com.mivavik.equipmentmanagement.R;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;

public class EquipmentItemDataSearchBindingImpl extends EquipmentItemDataSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots are mapped, and the row at slot 2 includes key_value_pair, whose binding
        // lands in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[]{"key_value_pair"},
            new int[]{12},
            new int[]{com.mivavik.skysitewidgets.R.layout.key_value_pair});
        // The area row, area view and floor row are located by id into slots 13, 14 and 15; the
        // superclass constructor receives them from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.asset_linear_area, 13);
        sViewsWithIds.put(R.id.asset_view_area, 14);
        sViewsWithIds.put(R.id.asset_linear_floor, 15);
    }
    
    /**
     * All bits set initially, then replaced by 0x8 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    
    public EquipmentItemDataSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EquipmentItemDataSearchBindingImpl(DataBindingComponent bindingComponent, 
        View root, 
        Object[] bindings) 
    {
        // Two observed local fields: 0 is the serial-number child and 1 the asset.
        // Slot-to-argument pairing, in order: 13 area row, 3 building row, 15 floor row, 14 area
        // view, 10 floor view, 12 serial child, 11 name, 6/4/8 area/building/floor keys, 7/5/9
        // area/building/floor values.
        super(bindingComponent, root, 2 
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (com.mivavik.skysitewidgets.databinding.KeyValuePairBinding) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags of the views this class writes to.
        this.assetLinearBuilding.setTag(null);
        this.assetViewFloor.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAssetName.setTag(null);
        this.tvKeyArea.setTag(null);
        this.tvKeyBuilding.setTag(null);
        this.tvKeyFloor.setTag(null);
        this.tvValueArea.setTag(null);
        this.tvValueBuilding.setTag(null);
        this.tvValueFloor.setTag(null);
        setRootTag(root);
        // First full pass fills values and all four resource labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xa asset mask and the 0x8 label mask; only the one child is
                // invalidated.
                mDirtyFlags = 0x8L;
        }
        layoutSerialNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or the serial-number child has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSerialNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for BR.asset and BR.view, false for any other id.
        boolean variableSet = true;
        if (BR.asset == variableId) {
            setAsset((Asset) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAsset(@Nullable Asset Asset) {
        // Here the asset is local field 1, since only one child occupies field 0; its bit is 0x2.
        updateRegistration(1, Asset);
        this.mAsset = Asset;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.asset);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSerialNumber((com.mivavik.skysitewidgets.databinding.KeyValuePairBinding) object, fieldId);
            case 1 :
                return onChangeAsset((Asset) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSerialNumber(com.mivavik.skysitewidgets.databinding.KeyValuePairBinding LayoutSerialNumber, int fieldId) {
        // The child dirties this binding only on a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAsset(Asset Asset, int fieldId) {
        // Only BR._all on the asset sets 0x2; single-property changes return false.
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
            // Copy and clear under the lock so that concurrent updates trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetOriginalFileName = null;
        java.lang.String assetAssetName = null;
        java.lang.String androidStringSerialNumber = null;
        java.lang.String assetAreaName = null;
        java.lang.String assetSerialNumber = null;
        java.lang.String assetImagePath = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        java.lang.String assetBuildingName = null;
        java.lang.String assetFloorName = null;
        java.lang.String assetPrimaryPhotoDownloadURL = null;
        java.lang.String valueArea = null;
        java.lang.String valueBuilding = null;
        java.lang.String valueFloor = null;

        // 0xa is 0x2 (asset) plus 0x8 (full refresh). After setAsset, dirtyFlags 0x2 gives 0x2 &
        // 0xa = 0x2, so the asset is read. A child change alone gives 0x1 & 0xa = 0.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null asset all name strings stay null, and the value texts are still
                // built below.
                if (asset != null) {
                    // read asset.primaryPhotoDownloadURL
                    assetPrimaryPhotoDownloadURL = asset.getPrimaryPhotoDownloadURL();
                    // read asset.getAreaName()
                    assetAreaName = asset.getAreaName();
                    // read asset.getBuildingName()
                    assetBuildingName = asset.getBuildingName();
                    // read asset.getFloorName()
                    assetFloorName = asset.getFloorName();
                    // read asset.imagePath
                    assetImagePath = asset.getImagePath();
                    // read asset.serialNumber
                    assetSerialNumber = asset.getSerialNumber();
                    // read asset.assetName
                    assetAssetName = asset.getAssetName();
                    // read asset.originalFileName
                    assetOriginalFileName = asset.getOriginalFileName();
                }
                // values follow their key labels after a colon
                valueArea = ":" + assetAreaName;
                // Java concatenation turns null into "null": building name "North" gives ":North",
                // while a null name or asset gives ":null".
                valueBuilding = ":" + assetBuildingName;
                valueFloor = ":" + assetFloorName;
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // Resource label, reloaded only on a full refresh.
                androidStringSerialNumber = getRoot().getResources().getString(R.string.serial_number);
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // Building row visibility is decided by the shared setVisibleGone adapter from the
                // building name, while the floor view's is decided from the asset object itself.
                com.mivavik.skysitewidgets.WidgetBindingAdapters.setVisibleGone(this.assetLinearBuilding, assetBuildingName);
                com.mivavik.skysitewidgets.WidgetBindingAdapters.setVisibleGone(this.assetViewFloor, asset);
                this.layoutSerialNumber.setValue(assetSerialNumber);
                // The default drawable fills both drawable arguments; the URL, local image path
                // and original file name are all passed.
                com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.mboundView1, assetPrimaryPhotoDownloadURL, getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), assetImagePath, assetOriginalFileName, 0, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAssetName, assetAssetName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueArea, valueArea);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueBuilding, valueBuilding);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueFloor, valueFloor);
        }
        // The serial-number, area, building and floor labels come from resources and do not depend
        // on the asset, so an asset change alone (0x2 & 0x8 = 0) leaves them as they are.
        if ((dirtyFlags & 0x8L) != 0) {

                this.layoutSerialNumber.setKey(androidStringSerialNumber);
                // Each label is read through the resources of its own text view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyArea, this.tvKeyArea.getResources().getString(R.string.area));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyBuilding, this.tvKeyBuilding.getResources().getString(R.string.building));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyFloor, this.tvKeyFloor.getResources().getString(R.string.floor));
        }
        // Runs the child last so its new key and value are applied in this pass.
        executeBindingsOn(layoutSerialNumber);
    }
}
