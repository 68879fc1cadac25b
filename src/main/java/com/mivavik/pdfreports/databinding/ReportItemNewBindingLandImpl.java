/*
 * Binds one report row: nine variables arrive through setters or setVariable, each setter sets its
 * bit in mDirtyFlags and asks for a rebind, and executeBindings later takes and clears those bits
 * to update only the views that depend on them. The report's status picks which of four status
 * labels is shown, enableSelector switches between a visible toggle and a clickable card, and
 * three strings fill the date and submitter text views. Four click callbacks are attached on a
 * full pass and come back through _internalCallbackOnClick. That method reads the variables at
 * click time and forwards them to the ReportItemClickListener. The dirty bits are read and written
 * only under a lock on this object.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class ReportItemNewBindingLandImpl extends ReportItemNewBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 13 to 20 of the bindings array hold views found by id that take no bound values;
        // slots 0 to 12 are the bound views found by tag, which is why mapBindings is given 21
        // slots.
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
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * mboundView10, mboundView11 and mboundView12 show only for the approved, pending and draft
     * status, in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Takes displayModifyDateString.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows only for the rejected status, and unlike the other three labels it is set to GONE
     * rather than INVISIBLE.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    public ReportItemNewBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 21-slot array that the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ReportItemNewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of watched observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ToggleButton) bindings[4]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[19]
            );
        // The tags that let mapBindings find the bound views are cleared once found; cardItems'
        // tag is later reused to hold the current report.
        this.cardItems.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.reportItemToggleButton.setTag(null);
        this.tvReportCreateDate.setTag(null);
        this.tvReportNumber.setTag(null);
        this.tvSubmittedBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback83 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback84 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback81 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Nothing is drawn until this first full pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, is enough: every mask tested in executeBindings includes
                // 0x200, so this one bit refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id that matches none of the nine variables returns false and leaves the state
        // unchanged. A value of the wrong type for a matching id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.submitterCreatorName == variableId) {
            setSubmitterCreatorName((java.lang.String) variable);
        }
        else if (BR.viewBinderHelper == variableId) {
            setViewBinderHelper((com.chauthai.swipereveallayout.ViewBinderHelper) variable);
        }
        else if (BR.isMasterList == variableId) {
            setIsMasterList((java.lang.Boolean) variable);
        }
        else if (BR.report == variableId) {
            setReport((com.mivavik.skysitebusinessobject.pdfmodel.Report) variable);
        }
        else if (BR.displayReportDateString == variableId) {
            setDisplayReportDateString((java.lang.String) variable);
        }
        else if (BR.enableSelector == variableId) {
            setEnableSelector((java.lang.Boolean) variable);
        }
        else if (BR.displayModifyDateString == variableId) {
            setDisplayModifyDateString((java.lang.String) variable);
        }
        else if (BR.reportItemClickListener == variableId) {
            setReportItemClickListener((com.mivavik.pdfreports.listeners.ReportItemClickListener) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubmitterCreatorName(@Nullable java.lang.String SubmitterCreatorName) {
        // The field is written before the bit is set, so the pass that later clears the bit sees
        // the new value.
        this.mSubmitterCreatorName = SubmitterCreatorName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitterCreatorName);
        super.requestRebind();
    }
    public void setViewBinderHelper(@Nullable com.chauthai.swipereveallayout.ViewBinderHelper ViewBinderHelper) {
        // Bits 0x2, 0x4, 0x80 and 0x100 fall in no mask used by executeBindings. Setting the
        // helper, isMasterList, the listener or the position changes no view; the click handler
        // reads them when the user taps.
        this.mViewBinderHelper = ViewBinderHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewBinderHelper);
        super.requestRebind();
    }
    public void setIsMasterList(@Nullable java.lang.Boolean IsMasterList) {
        this.mIsMasterList = IsMasterList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMasterList);
        super.requestRebind();
    }
    public void setReport(@Nullable com.mivavik.skysitebusinessobject.pdfmodel.Report Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }
    public void setDisplayReportDateString(@Nullable java.lang.String DisplayReportDateString) {
        this.mDisplayReportDateString = DisplayReportDateString;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.displayReportDateString);
        super.requestRebind();
    }
    public void setEnableSelector(@Nullable java.lang.Boolean EnableSelector) {
        this.mEnableSelector = EnableSelector;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enableSelector);
        super.requestRebind();
    }
    public void setDisplayModifyDateString(@Nullable java.lang.String DisplayModifyDateString) {
        this.mDisplayModifyDateString = DisplayModifyDateString;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.displayModifyDateString);
        super.requestRebind();
    }
    public void setReportItemClickListener(@Nullable com.mivavik.pdfreports.listeners.ReportItemClickListener ReportItemClickListener) {
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    public void setCurrentPosition(@Nullable java.lang.Integer CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs while this pass
        // writes views marks its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so that one pass uses a single consistent set of
        // values.
        java.lang.String submitterCreatorName = mSubmitterCreatorName;
        int reportStatus = 0;
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        java.lang.Boolean enableSelector = mEnableSelector;
        java.lang.String displayModifyDateString = mDisplayModifyDateString;
        boolean reportIsRejected = false;
        boolean reportSelected = false;
        boolean reportIsDraft = false;
        boolean enableSelectorValue = false;
        java.lang.String tvReportNumberGetFormattedNumberReportNumb = null;
        boolean reportIsApproved = false;
        int reportItemToggleButtonVisibility = 0;
        boolean cardItemsClickable = false;
        boolean reportIsPending = false;
        int reportRejectedVisibility = 0;
        int reportApprovedVisibility = 0;
        int reportPendingVisibility = 0;
        int reportDraftVisibility = 0;

        // Runs when the report changed (0x8) or on a full pass (0x200). For example, setReport
        // alone gives flags 0x8: 0x8 & 0x208 is nonzero, so the status labels, check state and
        // number update, while 0x8 & 0x220 is zero, so the toggle's visibility is left alone.
        if ((dirtyFlags & 0x208L) != 0) {



                // With a null report the status stays 0, isSelected stays false and the number
                // text stays null. The comparisons below still run against 0.
                if (report != null) {
                    // read report.status
                    reportStatus = report.getStatus();
                    // read report.isSelected()
                    reportSelected = ((report != null) ? (report.isSelected()) : false);
                    // read report.getFormattedNumber()
                    tvReportNumberGetFormattedNumberReportNumb = report.getFormattedNumber();
                }


            // read report.status == PEnums.ApprovalStatus.Rejected.code
            reportIsRejected = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected.getCode();
            // read report.status == PEnums.ApprovalStatus.Draft.code
            reportIsDraft = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft.getCode();
            // read report.status == PEnums.ApprovalStatus.Pending.code
            reportIsPending = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending.getCode();
            // read report.status == PEnums.ApprovalStatus.Approved.code
            reportIsApproved = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved.getCode();
            if((dirtyFlags & 0x208L) != 0) {
                if(reportIsRejected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportIsDraft) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportIsPending) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(reportIsApproved) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            // read report.status == PEnums.ApprovalStatus.Rejected.code ? View.VISIBLE : View.GONE
            reportRejectedVisibility = ((reportIsRejected) ? (View.VISIBLE) : (View.GONE));
            // read report.status == PEnums.ApprovalStatus.Draft.code ? View.VISIBLE : View.INVISIBLE
            reportDraftVisibility = ((reportIsDraft) ? (View.VISIBLE) : (View.INVISIBLE));
            // read report.status == PEnums.ApprovalStatus.Pending.code ? View.VISIBLE : View.INVISIBLE
            reportPendingVisibility = ((reportIsPending) ? (View.VISIBLE) : (View.INVISIBLE));
            // read report.status == PEnums.ApprovalStatus.Approved.code ? View.VISIBLE : View.INVISIBLE
            reportApprovedVisibility = ((reportIsApproved) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x220L) != 0) {



                // read enableSelector, a null value counting as false
                enableSelectorValue = androidx.databinding.ViewDataBinding.safeUnbox(enableSelector);
                if((dirtyFlags & 0x220L) != 0) {
                    if(enableSelectorValue) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                    }
                }


            // read enableSelector ? View.VISIBLE : View.GONE
            reportItemToggleButtonVisibility = ((enableSelectorValue) ? (View.VISIBLE) : (View.GONE));
            // read !enableSelector
            cardItemsClickable = !enableSelectorValue;
        }

        if ((dirtyFlags & 0x220L) != 0) {

            // Selection mode and card clicks exclude each other. When enableSelector is true the
            // card gets clickable false and the toggle is shown; when it is false the toggle is
            // GONE and the card takes callback 3.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardItems, mCallback83, cardItemsClickable);
            this.reportItemToggleButton.setVisibility(reportItemToggleButtonVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // Stores the report on the card view itself, so other code can read the row's report
            // straight from the view.
            this.cardItems.setTag(report);
            this.mboundView10.setVisibility(reportApprovedVisibility);
            this.mboundView11.setVisibility(reportPendingVisibility);
            this.mboundView12.setVisibility(reportDraftVisibility);
            this.mboundView9.setVisibility(reportRejectedVisibility);
            // The toggle's checked state follows report.isSelected, so a row view reused for
            // another report shows that report's selection.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reportItemToggleButton, reportSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportNumber, tvReportNumberGetFormattedNumberReportNumb);
        }
        // The three plain listeners depend on no variable and are set only on a full pass. Because
        // they read the fields when clicked, later changes to the listener or the position need no
        // rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setOnClickListener(mCallback81);
            this.mboundView2.setOnClickListener(mCallback82);
            this.reportItemToggleButton.setOnClickListener(mCallback84);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Each text view below updates only when its own setter bit, or the full-pass bit, is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, displayModifyDateString);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportCreateDate, displayReportDateString);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmittedBy, submitterCreatorName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull = false;
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull1 = false;
        // report
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = null;
        // isMasterList
        java.lang.Boolean isMasterList = null;
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = null;
        // currentPosition
        java.lang.Integer currentPosition = null;
        // currentPosition
        java.lang.Integer currentPosition1 = null;
        // report
        com.mivavik.skysitebusinessobject.pdfmodel.Report report1 = null;
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull2 = false;
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener1 = null;
        // viewBinderHelper
        com.chauthai.swipereveallayout.ViewBinderHelper viewBinderHelper = null;
        // report
        com.mivavik.skysitebusinessobject.pdfmodel.Report report2 = null;
        // currentPosition
        java.lang.Integer currentPosition2 = null;

        // Every branch reads the current fields rather than values captured when the views were
        // bound, so each click sees the latest report, position and listener.
        switch(sourceId) {
            // Callback 1 belongs to mboundView1 and reports swipe action 0 along with the
            // position, report and isMasterList.
            case 1: {
                // reportItemClickListener
                reportItemClickListener = mReportItemClickListener;
                // report
                report = mReport;
                // isMasterList
                isMasterList = mIsMasterList;
                // currentPosition
                currentPosition = mCurrentPosition;
                // reportItemClickListener != null
                reportItemClickListenerJavaLangObjectNull1 = (reportItemClickListener) != (null);
                // With no listener set the click is ignored. A null currentPosition or report is
                // passed on as it is.
                if(reportItemClickListenerJavaLangObjectNull1) {




                    reportItemClickListener.onReportSwipedItemClicked(0, currentPosition, report, isMasterList);
                }
                break;
            }
            // Callback 2 belongs to mboundView2 and differs from case 1 only in passing action 1.
            case 2: {
                // reportItemClickListener
                reportItemClickListener1 = mReportItemClickListener;
                // report
                report1 = mReport;
                // isMasterList
                isMasterList = mIsMasterList;
                // currentPosition
                currentPosition2 = mCurrentPosition;
                // reportItemClickListener != null
                reportItemClickListenerJavaLangObjectNull2 = (reportItemClickListener1) != (null);
                if(reportItemClickListenerJavaLangObjectNull2) {




                    reportItemClickListener1.onReportSwipedItemClicked(1, currentPosition2, report1, isMasterList);
                }
                break;
            }
            // Callback 3 belongs to cardItems and passes viewBinderHelper instead of isMasterList.
            case 3: {
                // viewBinderHelper
                viewBinderHelper = mViewBinderHelper;
                // reportItemClickListener
                reportItemClickListener = mReportItemClickListener;
                // report
                report = mReport;
                // currentPosition
                currentPosition = mCurrentPosition;
                // reportItemClickListener != null
                reportItemClickListenerJavaLangObjectNull1 = (reportItemClickListener) != (null);
                if(reportItemClickListenerJavaLangObjectNull1) {




                    reportItemClickListener.onReportCardClicked(report, currentPosition, viewBinderHelper);
                }
                break;
            }
            // Callback 4 belongs to the toggle. It tells the listener the report's checked state
            // changed; the report's selected value is not changed here.
            case 4: {
                // reportItemClickListener
                reportItemClickListener1 = mReportItemClickListener;
                // report
                report2 = mReport;
                // isMasterList
                isMasterList = mIsMasterList;
                // currentPosition
                currentPosition1 = mCurrentPosition;
                // reportItemClickListener != null
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener1) != (null);
                if(reportItemClickListenerJavaLangObjectNull) {




                    reportItemClickListener1.onReportChecked(report2, currentPosition1, isMasterList);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* bits 0x1 to 0x100 mark the variables in setter order, 0x200 a full rebind */
}
