/*
 * Binds one parts list row, a card for an AssetPart, to a PartsConfiguration, the part itself and
 * a PartsListener through a dirty-flag bitmask. setConfig and setPart register their object as an
 * observed field right away, under ids 0 and 1, so later whole-object changes raise the same bits
 * as the setters. executeBindings snapshots the bits and refreshes only the affected views.
 * Visibilities come from the configuration, and the texts come from the part. Three numbered click
 * callbacks hand the current part to the listener.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.R;

public class PartsItemBindingImpl extends PartsItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The part icon is found by id into slot 6 of the 7-slot array; this class sets nothing on
        // it.
        sViewsWithIds.put(R.id.part_icon, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public PartsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PartsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: name is
        // slot 3, order is slot 5 and serial number is slot 4. Slots 0 and 2 stay private here.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.equipmentSubItem.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.partName.setTag(null);
        this.partOrder.setTag(null);
        this.partSerialNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps all four masks in executeBindings, so a full pass recomputes and
                // reattaches everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.parts.PartsListener) variable);
        }
        else if (BR.config == variableId) {
            setConfig((com.mivavik.skysitewidgets.parts.PartsConfiguration) variable);
        }
        else if (BR.part == variableId) {
            setPart((com.mivavik.skysitebusinessobject.entities.asset.AssetPart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.parts.PartsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.mivavik.skysitewidgets.parts.PartsConfiguration Config) {
        // Registering before assigning moves observation from the previous config to this one; a
        // null config drops the registration.
        updateRegistration(0, Config);
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }
    public void setPart(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetPart Part) {
        // Works the same way as setConfig, under local field id 1, so a whole-part change later
        // raises bit 0x2.
        updateRegistration(1, Part);
        this.mPart = Part;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.part);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfig((com.mivavik.skysitewidgets.parts.PartsConfiguration) object, fieldId);
            case 1 :
                return onChangePart((com.mivavik.skysitebusinessobject.entities.asset.AssetPart) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfig(com.mivavik.skysitewidgets.parts.PartsConfiguration Config, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change to a single property returns false
        // and leaves the row as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePart(com.mivavik.skysitebusinessobject.entities.asset.AssetPart Part, int fieldId) {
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
            // Clearing under the lock means changes reported during this pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.parts.PartsConfiguration config = mConfig;
        com.mivavik.skysitebusinessobject.entities.asset.AssetPart part = mPart;
        int configAddItemsVisibility = 0;
        java.lang.String partSerialNumberText = null;
        java.lang.String partGetPartName = null;
        java.lang.String partGetSerialNumber = null;
        int configDetailItemsVisibility = 0;

        // 0xb covers config, part and initial binding. The listener bit 0x4 is in no mask, because
        // clicks read mListener directly.
        if ((dirtyFlags & 0xbL) != 0) {

                // 0x9 covers config or a full pass; with a null config the add-image visibility
                // stays 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (config != null) {
                        // read config.addItemsVisibility()
                        configAddItemsVisibility = config.addItemsVisibility();
                    }
                }
                // 0xa covers part or a full pass. Name and serial are read only from the part, so
                // a config change alone leaves the texts unchanged.
                if ((dirtyFlags & 0xaL) != 0) {

                        // With a null part both fields stay null, and the serial text is still
                        // formatted from R.string.serial with a null argument.
                        if (part != null) {
                            // read part.serialNumber, part.partName
                            partGetSerialNumber = part.getSerialNumber();
                            partGetPartName = part.getPartName();
                        }


                        // read String.format(@string/serial, part.serialNumber)
                        partSerialNumberText = java.lang.String.format(partSerialNumber.getResources().getString(R.string.serial), partGetSerialNumber);
                }
                // This runs for any of the 0xb bits, so the order label is recomputed when either
                // config or part changes. The config receives the part even when the part is null.
                if (config != null) {
                    // read config.detailItemsVisibility(part)
                    configDetailItemsVisibility = config.detailItemsVisibility(part);
                }
        }
        // 0x2 & 0x9 = 0, so a part change alone does not touch the add image.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView2.setVisibility(configAddItemsVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.partOrder.setVisibility(configDetailItemsVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partName, partGetPartName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partSerialNumber, partSerialNumberText);
        }
        // Click listeners are attached only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.equipmentSubItem.setOnClickListener(mCallback22);
            this.mboundView2.setOnClickListener(mCallback23);
            this.partOrder.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.skysitewidgets.parts.PartsListener listener = mListener;
        // part
        com.mivavik.skysitebusinessobject.entities.asset.AssetPart part = mPart;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Each case passes mPart as it is at click time, which may be null, and does nothing when
        // no listener is set.
        switch(sourceId) {
            case 2: {
                // listener
                listener = mListener;
                // part
                part = mPart;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPartClearClick(part);
                }
                break;
            }
            case 3: {
                // listener
                listener = mListener;
                // part
                part = mPart;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPartOrderClick(part);
                }
                break;
            }
            case 1: {
                // listener
                listener = mListener;
                // part
                part = mPart;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPartItemClick(part);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): part
        flag 2 (0x4L): listener
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
