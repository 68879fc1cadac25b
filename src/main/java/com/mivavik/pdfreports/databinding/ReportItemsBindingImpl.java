/*
 * Binds one report entry to a card layout. Eight setters store the report, the date strings, the
 * submitter name, the selector switch, the click listener, the position and the master-list flag,
 * and each sets one bit in a shared dirty mask before asking for a rebind. executeBindings takes
 * and clears that mask under the object's lock, then refreshes only the views whose inputs
 * changed. Those views are the status labels, the number, the dates, the submitter text, and the
 * toggle's checked state and visibility. Taps on the card and on the toggle reach
 * _internalCallbackOnClick through two callback objects with ids 1 and 2, which pass the current
 * field values to the report click listener when one is set.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class ReportItemsBindingImpl extends ReportItemsBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings fills a 14-slot array. Views found by their resource id go into slots 10 to 13;
     * they have no bound expression but are still needed as fields. Slots 0 to 9 hold the views
     * located through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_foreground, 10);
        sViewsWithIds.put(R.id.img_report_holder, 11);
        sViewsWithIds.put(R.id.tv_last_update, 12);
        sViewsWithIds.put(R.id.view_sep_two, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * These TextViews are reached only through this class. Views 5 to 8 are the status labels
     * whose visibility follows the report status, and view 2 shows the modify date string.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback94;
    /**
     * The card's tap handler is created with source id 1 and the toggle's handler mCallback94 with
     * id 2. _internalCallbackOnClick switches on that id to tell the two apart.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback93;

    /**
     * mapBindings walks the inflated root and returns the 14 views in slot order, and the private
     * constructor then casts them by index.
     */
    public ReportItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReportItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the card, holder image, foreground layout, toggle, last-update
        // text, create date, number, submitter text and separator, each taken from a fixed slot.
        // Every cast relies on that slot holding a view of the named type.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            );
        // The tags used to locate the views during mapping are cleared, so each view starts
        // without a tag. The card later receives the bound report as its tag.
        this.cardItems.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.reportItemToggleButton.setTag(null);
        this.tvReportCreateDate.setTag(null);
        this.tvReportNumber.setTag(null);
        this.tvSubmittedBy.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback94 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback93 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // This runs last, so the first binding pass finds both callbacks and every view field
        // already assigned.
        invalidateAll();
    }

    /**
     * Resets the mask to the single bit 0x100, which every update block in executeBindings tests.
     * The next pass therefore rewrites every view whatever changed before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // This only schedules executeBindings; it does not run the bindings here.
        requestRebind();
    }

    /**
     * Returns true while any bit, including the full-refresh bit 0x100, is waiting for
     * executeBindings to clear it.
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
     * Routes a value to the typed setter that matches its BR id and returns false for an id this
     * layout does not use. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableSet is cleared only in the final else, so any id that is matched counts as set,
        // even when the value is null.
        boolean variableSet = true;
        if (BR.submitterCreatorName == variableId) {
            setSubmitterCreatorName((java.lang.String) variable);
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

    /**
     * Every setter keeps the same order: store the field, set its bit in mDirtyFlags under the
     * lock, notify observers of that property, then request a rebind. The field itself is written
     * outside the lock.
     */
    public void setSubmitterCreatorName(@Nullable java.lang.String SubmitterCreatorName) {
        this.mSubmitterCreatorName = SubmitterCreatorName;
        synchronized(this) {
            // Bit 0x1 gates only the submitter text update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitterCreatorName);
        super.requestRebind();
    }
    public void setIsMasterList(@Nullable java.lang.Boolean IsMasterList) {
        this.mIsMasterList = IsMasterList;
        synchronized(this) {
            // Bit 0x2 gates no view update, because isMasterList is read only when the toggle is
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMasterList);
        super.requestRebind();
    }
    public void setReport(@Nullable com.mivavik.skysitebusinessobject.pdfmodel.Report Report) {
        this.mReport = Report;
        synchronized(this) {
            // Bit 0x4 gates the card tag, the four status labels, the toggle's checked state and
            // the report number text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }
    public void setDisplayReportDateString(@Nullable java.lang.String DisplayReportDateString) {
        this.mDisplayReportDateString = DisplayReportDateString;
        synchronized(this) {
            // Bit 0x8 gates only the create-date text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.displayReportDateString);
        super.requestRebind();
    }
    public void setEnableSelector(@Nullable java.lang.Boolean EnableSelector) {
        this.mEnableSelector = EnableSelector;
        synchronized(this) {
            // Bit 0x10 gates the toggle's visibility and whether the card accepts taps.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enableSelector);
        super.requestRebind();
    }
    public void setDisplayModifyDateString(@Nullable java.lang.String DisplayModifyDateString) {
        this.mDisplayModifyDateString = DisplayModifyDateString;
        synchronized(this) {
            // Bit 0x20 gates only the modify-date text in mboundView2.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.displayModifyDateString);
        super.requestRebind();
    }
    public void setReportItemClickListener(@Nullable com.mivavik.pdfreports.listeners.ReportItemClickListener ReportItemClickListener) {
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            // Bit 0x40 gates no view update, because the listener is read again on each tap.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    public void setCurrentPosition(@Nullable java.lang.Integer CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            // Bit 0x80 gates no view update, because the position is read only in the click
            // handlers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the base constructor was given a count of 0, so
     * this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes to the views. After only setReport the taken mask is 0x4, so only
     * the 0x104 blocks run: status labels, toggle check, card tag and number. The selector, date
     * and submitter blocks are skipped, while after invalidateAll the mask is 0x100 and every
     * block runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the mask is taken, so a value written later is picked up by
        // the next pass.
        java.lang.String submitterCreatorName = mSubmitterCreatorName;
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        java.lang.Boolean enableSelector = mEnableSelector;
        java.lang.String displayModifyDateString = mDisplayModifyDateString;

        // These defaults are what the views receive when the report is null: status 0, no number
        // text and an unchecked toggle.
        int reportStatus = 0;
        java.lang.String reportFormattedNumber = null;
        boolean reportIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelector = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelectorNot = false;
        // Runs when enableSelector changed or on a full refresh. safeUnbox turns a null
        // enableSelector into false, which hides the toggle and leaves the card tappable.
        if ((dirtyFlags & 0x110L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(enableSelector)
            androidxDatabindingViewDataBindingSafeUnboxEnableSelector = androidx.databinding.ViewDataBinding.safeUnbox(enableSelector);
            if((dirtyFlags & 0x110L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSelector) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(enableSelector) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnableSelector) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Four tests compare reportStatus with codes from PEnums.ApprovalStatus. The Rejected
        // label uses GONE, so it takes no space when hidden; the Approved, Pending and Draft
        // labels use INVISIBLE and keep their space.
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApproved = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPending = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraft = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejected = false;
        int androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejectedViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraftViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPendingViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApprovedViewVISIBLEViewINVISIBLE = 0;
        // Runs when the report changed or on a full refresh. With a null report, reportStatus
        // stays 0 and a label is shown only if its status code equals 0.
        if((dirtyFlags & 0x104L) != 0) {

                // The getters are called only on a non-null report; otherwise the defaults above
                // stand.
                if (report != null) {
                    // read report.status
                    reportStatus = report.getStatus();
                    // read report.isSelected
                    reportIsSelected = report.isSelected();
                    // read report.formattedNumber
                    reportFormattedNumber = report.getFormattedNumber();
                }


                // read report.status == PEnums.ApprovalStatus.Rejected.getCode()
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejected = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected.getCode();
            if((dirtyFlags & 0x104L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read report.status == PEnums.ApprovalStatus.Draft.getCode()
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraft = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft.getCode();
            if((dirtyFlags & 0x104L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraft) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read report.status == PEnums.ApprovalStatus.Pending.getCode()
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPending = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending.getCode();
            if((dirtyFlags & 0x104L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPending) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read report.status == PEnums.ApprovalStatus.Approved.getCode()
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApproved = reportStatus == com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved.getCode();
            if((dirtyFlags & 0x104L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApproved) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read (report.status == PEnums.ApprovalStatus.Rejected.getCode()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (report.status == PEnums.ApprovalStatus.Draft.getCode()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraftViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraft) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (report.status == PEnums.ApprovalStatus.Pending.getCode()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPendingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPending) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (report.status == PEnums.ApprovalStatus.Approved.getCode()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApprovedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApproved) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // The negated selector value becomes the card's clickable flag below.
        if ((dirtyFlags & 0x110L) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(enableSelector)
                androidxDatabindingViewDataBindingSafeUnboxEnableSelectorNot = !androidxDatabindingViewDataBindingSafeUnboxEnableSelector;
        }
        // For a report whose status matches only the Approved code, mboundView6 becomes VISIBLE,
        // mboundView5 becomes GONE, and mboundView7 and mboundView8 become INVISIBLE.
        if ((dirtyFlags & 0x104L) != 0) {

            // The card's tag carries the report currently shown, so code holding only the card
            // view can find it.
            this.cardItems.setTag(report);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusRejectedViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusApprovedViewVISIBLEViewINVISIBLE);
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusPendingViewVISIBLEViewINVISIBLE);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorReportStatusDraftViewVISIBLEViewINVISIBLE);
            // The toggle's checked state mirrors report.isSelected, or false when the report is
            // null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reportItemToggleButton, reportIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportNumber, reportFormattedNumber);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The adapter installs mCallback93 and then sets clickable to the negated selector.
            // While enableSelector is true the card ignores user taps, and only the toggle, now
            // visible, reacts.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardItems, mCallback93, androidxDatabindingViewDataBindingSafeUnboxEnableSelectorNot);
            // The toggle is VISIBLE when the selector is on and GONE otherwise, so it takes no
            // space while off.
            this.reportItemToggleButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnableSelectorViewVISIBLEViewGONE);
        }
        // The toggle's listener object never changes, so it is installed only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.reportItemToggleButton.setOnClickListener(mCallback94);
        }
        // Updates the modify-date text when bit 0x20 is set or on a full refresh.
        if ((dirtyFlags & 0x120L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, displayModifyDateString);
        }
        // Updates the create-date text when bit 0x8 is set or on a full refresh.
        if ((dirtyFlags & 0x108L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportCreateDate, displayReportDateString);
        }
        // Updates the submitter text when bit 0x1 is set or on a full refresh.
        if ((dirtyFlags & 0x101L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmittedBy, submitterCreatorName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives taps from both callback objects. Each case copies the fields it needs into
        // locals once, then null-checks and calls the listener using those copies.
        switch(sourceId) {
            // Id 2 is the toggle. onReportChecked gets the report, the boxed position and
            // isMasterList exactly as stored, and any of them may be null.
            case 2: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
                // currentPosition
                java.lang.Integer currentPosition = mCurrentPosition;
                // isMasterList
                java.lang.Boolean isMasterList = mIsMasterList;


                // With no listener set, the tap is dropped without effect.
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                        reportItemClickListener.onReportChecked(report, currentPosition, isMasterList);
                }
                break;
            }
            // Id 1 is the card. User taps reach it only while the card is clickable, that is while
            // enableSelector is false or null.
            case 1: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;
                // report
                com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
                // currentPosition
                java.lang.Integer currentPosition = mCurrentPosition;


                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                        // currentPosition is unboxed here. A null position is passed as the
                        // default value 0.
                        reportItemClickListener.onReportCardClicked(report, androidx.databinding.ViewDataBinding.safeUnbox(currentPosition));
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitterCreatorName
        flag 1 (0x2L): isMasterList
        flag 2 (0x4L): report
        flag 3 (0x8L): displayReportDateString
        flag 4 (0x10L): enableSelector
        flag 5 (0x20L): displayModifyDateString
        flag 6 (0x40L): reportItemClickListener
        flag 7 (0x80L): currentPosition
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(enableSelector) false
        flag 10 (0x400L): safeUnbox(enableSelector) true
        flag 11 (0x800L): report.status == Rejected false
        flag 12 (0x1000L): report.status == Rejected true
        flag 13 (0x2000L): report.status == Draft false
        flag 14 (0x4000L): report.status == Draft true
        flag 15 (0x8000L): report.status == Approved false
        flag 16 (0x10000L): report.status == Approved true
        flag 17 (0x20000L): report.status == Pending false
        flag 18 (0x40000L): report.status == Pending true
        flag 19 (0x80000L): safeUnbox(enableSelector) false
        flag 20 (0x100000L): safeUnbox(enableSelector) true
    flag mapping end*/
}
