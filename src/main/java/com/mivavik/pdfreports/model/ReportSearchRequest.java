/*
 * Carries the parameters of a report search as public fields, filled either one by one after the
 * empty constructor or all at once by the full constructor.
 */
package com.mivavik.pdfreports.model;

public class ReportSearchRequest {
    public long pinProjectId;
    public String searchStrings;
    public String sortBy;
    public boolean isDateChecked;

    public int reportStatus;
    public String filterFields, filterStrings, dateFilter;
    public long templateId;

    public ReportSearchRequest() {
    }

    /**
     * Copies each argument to its field: pin goes to pinProjectId, searchString to searchStrings,
     * sort to sortBy and templateStatus to reportStatus.
     */
    public ReportSearchRequest(long pin, int requestNum, int rowNumber, String searchString, String sort,
                               boolean isDateChecked, String dateFilter, String filterFields, String filterStrings, long templateId, int templateStatus) {
        this.pinProjectId = pin;
        this.searchStrings = searchString;
        this.sortBy = sort;
        this.isDateChecked = isDateChecked;
        this.dateFilter = dateFilter;
        this.filterFields = filterFields;
        this.filterStrings = filterStrings;
        this.templateId = templateId;
        this.reportStatus = templateStatus;
    }
}
