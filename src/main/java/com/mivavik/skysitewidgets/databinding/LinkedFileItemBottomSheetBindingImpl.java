/*
 * Binds the linked file item sheet, a LinearLayout with three TextViews that act on the current
 * linked file. Clicks on the TextViews carry source ids 1 to 3 into _internalCallbackOnClick,
 * which calls the details, add-to-project and delete handlers with mLinkedFile, but only when both
 * the listener and the file are non-null. executeBindings attaches the click listeners on a full
 * rebind (bit 0x10). On any change it shows the third view only when the controller's
 * configuration allows add/edit, otherwise it hides it with GONE.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the linked_file_item_bottom_sheet layout (root tag "layout/linked_file_item_bottom_sheet_0").
 */
public class LinkedFileItemBottomSheetBindingImpl extends LinkedFileItemBottomSheetBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LinkedFileItemBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views, indexes 0 to 3, are gathered for the private constructor; no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LinkedFileItemBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Source ids 1, 2 and 3 line up with the three switch cases in _internalCallbackOnClick.
        mCallback3 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit no setter uses, and the only one that attaches click
                // listeners.
                mDirtyFlags = 0x10L;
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
        // Any other id returns false; a wrong-typed value throws ClassCastException at its cast.
        if (BR.linkedFile == variableId) {
            setLinkedFile((com.mivavik.skysitewidgets.linkedfiles.LinkedFile) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinkedFile(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile) {
        this.mLinkedFile = linkedFile;
        synchronized(this) {
            // Bits: linkedFile 0x1, listener 0x2, viewModel 0x4, controller 0x8, full rebind 0x10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkedFile);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setController(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController controller) {
        this.mController = controller;
        synchronized(this) {
            // The controller bit matters most, since the controller decides whether mboundView3 is
            // visible.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here; included layouts bind in their own pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so a setter racing with this pass still schedules the
            // next one.
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile = mLinkedFile;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController controller = mController;
        // Listeners go on only at a full rebind; later setters do not need them reattached,
        // because handlers read the fields at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // 0x1f covers all five bits, so any setter recomputes visibility; for example,
        // setController(null) leaves 0x8, which passes the mask, and the null check below turns
        // the view GONE.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The null check stops getConfiguration being called on a null controller. The flag is
            // read once per pass, so a later change inside the configuration shows only after
            // another setter or invalidateAll.
            this.mboundView3.setVisibility(controller != null && controller.getConfiguration().getAddEditEquipmentVisibility() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile = mLinkedFile;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel viewModel = mViewModel;
        // Fields are read at click time, so the values used are the latest ones set, not those of
        // the last bind.
        com.mivavik.skysitewidgets.linkedfiles.LinkedFilesController controller = mController;
        switch(sourceId) {
            case 1: {
                // A click before both the listener and the file are set does nothing.
                if (listener != null && linkedFile != null) listener.onDetailsLinkFileClick(linkedFile);
                break;
            }
            case 2: {
                if (listener != null && linkedFile != null) listener.onAddToSkysiteClick(linkedFile);
                break;
            }
            case 3: {
                // Delete uses the same guard; hiding mboundView3 with GONE is what keeps this
                // click from happening when add/edit is off.
                if (listener != null && linkedFile != null) listener.onDeleteLinkFileClick(linkedFile);
                break;
            }
        }
    }
    /**
     * All ones at first, set to 0x10 by the constructor's invalidateAll before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
