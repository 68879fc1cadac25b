/*
 * Declares the base type for a report row binding: it holds five views by reference and eight
 * variables that subclasses set and bind. The constructor passes the binding component, root and
 * watched-field count to ViewDataBinding and keeps the views for direct access. Of the nine views
 * it receives, only cardItems, the toggle and the three text views are stored.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ReportItemsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
        public final androidx.cardview.widget.CardView cardItems;
    @NonNull
        public final android.widget.ToggleButton reportItemToggleButton;
    @NonNull
        public final android.widget.TextView tvReportCreateDate;
    @NonNull
        public final android.widget.TextView tvReportNumber;
    @NonNull
        public final android.widget.TextView tvSubmittedBy;
    // variables
    protected java.lang.String mSubmitterCreatorName;
    /**
     * The variables stay null until a subclass setter assigns them, so any code that reads them
     * must allow null.
     */
    protected java.lang.Boolean mIsMasterList;
    protected com.mivavik.skysitebusinessobject.pdfmodel.Report mReport;
    protected java.lang.String mDisplayReportDateString;
    protected java.lang.Boolean mEnableSelector;
    protected java.lang.String mDisplayModifyDateString;
    protected com.mivavik.pdfreports.listeners.ReportItemClickListener mReportItemClickListener;
    protected java.lang.Integer mCurrentPosition;

    protected ReportItemsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardItems
        , android.widget.ImageView imgReportHolder
        , android.widget.RelativeLayout reportForeground
        , android.widget.ToggleButton reportItemToggleButton
        , android.widget.TextView tvLastUpdate
        , android.widget.TextView tvReportCreateDate
        , android.widget.TextView tvReportNumber
        , android.widget.TextView tvSubmittedBy
        , android.view.View viewSepTwo
    ) {
        // ViewDataBinding has to be set up first, before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardItems = cardItems;
        this.reportItemToggleButton = reportItemToggleButton;
        this.tvReportCreateDate = tvReportCreateDate;
        this.tvReportNumber = tvReportNumber;
        this.tvSubmittedBy = tvSubmittedBy;
    }
}
