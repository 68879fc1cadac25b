/*
 * Describes one attachment of an Outlook message as parsed by Gson, tied to its message through
 * OutlookMessageID. Two transient fields hold project and user IDs that Gson leaves out. Accessors
 * store and return values unchanged. OutlookMail holds these objects in its OutlookAttachments
 * list.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutlookAttachment {
    @SerializedName("OutlookAttachmentID")
    @Expose
    private Integer outlookAttachmentID;
    @SerializedName("OutlookMessageID")
    @Expose
    private Integer outlookMessageID;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    @SerializedName("OriginalExtension")
    @Expose
    private String originalExtension;
    /**
     * File size arrives and is kept as a String, not a number, so callers must parse it before any
     * arithmetic or comparison; a missing key leaves it null.
     */
    @SerializedName("FileSize")
    @Expose
    private String fileSize;
    /**
     * StorageID is an Integer here, while Image holds its StorageID as a Long, so values are not
     * interchangeable without conversion.
     */
    @SerializedName("StorageID")
    @Expose
    private Integer storageID;



    /**
     * Transient, so absent from JSON in both directions; they stay null after parsing until the
     * caller sets them.
     */
    private transient Long pINProjectID;
    private transient Long pWUserID;



    //region getter and setters

    public Integer getOutlookAttachmentID() {
        return outlookAttachmentID;
    }

    public void setOutlookAttachmentID(Integer outlookAttachmentID) {
        this.outlookAttachmentID = outlookAttachmentID;
    }

    public Integer getOutlookMessageID() {
        return outlookMessageID;
    }

    public void setOutlookMessageID(Integer outlookMessageID) {
        this.outlookMessageID = outlookMessageID;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getStorageID() {
        return storageID;
    }

    public void setStorageID(Integer storageID) {
        this.storageID = storageID;
    }


    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    //endregion
}
