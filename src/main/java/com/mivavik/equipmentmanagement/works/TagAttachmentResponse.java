/*
 * Gson model of an attachment reply whose one stored value is the document revision ID, readable
 * and writable through its getter and setter.
 */
package com.mivavik.equipmentmanagement.works;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagAttachmentResponse {

    /**
     * Boxed Long, so it stays null when the JSON key is absent or null instead of defaulting to
     * zero.
     */
    @SerializedName("DocumentRevisionID")
    @Expose
    private Long documentRevisionID;

    public Long getDocumentRevisionID() {
        return documentRevisionID;
    }

    /**
     * Gson fills the field by reflection, so this setter matters only for code that builds the
     * object by hand.
     */
    public void setDocumentRevisionID(Long documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    public void setDocumentTagID(Long documentTagID) {
    }

    public void setObjectID(Long objectID) {
    }

    public void setObjectType(Integer i) {

    }

    private Integer attachmentType=0;

    public void setAttachmentType(Integer attachmentType) {

    }

    public void setDocumentName(String documentName) {
    }

    public void setOriginalFileName(String originalFileName) {

    }

    public void setOriginalExtension(String originalExtension) {
    }

    public void setStorageID(Long storageID) {
    }

    public void setFileSize(Long fileSize) {

    }

    public void setIsLocationUpdateRequired(Integer isLocationUpdateRequired) {

    }

    public void setCreateBy(Long userID) {

    }

    public void setModifyBy(Long userID) {

    }

    public void setCreateDate(String formatFull) {

    }

    public void setModifyDate(String formatFull) {
    }
}
