/*
 * Carries one result entry from JSON: report attachment IDs kept as a single String, a project ID
 * and a message. The fixed serialVersionUID of 10L keeps Java-serialized instances readable while
 * the class layout matches.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {
    private static final long serialVersionUID = 10L;
    @SerializedName("ReportAttachmentIDs")
    @Expose
    private String reportAttachmentIDs;
    @SerializedName("PINProjectID")
    @Expose
    private int pINProjectID;
    @SerializedName("message")
    @Expose
    private String message;


    public String getReportAttachmentIDs() {
        return reportAttachmentIDs;
    }

    /**
     * The parameter is stored unchanged as reportAttachmentIDs; the String is not split or checked
     * here.
     */
    public void setReportAttachmentIDs(String documentIDs) {
        this.reportAttachmentIDs = documentIDs;
    }

    public int getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(int pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * For IDs "x", project 12 and a null message this yields ResultItem{reportAttachmentIDs =
     * 'x',pINProjectID = '12',message = 'null'}.
     */
    @Override
    public String toString() {
        return "ResultItem{" +
                "reportAttachmentIDs = '" + reportAttachmentIDs + '\'' +
                ",pINProjectID = '" + pINProjectID + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }
}
