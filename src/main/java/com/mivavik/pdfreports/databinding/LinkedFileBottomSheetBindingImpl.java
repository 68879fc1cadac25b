/*
 * Binds a bottom sheet layout to a LinkedFile, a LinkedFileBottomSheetListener and a Boolean that
 * shows or hides tvAddToArc. Each setter stores its value, sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock, then updates only
 * the views whose bits are set. Clicks on mboundView1 and tvAddToArc go through two
 * com.mivavik.pdfreports.generated.callback.OnClickListener objects. These call back into
 * _internalCallbackOnClick with ids 1 and 2, which pass the current LinkedFile to the listener.
 * The listener and the file are read when a click arrives and are never copied into a view.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

public class LinkedFileBottomSheetBindingImpl extends LinkedFileBottomSheetBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings fills its three slots from the
        // tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public LinkedFileBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views into an array: slot 0 is the NestedScrollView root, slot 1 the
        // TextView with the file info click, slot 2 tvAddToArc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LinkedFileBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; its one slot, 0, is used by
        // setLinkedFileBottomSheet through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAddToArc.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit, so the first executeBindings attaches both click listeners
        // and computes the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone is enough: every mask tested in
                // executeBindings includes it.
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
        // Dispatches by BR id. An unknown id changes nothing and returns false, telling the caller
        // this layout has no such variable.
        if (BR.linkedFileBslistener == variableId) {
            setLinkedFileBslistener((com.mivavik.skysitewidgets.linkedfiles.LinkedFileBottomSheetListener) variable);
        }
        else if (BR.addToArcVisibility == variableId) {
            setAddToArcVisibility((java.lang.Boolean) variable);
        }
        else if (BR.linkedFileBottomSheet == variableId) {
            setLinkedFileBottomSheet((com.mivavik.skysitewidgets.linkedfiles.LinkedFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinkedFileBslistener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileBottomSheetListener LinkedFileBslistener) {
        this.mLinkedFileBslistener = LinkedFileBslistener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkedFileBslistener);
        super.requestRebind();
    }
    public void setAddToArcVisibility(@Nullable java.lang.Boolean AddToArcVisibility) {
        this.mAddToArcVisibility = AddToArcVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.addToArcVisibility);
        super.requestRebind();
    }
    public void setLinkedFileBottomSheet(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFile LinkedFileBottomSheet) {
        // Registers the new file in observed slot 0 in place of any earlier one, so change
        // notifications from the file reach onFieldChange.
        updateRegistration(0, LinkedFileBottomSheet);
        this.mLinkedFileBottomSheet = LinkedFileBottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkedFileBottomSheet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed; any other slot id returns false and causes no rebind.
                return onChangeLinkedFileBottomSheet((com.mivavik.skysitewidgets.linkedfiles.LinkedFile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinkedFileBottomSheet(com.mivavik.skysitewidgets.linkedfiles.LinkedFile LinkedFileBottomSheet, int fieldId) {
        // Only a whole-object change (BR._all) marks the file dirty. A notification for a single
        // property returns false and triggers no rebind.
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
            // Snapshot and clear under the lock, so a setter running during this pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean addToArcVisibility = mAddToArcVisibility;
        int addToArcVisibilityViewVISIBLEViewGONE = 0;

        // 0xc covers addToArcVisibility (0x4) and the full-invalidate bit (0x8). For example,
        // setAddToArcVisibility(null) unboxes to false and leaves tvAddToArc GONE, while TRUE
        // gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read addToArcVisibility, null counts as false
                boolean addToArcVisibilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(addToArcVisibility);
                if((dirtyFlags & 0xcL) != 0) {
                    if(addToArcVisibilityJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read addToArcVisibility ? View.VISIBLE : View.GONE
                addToArcVisibilityViewVISIBLEViewGONE = ((addToArcVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bits 0x1 and 0x2 are tested nowhere here, because neither the file nor the listener is
        // shown in a view. Listeners are attached only on a full invalidate, and later setter
        // calls need no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.tvAddToArc.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvAddToArc.setVisibility(addToArcVisibilityViewVISIBLEViewGONE);
        }
    }

    /**
     * sourceId is the id given when the callback was built. With a null listener the click does
     * nothing, while a null file is passed on as it is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // linkedFileBslistener
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileBottomSheetListener linkedFileBslistener = mLinkedFileBslistener;
        // linkedFileBslistener != null
        boolean linkedFileBslistenerJavaLangObjectNull = false;
        // linkedFileBottomSheet
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFileBottomSheet = mLinkedFileBottomSheet;



        switch(sourceId) {
            case 1: {
                linkedFileBslistenerJavaLangObjectNull = (linkedFileBslistener) != (null);
                if (linkedFileBslistenerJavaLangObjectNull) {




                    linkedFileBslistener.onFileInfoClicked(linkedFileBottomSheet);
                }
                break;
            }
            case 2: {
                linkedFileBslistenerJavaLangObjectNull = (linkedFileBslistener) != (null);
                if (linkedFileBslistenerJavaLangObjectNull) {




                    linkedFileBslistener.onAddToArcClicked(linkedFileBottomSheet);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): linkedFileBottomSheet
        flag 1 (0x2L): linkedFileBslistener
        flag 2 (0x4L): addToArcVisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): addToArcVisibility ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): addToArcVisibility ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
