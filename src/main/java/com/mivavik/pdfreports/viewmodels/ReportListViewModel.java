/*
 * Backs the report list screen. initReport posts the reports to LiveData and builds a
 * ReportAdapter over the list plus a ReportPagedAdapter with no data of its own; both share the
 * click listener and listing mode. The remaining fields are screen flags and counters exposed to
 * binding through getters and setters. setListingMode touches both adapters, so initReport must
 * run first.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.ReportAdapter;
import com.mivavik.pdfreports.Adapters.ReportPagedAdapter;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

import java.util.List;

public class ReportListViewModel extends ViewModel {
    private MutableLiveData<List<Report>> listMutableLiveData = new MutableLiveData<>();
    private ReportAdapter reportAdapter;
    private ReportPagedAdapter reportPagedAdapter;
    private boolean makeDraftListVisible = true;
    private boolean makeMasterListVisible = true;
    private boolean makeMasterDraftComboVisible = true;
    private ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
    /**
     * Defaults to All until setApprovalStatus is called.
     */
    private PEnums.ApprovalStatus approvalStatus = PEnums.ApprovalStatus.All;
    private ObservableField<String> templateName=new ObservableField<>();
    /**
     * Boxed Integer starting at 0, so the unboxing getter never meets null.
     */
    private ObservableField<Integer> totalDratfsAvailable=new ObservableField<Integer>(0);


    public void initReport(List<Report> reportList, ReportItemClickListener reportItemClickListener,String templateName,int listingMode) {
        // postValue hands the list to observers later on the main thread. It can be called off the
        // main thread, but observers do not see the list at once.
        listMutableLiveData.postValue(reportList);
        this.templateName.set(templateName);
        reportAdapter = new ReportAdapter(reportList, reportItemClickListener,listingMode);
        reportPagedAdapter = new ReportPagedAdapter(reportItemClickListener,listingMode);
        // Each init ends in the not-refreshing state.
        isRefreshing.set(false);
    }

    public void setListingMode(int mode){
        reportAdapter.setListingMode(mode);
        reportPagedAdapter.setListingMode(mode);
    }

    public ReportAdapter getReportAdapter() {
        return reportAdapter;
    }

    public void setReportAdapter(ReportAdapter reportAdapter) {
        this.reportAdapter = reportAdapter;
    }

    public ReportPagedAdapter getReportPagedAdapter() {
        return reportPagedAdapter;
    }

    public boolean isMakeDraftListVisible() {
        return makeDraftListVisible;
    }

    public void setMakeDraftListVisible(boolean makeDraftListVisible) {
        this.makeDraftListVisible = makeDraftListVisible;
    }

    public boolean isMakeMasterListVisible() {
        return makeMasterListVisible;
    }

    public void setMakeMasterListVisible(boolean makeMasterListVisible) {
        this.makeMasterListVisible = makeMasterListVisible;
    }

    public boolean isMakeMasterDraftComboVisible() {
        return makeMasterDraftComboVisible;
    }

    public void setMakeMasterDraftComboVisible(boolean makeMasterDraftComboVisible) {
        this.makeMasterDraftComboVisible = makeMasterDraftComboVisible;
    }

    public String getTemplateName() {
        return templateName.get();
    }

    public PEnums.ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(PEnums.ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public boolean isRefreshing() {
        return isRefreshing.get();
    }

    public int getTotalDratfsAvailable() {
        return totalDratfsAvailable.get();
    }

    public void setTotalDratfsAvailable(int totalDratfsAvailable) {
        this.totalDratfsAvailable.set(totalDratfsAvailable);
        // set notifies only when the value differs; notifyChange forces a notification, so bound
        // views refresh even when the count is unchanged.
        this.totalDratfsAvailable.notifyChange();
    }
}
