/*
 * Keeps the linked-file details layout in step with a LinkedFile, a LinkedFilesViewModel and a
 * dismiss callback. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes the collected bits under the lock and pushes only the
 * affected values into the views. The LinkedFile is also observed through registration slot 0, so
 * a whole-object change on it marks the file bit dirty again. Both click listeners route through
 * _internalCallbackOnClick, which reads the current dismiss callback at the moment of the tap.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.generated.callback.OnClickListener;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

/**
 * Implements OnClickListener.Listener so that the click stubs created in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class LinkedfilesDetailsFragmentBindingImpl extends LinkedfilesDetailsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_header, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback40;

    /**
     * Bit set of pending work: 0x1 is the file object, 0x2 the dismiss callback, 0x4 the view
     * model and 0x8 a full rebind. Starting at -1 marks everything pending until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LinkedfilesDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 7 views, indices 0 to 6, which the
        // private constructor then casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LinkedfilesDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes btnMore and index 6 the header TextView. The 1 reserves one observable
        // registration slot, which setLinkedFilesObj uses.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.btnMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Registers this binding on the root view so the binding can later be fetched from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        // Source ids 1 and 2 tell _internalCallbackOnClick which view was tapped. executeBindings
        // attaches id 1 to mboundView1 and id 2 to btnMore.
        mCallback40 = new OnClickListener(this, 2);
        // Runs last so that the first rebind sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. The single bit 0x8 is enough because every branch
            // of executeBindings tests a mask that contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flags, and again
            // after any setter call or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches a BR id to its typed setter. An unknown id returns false and leaves the
        // binding untouched, while a value of the wrong type fails the cast.
        if (BR.equipmentFragmentRecentlyViewedDismissCallback == variableId) {
            setEquipmentFragmentRecentlyViewedDismissCallback((com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback) variable);
        } else if (BR.linkedFilesObj == variableId) {
            setLinkedFilesObj((LinkedFile) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEquipmentFragmentRecentlyViewedDismissCallback(@Nullable com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback EquipmentFragmentRecentlyViewedDismissCallback) {
        // Only stores the callback and sets flag 0x2. No branch of executeBindings tests that bit,
        // because the click handlers read this field when a tap happens.
        this.mEquipmentFragmentRecentlyViewedDismissCallback = EquipmentFragmentRecentlyViewedDismissCallback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.equipmentFragmentRecentlyViewedDismissCallback);
        super.requestRebind();
    }

    public void setLinkedFilesObj(@Nullable LinkedFile linkedFilesObj) {
        // Moves observation slot 0 to the new object so that later notifications from it reach
        // onFieldChange. Passing null just stops observing the previous object.
        updateRegistration(0, linkedFilesObj);
        this.mLinkedFilesObj = linkedFilesObj;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkedFilesObj);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field and is filled by setLinkedFilesObj; any
                // other slot id returns false.
                return onChangeLinkedFilesObj((LinkedFile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLinkedFilesObj(LinkedFile LinkedFilesObj, int fieldId) {
        // Only a whole-object notification marks the file bit dirty. A change reported for a
        // single property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the flags under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mLinkedFilesObjGetOriginalName = null;
        java.lang.String mLinkedFilesObjGetExtension = null;
        java.lang.String mLinkedFilesObjGetCreateByName = null;
        java.lang.String mLinkedFilesObjGetDate = null;
        boolean LinkedFilesViewModelGetMenuButtonVisibilityLinksInFilesLinkedFilesObj = false;
        int viewModelMenuButtonVisibilityBtnMoreAndroidVisibilityGoneViewVISIBLEViewGONE = 0;
        long mLinkedFilesObjGetFileSize = 0;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFilesObj = mLinkedFilesObj;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel = mViewModel;

        // Mask 0x9 means the file object changed or a full rebind is due. With a null object the
        // strings stay null and the size stays 0, and those defaults still reach the views below.
        if ((dirtyFlags & 0x9L) != 0) {


            if (linkedFilesObj != null) {
                // read linkedFilesObj.extension
                mLinkedFilesObjGetExtension = linkedFilesObj.getExtension();
                // read linkedFilesObj.originalName
                mLinkedFilesObjGetOriginalName = linkedFilesObj.getOriginalName();
                // read linkedFilesObj.createByName
                mLinkedFilesObjGetCreateByName = linkedFilesObj.getCreateByName();
                // read linkedFilesObj.date
                mLinkedFilesObjGetDate = linkedFilesObj.getDate();
                // read linkedFilesObj.fileSize
                mLinkedFilesObjGetFileSize = linkedFilesObj.getFileSize();
            }
        }
        // Mask 0xd adds the view model bit, because the menu button's visibility depends on both
        // the view model and the file. Example: after only setViewModel the flags are 0x4, so this
        // branch runs but the file text branch does not.
        if ((dirtyFlags & 0xdL) != 0) {


            // With no view model the visibility result stays false, so btnMore ends up GONE.
            if (viewModel != null) {
                // read viewModel.getMenuButtonVisibility(linkedFilesObj)
                LinkedFilesViewModelGetMenuButtonVisibilityLinksInFilesLinkedFilesObj = viewModel.getMenuButtonVisibility(linkedFilesObj);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (LinkedFilesViewModelGetMenuButtonVisibilityLinksInFilesLinkedFilesObj) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.getMenuButtonVisibility(linkedFilesObj) ? View.VISIBLE : View.GONE
            viewModelMenuButtonVisibilityBtnMoreAndroidVisibilityGoneViewVISIBLEViewGONE = ((LinkedFilesViewModelGetMenuButtonVisibilityLinksInFilesLinkedFilesObj) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.btnMore.setOnClickListener(mCallback40);
            // Listeners are attached only on a full rebind. They never need replacing because each
            // one defers to _internalCallbackOnClick.
            this.mboundView1.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.btnMore.setVisibility(viewModelMenuButtonVisibilityBtnMoreAndroidVisibilityGoneViewVISIBLEViewGONE);
        }
        // Pushes the file fields to the icon, the name and mboundView5. For mboundView5,
        // WidgetBindingAdapters.setText receives the size, date and creator together.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageResource(this.mboundView3, mLinkedFilesObjGetExtension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mLinkedFilesObjGetOriginalName);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setText(this.mboundView5, mLinkedFilesObjGetFileSize, mLinkedFilesObjGetDate, mLinkedFilesObjGetCreateByName);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // Id 1 (mboundView1) calls onBackPressClick and id 2 (btnMore) calls onDetailsClick. If no
        // callback is set, a tap does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // equipmentFragmentRecentlyViewedDismissCallback
                com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback EquipmentFragmentRecentlyViewedDismissCallback = mEquipmentFragmentRecentlyViewedDismissCallback;
                // equipmentFragmentRecentlyViewedDismissCallback != null
                boolean equipmentFragmentRecentlyViewedDismissCallbackInvoke = false;


                // equipmentFragmentRecentlyViewedDismissCallback != null
                equipmentFragmentRecentlyViewedDismissCallbackInvoke = (EquipmentFragmentRecentlyViewedDismissCallback != null);
                // The local copy keeps the null check and the call on one reference, even if the
                // setter runs in between.
                if (equipmentFragmentRecentlyViewedDismissCallbackInvoke) {


                    EquipmentFragmentRecentlyViewedDismissCallback.onBackPressClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // equipmentFragmentRecentlyViewedDismissCallback
                com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback EquipmentFragmentRecentlyViewedDismissCallback = mEquipmentFragmentRecentlyViewedDismissCallback;
                // equipmentFragmentRecentlyViewedDismissCallback != null
                boolean equipmentFragmentRecentlyViewedDismissCallbackInvoke = false;


                // equipmentFragmentRecentlyViewedDismissCallback != null
                equipmentFragmentRecentlyViewedDismissCallbackInvoke = (EquipmentFragmentRecentlyViewedDismissCallback != null);
                if (equipmentFragmentRecentlyViewedDismissCallbackInvoke) {


                    EquipmentFragmentRecentlyViewedDismissCallback.onDetailsClick();
                }
                break;
            }
        }
    }
}
