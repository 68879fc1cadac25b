/*
 * Wires the advanced search sheet's two date fields and seven buttons to an IReportAdvSearchBS
 * handler. The constructor finds every view in one mapBindings pass, clears the binding tags,
 * creates one OnClickListener wrapper per clickable view and calls invalidateAll. The first
 * executeBindings pass then attaches those wrappers, and each click comes back through
 * _internalCallbackOnClick with its source id, which reads the current handler and calls the
 * matching method. Because the handler is read at click time, replacing it through setOnClick
 * takes effect without re-attaching any listener. mDirtyFlags, guarded by synchronized(this), uses
 * bit 0x1 for the handler and 0x2 for a full rebind.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

/**
 * Binds the advance_report_search_bs_layout layout (root tag "layout/advance_report_search_bs_layout_0").
 */
public class AdvanceReportSearchBsLayoutBindingImpl extends AdvanceReportSearchBsLayoutBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * views that carry expressions are found by their binding tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_adv_search, 1);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.cb_reports, 2);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.cb_submitter, 3);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.tv_submitter_name, 4);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.cb_approver, 5);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.tv_approver_names, 6);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.cb_date, 7);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_submitter, 13);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.lv_submitter, 14);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_approver, 17);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.lv_approver, 18);
    }
    /**
     * Buttons not exposed by the base class; the number in each name is that button's slot in
     * bindings.
     */
    @NonNull
    private final android.widget.Button mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.Button mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final android.widget.Button mboundView19;
    @NonNull
    private final android.widget.Button mboundView20;
    /**
     * One listener per clickable view. The number passed to each is the source id handed back to
     * _internalCallbackOnClick and equals the slot of the view it serves, so mCallback8 goes on
     * tvFrom from slot 8 and mCallback20 on the button from slot 20.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public AdvanceReportSearchBsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each index from 0 to 20 read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AdvanceReportSearchBsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked for this layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ListView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ListView) bindings[18]
            );
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView19 = (android.widget.Button) bindings[19];
        this.mboundView20 = (android.widget.Button) bindings[20];
        // mapBindings has already found these views by their tags, so the tags are cleared here;
        // setRootTag then ties the root view to this binding so it can be looked up from the view.
        this.bottomSheet.setTag(null);
        this.tvFrom.setTag(null);
        this.tvTo.setTag(null);
        this.btSearch.setTag(null);
        this.mboundView11.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView15.setTag(null);
        this.mboundView16.setTag(null);
        this.mboundView19.setTag(null);
        this.mboundView20.setTag(null);
        setRootTag(root);
        // The first executeBindings pass attaches these objects, so they are created before
        // invalidateAll schedules that pass.
        mCallback8 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 12);
        mCallback15 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 15);
        mCallback16 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 16);
        mCallback19 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 19);
        mCallback20 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 20);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 and drops any pending bit, so the next pass re-attaches every click
     * listener. requestRebind schedules that pass; it does not run it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Dispatches by BR id. It returns false for any id other than BR.onClick so the caller can
     * tell the variable was ignored. A value of the wrong type fails with ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((com.mivavik.pdfreports.interfaces.IReportAdvSearchBS) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the handler dirty, but executeBindings acts only on 0x2, so the pass this
     * requests attaches nothing new. Clicks still reach the new handler because the callbacks read
     * mOnClick when they fire.
     */
    public void setOnClick(@Nullable com.mivavik.pdfreports.interfaces.IReportAdvSearchBS onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here; included layouts bind in their own pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter on another thread during
        // the pass sets bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.interfaces.IReportAdvSearchBS onClick = mOnClick;
        // Runs only on a full rebind. The listener objects never change, so attaching them once
        // per full rebind is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvFrom.setOnClickListener(mCallback8);
            this.tvTo.setOnClickListener(mCallback9);
            this.btSearch.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView15.setOnClickListener(mCallback15);
            this.mboundView16.setOnClickListener(mCallback16);
            this.mboundView19.setOnClickListener(mCallback19);
            this.mboundView20.setOnClickListener(mCallback20);
        }
    }

    /**
     * Receives every click with the source id of the view that fired it. A null handler turns the
     * click into a no-op. Ids 12, 16 and 20 all call onCancel, so those three buttons act the
     * same, while 15 and 19 apply the submitter and approver lists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.pdfreports.interfaces.IReportAdvSearchBS onClick = mOnClick;
        switch(sourceId) {
            case 8: {
                if (onClick != null) onClick.onFrom();
                break;
            }
            case 9: {
                if (onClick != null) onClick.onTo();
                break;
            }
            case 10: {
                if (onClick != null) onClick.onSearch();
                break;
            }
            case 11: {
                if (onClick != null) onClick.onReset();
                break;
            }
            case 12: {
                if (onClick != null) onClick.onCancel();
                break;
            }
            case 15: {
                if (onClick != null) onClick.onSubmitterApply();
                break;
            }
            case 16: {
                if (onClick != null) onClick.onCancel();
                break;
            }
            case 19: {
                if (onClick != null) onClick.onApproverApply();
                break;
            }
            case 20: {
                if (onClick != null) onClick.onCancel();
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
