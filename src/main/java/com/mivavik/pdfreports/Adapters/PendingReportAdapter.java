/*
 * Shows pending reports in a RecyclerView using data binding. Each holder keeps its generated
 * binding, and on bind it receives the report, the click listener, the formatted report date, the
 * row position and a selector flag derived from the adapter's listing mode. Both refreshReportData
 * and setListingMode rebind every row through notifyDataSetChanged.
 */
package com.mivavik.pdfreports.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.databinding.PendingReportLayoutBinding;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

import java.util.List;

public class PendingReportAdapter extends RecyclerView.Adapter<PendingReportAdapter.ReportViewHolder> {
    private List<Report> reportList;
    private ReportItemClickListener reportItemClickListener;
    /**
     * Mode 1 is the default and turns the row selector off; any other value turns it on.
     */
    private int listingMode = 1;

    public PendingReportAdapter(List<Report> reportList, ReportItemClickListener reportItemClickListener) {
        this.reportList = reportList;
        this.reportItemClickListener = reportItemClickListener;
    }

    public void refreshReportData(List<Report> reportList) {
        // A null list is ignored, leaving the current list and rows as they were.
        if (reportList != null) {
            this.reportList = reportList;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PendingReportLayoutBinding pendingReportLayoutBinding = PendingReportLayoutBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ReportViewHolder(pendingReportLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        holder.bind(reportList.get(position), reportItemClickListener, position);
    }

    @Override
    public int getItemCount() { return reportList.size(); }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        PendingReportLayoutBinding pendingReportLayoutBinding;
        public ReportViewHolder(PendingReportLayoutBinding pendingReportLayoutBinding) {
            super(pendingReportLayoutBinding.getRoot());
            this.pendingReportLayoutBinding = pendingReportLayoutBinding;
        }

        public void bind(Report report, ReportItemClickListener reportItemClickListener, int currentPosition){
            pendingReportLayoutBinding.setReport(report);
            pendingReportLayoutBinding.setReportItemClickListener(reportItemClickListener);
            // The date is preformatted in the MMM d, yyyy form so that the layout only has to
            // display a string.
            pendingReportLayoutBinding.setDisplayReportDateString(DateTimeUtil
                    .getDisplayDateString("MMM d, yyyy", report.getReportDate()));
            pendingReportLayoutBinding.setEnableSelector(listingMode != 1);
            pendingReportLayoutBinding.setCurrentPosition(currentPosition);
            // Applies the new variables right away instead of on the next frame, so a recycled row
            // doesn't briefly show the previous report.
            pendingReportLayoutBinding.executePendingBindings();
        }
    }

    public void setListingMode(int listingMode){
        this.listingMode = listingMode;
        // Every row is rebound so each one picks up the new selector flag.
        notifyDataSetChanged();
    }

    public List<Report> getReportList(){ return reportList; }
}
