/*
 * Binds the report-select bottom sheet: three tappable text views and one plain view under a
 * LinearLayout root. The stepTwoEnable flag drives the layout: when on, it switches the first text
 * from the select_ string to deselect_ and hides the plain view and the fourth text. Setters mark
 * bits in mDirtyFlags and request a rebind, and executeBindings applies only what changed. Taps go
 * through three numbered callbacks into _internalCallbackOnClick, which forwards each one to a
 * different IReportSelectBS method, reading the interface at tap time.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.IReportSelectBS;

public class ReportSelectBsBindingImpl extends ReportSelectBsBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public ReportSelectBsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: bindings[0] becomes the inherited root LinearLayout, slots 1, 2 and 4 become
        // TextViews, and slot 3 becomes a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportSelectBsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: neither variable is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layTemplateBottomSheet.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback62 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and is part of both masks tested in executeBindings
                // (0x6 and 0x4), so one pass sets the text, the visibility and the listeners.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        if (BR.iReportSelectBS == variableId) {
            setIReportSelectBS((com.mivavik.pdfreports.interfaces.IReportSelectBS) variable);
        }
        else if (BR.stepTwoEnable == variableId) {
            setStepTwoEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIReportSelectBS(@Nullable IReportSelectBS IReportSelectBS) {
        this.mIReportSelectBS = IReportSelectBS;
        synchronized(this) {
            // Bit 0x1 feeds no view; the callback target is read only when a tap arrives, so the
            // pass this schedules changes nothing visible.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iReportSelectBS);
        super.requestRebind();
    }
    public void setStepTwoEnable(@Nullable Boolean StepTwoEnable) {
        this.mStepTwoEnable = StepTwoEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stepTwoEnable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variables are registered, so there is never a field change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setter running during binding
            // schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean stepTwoEnable = mStepTwoEnable;
        int strRes = 0;
        int stepTwoEnableViewGONEViewVISIBLE = 0;
        java.lang.String stepTwoEnableMboundView1AndroidStringDeselectMboundView1AndroidStringSelect = null;
        boolean safeUnboxStepTwoEnable = false;

        // 0x6 covers a stepTwoEnable change or a full rebind. Example: true gives the deselect_
        // string and GONE for mboundView3 and mboundView4; false or null gives select_ and
        // VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read stepTwoEnable, treating null as false
                safeUnboxStepTwoEnable = ViewDataBinding.safeUnbox(stepTwoEnable);
                if (safeUnboxStepTwoEnable) {
                    dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L;
                }

                // read stepTwoEnable ? @string/deselect_ : @string/select_
                strRes = (safeUnboxStepTwoEnable) ? R.string.deselect_ : R.string.select_;
                // read stepTwoEnable ? View.GONE : View.VISIBLE
                stepTwoEnableViewGONEViewVISIBLE = ((safeUnboxStepTwoEnable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // The string is looked up from the first text view's resources on every pass where the
            // flag changed or a full rebind ran.
            stepTwoEnableMboundView1AndroidStringDeselectMboundView1AndroidStringSelect = mboundView1.getResources().getString(strRes);
        }

        // The three callback fields are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback60);
            this.mboundView2.setOnClickListener(mCallback61);
            this.mboundView4.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stepTwoEnableMboundView1AndroidStringDeselectMboundView1AndroidStringSelect);
            this.mboundView3.setVisibility(stepTwoEnableViewGONEViewVISIBLE);
            // mboundView4 carries callback 3, so while stepTwoEnable is true and it is GONE,
            // onEditTemplateFromReportList cannot be reached from this sheet.
            this.mboundView4.setVisibility(stepTwoEnableViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the field into a local and calls only when it is non-null, so a tap
        // with no IReportSelectBS set does nothing; an id outside 1 to 3 matches no case.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // iReportSelectBS
                com.mivavik.pdfreports.interfaces.IReportSelectBS iReportSelectBS = mIReportSelectBS;
                // iReportSelectBS != null
                boolean iReportSelectBSJavaLangObjectNull = false;



                iReportSelectBSJavaLangObjectNull = (iReportSelectBS) != (null);
                if (iReportSelectBSJavaLangObjectNull) {





                    iReportSelectBS.onReportExport();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // iReportSelectBS != null
                boolean iReportSelectBSJavaLangObjectNull = false;
                // iReportSelectBS
                com.mivavik.pdfreports.interfaces.IReportSelectBS iReportSelectBS = mIReportSelectBS;



                iReportSelectBSJavaLangObjectNull = (iReportSelectBS) != (null);
                if (iReportSelectBSJavaLangObjectNull) {




                    iReportSelectBS.onEditTemplateFromReportList();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // stepTwoEnable
                java.lang.Boolean stepTwoEnable = mStepTwoEnable;
                // iReportSelectBS
                com.mivavik.pdfreports.interfaces.IReportSelectBS iReportSelectBS = mIReportSelectBS;
                // iReportSelectBS != null
                boolean iReportSelectBSJavaLangObjectNull = false;



                iReportSelectBSJavaLangObjectNull = (iReportSelectBS) != (null);
                if (iReportSelectBSJavaLangObjectNull) {



                    // Passes the raw Boolean as read at tap time, so the receiver gets null if
                    // stepTwoEnable was never set, even though the views showed the false state.
                    iReportSelectBS.onReportSelect(stepTwoEnable);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iReportSelectBS
        flag 1 (0x2L): stepTwoEnable
        flag 2 (0x4L): null
        flag 3 (0x8L): stepTwoEnable ? @string/deselect_ : @string/select_
        flag 4 (0x10L): stepTwoEnable ? @string/deselect_ : @string/select_
        flag 5 (0x20L): stepTwoEnable ? View.GONE : View.VISIBLE
        flag 6 (0x40L): stepTwoEnable ? View.GONE : View.VISIBLE
    flag mapping end*/
}
