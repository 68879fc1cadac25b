/*
 * Plain holder for one tag-attachment row: the no-argument constructor leaves every boxed field
 * null and operationState 0, while the full constructor fills the 23 stored fields in declaration
 * order. The two nested enums only carry fixed int codes. The entity itself stores objectType and
 * attachmentType as Integer, so callers put enum codes into it, for example
 * setObjectType(ObjectType.PHOTO.code) stores 2. isLocationUpdateRequired is set only through its
 * setter and is left out of Java serialization.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity for table "TAG_ATTACHMENTS": a file, photo, video or equipment linked to a document tag.
 * isSynced and operationState mark the rows that the upload job (type 691) still has to send.
 */
public class TagAttachments implements Serializable {
    /**
     * Serialized instances carry this value, and reading back data written under a different value
     * fails with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    /**
     * Kind of the linked object, sent to the server as ObjectType.
     */
    public enum ObjectType {
        /**
         * The code, not the declaration order, is what gets stored, so reordering constants is
         * harmless but changing a code is not. Codes 1 to 3 equal the DOCUMENT, PHOTO and VIDEO
         * constants of the ObjectType annotation in enumannotation; EQUIPMENT (4) has no
         * counterpart there.
         */
        DOCUMENT(1), PHOTO(2), VIDEO(3), EQUIPMENT(4);

        /**
         * Read directly as a field, for example ObjectType.VIDEO.code yields 3.
         */
        public final int code;

        ObjectType(int code) {
            this.code = code;
        }
    }

    /**
     * Where the attachment comes from, sent to the server as AttachmentType.
     */
    public enum AttachmentType {
        /**
         * The only constant, so every code taken from this enum is 1.
         */
        FNA(1);

        public final int code;

        AttachmentType(int code) {
            this.code = code;
        }
    }

    private Long tagAttachmentClientId;
    private Long attachmentId;
    private Long documentTagId;
    private Long documentRevisionId;
    private Long fileSize;
    private Long storageId;
    private Long createBy;
    private Date createDate;
    private Long objectId;
    /**
     * Boxed, so it can be null. Nothing ties it to ObjectType, so any int is accepted.
     */
    private Integer objectType;
    private String documentName;
    private String originalFileName;
    private String originalExtension;
    /**
     * Holds an AttachmentType code; like objectType it is unchecked and nullable.
     */
    private Integer attachmentType;
    private Long modifyBy;
    private Date modifyDate;
    private Long pinProjectId;
    private Long pwUserId;
    /**
     * A nullable Integer flag rather than a boolean. Code that unboxes it must handle null, which
     * is its value after the no-argument constructor.
     */
    private Integer isSynced;
    private Integer isUpdatedFromServer;
    private String filePath;
    private String thumbnailPath;
    /**
     * A primitive, so unlike the other state fields it is never null and starts at 0.
     */
    private int operationState;
    /**
     * Not stored: 1 when linking equipment should also move it to the tag's location, else 0.
     */
    private transient Integer isLocationUpdateRequired;

    /**
     * Leaves the object unfilled; callers must set the ids and flags they rely on.
     */
    public TagAttachments() {
    }

    /**
     * Arguments are positional and many share a type (eleven are Long), so swapping two of them
     * compiles without error. isLocationUpdateRequired is not among them.
     */
    public TagAttachments(Long tagAttachmentClientId, Long attachmentId, Long documentTagId, Long documentRevisionId, Long fileSize, Long storageId, Long createBy, Date createDate, Long objectId, Integer objectType, String documentName, String originalFileName, String originalExtension, Integer attachmentType, Long modifyBy, Date modifyDate, Long pinProjectId, Long pwUserId, Integer isSynced, Integer isUpdatedFromServer, String filePath, String thumbnailPath, int operationState) {
        this.tagAttachmentClientId = tagAttachmentClientId;
        this.attachmentId = attachmentId;
        this.documentTagId = documentTagId;
        this.documentRevisionId = documentRevisionId;
        this.fileSize = fileSize;
        this.storageId = storageId;
        this.createBy = createBy;
        this.createDate = createDate;
        this.objectId = objectId;
        this.objectType = objectType;
        this.documentName = documentName;
        this.originalFileName = originalFileName;
        this.originalExtension = originalExtension;
        this.attachmentType = attachmentType;
        this.modifyBy = modifyBy;
        this.modifyDate = modifyDate;
        this.pinProjectId = pinProjectId;
        this.pwUserId = pwUserId;
        this.isSynced = isSynced;
        this.isUpdatedFromServer = isUpdatedFromServer;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.operationState = operationState;
    }

    public Long getTagAttachmentClientId() {
        return this.tagAttachmentClientId;
    }

    public void setTagAttachmentClientId(Long tagAttachmentClientId) {
        this.tagAttachmentClientId = tagAttachmentClientId;
    }

    public Long getAttachmentId() {
        return this.attachmentId;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Long getDocumentTagId() {
        return this.documentTagId;
    }

    public void setDocumentTagId(Long documentTagId) {
        this.documentTagId = documentTagId;
    }

    public Long getDocumentRevisionId() {
        return this.documentRevisionId;
    }

    public void setDocumentRevisionId(Long documentRevisionId) {
        this.documentRevisionId = documentRevisionId;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getStorageId() {
        return this.storageId;
    }

    public void setStorageId(Long storageId) {
        this.storageId = storageId;
    }

    public Long getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getObjectId() {
        return this.objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Integer getObjectType() {
        return this.objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getDocumentName() {
        return this.documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOriginalExtension() {
        return this.originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public Integer getAttachmentType() {
        return this.attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public Long getModifyBy() {
        return this.modifyBy;
    }

    public void setModifyBy(Long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public Date getModifyDate() {
        return this.modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Long getPinProjectId() {
        return this.pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Long getPwUserId() {
        return this.pwUserId;
    }

    public void setPwUserId(Long pwUserId) {
        this.pwUserId = pwUserId;
    }

    public Integer getIsSynced() {
        return this.isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public Integer getIsUpdatedFromServer() {
        return this.isUpdatedFromServer;
    }

    public void setIsUpdatedFromServer(Integer isUpdatedFromServer) {
        this.isUpdatedFromServer = isUpdatedFromServer;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getOperationState() {
        return this.operationState;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    /**
     * Null unless the setter ran on this instance. The field is transient, so a deserialized copy
     * also returns null, and unboxing that to int throws NullPointerException.
     */
    public Integer getIsLocationUpdateRequired() {
        return this.isLocationUpdateRequired;
    }

    public void setIsLocationUpdateRequired(Integer isLocationUpdateRequired) {
        this.isLocationUpdateRequired = isLocationUpdateRequired;
    }
}
