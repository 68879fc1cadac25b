package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report search: the reports found and the search metadata (total count).
 */
public class AdvSearchReportResponse {

    @SerializedName("result")
    @Expose
    private List<Report> result;
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    public List<Report> getResult() {
        return result;
    }

    public void setResult(List<Report> result) {
        this.result = result;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


}
