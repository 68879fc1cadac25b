/*
 * Binds one report row: nine variables supplied through setVariable or the typed setters are
 * pushed onto the row's views and click handlers. Each setter stores its value, ORs one bit into
 * mDirtyFlags under a lock, notifies observers and requests a rebind. executeBindings later takes
 * and clears those bits and refreshes only the view groups whose masks intersect them. Bit 0x200,
 * set by invalidateAll, is part of every mask, so a full invalidation refreshes every bound view
 * and is the only pass that attaches the listeners of mboundView1, mboundView2 and the toggle.
 * Clicks go through four callback wrappers into _internalCallbackOnClick, which reads the current
 * variables and calls the report item click listener.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class ReportItemNewBindingImpl extends ReportItemNewBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that take no binding expression to fixed slots 13 to 20 of
        // the bindings array; slots 0 to 12 are the bound views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_custom_layout, 13);
        sViewsWithIds.put(R.id.child_layout, 14);
        sViewsWithIds.put(R.id.img_delete, 15);
        sViewsWithIds.put(R.id.img_duplicate, 16);
        sViewsWithIds.put(R.id.report_foreground, 17);
        sViewsWithIds.put(R.id.img_report_holder, 18);
        sViewsWithIds.put(R.id.view_sep_two, 19);
        sViewsWithIds.put(R.id.tv_last_update, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These bound views are reachable only from this class: slots 1 and 2 receive click callbacks
     * 1 and 2, slot 8 the modify date, and slots 9 to 12 the status badge visibilities.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    /**
     * The number in each field name is not the callback id; the id given at construction is what
     * _internalCallbackOnClick switches on: 116 is 1, 117 is 2, 118 is 3 and 119 is 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    @Nullable
    private final android.view.View.OnClickListener mCallback116;

    public ReportItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 21-element array (13 tagged bound views
        // plus the 8 id-only views), which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ReportItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ToggleButton) bindings[4]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (android.view.View) bindings[19]
            );
        // Each bound view's tag is cleared once it has been located, leaving the tag free;
        // cardItems later has its tag set to the current report during binding.
        this.cardItems.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.reportItemToggleButton.setTag(null);
        this.tvReportCreateDate.setTag(null);
        this.tvReportNumber.setTag(null);
        this.tvSubmittedBy.setTag(null);
        // Links the root view to this binding object so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback117 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        // Each wrapper keeps this binding and its id and forwards clicks to
        // _internalCallbackOnClick; they must exist before invalidateAll so the first binding pass
        // can attach them.
        mCallback118 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback119 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback116 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass so a freshly built row shows its views in their
        // bound state even before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x200; nothing is lost because 0x200 alone
     * satisfies every mask checked in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * This binding has no child bindings, so any set dirty bit is the whole answer.
     */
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
     * Dispatches a BR variable id to its typed setter and returns false for ids this layout does
     * not declare. The cast is unchecked, so passing the wrong type for a known id throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.submitterCreatorName == variableId) {
            setSubmitterCreatorName((String) variable);
        }
        else if (BR.viewBinderHelper == variableId) {
            setViewBinderHelper((com.chauthai.swipereveallayout.ViewBinderHelper) variable);
        }
        else if (BR.isMasterList == variableId) {
            setIsMasterList((Boolean) variable);
        }
        else if (BR.report == variableId) {
            setReport((com.mivavik.skysitebusinessobject.pdfmodel.Report) variable);
        }
        else if (BR.displayReportDateString == variableId) {
            setDisplayReportDateString((String) variable);
        }
        else if (BR.enableSelector == variableId) {
            setEnableSelector((Boolean) variable);
        }
        else if (BR.displayModifyDateString == variableId) {
            setDisplayModifyDateString((String) variable);
        }
        else if (BR.reportItemClickListener == variableId) {
            setReportItemClickListener((com.mivavik.pdfreports.listeners.ReportItemClickListener) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1; the next pass refreshes only tvSubmittedBy, through mask 0x201.
     */
    @Override
    public void setSubmitterCreatorName(@Nullable String SubmitterCreatorName) {
        this.mSubmitterCreatorName = SubmitterCreatorName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitterCreatorName);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is set, but no mask in executeBindings tests it, so no view changes; the helper is
     * read only when the card is clicked (callback 3).
     */
    @Override
    public void setViewBinderHelper(@Nullable com.chauthai.swipereveallayout.ViewBinderHelper ViewBinderHelper) {
        this.mViewBinderHelper = ViewBinderHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewBinderHelper);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes no view; the flag is only passed to the listener by callbacks 1, 2 and 4.
     */
    @Override
    public void setIsMasterList(@Nullable Boolean IsMasterList) {
        this.mIsMasterList = IsMasterList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMasterList);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in mask 0x208, so a new report re-reads status, selection and number, and
     * resets the card tag, the four status badges, the toggle's checked state and the number text.
     */
    @Override
    public void setReport(@Nullable com.mivavik.skysitebusinessobject.pdfmodel.Report Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches mask 0x210, which updates tvReportCreateDate only.
     */
    @Override
    public void setDisplayReportDateString(@Nullable String DisplayReportDateString) {
        this.mDisplayReportDateString = DisplayReportDateString;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.displayReportDateString);
        super.requestRebind();
    }
    /**
     * Bit 0x20 matches mask 0x220: the toggle is shown and the card made non-clickable when true,
     * and the reverse when false or null.
     */
    @Override
    public void setEnableSelector(@Nullable Boolean EnableSelector) {
        this.mEnableSelector = EnableSelector;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enableSelector);
        super.requestRebind();
    }
    /**
     * Bit 0x40 matches mask 0x240, which writes this string into mboundView8.
     */
    @Override
    public void setDisplayModifyDateString(@Nullable String DisplayModifyDateString) {
        this.mDisplayModifyDateString = DisplayModifyDateString;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.displayModifyDateString);
        super.requestRebind();
    }
    /**
     * Bit 0x80 refreshes no view; the listener is read afresh on each click, so a new one takes
     * effect on the next click without rebinding.
     */
    @Override
    public void setReportItemClickListener(@Nullable com.mivavik.pdfreports.listeners.ReportItemClickListener ReportItemClickListener) {
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x100 refreshes no view; the position is read only when a click arrives.
     */
    @Override
    public void setCurrentPosition(@Nullable Integer CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits inside the lock, so a setter running during this pass sets
     * fresh bits that trigger another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String submitterCreatorName = mSubmitterCreatorName;
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        java.lang.Boolean enableSelector = mEnableSelector;
        java.lang.String displayModifyDateString = mDisplayModifyDateString;

        boolean reportApproved = false;
        int reportApprovedVisibility = 0;
        boolean isSelected = false;
        int reportStatus = 0;
        java.lang.String reportNumber = null;
        boolean reportRejected = false;
        boolean reportPending = false;
        boolean reportDraft = false;
        boolean androidDatabindingViewDataBindingSafeUnboxEnableSelector = false;
        boolean androidDatabindingExpressionExpr4 = false;
        int reportDraftVisibility = 0;
        int reportRejectedVisibility = 0;
        int reportPendingVisibility = 0;
        int androidDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE = 0;

        // Runs on a report change or a full invalidation.
        if ((dirtyFlags & 0x208L) != 0) {



                // With a null report the status stays 0, isSelected false and the number null, so
                // a status flag below is true only if that status's code is 0.
                if (report != null) {
                    // read report.status
                    reportStatus = report.getStatus();
                    // read report.isSelected
                    isSelected = report.isSelected();
                    // read report.getFormattedNumber()
                    reportNumber = report.getFormattedNumber();
                }


                // read report.status== com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected.getCode()
                reportRejected = (reportStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected.getCode());
                // read report.status==PEnums.ApprovalStatus.Draft.getCode()
                reportDraft = (reportStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft.getCode());
                // read report.status==PEnums.ApprovalStatus.Pending.getCode()
                reportPending = (reportStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending.getCode());
                // read report.status==com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved.getCode()
                reportApproved = (reportStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved.getCode());
            if((dirtyFlags & 0x208L) != 0) {
                if(reportRejected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportDraft) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportPending) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportApproved) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read (report.status== com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected.getCode()) ? View.VISIBLE : View.GONE
                reportRejectedVisibility = ((reportRejected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (report.status==PEnums.ApprovalStatus.Draft.getCode()) ? View.VISIBLE : View.INVISIBLE
                reportDraftVisibility = ((reportDraft) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (report.status==PEnums.ApprovalStatus.Pending.getCode()) ? View.VISIBLE : View.INVISIBLE
                reportPendingVisibility = ((reportPending) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (report.status==com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved.getCode()) ? View.VISIBLE : View.INVISIBLE
                reportApprovedVisibility = ((reportApproved) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // safeUnbox turns a null enableSelector into false, so an unset selector behaves as
        // disabled.
        if ((dirtyFlags & 0x220L) != 0) {


                // read safeUnbox(enableSelector)
                androidDatabindingViewDataBindingSafeUnboxEnableSelector = androidx.databinding.ViewDataBinding.safeUnbox(enableSelector);
            if((dirtyFlags & 0x220L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxEnableSelector) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // read safeUnbox(enableSelector) ? View.VISIBLE : View.GONE
                androidDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxEnableSelector) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !safeUnbox(enableSelector)
                androidDatabindingExpressionExpr4 = !androidDatabindingViewDataBindingSafeUnboxEnableSelector;
        }
        // batch finished
        if ((dirtyFlags & 0x208L) != 0) {
            // api target 1
            // android.view.View.setTag(android.view.View, java.lang.Object)
            this.cardItems.setTag(report);
            // Badge slots 10, 11, 12 and 9 show Approved, Pending, Draft and Rejected. For a
            // Pending report, slot 11 is VISIBLE, slots 10 and 12 INVISIBLE (keeping their space)
            // and slot 9 GONE, since only the Rejected badge collapses when not matching.
            this.mboundView10.setVisibility(reportApprovedVisibility);
            this.mboundView11.setVisibility(reportPendingVisibility);
            this.mboundView12.setVisibility(reportDraftVisibility);
            this.mboundView9.setVisibility(reportRejectedVisibility);
            // api target 1
            // android.widget.CompoundButtonBindingAdapter.setChecked(android.widget.CompoundButton, boolean)
            CompoundButtonBindingAdapter.setChecked(this.reportItemToggleButton, isSelected);
            // api target 1
            // android.widget.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvReportNumber, reportNumber);
        }
        // setOnClick sets the listener and then the clickable flag; for example, enableSelector
        // true gives clickable false and a visible toggle, so the card ignores taps while
        // selecting.
        if ((dirtyFlags & 0x220L) != 0) {
            // api target 16
            // android.databinding.adapters.ViewBindingAdapter.setOnClick(android.view.View, android.view.View.OnClickListener, boolean)
            ViewBindingAdapter.setOnClick(this.cardItems, mCallback118, androidDatabindingExpressionExpr4);
            this.reportItemToggleButton.setVisibility(androidDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE);
        }
        // These three wrappers never change and read the variables at click time, so attaching
        // them only on a full invalidation is enough.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1
            // android.view.View.setOnClickListener(android.view.View.OnClickListener)
            this.mboundView1.setOnClickListener(mCallback116);
            // android.view.View.setOnClickListener(android.view.View.OnClickListener)
            this.mboundView2.setOnClickListener(mCallback117);
            // android.view.View.setOnClickListener(android.view.View.OnClickListener)
            this.reportItemToggleButton.setOnClickListener(mCallback119);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // api target 1
            // android.widget.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, displayModifyDateString);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // api target 1
            // android.widget.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportCreateDate, displayReportDateString);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1
            // android.widget.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmittedBy, submitterCreatorName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so the listener checked for null is the
        // same one called even if a setter runs meanwhile. A null listener makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener1 = mReportItemClickListener;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report1 = mReport;
                // isMasterList
                java.lang.Boolean isMasterList1 = mIsMasterList;
                // currentPosition
                java.lang.Integer currentPosition1 = mCurrentPosition;



                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener1) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {





                    // The 0 marks a click on mboundView1; case 2 passes 1 for mboundView2, so the
                    // listener tells the two views apart by this first argument.
                    reportItemClickListener1.onReportSwipedItemClicked(0, currentPosition1, report1, isMasterList1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener1 = mReportItemClickListener;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report1 = mReport;
                // isMasterList
                java.lang.Boolean isMasterList1 = mIsMasterList;
                // currentPosition
                java.lang.Integer currentPosition1 = mCurrentPosition;



                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener1) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {





                    reportItemClickListener1.onReportSwipedItemClicked(1, currentPosition1, report1, isMasterList1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener.onReportCardClicked(report, position, viewBinderHelper)
                int position = 0;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener1 = mReportItemClickListener;
                // viewBinderHelper
                com.chauthai.swipereveallayout.ViewBinderHelper viewBinderHelper1 = mViewBinderHelper;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report1 = mReport;
                // currentPosition
                java.lang.Integer currentPosition1 = mCurrentPosition;



                // currentPosition is unboxed to int below, so it must be set before the card is
                // clicked or a NullPointerException is thrown.
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener1) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {


                    // position
                    position = currentPosition1;





                    reportItemClickListener1.onReportCardClicked(report1, position, viewBinderHelper1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener1 = mReportItemClickListener;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report1 = mReport;
                // isMasterList
                java.lang.Boolean isMasterList1 = mIsMasterList;
                // currentPosition
                java.lang.Integer currentPosition1 = mCurrentPosition;



                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener1) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {





                    // The report and position are passed, not the toggle's new checked state; the
                    // checked state shown is redrawn from report.isSelected on the next binding
                    // pass.
                    reportItemClickListener1.onReportChecked(report1, currentPosition1, isMasterList1);
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitterCreatorName
        flag 1 (0x2L): viewBinderHelper
        flag 2 (0x4L): isMasterList
        flag 3 (0x8L): report
        flag 4 (0x10L): displayReportDateString
        flag 5 (0x20L): enableSelector
        flag 6 (0x40L): displayModifyDateString
        flag 7 (0x80L): reportItemClickListener
        flag 8 (0x100L): currentPosition
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): safeUnbox(enableSelector) is false
        flag 11 (0x800L): safeUnbox(enableSelector) is true
        flag 12 (0x1000L): report.status is not Rejected
        flag 13 (0x2000L): report.status is Rejected
        flag 14 (0x4000L): report.status is not Draft
        flag 15 (0x8000L): report.status is Draft
        flag 16 (0x10000L): report.status is not Approved
        flag 17 (0x20000L): report.status is Approved
        flag 18 (0x40000L): report.status is not Pending
        flag 19 (0x80000L): report.status is Pending
        flag 20 (0x100000L): safeUnbox(enableSelector) is false
        flag 21 (0x200000L): safeUnbox(enableSelector) is true
    flag mapping end*/
}
