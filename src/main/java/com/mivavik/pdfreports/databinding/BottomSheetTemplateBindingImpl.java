/*
 * Binds the template actions sheet, where seven text views act as actions: two are shown in browse
 * mode and five in select mode. Each click reaches TemplateBsCallBack.onBottomSheetItemClicked
 * with an action code. Each setter stores its variable, sets its bit in mDirtyFlags under
 * synchronized(this) and requests a rebind; the bits are 0x1 for the callback, 0x2 for the mode,
 * 0x4 for the count and 0x8 for a full rebind. executeBindings recomputes visibility from the mode
 * flag, and attaches the listeners only on a full rebind. Clicks read the callback and count at
 * the moment they happen, so three of the codes depend on the count current then.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

/**
 * Binds the bottom_sheet_template layout (root tag "layout/bottom_sheet_template_0").
 */
public class BottomSheetTemplateBindingImpl extends BottomSheetTemplateBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: no included layouts, and no view is mapped by id alone, so every view
     * is found by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slots 1 and 2 hold the browse-mode actions and slots 3 to 7 the select-mode ones, as
     * executeBindings sets their visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Source ids 1 to 7 equal the slot of the view each listener is attached to.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public BottomSheetTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in 0 and the seven actions in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        // mapBindings has already used these tags to find the views, so they are cleared before
        // setRootTag ties the root to this binding.
        this.layTemplateBottomSheet.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        setRootTag(root);
        mCallback1 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    /**
     * Setting only the full-rebind bit drops pending variable bits, which is harmless because 0x8
     * lies inside both masks in executeBindings, so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Dispatches by BR id to the three setters; any other id returns false and changes nothing,
     * and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.templateBsCallBack == variableId) {
            setTemplateBsCallBack((com.mivavik.pdfreports.interfaces.TemplateBsCallBack) variable);
        }
        else if (BR.selectModeEnable == variableId) {
            setSelectModeEnable((java.lang.Boolean) variable);
        }
        else if (BR.selectionCount == variableId) {
            setSelectionCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTemplateBsCallBack(@Nullable com.mivavik.pdfreports.interfaces.TemplateBsCallBack templateBsCallBack) {
        this.mTemplateBsCallBack = templateBsCallBack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.templateBsCallBack);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in the 0xf mask of executeBindings, so the next pass swaps which group of
     * actions is visible.
     */
    public void setSelectModeEnable(@Nullable java.lang.Boolean selectModeEnable) {
        this.mSelectModeEnable = selectModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectModeEnable);
        super.requestRebind();
    }
    /**
     * Bit 0x4 also triggers the visibility pass through the 0xf mask, though the count itself is
     * used only at click time.
     */
    public void setSelectionCount(@Nullable java.lang.Integer selectionCount) {
        this.mSelectionCount = selectionCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectionCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here; included layouts bind in their own pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so bits set by a setter during the pass
        // survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.interfaces.TemplateBsCallBack templateBsCallBack = mTemplateBsCallBack;
        java.lang.Boolean selectModeEnable = mSelectModeEnable;
        java.lang.Integer selectionCount = mSelectionCount;
        // Listeners are attached only on a full rebind; they read the variables when clicked, so
        // later setter calls need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
        // Any dirty bit recomputes visibility, and only selectModeEnable decides it. safeUnbox
        // turns a null flag into false, so with no mode set views 1 and 2 show and 3 to 7 are
        // GONE; true swaps them. select is always the opposite of browse, so the two groups are
        // never both visible.
        if ((dirtyFlags & 0xfL) != 0) {
            int browse = androidx.databinding.ViewDataBinding.safeUnbox(selectModeEnable) ? android.view.View.GONE : android.view.View.VISIBLE;
            int select = browse == android.view.View.GONE ? android.view.View.VISIBLE : android.view.View.GONE;
            this.mboundView1.setVisibility(browse);
            this.mboundView2.setVisibility(browse);
            this.mboundView3.setVisibility(select);
            this.mboundView4.setVisibility(select);
            this.mboundView5.setVisibility(select);
            this.mboundView6.setVisibility(select);
            this.mboundView7.setVisibility(select);
        }
    }

    /**
     * Source ids 1, 2 and 6 send their own number, and 7 sends 4. Ids 3, 4 and 5 send 3, 7 and 8
     * when the count is above zero and 9 otherwise: with selectionCount null, safeUnbox gives 0,
     * so a click on view 3 sends 9. A null callback ignores the click.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.pdfreports.interfaces.TemplateBsCallBack templateBsCallBack = mTemplateBsCallBack;
        java.lang.Boolean selectModeEnable = mSelectModeEnable;
        java.lang.Integer selectionCount = mSelectionCount;
        switch(sourceId) {
            case 1: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(1);
                break;
            }
            case 2: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(2);
                break;
            }
            case 3: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(androidx.databinding.ViewDataBinding.safeUnbox(selectionCount) > 0 ? 3 : 9);
                break;
            }
            case 4: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(androidx.databinding.ViewDataBinding.safeUnbox(selectionCount) > 0 ? 7 : 9);
                break;
            }
            case 5: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(androidx.databinding.ViewDataBinding.safeUnbox(selectionCount) > 0 ? 8 : 9);
                break;
            }
            case 6: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(6);
                break;
            }
            case 7: {
                if (templateBsCallBack != null) templateBsCallBack.onBottomSheetItemClicked(4);
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
