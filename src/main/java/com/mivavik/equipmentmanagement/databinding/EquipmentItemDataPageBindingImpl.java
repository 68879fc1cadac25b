/*
 * Binds one Asset to the page variant of the equipment row: an image, a name text view, an
 * included building key/value page and an included serial-number key/value pair. setAsset marks a
 * dirty bit and requests a rebind; executeBindings later applies asset fields to the views and
 * children and then runs the children. mDirtyFlags, guarded by synchronized(this), uses 0x1 for
 * the serial-number child, 0x2 for the building child, 0x4 for the asset and 0x8 for the full
 * refresh set by invalidateAll.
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

public class EquipmentItemDataPageBindingImpl extends EquipmentItemDataPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots are mapped: the row at slot 2 includes key_value_pair into slot 6, and the
        // row at slot 3 includes key_value_pair_page into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[]{"key_value_pair"},
            new int[]{6},
            new int[]{com.mivavik.skysitewidgets.R.layout.key_value_pair});
        sIncludes.setIncludes(3, 
            new String[]{"key_value_pair_page"},
            new int[]{5},
            new int[]{com.mivavik.skysitewidgets.R.layout.key_value_pair_page});
        // No view is found by id alone here.
        sViewsWithIds = null;
    }
    
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x8.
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

    
    public EquipmentItemDataPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EquipmentItemDataPageBindingImpl(DataBindingComponent bindingComponent, 
        View root, 
        Object[] bindings) 
    {
        // Three observed local fields: 0 serial-number child, 1 building child, 2 asset.
        super(bindingComponent, root, 3 
            , (com.mivavik.skysitewidgets.databinding.KeyValuePairPageBinding) bindings[5]
            , (com.mivavik.skysitewidgets.databinding.KeyValuePairBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag through which mapBindings found this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAssetName.setTag(null);
        setRootTag(root);
        // Makes the first pass bind everything, including the resource label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops other pending bits; 0x8 satisfies both the 0xc asset mask
                // and the 0x8 label mask. Both children are invalidated too.
                mDirtyFlags = 0x8L;
        }
        layoutBuilding.invalidateAll();
        layoutSerialNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or either child has dirty bits; children are checked outside the
        // lock.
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
        // Only BR.asset is accepted; any other id, BR.view included, returns false.
        boolean variableSet = true;
        if (BR.asset == variableId) {
            setAsset((Asset) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAsset(@Nullable Asset Asset) {
        // Asset becomes local field 2, so its notifications route to onChangeAsset.
        updateRegistration(2, Asset);
        this.mAsset = Asset;
        synchronized(this) {
            // OR preserves bits already queued, such as a pending 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.asset);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false, so nothing is marked dirty.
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
        // Only a whole-object change (BR._all) of the child sets its bit and returns true.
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
        // A single asset property change returns false here; only BR._all sets 0x4.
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
            // Copy and clear under the lock, so updates during the pass re-dirty the binding for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetAssetName = null;
        java.lang.String androidStringSerialNumber = null;
        java.lang.String assetSerialNumber = null;
        java.lang.String assetImagePath = null;
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        java.lang.String assetPrimaryPhotoDownloadURL = null;

        // 0xc is 0x4 (asset) plus 0x8 (full refresh). A setAsset after the first pass leaves 0x4,
        // and 0x4 & 0xc = 0x4, so the asset is read again. A building-child change alone gives 0x2
        // & 0xc = 0, so this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null asset leaves every string null, and the nulls are applied below.
                if (asset != null) {
                    // read asset.imagePath
                    assetImagePath = asset.getImagePath();
                    // read asset.serialNumber
                    assetSerialNumber = asset.getSerialNumber();
                    // read asset.assetName
                    assetAssetName = asset.getAssetName();
                    // read asset.primaryPhotoDownloadURL
                    assetPrimaryPhotoDownloadURL = asset.getPrimaryPhotoDownloadURL();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // Resource text, so it is reloaded only on a full refresh, never on an asset
                // change alone.
                androidStringSerialNumber = getRoot().getResources().getString(R.string.serial_number);
        }

        if ((dirtyFlags & 0xcL) != 0) {

                // The building child takes the whole asset; the serial-number child takes only its
                // string.
                this.layoutBuilding.setAsset(asset);
                this.layoutSerialNumber.setValue(assetSerialNumber);
                // The default drawable fills both drawable arguments, and null is passed in the
                // slot where the row variant passes the original file name.
                com.mivavik.skysitewidgets.WidgetBindingAdapters.loadImageFromUrl(this.mboundView1, assetPrimaryPhotoDownloadURL, getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), getDrawableFromResource(this.mboundView1, R.drawable.ic_equipment_default_image), assetImagePath, null, 0, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAssetName, assetAssetName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.layoutSerialNumber.setKey(androidStringSerialNumber);
        }
        // Runs the children after their values are set, so they apply in the same pass.
        executeBindingsOn(layoutBuilding);
        executeBindingsOn(layoutSerialNumber);
    }
}
