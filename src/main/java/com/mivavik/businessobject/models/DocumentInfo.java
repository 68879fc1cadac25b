/*
 * Holds one revision's number, date and activity as Gson reads them from RevisionNumber,
 * RevisionDate and DocumentActivity. Each field stays null when its key is absent.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One version of a document, as the document info reply lists them.
 */
public class DocumentInfo {

    @SerializedName("RevisionNumber")
    @Expose
    private Integer revisionNumber;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("RevisionDate")
    @Expose
    private String revisionDate;
    @SerializedName("DocumentActivity")
    @Expose
    private DocumentActivity documentActivity;

    public Integer getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(Integer revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public String getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(String revisionDate) {
        this.revisionDate = revisionDate;
    }

    public DocumentActivity getDocumentActivity() {
        return documentActivity;
    }

    public void setDocumentActivity(DocumentActivity documentActivity) {
        this.documentActivity = documentActivity;
    }


}
