/*
 * Binds a pending report list item. A Report fills the name, number and checked state, a date
 * string fills the create-date text, and enableSelector shows or hides the toggle. Setters store
 * values and set bits in mDirtyFlags. executeBindings later snapshots and clears those bits and
 * updates only the views whose bits are set. Three callback objects route a card click, a card
 * long click and a toggle click into the two _internalCallback methods, which pass the listener,
 * report and position to ReportItemClickListener. Nothing is observed for changes, so edits made
 * inside a Report show only after setReport or invalidateAll.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

public class PendingReportLayoutBindingImpl extends PendingReportLayoutBinding implements com.mivavik.pdfreports.generated.callback.OnLongClickListener.Listener, com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 7, after the five
        // tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_foreground, 5);
        sViewsWithIds.put(R.id.img_report_holder, 6);
        sViewsWithIds.put(R.id.view_sep, 7);
    }
    // listeners
    private final android.view.View.OnLongClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public PendingReportLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 cardItems, 1 the toggle, 2 tvReportNumber, 3 tvReportCreateDate, 4
        // tvReportName, and 5 to 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PendingReportLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.cardItems.setTag(null);
        this.reportItemToggleButton.setTag(null);
        this.tvReportCreateDate.setTag(null);
        this.tvReportName.setTag(null);
        this.tvReportNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mivavik.pdfreports.generated.callback.OnLongClickListener(this, 2);
        mCallback4 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces every view update, since each mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // An unknown variable id changes nothing and returns false.
        if (BR.reportItemClickListener == variableId) {
            setReportItemClickListener((com.mivavik.pdfreports.listeners.ReportItemClickListener) variable);
        }
        else if (BR.report == variableId) {
            setReport((com.mivavik.skysitebusinessobject.pdfmodel.Report) variable);
        }
        else if (BR.displayReportDateString == variableId) {
            setDisplayReportDateString((java.lang.String) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((java.lang.Integer) variable);
        }
        else if (BR.enableSelector == variableId) {
            setEnableSelector((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportItemClickListener(@Nullable ReportItemClickListener ReportItemClickListener) {
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so setting a listener changes no view; the
            // callbacks read the listener when an event arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setReport(@Nullable Report Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }
    @Override
    public void setDisplayReportDateString(@Nullable String displayReportDateString) {
        this.mDisplayReportDateString = displayReportDateString;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.displayReportDateString);
        super.requestRebind();
    }
    @Override
    public void setCurrentPosition(@Nullable Integer currentPosition) {
        this.mCurrentPosition = currentPosition;
        synchronized(this) {
            // Like the listener, currentPosition is shown in no view, and bit 0x8 is tested
            // nowhere. It is only read when a click or long click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }
    @Override
    public void setEnableSelector(@Nullable Boolean enableSelector) {
        this.mEnableSelector = enableSelector;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enableSelector);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        java.lang.String displayReportDateString = mDisplayReportDateString;
        java.lang.Boolean enableSelector = mEnableSelector;
        boolean reportIsSelected = false;
        java.lang.String reportTemplateName = null;
        long reportReportNumber = 0;
        java.lang.String reportNumberJavaLangObjectReportReportNumber = null;
        int enableSelectorViewVISIBLEViewGONE = 0;

        // 0x22 is report (0x2) or full invalidate (0x20). With a null report, the number stays 0,
        // the name stays null and the selection stays false. The number text is still formatted
        // from hash_num, using 0.
        if ((dirtyFlags & 0x22L) != 0) {



                // read report != null
                boolean reportJavaLangObjectNull = false;



                reportJavaLangObjectNull = (report) != (null);
                if (reportJavaLangObjectNull) {


                    // read report.getReportNumber()
                    reportReportNumber = report.getReportNumber();
                    // read report.getTemplateName()
                    reportTemplateName = report.getTemplateName();
                    // read report.isSelected()
                    reportIsSelected = report.isSelected();
                }


                // read String.format(@string/hash_num, report.getReportNumber())
                reportNumberJavaLangObjectReportReportNumber = java.lang.String.format(tvReportNumber.getResources().getString(R.string.hash_num),
                        java.lang.Long.valueOf(reportReportNumber));
        }
        // 0x30 is enableSelector or full invalidate. Null unboxes to false, so the toggle is GONE
        // unless enableSelector is TRUE.
        if ((dirtyFlags & 0x30L) != 0) {



                // read enableSelector ? View.VISIBLE : View.GONE
                enableSelectorViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(enableSelector)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate. Each one reads its values when an
        // event arrives, so setters never need to rewire them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cardItems.setOnClickListener(mCallback2);
            this.cardItems.setOnLongClickListener(mCallback3);
            this.reportItemToggleButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The card's tag carries the bound Report, so code holding only the view can get the
            // report back.
            this.cardItems.setTag(report);
            // The checked state follows report.isSelected() on each report rebind, replacing
            // whatever state a tap on the toggle left.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reportItemToggleButton, reportIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportName, reportTemplateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportNumber, reportNumberJavaLangObjectReportReportNumber);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.reportItemToggleButton.setVisibility(enableSelectorViewVISIBLEViewGONE);
        }
        // 0x24 is the date string or full invalidate. The string is shown as given, including
        // null.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportCreateDate, displayReportDateString);
        }
    }

    /**
     * Only one long-click callback exists, so sourceId is not checked. With no listener it returns
     * false, which reports the long press as not handled.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;
        // report
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        // currentPosition
        java.lang.Integer currentPosition = mCurrentPosition;
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull = false;
        // reportItemClickListener.onReportLongPressed(report, currentPosition, false)
        boolean reportItemClickListenerOnReportLongPressedAndroidViewViewOnLongClickListenerCurrentPositionBooleanFalse = false;



        reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
        if (reportItemClickListenerJavaLangObjectNull) {




            reportItemClickListenerOnReportLongPressedAndroidViewViewOnLongClickListenerCurrentPositionBooleanFalse = reportItemClickListener.onReportLongPressed(report, currentPosition, false);
        }
        return reportItemClickListenerOnReportLongPressedAndroidViewViewOnLongClickListenerCurrentPositionBooleanFalse;
    }

    /**
     * sourceId 3 is the toggle and 1 is the card. Each passes the Report and position as they are
     * now, either of which may be null. A null listener makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;
        // report
        com.mivavik.skysitebusinessobject.pdfmodel.Report report = mReport;
        // currentPosition
        java.lang.Integer currentPosition = mCurrentPosition;
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 3: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {




                    reportItemClickListener.onReportChecked(report, currentPosition, false);
                }
                break;
            }
            case 1: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {




                    reportItemClickListener.onReportCardClicked(report, currentPosition);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItemClickListener
        flag 1 (0x2L): report
        flag 2 (0x4L): displayReportDateString
        flag 3 (0x8L): currentPosition
        flag 4 (0x10L): enableSelector
        flag 5 (0x20L): null
    flag mapping end*/
}
