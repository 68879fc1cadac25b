/*
 * Holds the pending report list and a PendingReportAdapter built over that same list instance with
 * the given click listener. Both getters return null until initPendingReportViewModel runs, and
 * calling it again replaces the adapter.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.PendingReportAdapter;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

import java.util.List;

public class PendingReportViewModel extends ViewModel {

    private List<Report> pendingReportList;
    private PendingReportAdapter pendingReportAdapter;
    public void initPendingReportViewModel(List<Report> pendingReportData, ReportItemClickListener reportItemClickListener){
        this.pendingReportList = pendingReportData;
        pendingReportAdapter = new PendingReportAdapter(pendingReportData,reportItemClickListener);
    }

    public List<Report> getPendingReportList() {
        return pendingReportList;
    }

    public PendingReportAdapter getPendingReportAdapter() {
        return pendingReportAdapter;
    }

}
