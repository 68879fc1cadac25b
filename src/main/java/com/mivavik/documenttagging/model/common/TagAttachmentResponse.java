/*
 * Gson model of a pin attachment record: each field binds to one capitalised JSON key named in
 * @SerializedName, and the getters and setters only read and write those fields. Because the one
 * shape is used in both directions, renaming a key changes both what is parsed and what is sent.
 * Every field is a boxed type or String, so a key absent from the JSON reads as null rather than
 * zero, which lets callers tell a value that was not sent from a real zero.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a pin (document, photo, video, equipment or form) as the server sends and takes it;
 * dates are server date strings.
 */
public class TagAttachmentResponse {

    /**
     * Null when the JSON has no TagAttachmentID, so code must not assume every instance already
     * carries a server key.
     */
    @SerializedName("TagAttachmentID")
    @Expose
    private Long tagAttachmentID;

    /**
     * Uses the same DocumentTagID key as TagCommentResponse, so an attachment and a comment of one
     * pin share this value.
     */
    @SerializedName("DocumentTagID")
    @Expose
    private Long documentTagID;

    @SerializedName("DocumentRevisionID")
    @Expose
    private Long documentRevisionID;

    /**
     * Gson reads this as a Long, so a fractional number in the JSON fails the parse instead of
     * being rounded.
     */
    @SerializedName("FileSize")
    @Expose
    private Long fileSize;

    @SerializedName("StorageID")
    @Expose
    private Long storageID;

    @SerializedName("CreateBy")
    @Expose
    private Long createBy;

    /**
     * Kept as the server's raw date string; nothing in this class parses it, so any comparison or
     * arithmetic needs the server's format applied first.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    /**
     * ObjectID and ObjectType together name the linked item; both are plain numbers with no
     * mapping in this class.
     */
    @SerializedName("ObjectID")
    @Expose
    private Long objectID;

    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;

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
     * A bare Integer code; this class gives its values no meaning, so the code that reads it
     * decides how each value is handled.
     */
    @SerializedName("AttachmentType")
    @Expose
    private Integer attachmentType;

    @SerializedName("ModifyBy")
    @Expose
    private Long modifyBy;

    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;

    /**
     * An Integer, not a boolean, so Gson expects a JSON number here, and a JSON true or false
     * fails to parse.
     */
    @SerializedName("IsLocationUpdateRequired")
    @Expose
    private Integer isLocationUpdateRequired;

    /**
     * Accessors hand the boxed values back unchanged, so unboxing a null result into a long or int
     * throws NullPointerException.
     */
    public Long getTagAttachmentID() {
        return tagAttachmentID;
    }

    public void setTagAttachmentID(Long tagAttachmentID) {
        this.tagAttachmentID = tagAttachmentID;
    }

    public Long getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

    public Long getDocumentRevisionID() {
        return documentRevisionID;
    }

    public void setDocumentRevisionID(Long documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getStorageID() {
        return storageID;
    }

    public void setStorageID(Long storageID) {
        this.storageID = storageID;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Long getObjectID() {
        return objectID;
    }

    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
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

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public Long getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(Long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Integer getIsLocationUpdateRequired() {
        return isLocationUpdateRequired;
    }

    public void setIsLocationUpdateRequired(Integer isLocationUpdateRequired) {
        this.isLocationUpdateRequired = isLocationUpdateRequired;
    }
}
