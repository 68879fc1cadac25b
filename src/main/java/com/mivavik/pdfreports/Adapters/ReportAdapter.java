/*
 * Shows reports as swipeable rows in a RecyclerView, using data binding and a SwipeRevealLayout in
 * each row. A shared ViewBinderHelper keeps each row's open or closed state keyed by report id, so
 * the state follows the report rather than the recycled view. The adapter also listens to every
 * row's swipes: when a row opens, it reads the report id stored in the row's tag and passes it to
 * the click listener. The listing mode decides whether rows show a selector.
 */
package com.mivavik.pdfreports.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.databinding.ReportItemNewBinding;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter
        extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder>
        implements SwipeRevealLayout.SwipeListener {
    private List<Report> reportList;
    private ReportItemClickListener reportItemClickListener;
    /**
     * Mode 2 turns the row selector on; every other value leaves it off.
     */
    private int listingMode;

    /**
     * One helper serves every row, and it is also set on each row's binding.
     */
    ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public ReportAdapter(List<Report> reportList, ReportItemClickListener reportItemClickListener, int listingMode) {
        this.reportList = reportList;
        this.reportItemClickListener = reportItemClickListener;
        this.listingMode = listingMode;
    }

    public void refreshReportData(List<Report> reportList) {
        if (reportList != null) {
            this.reportList = reportList;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReportItemNewBinding reportItemNewBinding = ReportItemNewBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
        return new ReportViewHolder(reportItemNewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReportViewHolder holder, int position) {
        final Report report = reportList.get(position);

        // listen for swipes and bind the swipe state to this report's id
        holder.swipeLayout.setSwipeListener(this);
        // Keying by report id lets the helper restore a row's swipe state when a view is bound to
        // that report again.
        viewBinderHelper.bind(holder.swipeLayout, String.valueOf(report.getPdfClientReportID()));

        // if you set that then only one swipe layout will open
        viewBinderHelper.setOpenOnlyOne(true);

        // The tag that onOpened reads is set inside this call.
        holder.bind(report, reportItemClickListener, position);

    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        ReportItemNewBinding reportItemsBinding;
        SwipeRevealLayout swipeLayout;

        public ReportViewHolder(ReportItemNewBinding reportItemsBinding) {
            super(reportItemsBinding.getRoot());

            this.reportItemsBinding = reportItemsBinding;
            swipeLayout = reportItemsBinding.swipeCustomLayout;
        }

        public void bind(Report report, ReportItemClickListener reportItemClickListener, int currentPosition) {
            // The row's tag carries the report id as text; onOpened casts it back to String to
            // identify the swiped report.
            swipeLayout.setTag(String.valueOf(report.getPdfClientReportID()));
            reportItemsBinding.setReport(report);
            reportItemsBinding.setReportItemClickListener(reportItemClickListener);
            reportItemsBinding.setDisplayReportDateString(DateTimeUtil
                    .getDisplayDateString("MMM d, yyyy", report.getReportDate()));
            reportItemsBinding.setDisplayModifyDateString(DateTimeUtil
                    .getDisplayDateString("MMM d, yyyy", report.getModifyDate()));
            reportItemsBinding.setEnableSelector(listingMode == 2);
            reportItemsBinding.setIsMasterList(false);
            reportItemsBinding.setCurrentPosition(currentPosition);
            reportItemsBinding.setSubmitterCreatorName(getSubmitterCreatorName(report));
            reportItemsBinding.setViewBinderHelper(viewBinderHelper);
            reportItemsBinding.executePendingBindings();
        }

        /**
         * Status 0 shows the creator's name and any other status shows the submitter's, always
         * after the prefix "By : ".
         */
        private String getSubmitterCreatorName(Report report) {
            return new StringBuilder("By : ")
                    .append((report.getStatus() == 0) ?
                            report.getCreatedByName() : report.getSubmittedByName())
                    .toString();
        }
    }

    public void setListingMode(int listingMode) {
        // Rows are only rebound when the mode actually changes, so repeated calls with the same
        // mode cause no full refresh.
        if(this.listingMode != listingMode) {
            this.listingMode = listingMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list by reference and rebinds all rows.
     */
    public void refreshTemplateData(ArrayList<Report> reportList) {
        this.reportList = reportList;
        notifyDataSetChanged();
    }

    public List<Report> getReportList() {
        return reportList;
    }

    public ViewBinderHelper getViewBinderHelper() {
        return viewBinderHelper;
    }

    @Override
    public void onOpened(SwipeRevealLayout view) {
        // The report id from the row tag is passed to the listener together with false.
        reportItemClickListener.onSwipedItem(false, (String)view.getTag());
    }

    @Override
    public void onClosed(SwipeRevealLayout view) {

    }

    @Override
    public void onSlide(SwipeRevealLayout view, float slideOffset) {

    }
}
