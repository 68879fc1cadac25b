/*
 * Binds one equipment row: the asset is pushed into an included equipment_item_data binding, and a
 * click on the inner layout reports that asset to the listener. Setters record what changed in
 * mDirtyFlags and ask for a rebind; executeBindings later reads and clears those bits and updates
 * only the affected views. The asset is also registered as observed field 0, so a whole-object
 * change notice from it marks the asset bit again. The listener is never pushed into a view; it is
 * read only when a click arrives.
 */
package com.mivavik.documenttagging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.generated.callback.OnClickListener;

public class EquipmentListItemBindingImpl extends EquipmentListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is rootLayout, 1 is itemLayout, and slot 2 holds the binding of
        // the layout included inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"equipment_item_data"},
            new int[] {2},
            new int[] {com.mivavik.equipmentmanagement.R.layout.equipment_item_data});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final com.mivavik.equipmentmanagement.databinding.EquipmentItemDataBinding equipmentItemData;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;

    public EquipmentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EquipmentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the asset, which setAsset registers under id 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.equipmentItemData = (com.mivavik.equipmentmanagement.databinding.EquipmentItemDataBinding) bindings[2];
        setContainedBinding(this.equipmentItemData);
        setRootTag(root);
        // listeners
        mItemClickCallback = new OnClickListener(this, 1);
        // Field initializers have already set every dirty bit, but invalidateAll narrows this to
        // the full-refresh bit 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is refreshed too, because its views are not covered by this
        // binding's own flags.
        equipmentItemData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (equipmentItemData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.documenttagging.interfaces.EquipmentListListener) variable);
        }
        else if (BR.asset == variableId) {
            setAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.documenttagging.interfaces.EquipmentListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setAsset(@Nullable com.mivavik.skysitebusinessobject.entities.asset.Asset Asset) {
        // Registers the new asset as observed field 0 and drops observation of the previous one,
        // so onFieldChange hears only from the current asset.
        updateRegistration(0, Asset);
        this.mAsset = Asset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.asset);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAsset((com.mivavik.skysitebusinessobject.entities.asset.Asset) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAsset(com.mivavik.skysitebusinessobject.entities.asset.Asset Asset, int fieldId) {
        // Only an all-properties notice marks the asset dirty; a notice for a single property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;
        // Bit 0x4 is set only by invalidateAll, so the click listener is attached once per full
        // refresh. Mask 0x5 pushes the asset when either it changed or a full refresh ran; for
        // example, flags 0x1 after setAsset give 0x1 & 0x5 = 0x1.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.equipmentItemData.setAsset(asset);
        }
        // Runs the included layout's pending bindings now, so it shows the asset in the same pass.
        executeBindingsOn(equipmentItemData);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.documenttagging.interfaces.EquipmentListListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // asset
        com.mivavik.skysitebusinessobject.entities.asset.Asset asset = mAsset;

        // A null listener makes the click do nothing; the asset is passed as last set and may be
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onEquipmentClick(asset);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asset
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
