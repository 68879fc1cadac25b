/*
 * Binds one Asset to an equipment row: an image, a name text view, an included key/value page for
 * the building and an included key/value pair for the serial number. Callers hand over the asset
 * through setAsset or setVariable. That records a dirty bit and requests a rebind. Later,
 * executeBindings reads the bits, pushes asset fields into the views and the two child bindings,
 * then runs those children. The shared mDirtyFlags is guarded by synchronized(this): 0x1 tracks
 * the serial-number child, 0x2 the building child, 0x4 the asset, and 0x10 is the full-refresh bit
 * set by invalidateAll.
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

public class EquipmentItemDataBindingImpl extends EquipmentItemDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots are mapped. The row at slot 2 includes key_value_pair, whose binding
        // lands in slot 6, and the row at slot 3 includes key_value_pair_page in slot 5; the
        // constructor reads the two child bindings from those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[]{"key_value_pair"},
            new int[]{6},
            new int[]{com.mivavik.skysitewidgets.R.layout.key_value_pair});
        sIncludes.setIncludes(3, 
            new String[]{"key_value_pair_page"},
            new int[]{5},
            new int[]{com.mivavik.skysitewidgets.R.layout.key_value_pair_page});
        // No view is looked up by id alone; each mapped view comes from a binding tag or an
        // include.
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll assigns 0x10 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    
    public EquipmentItemDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EquipmentItemDataBindingImpl(DataBindingComponent bindingComponent, 
        View root, 
        Object[] bindings) 
    {
        // The 3 is the count of observed local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3 
            , (com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding) bindings[5]
            , (com.mivavik.skysitewidgets.databinding.KeyValuePairBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag by which mapBindings located this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAssetName.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings fills every view, including the serial-number
        // label read from resources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending partial bits are replaced by the single
                // 0x10. That bit passes both the 0x14 asset mask and the 0x10 label mask in
                // executeBindings. Both children are invalidated as well, so they rebind in the
                // same pass.
                mDirtyFlags = 0x10L;
        }
        layoutBuilding.invalidateAll();
        layoutSerialNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means a dirty bit here or in either child; the lock is released before the
        // children are asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBuilding.hasPendingBindings()) {
            return true;
        }
        if (layoutSerialNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that has no slot here, so the caller can tell the variable was
        // not taken.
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
        // Registers the new asset as local field 2, so its change notifications reach case 2 of
        // onFieldChange.
        updateRegistration(2, Asset);
        this.mAsset = Asset;
        synchronized(this) {
            // OR keeps bits already pending; an asset set before a queued full refresh has run
            // still gets the label reload.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.asset);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id used at registration; an unknown id returns false,
        // meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSerialNumber((com.mivavik.skysitewidgets.databinding.KeyValuePairBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBuilding((com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding) object, fieldId);
            case 2 :
                return onChangeAsset((Asset) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSerialNumber(com.mivavik.skysitewidgets.databinding.KeyValuePairBinding LayoutSerialNumber, int fieldId) {
        // Only a whole-object change (BR._all) dirties this binding. A single-property change
        // reported by the child returns false and leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBuilding(com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding LayoutBuilding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAsset(Asset Asset, int fieldId) {
        // Same rule for the asset: only BR._all sets 0x4, so a change to one asset property alone
        // triggers no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setAsset arriving while binding runs
            // sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetOriginalFileName = null;
        java.lang.String assetAssetName = null;
        java.lang.String androidStringSerialNumber = null;
        java.lang.String assetSerialNumber = null;
        java.lang.String assetImagePath = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        java.lang.String assetPrimaryPhotoDownloadURL = null;

        // 0x14 is the asset bit 0x4 plus the full-refresh bit 0x10. With dirtyFlags 0x4, 0x4 &
        // 0x14 = 0x4, so asset fields are read. With 0x1 alone (a child change), 0x1 & 0x14 = 0,
        // so they are skipped.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null asset each string stays null, and those nulls are pushed to the
                // views below.
                if (asset != null) {
                    // read asset.primaryPhotoDownloadURL
                    assetPrimaryPhotoDownloadURL = asset.getPrimaryPhotoDownloadURL();
                    // read asset.assetName
                    assetAssetName = asset.getAssetName();
                    // read asset.originalFileName
                    assetOriginalFileName = asset.getOriginalFileName();
                    // read asset.imagePath
                    assetImagePath = asset.getImagePath();
                    // read asset.serialNumber
                    assetSerialNumber = asset.getSerialNumber();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {



                // The label depends only on resources, so it is read on a full refresh only. With
                // dirtyFlags 0x4 the test 0x4 & 0x10 is 0, and the key keeps its earlier text.
                androidStringSerialNumber = getRoot().getResources().getString(R.string.serial_number);
        }

        if ((dirtyFlags & 0x14L) != 0) {

                // The building child receives the whole asset, possibly null, while the
                // serial-number child gets just the serial string.
                this.layoutBuilding.setAsset(asset);
                this.layoutSerialNumber.setValue(assetSerialNumber);
                // The same default drawable fills both drawable arguments, and the local image
                // path and original file name travel with the download URL.
                com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.mboundView1, assetPrimaryPhotoDownloadURL, getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), assetImagePath, assetOriginalFileName, 0, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAssetName, assetAssetName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                this.layoutSerialNumber.setKey(androidStringSerialNumber);
        }
        // Children run last, so values just set on them apply in this same pass, even when only
        // their own bits were dirty.
        executeBindingsOn(layoutBuilding);
        executeBindingsOn(layoutSerialNumber);
    }
}
