package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with reports: the reports, their total count, the ids of reports deleted on the
 * server, the server time of this sync and a message when the call failed.
 */
public class ReportListResponse {

    @SerializedName("result")
    @Expose
    private List<Report> result;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("deletedReports")
    @Expose
    private List<Integer> deletedReports;
    @SerializedName("syncTime")
    @Expose
    private String syncTime;
    @SerializedName("message")
    @Expose
    private String message;

    public List<Report> getResult() {
        return result;
    }

    public void setResult(List<Report> result) {
        this.result = result;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Integer> getDeletedReports() {
        return deletedReports;
    }

    public void setDeletedReports(List<Integer> deletedReports) {
        this.deletedReports = deletedReports;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("error")
    @Expose
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

}
